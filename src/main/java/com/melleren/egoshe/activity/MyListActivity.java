/*
 * Shows the user's saved products as an expandable list grouped by store, loaded from the server
 * one page at a time. onResume resets paging and requests page 1, and getMyList appends each
 * non-empty page and expands every group. Scrolling to the bottom while idle requests the next
 * page, until an empty page clears isHaveMore. Tapping a product opens its details, and a long
 * press asks for confirmation before collectProduct sends the product's id and reloads from page
 * 1.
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
 * @desc 我的清单页
 */
public class MyListActivity extends ParentActivity implements View.OnClickListener, AbsListView.OnScrollListener
        , ExpandableListView.OnGroupClickListener, MyListAdapter.OnMyListClickListener{
    private Context context;
    private ExpandableListView expandableListView;
    private RelativeLayout none_hint;

    private MyListAdapter adapter;
    /**
     * Backing list handed to the adapter in initData; it is cleared and appended in place, so the
     * adapter is notified after each change.
     */
    private List<StoresListBean> dataList;
    /**
     * Next page to request; starts at 1 and advances only when a page comes back with products.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Gates scroll-triggered loading; set false once a later page comes back empty, and set true
     * again on every reset.
     */
    private boolean isHaveMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_list);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageNum = 1;
        isHaveMore = true;
        dataList.clear();
        adapter.notifyDataSetChanged();
        getMyList();
    }

    /**
     * @desc 初始化控件
     */
    private void initView(){
        TextView tv_title = findViewById(R.id.text_title);
        expandableListView = findViewById(R.id.myList_listView);
        none_hint = findViewById(R.id.myList_none_hint);

        tv_title.setText("我的清单");

        findViewById(R.id.icon_back).setOnClickListener(this);

        expandableListView.setOnGroupClickListener(this);
        expandableListView.setOnScrollListener(this);
    }

    /**
     * @desc 初始化数据
     */
    private void initData(){
        context = this;
        isHaveMore = true;

        dataList = new ArrayList<>();
        adapter = new MyListAdapter(context, dataList);

        adapter.setOnMyListClickListener(this);
        expandableListView.setAdapter(adapter);
    }

    /**
     * @desc 获取商品列表
     */
    private void getMyList(){
        showProgressDialog(context, "");
        GetMyListClient.request(context, pageNum, pageSize, new GetMyListHandler() {
            @Override
            public void onRequestSuccess(GetMyListResponse response) {
                super.onRequestSuccess(response);
                // A page counts as non-empty only if it has at least one store and the first store
                // has products; anything else is handled as the end of the list.
                if(response.getBeans().length > 0 && response.getBeans()[0].getProductListBeans().length > 0){
                    pageNum++;
                    Collections.addAll(dataList, response.getBeans());

                    // 将二级列表展开
                    for(int i=0; i<dataList.size(); i++){
                        expandableListView.expandGroup(i);
                    }

                    adapter.notifyDataSetChanged();

                    expandableListView.setVisibility(View.VISIBLE);
                    none_hint.setVisibility(View.GONE);
                } else {
                    // An empty reply after data is loaded means the end was reached; an empty
                    // reply with nothing loaded shows the empty hint instead of the list.
                    if(dataList.size() != 0){
                        isHaveMore = false;
                        showToast(context, "没有更多数据了!");
                    }else {
                        expandableListView.setVisibility(View.GONE);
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
                showToast(context, "网络不好，请稍后重试");
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    /**
     * @desc 取消收藏该商品
     */
    private void collectProduct(int groupPosition, int childPosition){
        showProgressDialog(context, "");
        // The id is read from the product at the given group and child positions in dataList.
        CollectProductClient.request(context, dataList.get(groupPosition).getProductListBeans()[childPosition].getId(), new CollectProductHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
                // 从第一页重新加载列表
                pageNum = 1;
                isHaveMore = true;
                dataList.clear();
                adapter.notifyDataSetChanged();
                getMyList();
                showToast(context, "取消收藏成功");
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
        },TestOrNot.isTest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.icon_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the children of expanded groups, so with 3 stores of 2 products each
        // the count is 9, and loading starts when position 8 is visible and scrolling stops.
        if(scrollState == SCROLL_STATE_IDLE && expandableListView.getLastVisiblePosition() == expandableListView.getCount() - 1){
            if(isHaveMore){
                getMyList();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onMyListClick(int groupPosition, int childPosition) {
        Intent intent = new Intent();
        intent.setClass(context, ProductDetailsActivity.class);
        // The product's id is passed under the key "id".
        intent.putExtra("id", dataList.get(groupPosition).getProductListBeans()[childPosition].getId());
        startActivity(intent);
    }

    @Override
    public void onDeleteLongClick(final int groupPosition, final int childPosition) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.MyDialog).create();
        showTwoButtonDialog(context, dialog, "确定要取消收藏该商品么?", "取消",
                "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        collectProduct(groupPosition, childPosition);
                        dialog.dismiss();
                    }
                });
    }
}
