/*
 * Lists business circles grouped by first letter for the user to pick, and returns the choice to
 * the caller as a result. onCreate binds views, connects the letter sidebar, builds the adapter
 * over dataList and fetches the full list with an empty name; the search button fetches again with
 * the typed text. Each response group's letter is copied onto its items while they are flattened
 * into dataList, which the sidebar uses to find a letter's first row. A row click or the all entry
 * sets result GlobalData.SELECT_BUSINESS_CIRCLE with bizCircleId and bizCircleName extras and
 * closes the screen.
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
import com.melleren.egoshe.adapter.BusinessCircleListAdapter;
import com.melleren.egoshe.bean.getBusinessCircleList.BusinessCircleBean;
import com.melleren.egoshe.bean.getBusinessCircleList.GetBusinessCircleListBean;
import com.melleren.egoshe.bean.getBusinessCircleList.GetBusinessCircleListClient;
import com.melleren.egoshe.bean.getBusinessCircleList.GetBusinessCircleListHandler;
import com.melleren.egoshe.bean.getBusinessCircleList.GetBusinessCircleListResponse;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.config.GlobalData;
import com.melleren.egoshe.utils.TestOrNot;
import com.melleren.egoshe.widget.sidebar.SideBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 商圈列表页
 */

public class BusinessCircleListActivity extends ParentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Context context;
    private EditText editText;
    private SideBar sideBar;
    private ListView listView;
    private BusinessCircleListAdapter adapter;
    /**
     * The one list the adapter reads; it is emptied and refilled on each successful load rather
     * than reassigned, which keeps the adapter's reference valid.
     */
    private List<BusinessCircleBean> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_circle_list);

        initView();
        initSideBar();
        initData();
        getBusinessCircleList("");
    }

    private void initView() {
        TextView tv_title = findViewById(R.id.text_title);
        editText = findViewById(R.id.businessCircle_edit);
        sideBar = findViewById(R.id.businessCircle_sidebar);
        listView = findViewById(R.id.businessCircle_list);

        tv_title.setText("商圈");

        listView.setOnItemClickListener(this);
        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.businessCircle_search).setOnClickListener(this);
        findViewById(R.id.businessCircle_all).setOnClickListener(this);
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
                // Positions of -1 are ignored, so a letter with no matching circle does not move
                // the list.
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
    }

    private void initData() {
        context = this;

        // The adapter must exist before getBusinessCircleList runs, since the success callback
        // notifies it. The sidebar callback uses adapter only at touch time, so initSideBar may
        // come before this.
        dataList = new ArrayList<>();
        adapter = new BusinessCircleListAdapter(context, dataList);
        listView.setAdapter(adapter);
    }

    /**
     * 获取按首字母排列的商圈列表
     *
     * @param bizCircleName 商圈名
     */
    private void getBusinessCircleList(String bizCircleName) {
        showProgressDialog(context, "");
        GetBusinessCircleListClient.request(context, "120100", bizCircleName, new GetBusinessCircleListHandler() {
            @Override
            public void onRequestSuccess(GetBusinessCircleListResponse response) {
                super.onRequestSuccess(response);
                // The list is emptied only when a response arrives, so failures leave earlier
                // results visible. Example: groups A:[m] and B:[n, p] flatten to [m, n, p] with
                // letters A, B, B.
                dataList.clear();

                for (GetBusinessCircleListBean bean : response.getBeans()) {
                    String letter = bean.getLetter();
                    for (BusinessCircleBean b : bean.getBusinessCircleBeans()) {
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
        // The clicked position maps straight into dataList because the adapter displays that list
        // unchanged and in order.
        intent.putExtra("bizCircleId", dataList.get(position).getId());
        intent.putExtra("bizCircleName", dataList.get(position).getBusinessCircleName());
        setResult(GlobalData.SELECT_BUSINESS_CIRCLE, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.businessCircle_all:
                // The all entry returns bizCircleId -2L and an empty name rather than a circle's
                // values.
                intent.putExtra("bizCircleId", -2L);
                intent.putExtra("bizCircleName", "");
                setResult(GlobalData.SELECT_BUSINESS_CIRCLE, intent);
                finish();
                break;
            case R.id.businessCircle_search:
                // The soft keyboard is closed first; searching with an empty box brings back the
                // whole list.
                closeSoftInput();
                getBusinessCircleList(editText.getText().toString());
                break;
            case R.id.levitate_main:
                // This path opens MainActivity but neither finishes nor sets a result, so this
                // screen remains underneath.
                MainActivity.current = 0;
                intent.setClass(context, MainActivity.class);
                startActivity(intent);
                break;
        }
    }
}
