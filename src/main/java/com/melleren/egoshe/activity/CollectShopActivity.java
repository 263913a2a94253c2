/*
 * Lists the shops the user follows, ten per request, and loads the next page when scrolling stops
 * on the last row. onCreate only builds the empty list and its adapter. onResume resets the paging
 * and fetches page 1, so the list is rebuilt each time the page comes back into view. pageNum,
 * isHaveMore and dataList are shared between the scroll listener and the response handler. An
 * empty page either stops further loading or, if nothing has loaded at all, swaps the list for the
 * none_hint view. Tapping a shop opens its details.
 */
package com.melleren.egoshe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.adapter.CollectShopAdapter;
import com.melleren.egoshe.bean.getCollectShopList.GetCollectShopListBean;
import com.melleren.egoshe.bean.getCollectShopList.GetCollectShopListClient;
import com.melleren.egoshe.bean.getCollectShopList.GetCollectShopListHandler;
import com.melleren.egoshe.bean.getCollectShopList.GetCollectShopListResponse;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.utils.TestOrNot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 关注店铺页面
 */
public class CollectShopActivity extends ParentActivity implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    private ListView listView;                             //店铺列表
    private RelativeLayout none_hint;                      //还没有关注店铺
    private List<GetCollectShopListBean> dataList;          //店铺列表
    private CollectShopAdapter adapter;                    //适配器

    private Context context;                               //页面上下文
    /**
     * Set back to true on every onResume. It turns false only when an empty page arrives after
     * some shops have already loaded.
     */
    private boolean isHaveMore;                            //是否有更多数据
    /**
     * The next page to ask for. It advances only after a non-empty response, so after a failure
     * the next scroll asks for the same page again.
     */
    private int pageNum = 1;                              //页数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_shop);
        initView();
        initData();
    }

    /**
     * 每次显示页面时都调用
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Relies on dataList and adapter already existing, which holds because onCreate runs
        // initData before onResume. The list is cleared and the adapter notified before the fetch,
        // so rows from the last visit are not shown or added to twice.
        pageNum = 1;
        isHaveMore = true;
        dataList.clear();
        adapter.notifyDataSetChanged();
        getCollectShopList();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        TextView textTitle = (TextView) findViewById(R.id.text_title);
        listView = (ListView) findViewById(R.id.collectShop_listView);
        none_hint = (RelativeLayout) findViewById(R.id.collectShop_none_hint);

        textTitle.setText("关注店铺");

        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.levitate_main).setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        context = this;
        isHaveMore = true;
        dataList = new ArrayList<>();
        adapter = new CollectShopAdapter(context, dataList);
        listView.setAdapter(adapter);
    }

    /**
     * 获取关注的店铺列表
     */
    private void getCollectShopList() {
        showProgressDialog(context, "");

        // Asks for pageNum with a page size of 10.
        GetCollectShopListClient.request(context, pageNum, 10, new GetCollectShopListHandler() {

            @Override
            public void onRequestSuccess(GetCollectShopListResponse response) {
                super.onRequestSuccess(response);

                // A non-empty page is appended and pageNum moves on. For example, if page 1
                // returns 10 shops, dataList holds 10 and pageNum becomes 2.
                if (response.getBeans().length > 0) {
                    pageNum++;
                    Collections.addAll(dataList, response.getBeans());
                    adapter.notifyDataSetChanged();

                    listView.setVisibility(View.VISIBLE);
                    none_hint.setVisibility(View.GONE);
                } else {
                    // An empty page after data means the end of the list. An empty page with
                    // nothing loaded means the user follows no shops, so the hint replaces the
                    // list.
                    if (dataList.size() != 0) {
                        isHaveMore = false;
                        showToast(context, "没有更多数据了!");
                    } else {
                        listView.setVisibility(View.GONE);
                        none_hint.setVisibility(View.VISIBLE);
                    }
                }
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

                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Fires when scrolling stops with the last row in view. With 10 rows, getCount() is 10,
        // and a last visible position of 9 triggers the request for the next page.
        if (scrollState == SCROLL_STATE_IDLE && listView.getLastVisiblePosition() == listView.getCount() - 1) {
            if (isHaveMore) {
                getCollectShopList();
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(context, ShopDetailsActivity.class);
        // The tapped position is used directly as the index into dataList, and that shop's id is
        // passed as "shopId".
        intent.putExtra("shopId", dataList.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.icon_back://返回
                finish();
                break;

            case R.id.levitate_main://返回tabHost首页
                Intent intent = new Intent();
                // The static MainActivity.current is set to 0 before the start call, so it already
                // holds that value when MainActivity is launched.
                MainActivity.current = 0;
                intent.setClass(context, MainActivity.class);
                startActivity(intent);
                break;
        }
    }
}
