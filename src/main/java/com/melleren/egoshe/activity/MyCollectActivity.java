/*
 * Lists the user's collected products grouped by store in an expandable list. Pages of 10 are
 * loaded from the server and appended each time the user scrolls to the end. Every resume, and
 * every successful removal, resets paging and reloads from page 1. Tapping a product opens its
 * details, a long press asks to remove it, and a floating button returns to the main screen's home
 * tab. dataList is the same list the adapter shows, so it is cleared and refilled in place,
 * followed by notifyDataSetChanged.
 */
package com.melleren.egoshe.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.adapter.MyListAdapter;
import com.melleren.egoshe.bean.collectProduct.CollectProductClient;
import com.melleren.egoshe.bean.collectProduct.CollectProductHandler;
import com.melleren.egoshe.bean.getMyList.GetMyListClient;
import com.melleren.egoshe.bean.getMyList.GetMyListHandler;
import com.melleren.egoshe.bean.getMyList.GetMyListResponse;
import com.melleren.egoshe.bean.getMyList.StoresListBean;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.utils.TestOrNot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 个人中心--我的收藏页面
 */
public class MyCollectActivity extends ParentActivity implements View.OnClickListener, AbsListView.OnScrollListener, ExpandableListView.OnGroupClickListener, MyListAdapter.OnMyListClickListener {
    private Context context;
    private ExpandableListView expandableListView;
    private MyListAdapter adapter;
    private List<StoresListBean> dataList;
    /**
     * Set to false once a page comes back empty after earlier pages have loaded; while false,
     * reaching the end of the list requests nothing more.
     */
    private boolean isHaveMore;//是否有更多数据
    /**
     * Next page to request, starting at 1. It is incremented only after a nonempty page arrives,
     * so a failed request asks for the same page again.
     */
    private int pageNum = 1;//第几页
    private RelativeLayout none_hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so it performs the first load too. Clearing the
        // rows before the request keeps fresh results from being appended to old ones.
        super.onResume();
        pageNum = 1;//页面数
        isHaveMore = true;
        dataList.clear();
        adapter.notifyDataSetChanged();
        getMyList();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        TextView title = (TextView) findViewById(R.id.text_title);
        expandableListView = (ExpandableListView) findViewById(R.id.myList_listView);
        none_hint = (RelativeLayout) findViewById(R.id.myList_none_hint);

        title.setText("我的收藏");

        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.levitate_main).setOnClickListener(this);
        expandableListView.setOnGroupClickListener(this);
        expandableListView.setOnScrollListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        context = this;
        isHaveMore = true;
        dataList = new ArrayList<>();

        // The adapter holds this exact list instance, so the list must be changed in place and
        // never replaced.
        adapter = new MyListAdapter(context, dataList);
        adapter.setOnMyListClickListener(this);
        expandableListView.setAdapter(adapter);
    }

    /**
     * 获取数据
     */
    private void getMyList() {
        showProgressDialog(context, "");
        GetMyListClient.request(context, pageNum, 10, new GetMyListHandler() {
            @Override
            public void onRequestSuccess(GetMyListResponse response) {
                super.onRequestSuccess(response);
                // A reply counts as data only if it has at least one store and the first store has
                // at least one product.
                if (response.getBeans().length > 0 && response.getBeans()[0].getProductListBeans().length > 0) {
                    pageNum++;
                    Collections.addAll(dataList, response.getBeans());
                    // All groups are expanded after every page, and onGroupClick consumes group
                    // taps, so products are always visible.
                    for (int i = 0; i < dataList.size(); i++) {
                        expandableListView.expandGroup(i);
                    }
                    adapter.notifyDataSetChanged();
                    expandableListView.setVisibility(View.VISIBLE);
                    none_hint.setVisibility(View.GONE);
                } else {
                    // An empty reply with rows already shown means the end of the data; with no
                    // rows at all, the empty hint replaces the list.
                    if (dataList.size() != 0) {
                        isHaveMore = false;
                        showToast(context, "没有更多数据了!");
                    } else {
                        expandableListView.setVisibility(View.GONE);
                        none_hint.setVisibility(View.VISIBLE);
                    }
                }
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String errorMsg) {
                super.onInnovationFailure(errorMsg);
                FailMessage.showFail(context, errorMsg);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String errorMsg) {
                super.onInnovationError(errorMsg);
                showToast(context, errorMsg);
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

    /**
     * 收藏商品
     *
     * @param position 商品位置
     */
    private void collectProduct(int position, int childPosition) {
        showProgressDialog(context, "");
        // Sends the id of the long-pressed product. On success the list is reloaded from page 1
        // and a toast says the item was removed from the collection.
        CollectProductClient.request(context, dataList.get(position).getProductListBeans()[childPosition].getId(), new CollectProductHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
                // 重新从第一页加载列表
                pageNum = 1;
                isHaveMore = true;
                dataList.clear();
                adapter.notifyDataSetChanged();
                getMyList();
                showToast(context, "取消收藏成功");
            }

            @Override
            public void onInnovationFailure(String errorMsg) {
                super.onInnovationFailure(errorMsg);
                FailMessage.showFail(context, errorMsg);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String errorMsg) {
                super.onInnovationError(errorMsg);
                showToast(context, errorMsg);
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
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // Loads the next page only when scrolling stops with the last row visible. getCount
            // includes both group rows and their expanded product rows.
            if (expandableListView.getLastVisiblePosition() == expandableListView.getCount() - 1) {
                if (isHaveMore) {
                    getMyList();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the tap, so groups can never be collapsed.
        return true;
    }

    @Override
    public void onMyListClick(int position, int childPosition) {
        Intent intent = new Intent();
        intent.setClass(context, ProductDetailsActivity.class);
        // The parent position picks the store group, and the child position picks the product
        // inside it.
        intent.putExtra("id", dataList.get(position).getProductListBeans()[childPosition].getId());
        startActivity(intent);
    }

    @Override
    public void onDeleteLongClick(final int position, final int childPosition) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.MyDialog).create();
        showTwoButtonDialog(context, dialog, "确定要取消收藏该商品么?", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The removal request starts before the dialog closes.
                collectProduct(position, childPosition);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.levitate_main://悬浮球
                Intent intent = new Intent();
                // The tab index is set before starting MainActivity, so its onResume shows the
                // home tab.
                MainActivity.current = 0;
                intent.setClass(context, MainActivity.class);
                startActivity(intent);
                break;
        }
    }
}
