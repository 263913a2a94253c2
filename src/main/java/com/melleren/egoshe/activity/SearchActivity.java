/*
 * Runs a search screen with three modes held in type: 1 for products, 2 for rebates and 3 for
 * shops. As the user types, afterTextChanged asks for up to ten hint entries in the current mode
 * and shows them in listView_hint. Pressing search asks for a page of full results, which go into
 * that mode's pull-to-refresh list, and that list then replaces the hints on screen. All three
 * list queries share pageNum: each success raises it by one, and a new search, a mode switch, a
 * pull from the top or the keyboard opening set it back to 1, so page 1 replaces the list and
 * later pages, loaded by scrolling to the bottom, are appended. getRefreshText fetches the label
 * shown in the pull header of the product or rebate list.
 */
package com.melleren.egoshe.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melleren.egoshe.R;
import com.melleren.egoshe.adapter.ProductListAdapter;
import com.melleren.egoshe.adapter.RebateListAdapter;
import com.melleren.egoshe.adapter.SearchAdapter;
import com.melleren.egoshe.adapter.ShopListAdapter;
import com.melleren.egoshe.bean.collectProduct.CollectProductClient;
import com.melleren.egoshe.bean.collectProduct.CollectProductHandler;
import com.melleren.egoshe.bean.getProductList.GetProductListBean;
import com.melleren.egoshe.bean.getRebateList.GetRebateListBean;
import com.melleren.egoshe.bean.getRefreshText.GetRefreshTextBean;
import com.melleren.egoshe.bean.getRefreshText.GetRefreshTextClient;
import com.melleren.egoshe.bean.getRefreshText.GetRefreshTextHandler;
import com.melleren.egoshe.bean.getRefreshText.GetRefreshTextResponse;
import com.melleren.egoshe.bean.search.SearchHintBean;
import com.melleren.egoshe.bean.search.getProductHint.GetProductHintClient;
import com.melleren.egoshe.bean.search.getProductHint.GetProductHintHandler;
import com.melleren.egoshe.bean.search.getProductHint.GetProductHintResponse;
import com.melleren.egoshe.bean.search.getProductList.GetProductListClient;
import com.melleren.egoshe.bean.search.getProductList.GetProductListHandler;
import com.melleren.egoshe.bean.search.getProductList.GetProductListResponse;
import com.melleren.egoshe.bean.search.getRebateHint.GetRebateHintClient;
import com.melleren.egoshe.bean.search.getRebateHint.GetRebateHintHandler;
import com.melleren.egoshe.bean.search.getRebateHint.GetRebateHintResponse;
import com.melleren.egoshe.bean.search.getRebateList.GetRebateListClient;
import com.melleren.egoshe.bean.search.getRebateList.GetRebateListHandler;
import com.melleren.egoshe.bean.search.getRebateList.GetRebateListResponse;
import com.melleren.egoshe.bean.search.getShopHint.GetShopHintClient;
import com.melleren.egoshe.bean.search.getShopHint.GetShopHintHandler;
import com.melleren.egoshe.bean.search.getShopHint.GetShopHintResponse;
import com.melleren.egoshe.bean.search.getShopList.GetShopListBean;
import com.melleren.egoshe.bean.search.getShopList.GetShopListClient;
import com.melleren.egoshe.bean.search.getShopList.GetShopListHandler;
import com.melleren.egoshe.bean.search.getShopList.GetShopListResponse;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.utils.DensityUtils;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;
import com.melleren.egoshe.widget.edittextwithdelete.EditTextWithDel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The activity is itself the listener for button and popup clicks, hint-list item clicks, text
 * edits, layout passes, list scrolling, pull-to-refresh and the product collect button, so each
 * callback below checks a view id or the current type to decide what to do.
 */
public class SearchActivity extends ParentActivity implements View.OnClickListener, AdapterView.OnItemClickListener, TextWatcher, ViewTreeObserver.OnGlobalLayoutListener, AbsListView.OnScrollListener, PullToRefreshBase.OnRefreshListener, ProductListAdapter.OnProductCollectClickListener {

    private Context context;              //上下文

    /**
     * Search mode: 1 products, 2 rebates, 3 shops. It starts from the "type" intent extra,
     * defaulting to 1, and the popup items change it; for any other value the hint, search and
     * refresh branches do nothing.
     */
    private int type = 1;                 //搜索类型

    /**
     * Next page to request from whichever list query runs next. Page 1 makes the success handler
     * clear the list before adding, and every successful list response increments it, even one
     * with no items.
     */
    private int pageNum = 1;              //分页页数

    /**
     * Sent with each refresh-text request and replaced by the index in the response, so the next
     * request carries on from the value the server returned.
     */
    private long index = 1;               //动态文字index

    /**
     * Label shown while the user pulls the product or rebate list. initView uses this starting
     * text, and each successful getRefreshText response replaces it.
     */
    private String textString = "下拉可以加载更多";       //动态文字

    /**
     * One list serves all three modes: whichever hint request succeeds clears it and refills it,
     * and SearchAdapter reads adapter.type to know which kind of entry it holds.
     */
    private List<SearchHintBean> hintList;                 //热门记录集合

    private List<GetProductListBean> productList;          //商品列表集合

    private List<GetRebateListBean> rebateList;              //折扣列表集合

    private List<GetShopListBean> shopList;                //商户列表集合

    private PopupWindow popupWindow;      //PopupWindow

    /**
     * Container in the activity layout, used both to watch the keyboard through its layout passes
     * and as the anchor for showing the type popup; initPopupWindow's local variable of the same
     * name is the popup's own content instead.
     */
    private View popupView;

    private TextView tv_title;            //标题

    /**
     * Shows the current mode's label next to the type selector; onClick updates it when a popup
     * item is chosen.
     */
    private TextView tv_type;

    private TextView tv_none_hint;        //搜索不到的提示语

    /**
     * Row that opens the type popup; initData hides it when the caller passes isVisibleType false,
     * which locks the screen to the mode given in the intent.
     */
    private RelativeLayout search_type;
    private RelativeLayout search_none;     //暂无数据

    private EditTextWithDel editTextWithDel;   //搜索框

    private SearchAdapter adapter;        //搜索adapter
    private ShopListAdapter shopAdapter;  //商户adapter
    private RebateListAdapter rebateListAdapter;  //折扣adapter
    private ProductListAdapter productListAdapter;  //商品adapter

    /**
     * Plain ListView with no header, so its click positions index hintList directly, unlike the
     * pull-to-refresh lists below.
     */
    private ListView listView_hint;

    /**
     * Only one of these three result lists, or the hint list, or search_none, is visible at a
     * time; the success handlers and onGlobalLayout switch between them.
     */
    private PullToRefreshListView listView_product;
    private PullToRefreshListView listView_rebate;
    private PullToRefreshListView listView_shop;

    /**
     * Keyboard state measured on the previous layout pass, so onGlobalLayout reacts only when the
     * keyboard goes from closed to open.
     */
    private boolean keyboardShown;        //键盘是否展开

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById returns views from it.
        setContentView(R.layout.activity_search);
        // initView must run before initData, which sets adapters on the lists it finds. initData
        // sets context and type, which initPopupWindow uses to inflate and getRefreshText uses to
        // pick its label set.
        initView();
        initData();
        initPopupWindow();
        getRefreshText();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.text_title);                  //标题
        tv_type = (TextView) findViewById(R.id.tv_search_type);               //搜索类型
        tv_none_hint = (TextView) findViewById(R.id.search_none_hint);        //未搜索到结果提示语
        search_type = (RelativeLayout) findViewById(R.id.search_type);        //搜索类型
        search_none = (RelativeLayout) findViewById(R.id.search_none);        //暂无数据
        editTextWithDel = (EditTextWithDel) findViewById(R.id.search_edit);   //搜索输入框
        listView_hint = (ListView) findViewById(R.id.search_hintList);        //搜索提示列表
        popupView = findViewById(R.id.viewGroup);                             //PopupWindow父容器

        listView_product = (PullToRefreshListView) findViewById(R.id.search_productList);      //商品
        listView_rebate = (PullToRefreshListView) findViewById(R.id.search_rebateList);        //折扣
        listView_shop = (PullToRefreshListView) findViewById(R.id.search_shopList);            //商户

        /* Attribute */

        tv_title.setText("搜索");

        // Every layout pass of the container, including the resize when the keyboard opens or
        // closes, calls onGlobalLayout.
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(this);           //监听键盘收缩展开

                /* Listener */

        editTextWithDel.addTextChangedListener(this);                                 //搜索监听
        // These four views and the three popup items all go to onClick, which tells them apart by
        // id.
        findViewById(R.id.icon_back).setOnClickListener(this);                        //返回
        findViewById(R.id.search_type).setOnClickListener(this);                      //搜索类型
        findViewById(R.id.search_begin).setOnClickListener(this);                     //搜索开始
        findViewById(R.id.levitate_main).setOnClickListener(this);                    //返回首页

        //PullToRefreshListView设置刷新模式
        listView_product.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView_product.setOnRefreshListener(this);
        listView_product.setOnScrollListener(this);

        //点击下标包含刷新头部,减1使点击下标与数据下标一致
        listView_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // productList is read at click time, so rows appended by later pages map to the
                // right item.
                intent.putExtra("id", productList.get(position - 1).getId());
                intent.setClass(context, ProductDetailsActivity.class);
                startActivity(intent);
            }
        });

        //PullToRefreshListView设置刷新模式
        listView_rebate.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView_rebate.setOnRefreshListener(this);
        listView_rebate.setOnScrollListener(this);

        //点击下标包含刷新头部,减1使点击下标与数据下标一致
        listView_rebate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("id", rebateList.get(position - 1).getId());
                intent.setClass(context, RebateDetailsActivity.class);
                startActivity(intent);
            }
        });

        // With DISABLED there is no pull gesture and no refresh listener is set, so the shop list
        // gets more pages only by scrolling to the bottom.
        listView_shop.setMode(PullToRefreshBase.Mode.DISABLED);
        listView_shop.setOnScrollListener(this);
        listView_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("shopId", shopList.get(position - 1).getId());
                intent.setClass(context, ShopDetailsActivity.class);
                startActivity(intent);
            }
        });

        // The (true, false) arguments give the labels of the start, or top, header only, the one
        // PULL_FROM_START uses. getRefreshText later overwrites the pull and release labels.
        ILoadingLayout l1 = listView_product.getLoadingLayoutProxy(true, false);
        l1.setPullLabel(textString);
        l1.setRefreshingLabel("加载中...");
        l1.setReleaseLabel("松开加载更多");

        ILoadingLayout l2 = listView_rebate.getLoadingLayoutProxy(true, false);
        l2.setPullLabel(textString);
        l2.setRefreshingLabel("加载中...");
        l2.setReleaseLabel("松开加载更多");
    }

    private void initData() {
        // context must be set before the lists and adapters below are built, because they and
        // every request take it.
        context = this;
        hintList = new ArrayList<>();
        productList = new ArrayList<>();
        rebateList = new ArrayList<>();
        shopList = new ArrayList<>();
        adapter = new SearchAdapter(context, hintList);
        type = getIntent().getIntExtra("type",1);                   //搜索类型
        // The adapter keeps its own copy of the mode to render hints; onClick updates both
        // together whenever the mode changes.
        adapter.type = type;
        if (type == 1){
            // An empty name fills the hint list before the user types anything; the same call runs
            // after each mode switch.
            getProductHint("");
        }else if (type == 2){
            getRebateHint("");
        }else if (type == 3){
            getShopHint("");
        }
        // The screen starts on hints, with results and the empty-result panel hidden. INVISIBLE
        // rather than GONE keeps their space in the layout.
        listView_hint.setVisibility(View.VISIBLE);
        listView_product.setVisibility(View.INVISIBLE);
        listView_rebate.setVisibility(View.INVISIBLE);
        listView_shop.setVisibility(View.INVISIBLE);
        search_none.setVisibility(View.INVISIBLE);
        // When isVisibleType is false the type selector is hidden and the search box shows the
        // caller's "hintText" extra as its placeholder.
        boolean isVisibleType = getIntent().getBooleanExtra("isVisibleType",true);
        listView_hint.setAdapter(adapter);
        if (isVisibleType){
            search_type.setVisibility(View.VISIBLE);
        }else {
            String hint = getIntent().getStringExtra("hintText");
            editTextWithDel.setHint(hint);
            search_type.setVisibility(View.GONE);
        }
        listView_hint.setOnItemClickListener(this);

        productListAdapter = new ProductListAdapter(context, productList);
        productListAdapter.type = 0;
        // Collect button taps come back through onProductCollectClick with the row position.
        productListAdapter.setOnProductCollectClickListener(this);
        listView_product.setAdapter(productListAdapter);

        rebateListAdapter = new RebateListAdapter(context, rebateList);
        listView_rebate.setAdapter(rebateListAdapter);

        shopAdapter = new ShopListAdapter(context, shopList);
        listView_shop.setAdapter(shopAdapter);
    }

    // 初始化PopupWindow窗口
    private void initPopupWindow() {
        // Inflated without a parent so the PopupWindow constructor's WRAP_CONTENT sizes apply;
        // this local popupView hides the field of the same name inside this method.
        View popupView = LayoutInflater.from(context).inflate(R.layout.pop_search_type, null, false);
        // The last argument makes the popup focusable. Together with setOutsideTouchable and a
        // background drawable, this lets a touch outside or the back key close it.
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Each item's click is handled in onClick, which sets the mode, clears the search box and
        // closes the popup.
        popupView.findViewById(R.id.pop_product).setOnClickListener(this);
        popupView.findViewById(R.id.pop_rebate).setOnClickListener(this);
        popupView.findViewById(R.id.pop_shop).setOnClickListener(this);
    }

    //查询热词
    private void getProductHint(String name) {
        // Always asks for page 1 with 10 entries. A success replaces hintList completely, so hints
        // from an earlier keystroke or an earlier mode are dropped.
        GetProductHintClient.request(context, "120100", name, 1, 10, new GetProductHintHandler() {
            @Override
            public void onRequestSuccess(GetProductHintResponse response) {
                super.onRequestSuccess(response);
                hintList.clear();
                Collections.addAll(hintList, response.getBeans());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onInnovationFailure(String failMessage) {
                super.onInnovationFailure(failMessage);
                FailMessage.showFail(context, failMessage);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String content) {
                super.onInnovationError(content);
                showToast(context, content);
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    //查询商品列表
    private void getProductList() {
        // Each of the four callbacks below hides this dialog again, so it never stays up.
        showProgressDialog(context, "");
        // The keyword is read from the search box at request time, so a page loaded by scrolling
        // uses whatever text is in the box by then.
        GetProductListClient.request(context, "120100", editTextWithDel.getText().toString(), pageNum, 10, new GetProductListHandler() {
            @Override
            public void onRequestSuccess(GetProductListResponse response) {
                super.onRequestSuccess(response);
                //第一页时清空旧数据,之后的页追加
                if (pageNum == 1) {
                    productList.clear();
                    productListAdapter.notifyDataSetChanged();
                }
                // The page number increments even when the response is empty. For example, a
                // search on page 1 returns 10 items and pageNum becomes 2; a scroll to the bottom
                // asks for page 2, gets nothing, shows the no-more toast and leaves pageNum at 3.
                pageNum++;
                tv_title.setText("商品");
                if (response.getBeans().length > 0) {
                    Collections.addAll(productList, response.getBeans());
                    listView_hint.setVisibility(View.INVISIBLE);
                    listView_product.setVisibility(View.VISIBLE);
                    listView_rebate.setVisibility(View.INVISIBLE);
                    listView_shop.setVisibility(View.INVISIBLE);
                    search_none.setVisibility(View.INVISIBLE);
                    productListAdapter.notifyDataSetChanged();
                } else {
                    // An empty page tells two cases apart by the list size after the possible
                    // clear: items already shown means the end was reached, while none at all
                    // shows the no-results panel with the product wording.
                    if (productList.size() != 0) {
                        showToast(context, "没有更多数据了!");
                    } else {
                        tv_none_hint.setText("没有找到您搜索的商品, 换个关键词试试吧~");
                        listView_hint.setVisibility(View.INVISIBLE);
                        listView_product.setVisibility(View.INVISIBLE);
                        listView_rebate.setVisibility(View.INVISIBLE);
                        listView_shop.setVisibility(View.INVISIBLE);
                        search_none.setVisibility(View.VISIBLE);
                    }
                }
                // Ends the pull-header animation whether the load came from a pull or a scroll;
                // every callback path calls it.
                listView_product.onRefreshComplete();
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String failMessage) {
                super.onInnovationFailure(failMessage);
                FailMessage.showFail(context, failMessage);
                listView_product.onRefreshComplete();
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String content) {
                super.onInnovationError(content);
                showToast(context, content);
                listView_product.onRefreshComplete();
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                showToast(context, "网络不好，请稍后重试");
                listView_product.onRefreshComplete();
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    //查询折扣热词
    private void getRebateHint(String name) {
        // Same request shape as the product hints, but it fills the shared hintList with rebate
        // entries.
        GetRebateHintClient.request(context, "120100", name, 1, 10, new GetRebateHintHandler() {
            @Override
            public void onRequestSuccess(GetRebateHintResponse response) {
                super.onRequestSuccess(response);
                hintList.clear();
                Collections.addAll(hintList, response.getBeans());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onInnovationFailure(String failMessage) {
                super.onInnovationFailure(failMessage);
                FailMessage.showFail(context, failMessage);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String content) {
                super.onInnovationError(content);
                showToast(context, content);
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    //查询折扣列表
    private void getRebateList() {
        showProgressDialog(context, "");
        // Same paging as getProductList: page 1 clears rebateList, each success increments
        // pageNum, and an empty page either shows a toast or shows the no-results panel.
        GetRebateListClient.request(context, "120100", editTextWithDel.getText().toString(), pageNum, 10, new GetRebateListHandler() {
            @Override
            public void onRequestSuccess(GetRebateListResponse response) {
                super.onRequestSuccess(response);
                //第一页时清空旧数据,之后的页追加
                if (pageNum == 1) {
                    rebateList.clear();
                    rebateListAdapter.notifyDataSetChanged();
                }
                pageNum++;
                tv_title.setText("折扣");
                if (response.getBeans().length > 0) {
                    Collections.addAll(rebateList, response.getBeans());
                    listView_hint.setVisibility(View.INVISIBLE);
                    listView_product.setVisibility(View.INVISIBLE);
                    // Shows only the rebate list, hiding the hint list and the other result lists.
                    listView_rebate.setVisibility(View.VISIBLE);
                    listView_shop.setVisibility(View.INVISIBLE);
                    search_none.setVisibility(View.INVISIBLE);
                    rebateListAdapter.notifyDataSetChanged();
                } else {
                    if (rebateList.size() != 0) {
                        showToast(context, "没有更多数据了!");
                    } else {
                        tv_none_hint.setText("没有找到您搜索的折扣, 换个关键词试试吧~");
                        listView_hint.setVisibility(View.INVISIBLE);
                        listView_product.setVisibility(View.INVISIBLE);
                        listView_rebate.setVisibility(View.INVISIBLE);
                        listView_shop.setVisibility(View.INVISIBLE);
                        search_none.setVisibility(View.VISIBLE);
                    }
                }
                // Ends the rebate list's pull animation. Every success and error path ends this
                // way, together with hiding the dialog.
                listView_rebate.onRefreshComplete();
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String failMessage) {
                super.onInnovationFailure(failMessage);
                FailMessage.showFail(context, failMessage);
                listView_rebate.onRefreshComplete();
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String content) {
                super.onInnovationError(content);
                showToast(context, content);
                listView_rebate.onRefreshComplete();
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                showToast(context, "网络不好，请稍后重试");
                listView_rebate.onRefreshComplete();
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    //查询商户热词
    private void getShopHint(String name) {
        // Shop hints use the same shared hintList and paging arguments as the other two hint
        // requests.
        GetShopHintClient.request(context, "120100", name, 1, 10, new GetShopHintHandler() {
            @Override
            public void onRequestSuccess(GetShopHintResponse response) {
                super.onRequestSuccess(response);
                hintList.clear();
                Collections.addAll(hintList, response.getBeans());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onInnovationFailure(String failMessage) {
                super.onInnovationFailure(failMessage);
                FailMessage.showFail(context, failMessage);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String content) {
                super.onInnovationError(content);
                showToast(context, content);
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    //查询商户列表
    private void getShopList() {
        showProgressDialog(context, "");
        // Same paging as the other list queries, but the shop list has no pull header, so none of
        // these callbacks calls onRefreshComplete.
        GetShopListClient.request(context, "120100", editTextWithDel.getText().toString(), pageNum, 10, new GetShopListHandler() {
            @Override
            public void onRequestSuccess(GetShopListResponse response) {
                super.onRequestSuccess(response);
                //第一页时清空旧数据,之后的页追加
                if (pageNum == 1) {
                    shopList.clear();
                    shopAdapter.notifyDataSetChanged();
                }
                pageNum++;
                // The result title here reads "门店", matching the label onClick gives shop mode.
                tv_title.setText("门店");
                if (response.getBeans().length > 0) {
                    Collections.addAll(shopList, response.getBeans());
                    listView_hint.setVisibility(View.INVISIBLE);
                    listView_product.setVisibility(View.INVISIBLE);
                    listView_rebate.setVisibility(View.INVISIBLE);
                    listView_shop.setVisibility(View.VISIBLE);
                    search_none.setVisibility(View.INVISIBLE);
                    shopAdapter.notifyDataSetChanged();
                } else {
                    if (shopList.size() != 0) {
                        showToast(context, "没有更多数据了!");
                    } else {
                        // Shown only when the first page returns nothing; an empty later page
                        // shows the no-more toast instead.
                        tv_none_hint.setText("没有找到您搜索的门店, 换个关键词试试吧~");
                        listView_hint.setVisibility(View.INVISIBLE);
                        listView_product.setVisibility(View.INVISIBLE);
                        listView_rebate.setVisibility(View.INVISIBLE);
                        listView_shop.setVisibility(View.INVISIBLE);
                        search_none.setVisibility(View.VISIBLE);
                    }
                }
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String failMessage) {
                super.onInnovationFailure(failMessage);
                FailMessage.showFail(context, failMessage);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String content) {
                super.onInnovationError(content);
                showToast(context, content);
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

    //获取动态文字
    private void getRefreshText() {
        // Sends "2" in product mode and "1" otherwise, together with the stored index. In shop
        // mode the response still updates textString and index, but no header receives the text.
        GetRefreshTextClient.request(context, type == 1 ? "2" : "1", index, new GetRefreshTextHandler() {
            @Override
            public void onRequestSuccess(GetRefreshTextResponse response) {
                super.onRequestSuccess(response);
                GetRefreshTextBean bean = response.getBean();
                // Both fields are kept for later: textString for the labels below and index for
                // the next request.
                textString = bean.getTextString();
                index = bean.getIndex();
                if (type == 1) {
                    ILoadingLayout loadingLayoutProxy = listView_product.getLoadingLayoutProxy(true, false);
                    loadingLayoutProxy.setPullLabel(textString);
                    loadingLayoutProxy.setRefreshingLabel("加载中...");
                    // The release label also takes the fetched text, replacing the fixed release
                    // label set in initView.
                    loadingLayoutProxy.setReleaseLabel(textString);
                } else if (type == 2) {
                    ILoadingLayout loadingLayoutProxy = listView_rebate.getLoadingLayoutProxy(true, false);
                    loadingLayoutProxy.setPullLabel(textString);
                    loadingLayoutProxy.setRefreshingLabel("加载中...");
                    loadingLayoutProxy.setReleaseLabel(textString);
                }
            }

            @Override
            public void onInnovationFailure(String failMessage) {
                super.onInnovationFailure(failMessage);
                FailMessage.showFail(context, failMessage);
            }

            @Override
            public void onInnovationError(String content) {
                super.onInnovationError(content);
                showToast(context, content);
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                showToast(context, "网络不好，请稍后重试");
            }
        }, TestOrNot.isTest);
    }

    //收藏或取消收藏商品
    private void collectProduct(final int position) {
        // position is an adapter position, already a productList index, so it has no -1 header
        // offset. The item is taken at request time and that same item is updated when the
        // response arrives.
        final GetProductListBean bean = productList.get(position);
        // A success toggles the item locally instead of reloading the list: a favorites value of 0
        // becomes 1 and the count goes up by one, and any other value becomes 0 and the count goes
        // down by one. For example, 0 and 5 become 1 and 6.
        CollectProductClient.request(context, bean.getId(), new CollectProductHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
                if (bean.getFavorites() == 0) {
                    bean.setFavorites(1);
                    bean.setFavoritesCount(bean.getFavoritesCount() + 1);
                    showToast(context, "收藏成功");
                } else {
                    bean.setFavorites(0);
                    bean.setFavoritesCount(bean.getFavoritesCount() - 1);
                    showToast(context, "取消收藏成功");
                }
                // One call redraws the list, which shows the changed bean because it is the same
                // object held in productList.
                productListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onInnovationFailure(String failMessage) {
                super.onInnovationFailure(failMessage);
                FailMessage.showFail(context, failMessage);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String content) {
                super.onInnovationError(content);
                showToast(context, content);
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
        // Built before the switch but used only by the search and home cases.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.icon_back:          //返回
                finish();
                break;
            case R.id.pop_product:        //商品
                type = 1;
                adapter.type = 1;
                // Resetting the page makes the next search in the new mode replace the list
                // instead of appending to results from the old mode.
                pageNum = 1;
                tv_type.setText("商品");
                // The text listener is removed while the box is cleared, so setText("") does not
                // start a hint request through afterTextChanged; the explicit empty-name call
                // below makes the single request once the listener is back.
                editTextWithDel.removeTextChangedListener(this);
                editTextWithDel.setText("");
                popupWindow.dismiss();
                editTextWithDel.addTextChangedListener(this);
                getProductHint("");
                // The pull label depends on type, so it is fetched again for the new mode.
                getRefreshText();
                break;
            case R.id.pop_rebate:         //折扣
                type = 2;
                adapter.type = 2;
                pageNum = 1;
                tv_type.setText("折扣");
                editTextWithDel.removeTextChangedListener(this);
                editTextWithDel.setText("");
                popupWindow.dismiss();
                editTextWithDel.addTextChangedListener(this);
                getRebateHint("");
                getRefreshText();
                break;
            case R.id.pop_shop:           //商户
                type = 3;
                adapter.type = 3;
                pageNum = 1;
                tv_type.setText("门店");
                editTextWithDel.removeTextChangedListener(this);
                editTextWithDel.setText("");
                popupWindow.dismiss();
                editTextWithDel.addTextChangedListener(this);
                // No getRefreshText call here, since the shop list has no pull header to label.
                getShopHint("");
                break;
            case R.id.search_type:        //类型
                // Opens the popup at the top-start of the window, moved 15dp across and 100dp
                // down, with the dp values converted to pixels for this screen.
                popupWindow.showAtLocation(popupView, Gravity.START | Gravity.TOP,
                        DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 100));
                break;
            case R.id.search_begin:       //开始搜索
                // Each press of the search button starts again at page 1, so the results replace
                // the current list.
                pageNum = 1;
                if (type == 1){
                    // In product and rebate mode, an empty keyword opens the full list screen and
                    // closes this one instead of searching. Shop mode has no such check and
                    // searches with the empty keyword.
                    if (editTextWithDel.getText().toString().equals("")){
                        intent.setClass(context, ProductListActivity.class);
                        startActivity(intent);
                        finish();
                    }else {
                        getProductList();
                    }
                }else if (type == 2){
                    if (editTextWithDel.getText().toString().equals("")){
                        intent.setClass(context, RebateListActivity.class);
                        startActivity(intent);
                        finish();
                    }else {
                        getRebateList();
                    }
                }else if (type == 3){
                    getShopList();
                }
                break;
            case R.id.levitate_main:
                // A static field on MainActivity is set before it is started.
                MainActivity.current = 0;
                intent.setClass(context, MainActivity.class);
                startActivity(intent);
                // Unlike the back button, this case does not call finish, so the search screen
                // stays on the back stack.
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        switch (parent.getId()) {
            case R.id.search_hintList:
                if (type == 1){
                    // type picks the details screen and the extra's key: "id" for products and
                    // rebates, "shopId" for shops. The position needs no -1 because the hint list
                    // has no header.
                    intent.putExtra("id", hintList.get(position).getId());
                    intent.setClass(context, ProductDetailsActivity.class);
                }else if (type == 2){
                    intent.putExtra("id", hintList.get(position).getId());
                    intent.setClass(context, RebateDetailsActivity.class);
                }else if (type == 3){
                    intent.putExtra("shopId", hintList.get(position).getId());
                    intent.setClass(context, ShopDetailsActivity.class);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit, including deleting back to an empty box, starts a new hint request for the
        // current mode with the full text.
        if (s != null){
            if (type == 1){
                getProductHint(s.toString());
            }else if (type == 2){
                getRebateHint(s.toString());
            }else if (type == 3){
                getShopHint(s.toString());
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        // The height of the whole window minus the height of this container is read as the
        // on-screen keyboard's height; more than 300 raw pixels counts as the keyboard being open.
        // For example, a root of 1920 and a container of 1100 give 820, so the screen drops back
        // to the hint list and paging restarts at page 1. It acts only when the keyboard goes from
        // closed to open, so later layouts while it stays up keep the current view.
        int heightDiff = popupView.getRootView().getHeight() - popupView.getHeight();
        if (heightDiff > 300 && !keyboardShown){
            pageNum = 1;
            tv_title.setText("搜索");
            listView_hint.setVisibility(View.VISIBLE);
            listView_product.setVisibility(View.INVISIBLE);
            listView_rebate.setVisibility(View.INVISIBLE);
            listView_shop.setVisibility(View.INVISIBLE);
            search_none.setVisibility(View.INVISIBLE);
        }
        keyboardShown = heightDiff > 300;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the pull-to-refresh lists register this listener, and the id of the scrolled view
        // picks which list's next page to load.
        switch (view.getId()) {
            case R.id.search_productList:
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // A load starts only when scrolling stops with the last row in view. For
                    // example, with a count of 12 and a last visible position of 11, the next page
                    // is requested; stopping with the last visible position at 9 does nothing.
                    if (listView_product.getRefreshableView().getLastVisiblePosition() == listView_product.getRefreshableView().getCount() - 1) {
                        getProductList();
                    }
                }
                break;
            case R.id.search_rebateList:
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (listView_rebate.getRefreshableView().getLastVisiblePosition() == listView_rebate.getRefreshableView().getCount() - 1) {
                        getRebateList();
                    }
                }
                break;
            case R.id.search_shopList:
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (listView_shop.getRefreshableView().getLastVisiblePosition() == listView_shop.getRefreshableView().getCount() - 1) {
                        // Scrolling is the only way the shop list loads further pages, since its
                        // pull mode is DISABLED.
                        getShopList();
                    }
                }
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // A pull from the top restarts at page 1, so a successful response replaces the list
        // rather than adding to it. A type 3 refresh is never
        // reached because the shop list's mode is DISABLED.
        pageNum = 1;
        // The pull label is fetched again on each pull, so the next pull can show new text.
        getRefreshText();
        if (type == 1) {
            getProductList();
        } else if (type == 2) {
            getRebateList();
        }
    }

    @Override
    public void onProductCollectClick(int position) {
        // Without a login, no request is sent and the login popup opens; with one, the item is
        // passed to collectProduct at the position given.
        if (SharedPreferencesHelper.getInstance().getLoginState(context)) {
            collectProduct(position);
        } else {
            showLoginPopupWindow();
        }
    }
}
