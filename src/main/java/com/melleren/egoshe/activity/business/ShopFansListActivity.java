/*
 * Loads the shop's fans page by page and shows them in a list, or shows a placeholder when there
 * are none. onCreate wires the views and binds the adapter to dataList. It then requests page
 * pageNum, ten rows at a time, for the shop id kept in shared preferences. A non-empty page is
 * appended to dataList and advances pageNum; an empty page either reports that there is no more
 * data or shows the placeholder. Every callback hides the progress dialog opened before the
 * request.
 */
package com.melleren.egoshe.activity.business;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.activity.ParentActivity;
import com.melleren.egoshe.adapter.ShopFansListAdapter;
import com.melleren.egoshe.bean.shopMange.getShopFansList.GetShopFansListClient;
import com.melleren.egoshe.bean.shopMange.getShopFansList.GetShopFansListHandler;
import com.melleren.egoshe.bean.shopMange.getShopFansList.GetShopFansListResponse;
import com.melleren.egoshe.bean.shopMange.getShopFansList.ShopFansBean;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 店铺粉丝列表
 */
public class ShopFansListActivity extends ParentActivity implements View.OnClickListener {
    private Context context;
    private List<ShopFansBean> dataList;
    private ShopFansListAdapter adapter;
    private ListView listView;
    private RelativeLayout none_hint;

    /**
     * Next page to request, starting at 1. It only advances after a page with rows arrives, so a
     * failed or empty request leaves the same page number for the next call.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_fans_list);
        initView();
        // initData must run before the request, because the success callback appends to dataList
        // and refreshes the adapter that initData creates.
        initData();
        getShopFansList();
    }

    private void initView() {
        TextView title = findViewById(R.id.text_title);
        listView = findViewById(R.id.shopFansList_listView);
        none_hint = findViewById(R.id.shopFansList_none_hint);

        title.setText("店铺粉丝");
        findViewById(R.id.icon_back).setOnClickListener(this);
    }

    private void initData() {
        context = this;
        dataList = new ArrayList<>();
        // The adapter shares dataList, so new rows appear by appending to that list and calling
        // notifyDataSetChanged.
        adapter = new ShopFansListAdapter(context, dataList);
        listView.setAdapter(adapter);
    }

    private void getShopFansList(){
        showProgressDialog(context, "");
        // Asks for ten fans per page, starting from the current pageNum.
        GetShopFansListClient.request(context, SharedPreferencesHelper.getInstance().getShopId(context), pageNum, 10, new GetShopFansListHandler() {
            @Override
            public void onRequestSuccess(GetShopFansListResponse response) {
                super.onRequestSuccess(response);

                // Example: if the first call returns 10 fans, they are appended and pageNum
                // becomes 2. If a later call returns none, the toast says there is no more,
                // because rows already exist. If the very first page is empty, the list is hidden
                // and the placeholder shown.
                if (response.getBeans().length > 0) {
                    //还有数据
                    pageNum++;
                    Collections.addAll(dataList, response.getBeans());
                    adapter.notifyDataSetChanged();
                    listView.setVisibility(View.VISIBLE);
                    none_hint.setVisibility(View.GONE);
                } else {
                    //没有数据
                    if (dataList.size() != 0) {
                        //之前有数据
                        showToast(context, "没有更多数据了!");
                    } else {
                        //之前没有数据,显示无粉丝提示
                        listView.setVisibility(View.GONE);
                        none_hint.setVisibility(View.VISIBLE);
                    }
                }

                // The dialog is hidden in every outcome, including the failure, error and
                // network-exception callbacks below, so the dialog shown at the start of the
                // request never stays up.
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String errorMsg) {
                super.onInnovationFailure(errorMsg);
                // Failure messages go through FailMessage, while plain errors are toasted
                // directly; neither path changes pageNum or the list.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            default:
                break;
        }
    }
}
