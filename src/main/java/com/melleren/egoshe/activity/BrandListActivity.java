/*
 * Lists brands grouped by first letter so the user can pick one, and hands the choice back to the
 * calling screen as a result. onCreate binds the views, wires the letter sidebar, attaches an
 * adapter to the shared dataList and loads the full list with an empty name; the search button
 * reloads it with the typed name. The server's letter groups are flattened into dataList, and each
 * item is tagged with its group letter so the sidebar can jump to that letter's first row. Picking
 * a row or the all entry sets result GlobalData.SELECT_BRAND_CIRCLE with brandId and brandName
 * extras and finishes.
 */
package com.melleren.egoshe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.adapter.BrandListAdapter;
import com.melleren.egoshe.bean.getBrandList.BrandListBean;
import com.melleren.egoshe.bean.getBrandList.GetBrandListBean;
import com.melleren.egoshe.bean.getBrandList.GetBrandListClient;
import com.melleren.egoshe.bean.getBrandList.GetBrandListHandler;
import com.melleren.egoshe.bean.getBrandList.GetBrandListResponse;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.config.GlobalData;
import com.melleren.egoshe.utils.TestOrNot;
import com.melleren.egoshe.widget.sidebar.SideBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表页
 */

public class BrandListActivity extends ParentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Context context;
    private EditText editText;
    private SideBar sideBar;
    private ListView listView;
    private BrandListAdapter adapter;
    /**
     * Shared with the adapter; it is cleared and refilled in place, never replaced, so
     * notifyDataSetChanged picks up new content.
     */
    private List<BrandListBean> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_list);

        initView();
        initSideBar();
        initData();
        getBrandList("");
    }

    private void initView() {
        TextView tv_title = findViewById(R.id.text_title);
        editText = findViewById(R.id.brand_edit);
        sideBar = findViewById(R.id.brand_sidebar);
        listView = findViewById(R.id.brand_list);

        tv_title.setText("品牌");

        listView.setOnItemClickListener(this);
        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.brand_search).setOnClickListener(this);
        findViewById(R.id.brand_all).setOnClickListener(this);
        findViewById(R.id.levitate_main).setOnClickListener(this);
    }

    private void initSideBar() {
        final TextView textView = findViewById(R.id.businessCircle_sidebarDialog);
        sideBar.setTextView(textView);
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSelection(s.charAt(0));
                // A position of -1 is skipped, so touching a letter with no rows leaves the list
                // where it is.
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
    }

    private void initData() {
        context = this;

        // Must run before getBrandList, whose success callback fills this list and notifies the
        // adapter. The sidebar listener reads adapter only when touched, so wiring it earlier in
        // onCreate is fine.
        dataList = new ArrayList<>();
        adapter = new BrandListAdapter(context, dataList);
        listView.setAdapter(adapter);
    }

    /**
     * 获取按首字母排列的品牌列表
     *
     * @param brandName 品牌名
     */
    private void getBrandList(String brandName) {
        showProgressDialog(context, "");
        GetBrandListClient.request(context, "120100", brandName, new GetBrandListHandler() {
            @Override
            public void onRequestSuccess(GetBrandListResponse response) {
                super.onRequestSuccess(response);
                // The list is cleared only on success, so a failed search keeps the previous rows
                // on screen. Trace: groups A:[x, y] and B:[z] become [x, y, z] tagged A, A, B, in
                // response order.
                dataList.clear();

                for (GetBrandListBean bean : response.getBeans()) {
                    String letter = bean.getLetter();
                    for (BrandListBean b : bean.getBusinessCircleBeans()) {
                        b.setLetter(letter);
                        dataList.add(b);
                    }
                }

                adapter.notifyDataSetChanged();
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String message) {
                super.onInnovationFailure(message);
                FailMessage.showFail(context, message);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String message) {
                super.onInnovationError(message);
                showToast(context, message);
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                showToast(context, "网络不好，请稍后重试");
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes dataList directly because the adapter shows that same list in the same
        // order.
        intent.putExtra("brandId", dataList.get(position).getId());
        intent.putExtra("brandName", dataList.get(position).getBrandName());
        setResult(GlobalData.SELECT_BRAND_CIRCLE, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.brand_all:
                // The all entry returns brandId -2L with a fixed display name instead of a row's
                // values.
                intent.putExtra("brandId", -2L);
                intent.putExtra("brandName", "全部品牌");
                setResult(GlobalData.SELECT_BRAND_CIRCLE, intent);
                finish();
                break;
            case R.id.brand_search:
                // The keyboard is hidden before reloading; an empty search box reloads the full
                // list, as on first load.
                closeSoftInput();
                getBrandList(editText.getText().toString());
                break;
            case R.id.levitate_main:
                // Unlike the other cases, this starts MainActivity without finishing or setting a
                // result, so this activity stays on the back stack.
                MainActivity.current = 0;
                intent.setClass(context, MainActivity.class);
                startActivity(intent);
                break;
        }
    }
}
