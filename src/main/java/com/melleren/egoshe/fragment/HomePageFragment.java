/*
 * Builds the home screen: a banner carousel, two horizontal strips (rebate items and hot products)
 * and a vertical list of recommended products, all inside one scroll view. onCreateView wires the
 * views and adapters, then starts the banner request and the first home-page request. Further
 * pages of recommendations are fetched each time the scroll view reports that it reached the
 * bottom. The three lists belong to this fragment and are shared with their adapters, so every
 * change is followed by notifyDataSetChanged. A receiver registered on the activity keeps favorite
 * state in sync and reloads everything from page one when login data changes.
 */
package com.melleren.egoshe.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.melleren.egoshe.R;
import com.melleren.egoshe.activity.CampaignActivity;
import com.melleren.egoshe.activity.CityActivity;
import com.melleren.egoshe.activity.ProductDetailsActivity;
import com.melleren.egoshe.activity.ProductListActivity;
import com.melleren.egoshe.activity.RebateDetailsActivity;
import com.melleren.egoshe.activity.RebateListActivity;
import com.melleren.egoshe.activity.SearchActivity;
import com.melleren.egoshe.activity.ShopDetailsActivity;
import com.melleren.egoshe.adapter.HomePageProductAdapter;
import com.melleren.egoshe.adapter.HomePageRebateAdapter;
import com.melleren.egoshe.adapter.HomePageRecommendAdapter;
import com.melleren.egoshe.bean.bannerInfo.GetBannerInfoBean;
import com.melleren.egoshe.bean.bannerInfo.GetBannerInfoResponse;
import com.melleren.egoshe.bean.collectProduct.CollectProductClient;
import com.melleren.egoshe.bean.collectProduct.CollectProductHandler;
import com.melleren.egoshe.bean.getHomePageInfo.DiscountTopListBean;
import com.melleren.egoshe.bean.getHomePageInfo.GetHomePageInfoClient;
import com.melleren.egoshe.bean.getHomePageInfo.GetHomePageInfoHandler;
import com.melleren.egoshe.bean.getHomePageInfo.GetHomePageInfoResponse;
import com.melleren.egoshe.bean.getHomePageInfo.ProductListBean;
import com.melleren.egoshe.bean.getHomePageInfo.ProductTopListBean;
import com.melleren.egoshe.bean.getHomePageProduct.GetIndexProductClient;
import com.melleren.egoshe.bean.getHomePageProduct.GetIndexProductHandler;
import com.melleren.egoshe.bean.getHomePageProduct.GetIndexProductResponse;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.config.GlobalData;
import com.melleren.egoshe.utils.BannerNetworkUtils;
import com.melleren.egoshe.utils.DensityUtils;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;
import com.melleren.egoshe.widget.horizontallistview.HorizontalListView;
import com.melleren.egoshe.widget.noscrolllistview.NoScrollListView;
import com.melleren.egoshe.widget.scrollviewwithlistener.ScrollViewWithListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description:首页
 */
public class HomePageFragment extends ParentFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, ScrollViewWithListener.OnScrollViewChangedListener,
        HomePageRecommendAdapter.OnProductCollectClickListener {
    private ScrollViewWithListener scrollView;
    private TextView tv_address;
    private Banner banner;
    private HorizontalListView listView_rebate;
    private HorizontalListView listView_product;
    private NoScrollListView recommend_listView;

    /**
     * Appended to from each successful home-page response and cleared only by the login-data
     * broadcast; the same goes for productList.
     */
    private List<DiscountTopListBean> rebateList;//返利专区
    private List<ProductTopListBean> productList;//热卖推荐
    /**
     * Unlike the two strips, this list is replaced by the first-page response and then appended to
     * by getMoreProductList.
     */
    private List<ProductListBean> recommendList;//商品推荐

    private HomePageRebateAdapter rebateAdapter;
    private HomePageProductAdapter productAdapter;
    private HomePageRecommendAdapter recommendAdapter;
    /**
     * Next page to request, shared by getHomePageInfo and getMoreProductList. It advances only on
     * success (for more products, only on a non-empty page) and is reset to 1 by the login-data
     * broadcast. For example, it starts at 1, the home request loads page 1 and sets it to 2, and
     * the first bottom scroll then asks for page 2.
     */
    private int pageNum = 1;//当前页

    /**
     * Kept so onDestroy can unregister it and registerBroadcastReceiver can replace an earlier
     * instance.
     */
    private HintBroadcastReceiver receiver;//广播接收者

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        // initView must run before initData, because initData sets adapters on the list views
        // found here. The receiver is registered last because it reads the lists and adapters.
        initView(view);
        initData();
        getBannerInfo();
        getHomePageInfo();
        registerBroadcastReceiver();
        return view;
    }

    /**
     * Autoplay is paired with onStop, so the carousel only runs between start and stop.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        // The receiver was registered on the activity, not on the fragment, so it has to be
        // removed explicitly here.
        super.onDestroy();
        //注销广播接受者
        getActivity().unregisterReceiver(receiver);
    }

    private void initView(View view) {
        scrollView = view.findViewById(R.id.homePage_scrollview);
        tv_address = view.findViewById(R.id.tv_address);
        banner = view.findViewById(R.id.homePage_banner);
        listView_rebate = view.findViewById(R.id.homePage_rebate_listView);
        listView_product = view.findViewById(R.id.homePage_product_listView);
        recommend_listView = view.findViewById(R.id.homePage_recommend_listView);

        // Only the bottom-reached callback does anything; it drives paging.
        scrollView.setOnScrollViewChangedListener(this);

        view.findViewById(R.id.homePage_address).setOnClickListener(this);
        view.findViewById(R.id.homePage_search).setOnClickListener(this);
        view.findViewById(R.id.homePage_rebate).setOnClickListener(this);
        view.findViewById(R.id.homePage_product).setOnClickListener(this);

        // One listener serves all three lists; onItemClick tells them apart by the parent's id.
        listView_rebate.setOnItemClickListener(this);
        listView_product.setOnItemClickListener(this);
        recommend_listView.setOnItemClickListener(this);

        // Keeps the list views from taking focus inside the scroll view.
        listView_rebate.setFocusable(false);
        listView_product.setFocusable(false);
        recommend_listView.setFocusable(false);
    }

    /**
     * The adapters receive these exact list objects, so the lists must be changed in place and
     * never reassigned, or the adapters would keep showing the old lists.
     */
    private void initData() {
        rebateList = new ArrayList<>();
        productList = new ArrayList<>();
        recommendList = new ArrayList<>();

        rebateAdapter = new HomePageRebateAdapter(getActivity(), rebateList);
        listView_rebate.setAdapter(rebateAdapter);
        productAdapter = new HomePageProductAdapter(getActivity(), productList);
        listView_product.setAdapter(productAdapter);
        recommendAdapter = new HomePageRecommendAdapter(getActivity(), recommendList);
        recommend_listView.setAdapter(recommendAdapter);
        recommendAdapter.setOnProductCollectClickListener(this);
    }

    @SuppressLint("HandlerLeak")
    private void getBannerInfo() {
        // The Handler is created on the thread running onCreateView, which is the main thread, so
        // handleMessage, and with it initBanner, can touch views.
        new BannerNetworkUtils(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only AFTER_BANNER_NETWORK messages are handled; any other message is ignored.
                if (msg.what == GlobalData.AFTER_BANNER_NETWORK) {
                    // The cast relies on AFTER_BANNER_NETWORK messages carrying a
                    // GetBannerInfoResponse.
                    GetBannerInfoResponse response = (GetBannerInfoResponse) msg.obj;
                    initBanner(response);
                }
            }
        }).getJsonFromInternet();
    }

    private void initBanner(GetBannerInfoResponse response) {
        // Final so the click listener below can capture it; click positions index the same list
        // given to setImages. An empty array gives an empty carousel.
        final List<GetBannerInfoBean> bannerList = new ArrayList<>();
        Collections.addAll(bannerList, response.getBeans());

        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置指示器的位置
        banner.setIndicatorGravity(6);
        //设置viewPager是否可以滚动
        banner.setViewPagerIsScroll(true);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置轮播的时间间隔
        banner.setDelayTime(2000);
        //设置指示器的位置
        banner.setIndicatorGravity(6);
        //样式构建完毕调用start(),开始轮播
        banner.setImages(bannerList).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Type 1 opens CampaignActivity with the href as "loadURL", and type 2 opens the
                // shop given by the param bean's store id. Any other type ignores the click.
                if (bannerList.get(position).getType() == 1) {//1.活动
                    Intent intent = new Intent();
                    intent.putExtra("loadURL", bannerList.get(position).getHref());
                    intent.setClass(getActivity(), CampaignActivity.class);
                    startActivity(intent);
                } else if (bannerList.get(position).getType() == 2) {//2.店铺
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ShopDetailsActivity.class);
                    intent.putExtra("shopId", bannerList.get(position).getParamBean().getStoreId());
                    startActivity(intent);
                }
            }
        }).start();
    }

    /**
     * 首页信息
     */
    private void getHomePageInfo() {
        // Same arguments as getMoreProductList, so the first page and later pages share one paging
        // sequence through pageNum.
        GetHomePageInfoClient.request(getActivity(), "120100", 2, pageNum, 10,
                new GetHomePageInfoHandler() {
                    @Override
                    public void onRequestSuccess(GetHomePageInfoResponse response) {
                        super.onRequestSuccess(response);
                        // After page 1 loads this becomes 2, so the next bottom-scroll request
                        // continues from page 2.
                        pageNum++;
                        //滚动条归位
                        scrollView.post(new Runnable() {
                            public void run() {
                                // Posted, not called directly, so the scroll runs after this
                                // callback returns, that is, after the list updates below.
                                scrollView.smoothScrollTo(0, 0);
                            }
                        });

                        // Entries whose image path is null or empty are dropped. Both strips are
                        // appended to without clearing; the login-data receiver clears them before
                        // it reloads.
                        for (DiscountTopListBean bean : response.getDiscountTopListBeans()) {
                            //过滤图片路径为空的数据
                            if (bean.getImgPath() != null && !bean.getImgPath().equals("")) {
                                rebateList.add(bean);
                            }
                        }
                        for (ProductTopListBean bean : response.getProductTopListBeans()) {
                            //过滤图片路径为空的数据
                            if (bean.getImgPath() != null && !bean.getImgPath().equals("")) {
                                productList.add(bean);
                            }
                        }

                        recommendList.clear();//先清空数据
                        Collections.addAll(recommendList, response.getProductListBeans());

                        // Resizes each strip to fit its items: 350 dp per rebate item and 230 dp
                        // per hot-product item.
                        changeListView(rebateList, listView_rebate, 350);
                        changeListView(productList, listView_product, 230);

                        rebateAdapter.notifyDataSetChanged();
                        productAdapter.notifyDataSetChanged();
                        recommendAdapter.notifyDataSetChanged();
                        // The scroll view is made visible only after a successful first load.
                        scrollView.setVisibility(View.VISIBLE);
                    }

                    // The three error paths match those of the other requests: a failure goes to
                    // FailMessage, an error shows the raw string, and an exception shows a fixed
                    // toast. Each path hides the progress dialog, and none touches pageNum, so a
                    // retry asks for the same page.
                    @Override
                    public void onInnovationFailure(String errorMessage) {
                        super.onInnovationFailure(errorMessage);
                        //展示失败提示
                        FailMessage.showFail(getActivity(), errorMessage);
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationError(String error) {
                        super.onInnovationError(error);
                        showToast(getActivity(), error);
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationExceptionFinish() {
                        super.onInnovationExceptionFinish();
                        showToast(getActivity(), "\u7f51\u7edc\u4e0d\u597d\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        hideProgressDialog();
                    }
                }, TestOrNot.isTest);
    }

    /**
     * 首页更多商品
     */
    private void getMoreProductList() {
        GetIndexProductClient.request(getActivity(), "120100", 2, pageNum,
                10, new GetIndexProductHandler() {
                    @Override
                    public void onRequestSuccess(GetIndexProductResponse response) {
                        super.onRequestSuccess(response);
                        // An empty page means the end. pageNum is left unchanged, so the next
                        // bottom scroll asks for the same page again.
                        if (response.getBeans().length > 0) {
                            pageNum++;
                            Collections.addAll(recommendList, response.getBeans());
                            recommendAdapter.notifyDataSetChanged();
                        } else {
                            // The "no more" toast is skipped when the list is empty, so an empty
                            // first result stays silent.
                            if (recommendList.size() != 0) {
                                showToast(getActivity(), "\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86!");
                            }
                        }
                    }

                    @Override
                    public void onInnovationFailure(String errorMessage) {
                        super.onInnovationFailure(errorMessage);
                        //展示失败提示
                        FailMessage.showFail(getActivity(), errorMessage);
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationError(String error) {
                        super.onInnovationError(error);
                        showToast(getActivity(), error);
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationExceptionFinish() {
                        super.onInnovationExceptionFinish();
                        showToast(getActivity(), "\u7f51\u7edc\u4e0d\u597d\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        hideProgressDialog();
                    }
                }, TestOrNot.isTest);
    }

    /**
     * 收藏商品
     *
     * @param position position
     */
    private void collectProduct(final int position) {
        // The server call toggles the favorite. On success, favorites 0 becomes 1 and the count
        // goes up by one; any other value becomes 0 and the count goes down by one. For example, 0
        // and 5 become 1 and 6. position is read from recommendList when the response arrives.
        CollectProductClient.request(getActivity(),
                recommendList.get(position).getId(), new CollectProductHandler() {
                    @Override
                    public void onRequestSuccess() {
                        super.onRequestSuccess();
                        if (recommendList.get(position).getFavorites() == 0) {
                            //说明请求成功后是收藏状态的
                            recommendList.get(position).setFavorites(1);
                            recommendList.get(position).setFavoritesCount(
                                    recommendList.get(position).getFavoritesCount() + 1);
                        } else {
                            recommendList.get(position).setFavorites(0);
                            recommendList.get(position).setFavoritesCount(
                                    recommendList.get(position).getFavoritesCount() - 1);
                        }
                        recommendAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onInnovationFailure(String errorMessage) {
                        super.onInnovationFailure(errorMessage);
                        //展示失败提示
                        FailMessage.showFail(getActivity(), errorMessage);
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationError(String error) {
                        super.onInnovationError(error);
                        showToast(getActivity(), error);
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationExceptionFinish() {
                        super.onInnovationExceptionFinish();
                        showToast(getActivity(), "\u7f51\u7edc\u4e0d\u597d\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        hideProgressDialog();
                    }
                }, TestOrNot.isTest);
    }

    /**
     * @param dataList   适配器数据
     * @param listView   需要改变长度的listView
     * @param itemWidth  每一项的宽度 dp
     */
    private void changeListView(List dataList, HorizontalListView listView,
                                float itemWidth) {
        //获取屏幕尺寸
        WindowManager wm = getActivity().getWindowManager();
        // Width = itemPx × n + dividerPx × n − px(20 dp), with the divider set to 0 dp. If
        // dp2px(350) = 700 and dp2px(20) = 40, three rebate items give 2100 − 40 = 2060 px. An
        // empty list gives a negative width, minus the 20 dp.
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width;
        //每一项的宽度
        width = DensityUtils.dp2px(getActivity(), itemWidth);
        //列间距 dp
        int dividerWidth = DensityUtils.dp2px(getActivity(), 0);
        /*
         * listView.width=每一项的宽度*项数 + 列间距*项数 - 间距20dp(单位换成px) */
        width = width * dataList.size() + dividerWidth * (dataList.size()) -
                DensityUtils.dp2px(getActivity(), 20);
        // These are LinearLayout params, so the list's parent is expected to be a LinearLayout.
        listView.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    //----------------------
    // Banner数据展示
    //----------------------
    public class GlideImageLoader extends ImageLoader {
        /**
         * The carousel passes each element given to setImages as path, so path is always a
         * GetBannerInfoBean here.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // FIT_XY stretches the image to the view. With Glide, error covers a failed load and
            // fallback covers a null URL, and both use the same drawable. RESOURCE caches only the
            // decoded, transformed image on disk.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                    .load(((GetBannerInfoBean) path).getImgUrl())
                    .error(R.drawable.icon_default_logo_long))
                    .fallback(R.drawable.icon_default_logo_long))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(imageView);
        }
    }

    //----------------------
    // 监听
    //----------------------

    /**
     * 滚动监听接口(ScrollView)
     */
    @Override
    public void onScrollChanged(int x, int y) {
    }

    /**
     * 滚动监听接口(ScrollView)
     */
    @Override
    public void onScrolledToTop() {
    }

    /**
     * 滚动监听接口(ScrollView)
     */
    @Override
    public void onScrolledToBottom() {
        // Each bottom event issues one request for the current pageNum.
        getMoreProductList();
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Routes each header button by view id; a click from any other view does nothing.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.homePage_search:
                intent.setClass(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.homePage_rebate:
                intent.setClass(getActivity(), RebateListActivity.class);
                startActivity(intent);
                break;
            case R.id.homePage_product:
                intent.setClass(getActivity(), ProductListActivity.class);
                startActivity(intent);
                break;
            case R.id.homePage_address:
                intent.setClass(getActivity(), CityActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 点击商品收藏按钮
     *
     * @param position 收藏的位置
     */
    @Override
    public void onProductCollectClick(int position) {
        // Logged-out users get the login popup and no request is sent.
        if (SharedPreferencesHelper.getInstance().getLoginState(getActivity())) {
            collectProduct(position);
        } else {
            showLoginPopupWindow();
        }
    }

    /**
     * listview点击事件
     *
     * @param parent   parent
     * @param view     view
     * @param position position
     * @param id       id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes the backing list directly, because each adapter shares the list it
        // displays.
        if (parent.getId() == R.id.homePage_rebate_listView) {
            //返利
            intent.setClass(getActivity(), RebateDetailsActivity.class);
            intent.putExtra("id", rebateList.get(position).getId());
            startActivity(intent);
        } else if (parent.getId() == R.id.homePage_product_listView) {
            //热卖商品
            intent.setClass(getActivity(), ProductDetailsActivity.class);
            intent.putExtra("id", productList.get(position).getId());
            startActivity(intent);
        } else if (parent.getId() == R.id.homePage_recommend_listView) {
            //推荐商品
            intent.setClass(getActivity(), ProductDetailsActivity.class);
            intent.putExtra("id", recommendList.get(position).getId());
            startActivity(intent);
        }
    }

    //-------------------------------
    //动态注册广播接收者
    //-------------------------------
    private void registerBroadcastReceiver() {
        //监听广播接受者
        if (receiver != null) {
            // Unregisters any earlier receiver first, so recreating the view does not leave two
            // receivers registered.
            getActivity().unregisterReceiver(receiver);
        }
        receiver = new HintBroadcastReceiver();
        //准备一个能和接受者匹配的意图过滤器
        IntentFilter intentFilter = new IntentFilter();
        //给意图过滤器添加我们发送出去的广播标签
        intentFilter.addAction("action.collect.or.cancel");
        // Favorite changes made elsewhere and login-data changes are both handled by
        // HintBroadcastReceiver.
        intentFilter.addAction("action.update.login.data");
        // 注册广播接受者
        getActivity().registerReceiver(receiver, intentFilter);
    }

    private class HintBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "action.collect.or.cancel"://收藏或取消收藏
                    // Missing extras default to 0, so a broadcast without an id matches only a
                    // product whose id is 0.
                    long productId = intent.getLongExtra("id", 0);//商品id
                    int favorites = intent.getIntExtra("favorites", 0);//是否收藏
                    int favoritesCount = intent.getIntExtra("favoritesCount", 0);//收藏数量
                    // Every matching bean is updated, not just the first one.
                    for (ProductListBean bean : recommendList) {
                        if (bean.getId() == productId) {
                            bean.setFavorites(favorites);
                            bean.setFavoritesCount(favoritesCount);
                            recommendAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case "action.update.login.data"://登录数据改变的广播
                    // Clearing and notifying first removes the old data from screen at once;
                    // getHomePageInfo then reloads starting from page 1.
                    pageNum = 1;//重置页数
                    rebateList.clear();//清空后重新添加数据
                    productList.clear();
                    recommendList.clear();
                    rebateAdapter.notifyDataSetChanged();
                    productAdapter.notifyDataSetChanged();
                    recommendAdapter.notifyDataSetChanged();
                    getHomePageInfo();
                    break;
            }
        }
    }
}
