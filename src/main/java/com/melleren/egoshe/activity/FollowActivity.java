/*
 * Shows the people and the shops followed either by the viewer or by another user whose id arrives
 * in the intent, with two tabs switching between a user list and a shop list. onCreate builds the
 * views, binds each adapter to its backing list, then loads the user list. Each fetch appends to
 * its list, so the tab handler clears the list before fetching again. Shops load ten per page as
 * the shop list is scrolled to its end, with shopPageNum and isHaveMore_shop shared by the tab
 * handler, the scroll listener and the request callbacks. Every request shows the progress dialog
 * and each of its callbacks hides it.
 */
package com.melleren.egoshe.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.adapter.CollectShopAdapter;
import com.melleren.egoshe.adapter.FollowAdapter;
import com.melleren.egoshe.bean.fansAndFollow.FansAndFollowListBean;
import com.melleren.egoshe.bean.fansAndFollow.followOrCancel.FollowOrCancelClient;
import com.melleren.egoshe.bean.fansAndFollow.followOrCancel.FollowOrCancelHandler;
import com.melleren.egoshe.bean.fansAndFollow.getFollowList.GetFollowListClient;
import com.melleren.egoshe.bean.fansAndFollow.getFollowList.GetFollowListHandler;
import com.melleren.egoshe.bean.fansAndFollow.getFollowList.GetFollowListResponse;
import com.melleren.egoshe.bean.getCollectShopList.GetCollectShopListBean;
import com.melleren.egoshe.bean.personalPage.getShop.GetShopClient;
import com.melleren.egoshe.bean.personalPage.getShop.GetShopHandler;
import com.melleren.egoshe.bean.personalPage.getShop.GetShopResponse;
import com.melleren.egoshe.bean.personalPage.getShop.ShopListBean;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.utils.TestOrNot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description: 我的关注
 */

public class FollowActivity extends ParentActivity implements View.OnClickListener, FollowAdapter.OnFollowListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    /**
     * Set to this activity in initData and used by every request, toast and adapter, so initData
     * must run before any fetch.
     */
    private Context context;
    private TextView tv_title, tv_user, tv_shop;
    private View line_user, line_shop;
    /**
     * On a non-empty result or an empty first page, the list callbacks show exactly one of the two
     * lists or none_hint.
     */
    private ListView listView_user, listView_shop;
    private LinearLayout none_hint;
    private TextView tv_none;

    private long userId;// 传过来的userId，不为0时查看Ta的关注列表，为0时查看自己的关注列表
    private List<FansAndFollowListBean> dataList;// 用户关注列表
    private List<GetCollectShopListBean> shopList;// 门店关注列表
    private FollowAdapter adapter;// 用户适配器
    private CollectShopAdapter shopAdapter;// 门店收藏适配器
    /**
     * Raised before each load-more request and lowered again by the shop error callbacks, so a
     * later scroll asks for the same page again.
     */
    private int shopPageNum = 1;// 门店关注的页码
    private boolean isHaveMore_shop;// 标志位，标志门店关注列表是否还有数据,true表示还有更多

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        initView();
        initData();
        getFollowUserList();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.text_title);
        tv_user = (TextView) findViewById(R.id.tv_follow_user);
        tv_shop = (TextView) findViewById(R.id.tv_follow_shop);
        line_user = findViewById(R.id.follow_user_line);
        line_shop = findViewById(R.id.follow_shop_line);
        listView_user = (ListView) findViewById(R.id.follow_listView_user);
        listView_shop = (ListView) findViewById(R.id.follow_listView_shop);
        none_hint = (LinearLayout) findViewById(R.id.follow_none);
        tv_none = (TextView) findViewById(R.id.follow_none_hint);

        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.follow_user).setOnClickListener(this);
        findViewById(R.id.follow_shop).setOnClickListener(this);
        listView_user.setOnItemClickListener(this);
        listView_shop.setOnItemClickListener(this);
        listView_shop.setOnScrollListener(this);
    }

    private void initData() {
        context = this;

        isHaveMore_shop = true;// 页面初始化，默认还有更多的门店关注数据
        dataList = new ArrayList<>();
        shopList = new ArrayList<>();
        adapter = new FollowAdapter(context, dataList);
        shopAdapter = new CollectShopAdapter(context, shopList);
        // FollowAdapter reports follow-button presses back through onReturnClick with the row
        // position.
        adapter.setOnFollowListener(this);

        // A missing extra yields 0, so the screen falls back to the viewer's own list.
        userId = getIntent().getLongExtra("userId", 0);
        if (userId == 0) {
            tv_title.setText("我的关注");
        } else {
            tv_title.setText("Ta的关注");
        }

        listView_user.setAdapter(adapter);
        listView_shop.setAdapter(shopAdapter);
    }

    // 获取关注列表
    private void getFollowUserList() {
        showProgressDialog(context, "");
        // When viewing one's own list, null is passed instead of 0.
        GetFollowListClient.request(context, userId != 0 ? userId : null, new GetFollowListHandler() {
            @Override
            public void onRequestSuccess(GetFollowListResponse response) {
                super.onRequestSuccess(response);
                // Results are appended, not replacing what is there, so dataList must be empty
                // beforehand or rows would be duplicated; onClick clears it for the user tab.
                if (response.getBeans().length > 0) {
                    Collections.addAll(dataList, response.getBeans());
                    adapter.notifyDataSetChanged();

                    listView_user.setVisibility(View.VISIBLE);
                    listView_shop.setVisibility(View.GONE);
                    none_hint.setVisibility(View.GONE);
                } else {
                    listView_user.setVisibility(View.GONE);
                    listView_shop.setVisibility(View.GONE);
                    none_hint.setVisibility(View.VISIBLE);
                    tv_none.setText("暂无关注~");
                }
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String msg) {
                super.onInnovationFailure(msg);
                FailMessage.showFail(context, msg);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String msg) {
                super.onInnovationError(msg);
                showToast(context, msg);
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

    // 获取关注门店列表
    private void getFollowShopList() {
        showProgressDialog(context, "");
        // Requests page shopPageNum with a page size of 10, using the same userId rule as the user
        // list.
        GetShopClient.request(context, userId != 0 ? userId : null, shopPageNum, 10, new GetShopHandler() {
            @Override
            public void onRequestSuccess(GetShopResponse response, long pageNum) {
                super.onRequestSuccess(response, pageNum);
                if (response.getPageInfoBean() != null && response.getPageInfoBean().getShopListBeans() != null && response.getPageInfoBean().getShopListBeans().length > 0) {
                    // A short page is taken as the last one: with 23 followed shops, pages 1 and 2
                    // return 10 each and page 3 returns 3, so isHaveMore_shop turns false and
                    // scrolling stops loading.
                    if (response.getPageInfoBean().getShopListBeans().length < 10) {
                        isHaveMore_shop = false;// 此页面数据少于一页的数量，说明没有更多数据
                    }
                    for (ShopListBean bean : response.getPageInfoBean().getShopListBeans()) {
                        // Each ShopListBean is copied field by field into a
                        // GetCollectShopListBean, the type shopList and CollectShopAdapter hold.
                        GetCollectShopListBean shopBean = new GetCollectShopListBean();
                        shopBean.setId(bean.getId());
                        shopBean.setImgPath(bean.getImgPath());
                        shopBean.setStoresName(bean.getStoresName());
                        shopBean.setStoresAddress(bean.getStoresAddress());
                        shopBean.setBusinessCircleName(bean.getBusinessCircleName());
                        shopBean.setPoint(bean.getPoint());
                        shopBean.setProductCount(bean.getProductCount());
                        shopBean.setDiscountCount(bean.getDiscountCount());
                        shopList.add(shopBean);
                    }
                    shopAdapter.notifyDataSetChanged();

                    listView_shop.setVisibility(View.VISIBLE);
                    listView_user.setVisibility(View.GONE);
                    none_hint.setVisibility(View.GONE);
                } else {
                    isHaveMore_shop = false;// 此页面数据为空，说明没有更多数据了
                    if (shopList.size() != 0) {// 如果列表已刷新过，显示没有更多了
                        showToast(context, "没有更多数据了!");
                    } else {
                        tv_none.setText("暂无关注门店~");
                        listView_shop.setVisibility(View.GONE);
                        listView_user.setVisibility(View.GONE);
                        none_hint.setVisibility(View.VISIBLE);
                    }
                }
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String msg) {
                super.onInnovationFailure(msg);
                FailMessage.showFail(context, msg);
                // Undoes the increment made in onScrollStateChanged so the failed page is asked
                // for again on the next scroll to the end; page 1 is never lowered.
                if (shopPageNum > 1) shopPageNum--;
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String msg) {
                super.onInnovationError(msg);
                showToast(context, msg);
                if (shopPageNum > 1) shopPageNum--;
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                showToast(context, "网络不好，请稍后重试");
                if (shopPageNum > 1) shopPageNum--;
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    // 关注 或者 取消关注 接口
    private void followOrCancel(final int position) {
        showProgressDialog(context, "");
        // Sends the opposite of the row's current isFans as the wanted state: 0 asks for 1, any
        // other value asks for 0.
        FollowOrCancelClient.request(context, dataList.get(position).getUserId(), dataList.get(position).getIsFans() == 0 ? 1 : 0, new FollowOrCancelHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
                // The local flag is flipped only after the request succeeds; on failure the row
                // keeps its old value, and a value other than 0 or 1 is left as it is with no
                // toast.
                if (dataList.get(position).getIsFans() == 0) {
                    dataList.get(position).setIsFans(1);
                    showToast(context, "关注成功");
                } else if (dataList.get(position).getIsFans() == 1) {
                    dataList.get(position).setIsFans(0);
                    showToast(context, "取消成功");
                }
                adapter.notifyDataSetChanged();
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String msg) {
                super.onInnovationFailure(msg);
                FailMessage.showFail(context, msg);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String msg) {
                super.onInnovationError(msg);
                showToast(context, msg);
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
    public void onReturnClick(int position) {
        followOrCancel(position);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 当滚动状态改变时，如果滑动到了底部并且门店列表还有更多的时候，加载更多
        if (scrollState == SCROLL_STATE_IDLE && listView_shop.getLastVisiblePosition() == (listView_shop.getCount() - 1) && isHaveMore_shop) {
            shopPageNum++;
            getFollowShopList();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        switch (parent.getId()) {
            case R.id.follow_listView_shop:// 门店
                intent.setClass(context, ShopDetailsActivity.class);
                intent.putExtra("shopId", shopList.get(position).getId());
                startActivity(intent);
                break;
            case R.id.follow_listView_user:// 用户
                intent.putExtra("userId", dataList.get(position).getUserId());
                intent.setClass(context, PersonalPageActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.follow_user:// 关注列表
                dataList.clear();
                adapter.notifyDataSetChanged();
                getFollowUserList();
                tv_user.setTextColor(Color.parseColor("#282828"));
                tv_user.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                line_user.setVisibility(View.VISIBLE);
                tv_shop.setTextColor(Color.parseColor("#898989"));
                tv_shop.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                line_shop.setVisibility(View.GONE);
                break;
            case R.id.follow_shop:// 门店列表
                isHaveMore_shop = true;
                shopPageNum = 1;
                shopList.clear();
                shopAdapter.notifyDataSetChanged();
                getFollowShopList();
                tv_user.setTextColor(Color.parseColor("#898989"));
                tv_user.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                line_user.setVisibility(View.GONE);
                tv_shop.setTextColor(Color.parseColor("#282828"));
                tv_shop.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                line_shop.setVisibility(View.VISIBLE);
                break;
        }
    }
}
