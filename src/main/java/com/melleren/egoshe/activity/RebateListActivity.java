/*
 * Shows a paged list of discount entries fetched from the server, filtered by a sort tab
 * (discountType), a business circle and a brand. onCreate wires the views and attaches the adapter
 * to the pull-to-refresh list, then requests the first page and the pull-label text. getRebateList
 * appends each returned page to dataList, which the adapter displays, and advances pageNum.
 * Scrolling to the bottom asks for the next page. A pull from the top, a tab click or a filter
 * returned through onActivityResult clears dataList and starts again. Tapping a row opens
 * RebateDetailsActivity with that entry's id.
 */
package com.melleren.egoshe.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melleren.egoshe.R;
import com.melleren.egoshe.adapter.RebateListAdapter;
import com.melleren.egoshe.bean.getRebateList.GetRebateListBean;
import com.melleren.egoshe.bean.getRebateList.GetRebateListClient;
import com.melleren.egoshe.bean.getRebateList.GetRebateListHandler;
import com.melleren.egoshe.bean.getRebateList.GetRebateListResponse;
import com.melleren.egoshe.bean.getRefreshText.GetRefreshTextBean;
import com.melleren.egoshe.bean.getRefreshText.GetRefreshTextClient;
import com.melleren.egoshe.bean.getRefreshText.GetRefreshTextHandler;
import com.melleren.egoshe.bean.getRefreshText.GetRefreshTextResponse;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.config.GlobalData;
import com.melleren.egoshe.utils.TestOrNot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 折扣列表 */
public class RebateListActivity extends ParentActivity
        implements View.OnClickListener,
        AbsListView.OnScrollListener,
        PullToRefreshBase.OnRefreshListener,
        AdapterView.OnItemClickListener {
    private Context context;
    private TextView tv_address;
    private ImageView iv_location;
    private TextView tv_recommend;
    private TextView tv_rebate;
    private TextView tv_reduce;
    private View line_recommend;
    private View line_rebate;
    private View line_reduce;
    private TextView tv_brand;
    private PullToRefreshListView refreshListView;
    private RelativeLayout none_hint;

    /**
     * Next page to request: it is set to 1 whenever the list is reset and is raised by one only
     * after a non-empty page arrives, so an empty page leaves it unchanged.
     */
    private int pageNum = 1;
    /**
     * Sent with each pull-label request and replaced by the index the server returns, so each
     * request passes back the last value received.
     */
    private long index = 1;
    /**
     * -1 means no business circle filter. onActivityResult sets this from the picker and maps the
     * picker's -2 back to -1.
     */
    private long bizCircleId = -1;
    /**
     * Brand filter, with the same -1 and -2 rules as bizCircleId.
     */
    private long brandId = -1;
    /**
     * Selected tab, 0, 1 or 2, set by the three tab clicks in onClick and sent with every list
     * request.
     */
    private byte discountType = 0;
    /**
     * Pull label used until the first getRefreshText response replaces it with the server's text.
     */
    private String textString = "下拉可以加载更多";

    /**
     * Backing list shared with rebateListAdapter. It is cleared and refilled in place rather than
     * replaced, so the adapter keeps working on the same list object.
     */
    private List<GetRebateListBean> dataList;
    private RebateListAdapter rebateListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebate_list);
        // initView must run before initData, because initData configures refreshListView, which
        // initView looks up. Both requests start only after the adapter is attached.
        initView();
        initData();
        getRebateList();
        getRefreshText();
    }

    private void initView() {
        TextView textView_title = (TextView) findViewById(R.id.text_title);
        tv_address = (TextView) findViewById(R.id.tv_rebateList_address);
        iv_location = (ImageView) findViewById(R.id.rebateList_location);
        tv_recommend = (TextView) findViewById(R.id.tv_rebateList_recommend);
        tv_rebate = (TextView) findViewById(R.id.tv_rebateList_rebate);
        tv_reduce = (TextView) findViewById(R.id.tv_rebateList_reduce);
        line_recommend = findViewById(R.id.rebateList_recommend_line);
        line_rebate = findViewById(R.id.rebateList_rebate_line);
        line_reduce = findViewById(R.id.rebateList_reduce_line);
        tv_brand = (TextView) findViewById(R.id.rebateList_brand);
        refreshListView = (PullToRefreshListView) findViewById(R.id.rebateList_list);
        none_hint = (RelativeLayout) findViewById(R.id.rebateList_none_hint);

        textView_title.setText("折扣");

        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.rebateList_address).setOnClickListener(this);
        findViewById(R.id.rebateList_edit).setOnClickListener(this);
        findViewById(R.id.rebateList_location).setOnClickListener(this);
        findViewById(R.id.rebateList_recommend).setOnClickListener(this);
        findViewById(R.id.rebateList_rebate).setOnClickListener(this);
        findViewById(R.id.rebateList_reduce).setOnClickListener(this);
        findViewById(R.id.rebateList_choose_brand).setOnClickListener(this);
        findViewById(R.id.levitate_main).setOnClickListener(this);
    }

    private void initData() {
        context = this;
        dataList = new ArrayList<>();
        rebateListAdapter = new RebateListAdapter(context, dataList);
        refreshListView.setAdapter(rebateListAdapter);
        // Only a pull from the top is enabled. Later pages are loaded by onScrollStateChanged, not
        // by a pull from the end.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setOnScrollListener(this);
        refreshListView.setOnItemClickListener(this);
        // getLoadingLayoutProxy(true, false) addresses only the start loading layout, which is the
        // one PULL_FROM_START uses.
        ILoadingLayout loadingLayoutProxy = refreshListView.getLoadingLayoutProxy(true, false);
        loadingLayoutProxy.setPullLabel(textString);
        loadingLayoutProxy.setRefreshingLabel("加载中...");
        loadingLayoutProxy.setReleaseLabel("松开加载更多");
    }

    /**下拉文字请求*/
    private void getRefreshText() {
        // Passes the current index. On success the returned text becomes both the pull and release
        // label, and the returned index is kept for the next pull.
        GetRefreshTextClient.request(context, "1", index, new GetRefreshTextHandler() {
            @Override
            public void onRequestSuccess(GetRefreshTextResponse response) {
                super.onRequestSuccess(response);
                GetRefreshTextBean bean = response.getBean();
                textString = bean.getTextString();
                index = bean.getIndex();

                ILoadingLayout loadingLayoutProxy = refreshListView.getLoadingLayoutProxy(true, false);
                loadingLayoutProxy.setPullLabel(textString);
                loadingLayoutProxy.setRefreshingLabel("加载中");
                loadingLayoutProxy.setReleaseLabel(textString);
            }

            // Failures here only show a message, and the labels set earlier stay in place.
            @Override
            public void onInnovationFailure(String message) {
                super.onInnovationFailure(message);
                FailMessage.showFail(context, message);
            }

            @Override
            public void onInnovationError(String message) {
                super.onInnovationError(message);
                showToast(context, message);
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                showToast(context, "网络不好，请稍后重试");
            }
        }, TestOrNot.isTest);
    }

    /**折扣列表请求*/
    private void getRebateList() {
        // Each of the four callbacks below hides this dialog and calls onRefreshComplete, so a
        // pull refresh in progress always stops, whatever the outcome.
        showProgressDialog(context, "");
        GetRebateListClient.request(context, pageNum, 10, "120100",
                discountType, bizCircleId, brandId,
                new GetRebateListHandler() {
                    @Override
                    public void onRequestSuccess(GetRebateListResponse response, long timestamp) {
                        super.onRequestSuccess(response, timestamp);
                        // A non-empty page is appended and pageNum advanced. For example, with
                        // pageNum 1 and 10 beans returned, dataList grows by 10 and the next
                        // scroll to the end asks for page 2.
                        if (response.getBeans().length > 0) {
                            pageNum += 1;
                            // Stored on the adapter before notifyDataSetChanged, so it is already
                            // set when the rows redraw.
                            rebateListAdapter.timestamp = timestamp;

                            Collections.addAll(dataList, response.getBeans());
                            rebateListAdapter.notifyDataSetChanged();
                            refreshListView.onRefreshComplete();
                            refreshListView.setVisibility(View.VISIBLE);
                            none_hint.setVisibility(View.GONE);
                        } else {
                            refreshListView.onRefreshComplete();
                            if (dataList.size() == 0) {
                                refreshListView.setVisibility(View.GONE);
                                none_hint.setVisibility(View.VISIBLE);
                            } else {
                                showToast(context, "没有更多数据了!");
                            }
                        }

                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationFailure(String message) {
                        super.onInnovationFailure(message);
                        FailMessage.showFail(context, message);
                        refreshListView.onRefreshComplete();

                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationError(String message) {
                        super.onInnovationError(message);
                        showToast(context, message);
                        refreshListView.onRefreshComplete();

                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationExceptionFinish() {
                        super.onInnovationExceptionFinish();
                        showToast(context, "网络不好，请稍后重试");
                        refreshListView.onRefreshComplete();

                        hideProgressDialog();
                    }
                }, TestOrNot.isTest);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads the next page only when scrolling stops with the last row of the wrapped ListView
        // visible. On a list shorter than the screen the last row is always visible, so any scroll
        // that comes to rest sends another request.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (refreshListView.getRefreshableView().getLastVisiblePosition() ==
                    refreshListView.getRefreshableView().getCount() - 1) {
                getRebateList();
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        //下拉文字请求
        getRefreshText();

        // getRefreshText fetches a fresh label first. The list request then goes out with page -1
        // when neither filter is set and page 1 otherwise, and pageNum is set back to 1 right
        // after getRebateList is called.
        if (bizCircleId == -1 && brandId == -1) {
            pageNum = -1;
        } else {
            pageNum = 1;
        }

        // Old rows are removed and the adapter notified before the request, so the list is empty
        // while the new first page loads.
        dataList.clear();
        rebateListAdapter.notifyDataSetChanged();
        getRebateList();
        pageNum = 1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while dataList is empty. position is one ahead of dataList because the
        // pull-to-refresh list places its header row at position 0; for example, the first entry
        // arrives as position 1 and reads dataList.get(0).
        if (dataList.size() != 0) {
            Intent intent = new Intent();
            intent.putExtra("id", dataList.get(position - 1).getId());
            intent.setClass(context, RebateDetailsActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch is on resultCode, so the picker activities have to return
        // SELECT_BUSINESS_CIRCLE or SELECT_BRAND_CIRCLE as their result code. A null data intent
        // changes nothing.
        if (data != null) {
            switch (resultCode) {
                case GlobalData.SELECT_BUSINESS_CIRCLE:
                    // A missing extra reads as -1, which sets the field to -1 but skips the
                    // reload. Any other id shows the selected location icon and reloads from page
                    // 1. The value -2 is turned back into -1 with the normal icon, so it clears
                    // the filter and still reloads.
                    bizCircleId = data.getLongExtra("bizCircleId", -1);
                    if (bizCircleId != -1) {
                        iv_location.setImageResource(R.drawable.icon_location_select);

                        if (bizCircleId == -2) {
                            bizCircleId = -1;
                            iv_location.setImageResource(R.drawable.icon_location_normal);
                        }

                        pageNum = 1;
                        dataList.clear();
                        rebateListAdapter.notifyDataSetChanged();
                        getRebateList();
                    }
                    break;
                case GlobalData.SELECT_BRAND_CIRCLE:
                    // Same rules as the business circle: -1 or a missing extra skips the reload,
                    // and -2 clears the filter. brandName is shown on tv_brand only when a reload
                    // happens.
                    brandId = data.getLongExtra("brandId", -1);
                    String brandString = data.getStringExtra("brandName");
                    if (brandId != -1) {
                        if (brandId == -2) {
                            brandId = -1;
                        }

                        tv_brand.setText(brandString);

                        pageNum = 1;
                        dataList.clear();
                        rebateListAdapter.notifyDataSetChanged();
                        getRebateList();
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One Intent serves whichever case needs it; the back and tab cases leave it unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.icon_back:
                this.finish();
                break;
            case R.id.rebateList_address:
                intent.setClass(context, CityActivity.class);
                startActivity(intent);
                break;
            case R.id.rebateList_location:
                intent.setClass(context, BusinessCircleListActivity.class);
                startActivityForResult(intent, GlobalData.SELECT_BUSINESS_CIRCLE);
                break;
            case R.id.rebateList_edit:
                intent.putExtra("isVisibleType", false);
                intent.putExtra("hintText", "折扣名称");
                intent.putExtra("type", 2);
                intent.setClass(context, SearchActivity.class);
                startActivity(intent);
                break;
            // The three tab cases share the same steps. Each resets to page 1, stores its
            // discountType, clears the list and requests again. It then enlarges and bolds its own
            // label (18 against 14) and shows only its own underline.
            case R.id.rebateList_recommend:
                pageNum = 1;
                discountType = 0;
                dataList.clear();
                rebateListAdapter.notifyDataSetChanged();
                getRebateList();
                tv_recommend.setTextSize(18);
                tv_recommend.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                line_recommend.setVisibility(View.VISIBLE);
                tv_rebate.setTextSize(14);
                tv_rebate.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                line_rebate.setVisibility(View.GONE);
                tv_reduce.setTextSize(14);
                tv_reduce.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                line_reduce.setVisibility(View.GONE);
                break;
            case R.id.rebateList_rebate:
                pageNum = 1;
                discountType = 1;
                dataList.clear();
                rebateListAdapter.notifyDataSetChanged();
                getRebateList();
                tv_recommend.setTextSize(14);
                tv_recommend.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                line_recommend.setVisibility(View.GONE);
                tv_rebate.setTextSize(18);
                tv_rebate.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                line_rebate.setVisibility(View.VISIBLE);
                tv_reduce.setTextSize(14);
                tv_reduce.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                line_reduce.setVisibility(View.GONE);
                break;
            case R.id.rebateList_reduce:
                pageNum = 1;
                discountType = 2;
                dataList.clear();
                rebateListAdapter.notifyDataSetChanged();
                getRebateList();
                tv_recommend.setTextSize(14);
                tv_recommend.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                line_recommend.setVisibility(View.GONE);
                tv_rebate.setTextSize(14);
                tv_rebate.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                line_rebate.setVisibility(View.GONE);
                tv_reduce.setTextSize(18);
                tv_reduce.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                line_reduce.setVisibility(View.VISIBLE);
                break;
            case R.id.rebateList_choose_brand:
                intent.setClass(context, BrandListActivity.class);
                startActivityForResult(intent, GlobalData.SELECT_BRAND_CIRCLE);
                break;
            case R.id.levitate_main:
                MainActivity.current = 0;
                intent.setClass(context, MainActivity.class);
                startActivity(intent);
                break;
        }
    }
}
