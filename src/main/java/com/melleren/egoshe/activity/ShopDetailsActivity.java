/*
 * Shows one shop's page: a header with the shop photo, name, business-circle, address, favorite
 * count and call button, a horizontal rebate strip, and a lower area switched by three tabs (new
 * products, hot products, topics). onCreate binds the views, wraps empty lists in their adapters,
 * then starts three requests: shop details (which also carries the rebates and the first page of
 * new products), the first hot-product page and the first topic page. The field type holds the
 * selected tab (1 new, 2 hot, 3 topics), and success callbacks, scroll paging, item clicks and
 * product favoriting all branch on it. Each tab keeps its own page counter, and each successful
 * page is appended to the list its adapter wraps. Shop favoriting, hot-product favoriting and
 * reporting check login state first, and local flags and counters change only after the server
 * reports success.
 */
package com.melleren.egoshe.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melleren.egoshe.R;
import com.melleren.egoshe.adapter.HomePageDiscoveryAdapter;
import com.melleren.egoshe.adapter.RelevantHotProductAdapter;
import com.melleren.egoshe.adapter.RelevantNewProductAdapter;
import com.melleren.egoshe.adapter.RelevantRebateAdapter;
import com.melleren.egoshe.bean.albumPictureBean.PictureBean;
import com.melleren.egoshe.bean.collectProduct.CollectProductClient;
import com.melleren.egoshe.bean.collectProduct.CollectProductHandler;
import com.melleren.egoshe.bean.collectShop.CollectShopClient;
import com.melleren.egoshe.bean.collectShop.CollectShopHandler;
import com.melleren.egoshe.bean.getRelevantHotProductList.GetRelevantHotProductBean;
import com.melleren.egoshe.bean.getRelevantHotProductList.GetRelevantHotProductClient;
import com.melleren.egoshe.bean.getRelevantHotProductList.GetRelevantHotProductHandler;
import com.melleren.egoshe.bean.getRelevantHotProductList.GetRelevantHotProductResponse;
import com.melleren.egoshe.bean.getRelevantNewProductList.GetRelevantNewProductBean;
import com.melleren.egoshe.bean.getRelevantNewProductList.GetRelevantNewProductClient;
import com.melleren.egoshe.bean.getRelevantNewProductList.GetRelevantNewProductHandler;
import com.melleren.egoshe.bean.getRelevantNewProductList.GetRelevantNewProductResponse;
import com.melleren.egoshe.bean.getReportList.GetReportListClient;
import com.melleren.egoshe.bean.getReportList.GetReportListHandler;
import com.melleren.egoshe.bean.getReportList.GetReportListResponse;
import com.melleren.egoshe.bean.getReportList.ReportListBean;
import com.melleren.egoshe.bean.getShopDetails.GetShopDetailsClient;
import com.melleren.egoshe.bean.getShopDetails.GetShopDetailsHandler;
import com.melleren.egoshe.bean.getShopDetails.GetShopDetailsResponse;
import com.melleren.egoshe.bean.getShopDetails.RebateListBean;
import com.melleren.egoshe.bean.getShopDetails.ShopDetailsBean;
import com.melleren.egoshe.bean.praiseOrCancel.PraiseOrCancelClient;
import com.melleren.egoshe.bean.praiseOrCancel.PraiseOrCancelHandler;
import com.melleren.egoshe.bean.submitReport.SubmitReportClient;
import com.melleren.egoshe.bean.submitReport.SubmitReportHandler;
import com.melleren.egoshe.bean.topic.getTopicList.GetTopicListBean;
import com.melleren.egoshe.bean.topic.getTopicList.GetTopicListClient;
import com.melleren.egoshe.bean.topic.getTopicList.GetTopicListHandler;
import com.melleren.egoshe.bean.topic.getTopicList.GetTopicListResponse;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.utils.DensityUtils;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;
import com.melleren.egoshe.widget.ScrollLayoutManager;
import com.melleren.egoshe.widget.horizontallistview.HorizontalListView;
import com.melleren.egoshe.widget.noscrolllistview.NoScrollListView;
import com.melleren.egoshe.widget.stickyscrollview.StickyScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 店铺详情
 */

public class ShopDetailsActivity extends ParentActivity implements View.OnClickListener, StickyScrollView.OnScrollViewChangedListener, AdapterView.OnItemClickListener, RelevantHotProductAdapter.OnHotProductCollectClickListener, HomePageDiscoveryAdapter.OnTopicLikeClickListener {

    /**
     * Set to this activity in initData; every request, Glide load, toast and dialog in this class
     * uses it, so initData must run before any request starts.
     */
    private Context context;
    /**
     * Selected tab: 1 new products (set in initData), 2 hot products, 3 topics. Decides which list
     * a scroll-to-bottom pages, which list a bottom-list click or product favorite indexes, and
     * whether a late page may unhide its view.
     */
    private int type;
    /**
     * Read once from the launching intent's "shopId" extra, falling back to 0 when the extra is
     * absent; sent with every shop-scoped request and put into both share strings.
     */
    private long shopId;//店铺id

    private ImageView iv_show;//店铺照片
    private TextView tv_name;//店铺名字
    private TextView tv_like;//收藏数
    private ImageView iv_like;//收藏图标
    private ImageView iv_call;//电话图标
    private TextView tv_area;//商圈名称
    private TextView tv_address;//店铺地址
    /**
     * Container around the rebate strip; getShopDetails hides it when the response has no rebates
     * and shows it otherwise.
     */
    private LinearLayout rebate_none;//优惠模块
    /**
     * Its width is fixed by changeListView from the number of rebates, so the strip can hold all
     * items side by side.
     */
    private HorizontalListView listView_rebate;//优惠列表
    private TextView tv_new;//新品
    private View line_new;
    private TextView tv_hot;//热卖
    private View line_hot;
    private TextView tv_discovery;//发现
    private View line_discovery;
    /**
     * Shared by the new and hot tabs: clicking a tab swaps newProductAdapter or hotProductAdapter
     * into it, and the topics tab hides it.
     */
    private NoScrollListView listView_bottom;//新品热卖列表
    /**
     * Grid for the topics tab; only visible while type is 3 and the topic list is non-empty.
     */
    private RecyclerView recyclerView;//发现列表
    /**
     * Two-column staggered layout for the topic grid; its span assignments are reset from the
     * scroll callbacks.
     */
    private ScrollLayoutManager manager;
    /**
     * Placeholder shown in place of the list or grid when the selected tab has no items;
     * tv_noneHint carries the tab's empty text.
     */
    private LinearLayout product_none;
    private TextView tv_noneHint;//无商品或主题提示
    /**
     * Divider next to the call icon; shown and hidden together with it.
     */
    private View line_call;

    private HomePageDiscoveryAdapter homePageDiscoveryAdapter;

    /**
     * Flipped between 0 and 1 by collectShop's success callback, which uses the old value to
     * decide whether the count goes up or down.
     */
    private int favorites;//是否收藏，1为是，0为否
    /**
     * An empty value from the server hides the call icon; otherwise it is put after "tel:" for the
     * dialer.
     */
    private String shopPhone;//电话
    /**
     * Filled once from the shop-details response; never paged.
     */
    private List<RebateListBean> discountList;//商店优惠列表
    private List<GetRelevantNewProductBean> newProductBeans;//商店新品列表
    private RelevantRebateAdapter relevantRebateAdapter;//相关优惠适配器
    private RelevantNewProductAdapter newProductAdapter;//商店新品适配器
    /**
     * getShopDetails sends page 1. onScrolledToBottom advances it before each further
     * new-product request.
     */
    private int newPageNum = 1;//当前新品页码
    /**
     * Appended to by each non-empty hot page; its indexes are the positions reported by
     * hotProductAdapter clicks and favorite taps.
     */
    private List<GetRelevantHotProductBean> hotProductBeans;//商店热卖列表
    private RelevantHotProductAdapter hotProductAdapter;//商店热卖适配器
    /**
     * Starts at 1 for the request made from onCreate; onScrolledToBottom advances it and a failed
     * request steps it back.
     */
    private int hotPageNum = 1;//当前热卖页码
    private List<GetTopicListBean> discoveryList;
    /**
     * Same scheme as hotPageNum, for the topic list.
     */
    private int discoveryPageNum = 1;//当前发现页码
    /**
     * Shop image path kept from the details response and handed to the share popup as its icon.
     */
    private String iconPath;//商店logo地址
    /**
     * Gets one entry, the shop image, per successful details response; empty until then, so
     * tapping the photo earlier opens the preview with nothing in it.
     */
    private List<PictureBean> previewList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views, and initView before initData,
        // because initData attaches adapters to the views found there.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_shop_details);
        initView();
        initData();
        // Of these three requests only getShopDetails shows the progress dialog; getTopicList's
        // callbacks also call hideProgressDialog.
        getShopDetails();
        getRelevantHotProductList();
        getTopicList();
    }

    /**
     * Looks up every view used later, sets the title and registers this activity as click, scroll
     * and item-click listener; the listeners route by view id in onClick and by parent id in
     * onItemClick.
     */
    private void initView() {
        TextView text_title = (TextView) findViewById(R.id.text_title);
        StickyScrollView stickyScrollView = (StickyScrollView) findViewById(R.id.shopDetails_scrollView);
        iv_show = (ImageView) findViewById(R.id.shopDetails_show);
        tv_name = (TextView) findViewById(R.id.shopDetails_name);
        iv_like = (ImageView) findViewById(R.id.shopDetails_like);
        tv_like = (TextView) findViewById(R.id.shopDetails_like_count);
        iv_call = (ImageView) findViewById(R.id.shopDetails_call);
        line_call = findViewById(R.id.view_line);
        tv_area = (TextView) findViewById(R.id.shopDetails_area);
        tv_address = (TextView) findViewById(R.id.shopDetails_address);
        tv_new = (TextView) findViewById(R.id.tv_shopDetails_new);
        line_new = findViewById(R.id.shopDetails_new_line);
        tv_hot = (TextView) findViewById(R.id.tv_shopDetails_hot);
        line_hot = findViewById(R.id.shopDetails_hot_line);
        tv_discovery = (TextView) findViewById(R.id.tv_shopDetails_discovery);
        line_discovery = findViewById(R.id.shopDetails_discovery_line);
        listView_rebate = (HorizontalListView) findViewById(R.id.shopDetails_rebate);
        listView_bottom = (NoScrollListView) findViewById(R.id.shopDetails_bottom);
        recyclerView = (RecyclerView) findViewById(R.id.shopDetails_recyclerView);
        rebate_none = (LinearLayout) findViewById(R.id.shopDetails_rebate_container);
        product_none = (LinearLayout) findViewById(R.id.shopDetails_none);
        tv_noneHint = (TextView) findViewById(R.id.shopDetails_none_hint);
        text_title.setText("店铺详情");
        iv_show.setOnClickListener(this);
        stickyScrollView.setOnScrollViewChangedListener(this);
        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.shopDetails_share).setOnClickListener(this);
        findViewById(R.id.shopDetails_report).setOnClickListener(this);
        findViewById(R.id.ll_shopDetails_like).setOnClickListener(this);
        findViewById(R.id.shopDetails_call).setOnClickListener(this);
        findViewById(R.id.shopDetails_new).setOnClickListener(this);
        findViewById(R.id.shopDetails_hot).setOnClickListener(this);
        findViewById(R.id.shopDetails_discovery).setOnClickListener(this);
        findViewById(R.id.levitate_main).setOnClickListener(this);
        listView_rebate.setOnItemClickListener(this);
        listView_bottom.setOnItemClickListener(this);
        // Both lists live inside the StickyScrollView; making them non-focusable keeps them from
        // taking focus there.
        listView_rebate.setFocusable(false);
        listView_bottom.setFocusable(false);
    }

    private void initData() {
        context = this;
        // A missing extra gives shopId 0, which is still sent to every request below.
        shopId = getIntent().getLongExtra("shopId", 0);
        discountList = new ArrayList<>();
        newProductBeans = new ArrayList<>();
        hotProductBeans = new ArrayList<>();
        discoveryList = new ArrayList<>();
        previewList = new ArrayList<>();

        /* 优惠部分 */
        WindowManager wm = getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        relevantRebateAdapter = new RelevantRebateAdapter(context, discountList);
        relevantRebateAdapter.widthPixels = displayMetrics.widthPixels;
        listView_rebate.setAdapter(relevantRebateAdapter);

        /* 新品部分 */
        newProductAdapter = new RelevantNewProductAdapter(context, newProductBeans);
        // Attached now because the page opens on the new-products tab; hotProductAdapter is only
        // swapped in when the hot tab is clicked.
        listView_bottom.setAdapter(newProductAdapter);

        /* 热卖部分 */
        hotProductAdapter = new RelevantHotProductAdapter(context, hotProductBeans);
        // The hot adapter reports favorite taps here; they arrive in onHotProductCollectClick.
        hotProductAdapter.setOnHotProductCollectClickListener(this);

        /* 发现部分 */
        homePageDiscoveryAdapter = new HomePageDiscoveryAdapter(context, discoveryList);
        homePageDiscoveryAdapter.setOnTopicLikeClickListener(this);
        // GAP_HANDLING_NONE stops the staggered manager from moving items between columns by
        // itself, which is why the scroll callbacks call invalidateSpanAssignments.
        manager = new ScrollLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        homePageDiscoveryAdapter.widthPixels = displayMetrics.widthPixels;
        recyclerView.setLayoutManager(manager);
        // With no item animator, inserted pages and a changed like count show up without
        // animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(homePageDiscoveryAdapter);
        // The grid does not scroll on its own; the outer StickyScrollView scrolls it and reports
        // the top and bottom that drive paging.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);

        // Matches the adapter attached to listView_bottom above, so the first bottom-list click
        // indexes newProductBeans.
        type = 1;
    }

    /***
     * 获取店铺详情信息
     */
    private void getShopDetails() {
        // Shown before the request; every one of the four callbacks below hides it again.
        showProgressDialog(context, "");
        // Page number (1 at this point) and page size 10 are sent, and the response carries both
        // the rebate array and this first page of new products, so getRelevantNewProductList only
        // runs for later pages.
        GetShopDetailsClient.request(context, shopId, newPageNum, 10, new GetShopDetailsHandler() {
            @Override
            public void onRequestSuccess(GetShopDetailsResponse handlerResponse, long requestId) {
                super.onRequestSuccess(handlerResponse, requestId);
                ShopDetailsBean shopDetailsBean = handlerResponse.getShopDetailsBean();
                // A failed load or a null path shows the default long logo; RESOURCE caches the
                // decoded, transformed image on disk.
                Glide.with(context)
                        .load(shopDetailsBean.getImgPath())
                        .error(R.drawable.icon_default_logo_long)
                        .fallback(R.drawable.icon_default_logo_long)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(iv_show);
                PictureBean pictureBean = new PictureBean();
                pictureBean.setImagePath(shopDetailsBean.getImgPath());
                previewList.add(pictureBean);

                iconPath = shopDetailsBean.getImgPath();
                // Both product adapters get the business-circle name for their rows, so rows drawn
                // before this response have no name.
                newProductAdapter.storeName = shopDetailsBean.getBusinessCircleName();
                hotProductAdapter.storeName = shopDetailsBean.getBusinessCircleName();
                tv_name.setText(shopDetailsBean.getStoresName());
                tv_area.setText("商圈: " + shopDetailsBean.getBusinessCircleName());
                tv_like.setText(String.valueOf(shopDetailsBean.getFavoritesCount()));
                favorites = shopDetailsBean.getFavorites();
                // Call icon and its divider are shown only when the returned phone is not the
                // empty string.
                if (shopDetailsBean.getStoresPhone().equals("")) {
                    iv_call.setVisibility(View.GONE);
                    line_call.setVisibility(View.GONE);
                } else {
                    iv_call.setVisibility(View.VISIBLE);
                    line_call.setVisibility(View.VISIBLE);
                }
                if (shopDetailsBean.getStoresAddress().equals("")) {
                    tv_address.setVisibility(View.GONE);
                } else {
                    tv_address.setVisibility(View.VISIBLE);
                    tv_address.setText(shopDetailsBean.getStoresAddress());
                }
                // Zero shows the unliked icon; any other value shows the liked one.
                if (favorites == 0) {
//                    未收藏
                    iv_like.setImageResource(R.drawable.icon_like_normal);
                } else {
//                    已收藏
                    iv_like.setImageResource(R.drawable.icon_like_select);
                }

                shopPhone = shopDetailsBean.getStoresPhone();
                // Rebates are appended once and the container is shown only when there is at least
                // one.
                if (handlerResponse.getRebateListBeans().length > 0) {
                    Collections.addAll(discountList, handlerResponse.getRebateListBeans());
                    rebate_none.setVisibility(View.VISIBLE);
                    relevantRebateAdapter.notifyDataSetChanged();
                } else {
                    rebate_none.setVisibility(View.GONE);
                }
                // When this first page is empty, the placeholder replaces the list.
                if (handlerResponse.getProductBeans().length > 0) {
                    Collections.addAll(newProductBeans, handlerResponse.getProductBeans());
                    listView_bottom.setVisibility(View.VISIBLE);
                    product_none.setVisibility(View.GONE);
                    newProductAdapter.notifyDataSetChanged();
                } else {
                    listView_bottom.setVisibility(View.GONE);
                    product_none.setVisibility(View.VISIBLE);
                    tv_noneHint.setText("该类别暂无商品~");
                }
                // Sizes the strip to the rebate count just added; with no rebates the width
                // becomes 0 while the container is hidden anyway.
                changeListView(discountList, listView_rebate);
                relevantRebateAdapter.notifyDataSetChanged();
                newProductAdapter.notifyDataSetChanged();
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String exceptionMessage) {
                super.onInnovationFailure(exceptionMessage);
                FailMessage.showFail(context, exceptionMessage);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String throwMessage) {
                super.onInnovationError(throwMessage);
                showToast(context, throwMessage);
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

    /***
     * 收藏/取消店铺
     */
    private void collectShop() {
        // The request sends only the shop id, so the server toggles; the local favorites flag
        // decides how the UI is updated once it reports success. No progress dialog is shown for
        // this call.
        CollectShopClient.request(context, shopId, new CollectShopHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
                if (favorites == 0) {
//                    收藏成功
                    favorites = 1;
                    // New count is derived from the displayed text, so tv_like must hold a plain
                    // integer: "12" becomes "13" here, or "11" on the remove branch below.
                    tv_like.setText(String.valueOf(Integer.parseInt(tv_like.getText().toString()) + 1));
                    iv_like.setImageResource(R.drawable.icon_like_select);
                    showToast(context, "收藏成功");
                } else {
//                    取消收藏成功
                    favorites = 0;
                    tv_like.setText(String.valueOf(Integer.parseInt(tv_like.getText().toString()) - 1));
                    iv_like.setImageResource(R.drawable.icon_like_normal);
                    showToast(context, "取消收藏成功");
                }
            }

            @Override
            public void onInnovationFailure(String exceptionMessage) {
                super.onInnovationFailure(exceptionMessage);
                FailMessage.showFail(context, exceptionMessage);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String throwMessage) {
                super.onInnovationError(throwMessage);
                showToast(context, throwMessage);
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

    /***
     * 获取新品列表
     */
    private void getRelevantNewProductList() {
        // newPageNum has already been advanced by onScrolledToBottom, so this asks for the next
        // page, ten items per page.
        GetRelevantNewProductClient.request(context, shopId, newPageNum, 10, new GetRelevantNewProductHandler() {
            @Override
            public void onRequestSuccess(GetRelevantNewProductResponse handlerResponse) {
                super.onRequestSuccess(handlerResponse);
                // A non-empty page is appended and the list shown, even if the user has since
                // moved to another tab.
                if (handlerResponse.getBeans().length > 0) {
                    Collections.addAll(newProductBeans, handlerResponse.getBeans());
                    listView_bottom.setVisibility(View.VISIBLE);
                    product_none.setVisibility(View.GONE);
                    newProductAdapter.notifyDataSetChanged();
                } else if (newProductBeans.size() == 0) {
                    listView_bottom.setVisibility(View.GONE);
                    product_none.setVisibility(View.VISIBLE);
                    tv_noneHint.setText("该类别暂无商品~");
                } else if (newProductBeans.size() >= 10) {
                    showToast(context, "没有更多数据了!");
                }
            }

            @Override
            public void onInnovationFailure(String exceptionMessage) {
                super.onInnovationFailure(exceptionMessage);
                // Steps the counter back so the next scroll to bottom asks for the same page
                // again: a failed page 3 leaves newPageNum at 2, and the next scroll requests 3.
                newPageNum--;
                FailMessage.showFail(context, exceptionMessage);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String throwMessage) {
                super.onInnovationError(throwMessage);
                newPageNum--;
                showToast(context, throwMessage);
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                showToast(context, "网络不好，请稍后重试");
                newPageNum--;
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    /***
     * 获取热卖列表
     */
    private void getRelevantHotProductList() {
        // Called from onCreate with page 1 and from onScrolledToBottom with the advanced counter;
        // ten items per page.
        GetRelevantHotProductClient.request(context, shopId, hotPageNum, 10, new GetRelevantHotProductHandler() {
            @Override
            public void onRequestSuccess(GetRelevantHotProductResponse handlerResponse) {
                super.onRequestSuccess(handlerResponse);
                // Shows listView_bottom when a non-empty page arrives while the hot tab is
                // selected.
                if (handlerResponse.getBeans().length > 0) {
                    Collections.addAll(hotProductBeans, handlerResponse.getBeans());
                    // The list is unhidden only while the hot tab is selected; otherwise the data
                    // waits in hotProductBeans and the tab click decides visibility from its size.
                    if (type == 2) {
                        listView_bottom.setVisibility(View.VISIBLE);
                        product_none.setVisibility(View.GONE);
                    }
                    hotProductAdapter.notifyDataSetChanged();
                } else if (hotProductBeans.size() != 0 && hotProductBeans.size() >= 10) {
                    showToast(context, "没有更多数据了!");
                }
            }

            @Override
            public void onInnovationFailure(String exceptionMessage) {
                super.onInnovationFailure(exceptionMessage);
                // Same rollback as for new products, so a failed page is requested again on the
                // next scroll.
                hotPageNum--;
                FailMessage.showFail(context, exceptionMessage);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String throwMessage) {
                super.onInnovationError(throwMessage);
                hotPageNum--;
                showToast(context, throwMessage);
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                showToast(context, "网络不好，请稍后重试");
                hotPageNum--;
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    /***
     * 获取发现列表
     */
    private void getTopicList() {
        // Ten topics per page for this shop; the second and fourth arguments are passed exactly as
        // given.
        GetTopicListClient.request(context, "120100", shopId, "", discoveryPageNum, 10, new GetTopicListHandler() {
            @Override
            public void onRequestSuccess(GetTopicListResponse handlerResponse, long requestId) {
                super.onRequestSuccess(handlerResponse, requestId);
                // Size before the append, so the insert notice covers only the new rows: 10
                // existing plus 10 arrived gives notifyItemRangeInserted(10, 10).
                int curSize = discoveryList.size();
                if (handlerResponse.getBeans().length > 0) {
                    Collections.addAll(discoveryList, handlerResponse.getBeans());
                    homePageDiscoveryAdapter.notifyItemRangeInserted(curSize, discoveryList.size() - curSize);
                    // Only unhides the grid while the topics tab is selected; the tab click
                    // handles the other case.
                    if (type == 3) {
                        recyclerView.setVisibility(View.VISIBLE);
                        product_none.setVisibility(View.GONE);
                    }
                } else if (discoveryList.size() != 0 && discoveryList.size() >= 10) {
                    showToast(context, "没有更多数据了!");
                }
                // Also closes the dialog opened by getShopDetails or topicPraiseOrCancel if one is
                // still showing.
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String exceptionMessage) {
                super.onInnovationFailure(exceptionMessage);
                // Rollback so the failed topic page is requested again on the next scroll.
                discoveryPageNum--;
                FailMessage.showFail(context, exceptionMessage);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String throwMessage) {
                super.onInnovationError(throwMessage);
                discoveryPageNum--;
                showToast(context, throwMessage);
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                showToast(context, "网络不好，请稍后重试");
                discoveryPageNum--;
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    /***
     * 收藏热卖
     *
     * @param position operation on which position on list view
     * @param productId collect which product
     */
    private void collectProduct(final int position, long productId) {
        // position is read against newProductBeans when type is 1 and against hotProductBeans
        // otherwise, so it must come from the list the current tab shows.
        CollectProductClient.request(context, productId, new CollectProductHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
                // On success the item's flag flips between 0 and 1 and its count moves by one in
                // the same direction, e.g. unliked with 4 favorites becomes liked with 5.
                if (type == 1) {
                    if (newProductBeans.get(position).getFavorites() == 0) {
//                    收藏成功
                        newProductBeans.get(position).setFavorites(1);
                        newProductBeans.get(position).setFavoritesCount(newProductBeans.get(position).getFavoritesCount() + 1);
                    } else {
//                    取消收藏成功
                        newProductBeans.get(position).setFavorites(0);
                        newProductBeans.get(position).setFavoritesCount(newProductBeans.get(position).getFavoritesCount() - 1);
                    }
                    newProductAdapter.notifyDataSetChanged();
                } else {
                    if (hotProductBeans.get(position).getFavorites() == 0) {
//                    收藏成功
                        hotProductBeans.get(position).setFavorites(1);
                        hotProductBeans.get(position).setFavoritesCount(hotProductBeans.get(position).getFavoritesCount() + 1);
                    } else {
//                    取消收藏成功
                        hotProductBeans.get(position).setFavorites(0);
                        hotProductBeans.get(position).setFavoritesCount(hotProductBeans.get(position).getFavoritesCount() - 1);
                    }
                    hotProductAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onInnovationFailure(String exceptionMessage) {
                super.onInnovationFailure(exceptionMessage);
                FailMessage.showFail(context, exceptionMessage);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String throwMessage) {
                super.onInnovationError(throwMessage);
                showToast(context, throwMessage);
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

    /***
     * 获取投诉列表
     */
    private void getReportList() {
        // The dialog stays up until the options arrive and the picker is shown, or until a failure
        // callback hides it.
        showProgressDialog(context, "");
        GetReportListClient.request(context, 1, new GetReportListHandler() {
            @Override
            public void onRequestSuccess(GetReportListResponse handlerResponse) {
                super.onRequestSuccess(handlerResponse);
                final List<ReportListBean> reportList = new ArrayList<>();
                // The label list below is built in the same order as reportList, so the picker
                // index options1 maps straight back to the chosen report entry.
                Collections.addAll(reportList, handlerResponse.getBeans());

                List<String> list = new ArrayList<>();
                for (ReportListBean reportListBean : reportList) {
                    list.add(reportListBean.getOptionContent());
                }

                //条件选择器
                OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(final int options1, int options2, int options3, View v) {
                        //options1、options2、options3为选择器中每一项的索引
                        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.MyDialog).create();
                        // A confirm dialog sits between choosing an option and submitting; cancel
                        // only dismisses it.
                        showTwoButtonDialog(context, alertDialog, "是否投诉", "取消", "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                // Sends the id of the entry at the picked index; the other two
                                // picker indexes are unused because only one level is set.
                                submitReport(reportList.get(options1).getId());
                            }
                        });
                    }
                })
                        .setCancelText("取消")
                        .setCancelColor(Color.parseColor("#888888"))
                        .setSubmitText("确定")
                        .setSubmitColor(Color.parseColor("#DCB236"))
                        .setDividerColor(Color.parseColor("#DBDBDB"))
                        .setBgColor(Color.parseColor("#F5F5F5"))
                        .setLineSpacingMultiplier(1.8f)
                        .setTextColorCenter(Color.parseColor("#DCB236"))
                        .isCenterLabel(true)
                        .setTitleText("")
                        .setSelectOptions(0, 0, 0)
                        .build();
                // Only the first picker level gets data; the second and third are null.
                pvOptions.setPicker(list, null, null);
                pvOptions.show();
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String exceptionMessage) {
                super.onInnovationFailure(exceptionMessage);
                FailMessage.showFail(context, exceptionMessage);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String throwMessage) {
                super.onInnovationError(throwMessage);
                showToast(context, throwMessage);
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

    /***
     * 投诉店铺
     *
     * @param reportId 投诉列表的相关id
     */
    private void submitReport(long reportId) {
        showProgressDialog(context, "");
        // Shop id plus the chosen option id are sent; the progress dialog opened here is closed on
        // every outcome.
        SubmitReportClient.request(context, 1, null, shopId, reportId, new SubmitReportHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
                showToast(context, "投诉成功");
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String exceptionMessage) {
                super.onInnovationFailure(exceptionMessage);
                FailMessage.showFail(context, exceptionMessage);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String throwMessage) {
                super.onInnovationError(throwMessage);
                showToast(context, throwMessage);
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

    /***
     * 点赞、取消主题
     *
     * @param position choose which topic on list to handle
     */
    private void topicPraiseOrCancel(final int position) {
        showProgressDialog(context, "");
        // Same object as the list element, so the success callback can read the old state from it
        // and write the new one through discoveryList.
        final GetTopicListBean bean = discoveryList.get(position);
        // The value sent is the opposite of the current state: an unliked topic (0) sends 1, any
        // other value sends 0.
        int isPraise;//未点赞时传1，已点赞时传0
        if (bean.getIsPraise() == 0) {
            isPraise = 1;
        } else {
            isPraise = 0;
        }
        PraiseOrCancelClient.request(context, bean.getId(), 2, bean.getNickName(), isPraise, new PraiseOrCancelHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
                // Success flips the stored flag and moves the count by one, e.g. unliked with 5
                // likes becomes liked with 6.
                if (bean.getIsPraise() == 0) {
                    discoveryList.get(position).setIsPraise(1);
                    discoveryList.get(position).setPraiseCount(bean.getPraiseCount() + 1);
                } else {
                    discoveryList.get(position).setIsPraise(0);
                    discoveryList.get(position).setPraiseCount(bean.getPraiseCount() - 1);
                }
                // Extras are read after the update, so receivers of this broadcast get the new
                // count and new state for that topic id.
                Intent intent = new Intent();
                intent.putExtra("id", bean.getId());
                intent.putExtra("praiseCount", bean.getPraiseCount());
                intent.putExtra("isPraise", bean.getIsPraise());
                intent.setAction("action.praise.or.cancel");
                sendBroadcast(intent);
                // Redraws only the changed cell instead of the whole grid.
                homePageDiscoveryAdapter.notifyItemChanged(position);
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String exceptionMessage) {
                super.onInnovationFailure(exceptionMessage);
                FailMessage.showFail(context, exceptionMessage);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String throwMessage) {
                super.onInnovationError(throwMessage);
                showToast(context, throwMessage);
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

    /***
     * 根据适配器列表长度改变 HorizontalListView 的长度
     *
     * @param list compute by its length
     * @param listView operation on it
     */
    private void changeListView(List list, HorizontalListView listView) {
        // Width per rebate is screen width minus 20dp plus 10dp of left padding; height is fixed
        // at 270dp. On a 1080px screen at density 3, three rebates give 3 × (1020 + 30) = 3150px
        // wide and 810px tall.
        WindowManager wm = getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels - DensityUtils.dp2px(context, 20);
        int padding_left = DensityUtils.dp2px(context, 10);
        int totalWidth = list.size() * (width + padding_left);
        listView.setLayoutParams(new LinearLayout.LayoutParams(totalWidth, DensityUtils.dp2px(context, 270)));
    }

    /**
     * Required by the scroll listener; scroll position is not used.
     */
    @Override
    public void onScrollChanged(int x, int y) {
    }

    /**
     * Each tab pages with its own counter. The counter is advanced before the request and is
     * stepped back if the request fails.
     */
    @Override
    public void onScrolledToBottom() {
        /***
         * 滑到底部
         */
        if (type == 1) {
            newPageNum++;
            getRelevantNewProductList();
        } else if (type == 2) {
            hotPageNum++;
            getRelevantHotProductList();
        } else if (type == 3) {
            discoveryPageNum++;
            getTopicList();
            // Resets the staggered column assignments so the grid lays its items out again; called
            // right after the topic request starts, before the new page is in the list.
            manager.invalidateSpanAssignments();
        }
    }

    @Override
    public void onScrolledToTop() {
        /***
         * 滑到顶部
         */
        if (type == 3) {
            // Span assignments are also reset at the top, only while the topics tab is shown.
            manager.invalidateSpanAssignments();
        }
    }

    /**
     * Hot-product favorite taps need a login; otherwise the login popup opens and nothing is sent.
     * The id is always taken from hotProductBeans.
     */
    @Override
    public void onHotProductCollectClick(int position) {
        if (SharedPreferencesHelper.getInstance().getLoginState(context)) {
            collectProduct(position, hotProductBeans.get(position).getId());
        } else {
            showLoginPopupWindow();
        }
    }

    /**
     * Topic likes go straight to the server without a login check here.
     */
    @Override
    public void onTopicLikeClick(int position) {
        topicPraiseOrCancel(position);
    }

    /**
     * Opens the personal page of the topic's author, passed as the "userId" extra.
     */
    @Override
    public void onTopicUserLogoClick(int position) {
        Intent intent = new Intent();
        intent.putExtra("userId", discoveryList.get(position).getUserId());
        intent.setClass(context, PersonalPageActivity.class);
        startActivity(intent);
    }

    /**
     * A topic cell tap opens the topic page with that topic's id.
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        intent.putExtra("id", discoveryList.get(position).getId());
        intent.setClass(context, TopicDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tells the two lists apart by parent id; any other parent is listView_bottom, whose items
        // come from newProductBeans on the new tab and hotProductBeans on the hot tab.
        if (parent.getId() == R.id.shopDetails_rebate) {
//            点击优惠列表
            Intent intent = new Intent();
            intent.putExtra("id", discountList.get(position).getId());
            intent.setClass(context, RebateDetailsActivity.class);
            startActivity(intent);
        } else {
//            点击新品热卖列表
            Intent intent = new Intent();
            // listView_bottom is hidden on the topics tab, so type is 1 or 2 when this branch
            // runs.
            if (type == 1) {
                intent.putExtra("id", newProductBeans.get(position).getId());
            } else {
                intent.putExtra("id", hotProductBeans.get(position).getId());
            }
            intent.setClass(context, ProductDetailsActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_shopDetails_like:
                // Needs a login; without one the login popup opens and no request is sent.
                if (SharedPreferencesHelper.getInstance().getLoginState(context)) {
                    collectShop();
                } else {
                    showLoginPopupWindow();
                }
                break;

            case R.id.icon_back:
                finish();
                break;

            case R.id.levitate_main:
                intent = new Intent();
                MainActivity.current = 0;
                intent.setClass(context, MainActivity.class);
                startActivity(intent);
                break;

            case R.id.shopDetails_call:
                // ACTION_DIAL only opens the dialer with the number filled in; it places no call
                // and so needs no call permission.
                Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shopPhone));
                startActivity(intent1);
                break;

            case R.id.shopDetails_hot:
                // Hot tab: puts the hot adapter into the shared list and shows it or the
                // placeholder by list size, then hides the topic grid.
                type = 2;
                listView_bottom.setAdapter(hotProductAdapter);
                if (hotProductBeans.size() != 0) {
                    listView_bottom.setVisibility(View.VISIBLE);
                    product_none.setVisibility(View.GONE);
                } else {
                    listView_bottom.setVisibility(View.GONE);
                    product_none.setVisibility(View.VISIBLE);
                    tv_noneHint.setText("该类别暂无商品~");
                }
                recyclerView.setVisibility(View.GONE);
                // The selected tab gets 18sp bold text and its underline; the other two get 14sp
                // normal text and no underline. The same pattern repeats for each tab.
                tv_new.setTextSize(14);
                tv_new.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                line_new.setVisibility(View.GONE);
                tv_hot.setTextSize(18);
                tv_hot.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                line_hot.setVisibility(View.VISIBLE);
                tv_discovery.setTextSize(14);
                tv_discovery.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                line_discovery.setVisibility(View.GONE);
                break;

            case R.id.shopDetails_new:
                // New tab: puts the new-products adapter back and picks list or placeholder from
                // newProductBeans' size.
                type = 1;
                listView_bottom.setAdapter(newProductAdapter);
                if (newProductBeans.size() != 0) {
                    listView_bottom.setVisibility(View.VISIBLE);
                    product_none.setVisibility(View.GONE);
                } else {
                    listView_bottom.setVisibility(View.GONE);
                    product_none.setVisibility(View.VISIBLE);
                    tv_noneHint.setText("该类别暂无商品~");
                }
                recyclerView.setVisibility(View.GONE);
                tv_new.setTextSize(18);
                tv_new.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                line_new.setVisibility(View.VISIBLE);
                tv_hot.setTextSize(14);
                tv_hot.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                line_hot.setVisibility(View.GONE);
                tv_discovery.setTextSize(14);
                tv_discovery.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                line_discovery.setVisibility(View.GONE);
                break;

            case R.id.shopDetails_discovery:
                // Topics tab: hides the shared product list and shows the grid or the placeholder
                // with the no-topics hint.
                type = 3;
                listView_bottom.setVisibility(View.GONE);
                if (discoveryList.size() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    product_none.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    product_none.setVisibility(View.VISIBLE);
                    tv_noneHint.setText("暂无主题~");
                }
                tv_new.setTextSize(14);
                tv_new.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                line_new.setVisibility(View.GONE);
                tv_hot.setTextSize(14);
                tv_hot.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                line_hot.setVisibility(View.GONE);
                tv_discovery.setTextSize(18);
                tv_discovery.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                line_discovery.setVisibility(View.VISIBLE);
                break;

            case R.id.shopDetails_share:
                // Both the web link and the page path carry shopId; title and description are read
                // from the name and address views, so they hold whatever getShopDetails put there.
                String webPageUrl = "https://www.shop.example/shop-api/h5/download.html?storeid=" + shopId;
                String title = tv_name.getText().toString();
                String describe = tv_address.getText().toString();
                String applets_path = "pages/index/index?shareType=store&bizId=" + shopId;
                showSharePopupWindow(iconPath, webPageUrl, title, describe, applets_path);
                break;

            case R.id.shopDetails_report:
                // Reporting needs a login; getReportList fetches the options and opens the picker.
                if (SharedPreferencesHelper.getInstance().getLoginState(context)) {
                    getReportList();
                } else {
                    showLoginPopupWindow();
                }
                break;

            case R.id.shopDetails_show:
                intent = new Intent();
                // Passes the one-image preview list and starts the preview at its first entry.
                intent.putExtra("pathList", (Serializable) previewList);
                intent.putExtra("defaultPosition", 0);
                intent.setClass(context, PreviewSelectedPictureActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }
}
