/*
 * Shows a searchable, paged two-column grid of topics, with a one-time guide overlay,
 * pull-to-refresh and like toggling. onCreateView wires the views, builds the list and adapter,
 * fetches page 1 and registers a broadcast receiver, in that order, because each step uses fields
 * set by the one before it. Every reload resets pageNum, clears the shared dataList, notifies the
 * adapter and calls getTopicList. Scrolling to the bottom fetches the next page. Broadcasts from
 * other screens reload the list, patch a topic's like state or remove a deleted topic.
 */
package com.melleren.egoshe.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.activity.PersonalPageActivity;
import com.melleren.egoshe.activity.TopicDetailsActivity;
import com.melleren.egoshe.activity.TopicReleaseActivity;
import com.melleren.egoshe.adapter.HomePageDiscoveryAdapter;
import com.melleren.egoshe.bean.praiseOrCancel.PraiseOrCancelClient;
import com.melleren.egoshe.bean.praiseOrCancel.PraiseOrCancelHandler;
import com.melleren.egoshe.bean.topic.getTopicList.GetTopicListBean;
import com.melleren.egoshe.bean.topic.getTopicList.GetTopicListClient;
import com.melleren.egoshe.bean.topic.getTopicList.GetTopicListHandler;
import com.melleren.egoshe.bean.topic.getTopicList.GetTopicListResponse;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.config.GlobalData;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;
import com.melleren.egoshe.widget.edittextwithdelete.EditTextWithDel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DiscoveryFragment extends ParentFragment
        implements View.OnClickListener, TextView.OnEditorActionListener, HomePageDiscoveryAdapter.OnTopicLikeClickListener,
        SwipeRefreshLayout.OnRefreshListener, TextWatcher {

    /**
     * Created and registered in registerBroadcastReceiver and unregistered in onDestroy, so the
     * two calls must stay paired.
     */
    private HintBroadcastReceiver receiver;
    private RelativeLayout rl_guide;
    private RelativeLayout rl_show;
    private ImageView iv_guide_1;
    private ImageView iv_guide_2;
    private EditTextWithDel editTextWithDel;
    private LinearLayout none_hint;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StaggeredGridLayoutManager manager;
    private HomePageDiscoveryAdapter adapter;
    private List<GetTopicListBean> dataList;
    /**
     * Set false once a page comes back empty, which stops further scroll-triggered page loads
     * until a non-empty page arrives.
     */
    private boolean isHaveMore;
    /**
     * The 1-based page sent with each request; the scroll listener increments it, and failed loads
     * roll it back.
     */
    private int pageNum = 1;
    /**
     * True while a topic-list request is in flight; the scroll listener checks it so one bottom
     * reach does not fire several page requests.
     */
    private boolean isLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discovery, container, false);
        initView(view);
        initData();
        getTopicList();
        registerBroadcastReceiver();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call made in onCreateView; the activity is the context the
        // receiver was registered on.
        getActivity().unregisterReceiver(receiver);
    }

    private void initView(View v) {
        TextView tv_title = v.findViewById(R.id.text_title);
        rl_show = v.findViewById(R.id.discovery_show);
        rl_guide = v.findViewById(R.id.discovery_guide);
        iv_guide_1 = v.findViewById(R.id.discovery_guide_1);
        iv_guide_2 = v.findViewById(R.id.discovery_guide_2);
        editTextWithDel = v.findViewById(R.id.discovery_search);
        none_hint = v.findViewById(R.id.discovery_none_hint);
        refreshLayout = v.findViewById(R.id.discovery_refreshLayout);
        recyclerView = v.findViewById(R.id.discovery_gridView);

        tv_title.setText("发现");

        v.findViewById(R.id.icon_back).setVisibility(View.GONE);
        v.findViewById(R.id.discovery_address).setOnClickListener(this);
        v.findViewById(R.id.discovery_release).setOnClickListener(this);
        iv_guide_1.setOnClickListener(this);
        iv_guide_2.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(this);
        editTextWithDel.setOnEditorActionListener(this);
        editTextWithDel.addTextChangedListener(this);

        // The listener reads manager, which is assigned later in initData; this works because
        // scroll callbacks only arrive after the fragment has been laid out.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With GAP_HANDLING_NONE the staggered grid does not rebalance columns by itself,
                // so span assignments are invalidated on every scroll to let items be placed
                // again.
                manager.invalidateSpanAssignments();
                // Extent plus offset reaching the range means the list is scrolled to its bottom.
                // For example, extent 800 plus offset 1200 against range 2000 triggers the next
                // page. The size check keeps an empty list from loading page 2.
                if (isHaveMore && recyclerView.computeVerticalScrollExtent()
                        + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()
                        && dataList.size() != 0 && !isLoading) {
                    pageNum++;
                    getTopicList();
                }
            }
        });
    }

    private void initData() {
        // Starts true so the first scroll to the bottom may load more before any response has said
        // otherwise.
        isHaveMore = true;

        dataList = new ArrayList<>();
        adapter = new HomePageDiscoveryAdapter(getActivity(), dataList);
        adapter.setOnTopicLikeClickListener(this);

        // Two vertical columns with no gap handling; invalidateSpanAssignments in the scroll
        // listener compensates for this.
        manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // The adapter gets the full screen width in pixels for sizing its items.
        adapter.widthPixels = outMetrics.widthPixels;
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        // The guide shows only while the stored flag is true, and the flag is cleared at once, so
        // the overlay appears on one launch only.
        if (SharedPreferencesHelper.getInstance().getDiscoveryGuideState(getActivity())) {
            rl_guide.setVisibility(View.VISIBLE);
            rl_show.setVisibility(View.GONE);
            SharedPreferencesHelper.getInstance().setDiscoveryGuideState(getActivity(), false);
        } else {
            rl_guide.setVisibility(View.GONE);
            rl_show.setVisibility(View.VISIBLE);
        }
    }

    private void getTopicList() {
        // Cleared again in every callback below, whether the request succeeds, fails or errors.
        isLoading = true;
        // Sends the current search text as the filter, with pageNum and a page size of 10, so an
        // empty box asks for the unfiltered list.
        GetTopicListClient.request(getActivity(), "120100", null,
                editTextWithDel.getText().toString(), pageNum, 10, new GetTopicListHandler() {
                    @Override
                    public void onRequestSuccess(GetTopicListResponse getTopicListResponse, long loadTime) {
                        super.onRequestSuccess(getTopicListResponse, loadTime);
                        // The size before appending is the insert position. With 10 items held and
                        // 10 new beans, rows 10 to 19 are reported as inserted.
                        int itemCount = dataList.size();
                        if (getTopicListResponse.getBeans().length > 0) {
                            isHaveMore = true;
                            Collections.addAll(dataList, getTopicListResponse.getBeans());
                            adapter.notifyItemRangeInserted(itemCount, dataList.size() - itemCount);
                            refreshLayout.setVisibility(View.VISIBLE);
                            none_hint.setVisibility(View.GONE);
                        } else {
                            isHaveMore = false;
                            if (dataList.size() != 0) {
                                showToast(getActivity(), "没有更多数据了!");
                            } else {
                                refreshLayout.setVisibility(View.GONE);
                                none_hint.setVisibility(View.VISIBLE);
                            }
                        }
                        refreshLayout.setRefreshing(false);
                        isLoading = false;
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationFailure(String message) {
                        super.onInnovationFailure(message);
                        // Undoes the increment made by the scroll listener, so the next scroll to
                        // the bottom asks for the same page again; page 1 is never rolled back
                        // below 1.
                        if (pageNum > 1) pageNum--;
                        FailMessage.showFail(getActivity(), message);
                        refreshLayout.setRefreshing(false);
                        isLoading = false;
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationError(String message) {
                        super.onInnovationError(message);
                        // Same rollback as in onInnovationFailure, for server-reported errors.
                        if (pageNum > 1) pageNum--;
                        showToast(getActivity(), message);
                        refreshLayout.setRefreshing(false);
                        isLoading = false;
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationExceptionFinish() {
                        super.onInnovationExceptionFinish();
                        // Same rollback for network exceptions, so a flaky connection does not
                        // skip pages.
                        if (pageNum > 1) pageNum--;
                        showToast(getActivity(), "网络不好，请稍后重试");
                        refreshLayout.setRefreshing(false);
                        isLoading = false;
                        hideProgressDialog();
                    }
                }, TestOrNot.isTest);
    }

    /**
     * 话题的点赞与取消点赞
     * position:第一个参数为索引
     */
    private void topicPraiseOrCancel(final int position) {
        // Shows a progress dialog that every callback below hides.
        showProgressDialog(getActivity(), "");
        final GetTopicListBean bean = dataList.get(position);
        // The request asks for the opposite of the current state: 1 when the topic is not liked
        // and 0 when it is.
        PraiseOrCancelClient.request(getActivity(), bean.getId(), 2,
                bean.getNickName(), bean.getIsPraise() == 0 ? 1 : 0, new PraiseOrCancelHandler() {
                    @Override
                    public void onRequestSuccess() {
                        super.onRequestSuccess();
                        // bean is the same object held in dataList at this index. It is flipped
                        // locally only after the server confirms, and the count moves by one in
                        // the matching direction.
                        if (bean.getIsPraise() == 0) {
                            dataList.get(position).setIsPraise(1);
                            dataList.get(position).setPraiseCount(bean.getPraiseCount() + 1);
                        } else {
                            dataList.get(position).setIsPraise(0);
                            dataList.get(position).setPraiseCount(bean.getPraiseCount() - 1);
                        }
                        adapter.notifyItemChanged(position);
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationFailure(String message) {
                        super.onInnovationFailure(message);
                        FailMessage.showFail(getActivity(), message);
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationError(String message) {
                        super.onInnovationError(message);
                        showToast(getActivity(), message);
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationExceptionFinish() {
                        super.onInnovationExceptionFinish();
                        showToast(getActivity(), "网络不好，请稍后重试");
                        hideProgressDialog();
                    }
                }, TestOrNot.isTest);
    }

    @Override
    public void onTopicLikeClick(int position) {
        // Liking requires a login; otherwise the login popup is shown and nothing is sent.
        if (SharedPreferencesHelper.getInstance().getLoginState(getActivity())) {
            topicPraiseOrCancel(position);
        } else {
            showLoginPopupWindow();
        }
    }

    @Override
    public void onTopicUserLogoClick(int position) {
        Intent intent = new Intent();
        intent.putExtra("userId", dataList.get(position).getUserId());
        intent.setClass(getActivity(), PersonalPageActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // The request built by getTopicList is sent with page -1, and the field is set back to 1
        // after the call. A later scroll to the bottom therefore asks for page 2.
        pageNum = -1;
        dataList.clear();
        adapter.notifyDataSetChanged();
        getTopicList();
        pageNum = 1;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only clearing the box reloads page 1 without a filter. Typing non-empty text triggers no
        // request; search runs from onEditorAction.
        if (s != null) {
            if (s.toString().equals("")) {
                pageNum = 1;
                dataList.clear();
                adapter.notifyDataSetChanged();
                getTopicList();
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // A hardware Enter arrives as a down event and an up event, so ignoring ACTION_UP runs the
        // search once. A soft-keyboard action passes a null event and goes straight through.
        if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            return true;
        }
        // Hides the keyboard, then reloads from page 1 using the text now in the box as the
        // filter.
        closeSoftInput();
        pageNum = 1;
        dataList.clear();
        adapter.notifyDataSetChanged();
        getTopicList();
        return true;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        // The topic id goes to the details screen under the key "id"; the broadcasts handled below
        // are matched on the same id.
        intent.putExtra("id", dataList.get(position).getId());
        intent.setClass(getActivity(), TopicDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked. The release screen is started with REFRESH_TOPIC_LIST
        // as its request code, and a result code equal to that value triggers a reload.
        if (resultCode == GlobalData.REFRESH_TOPIC_LIST) {
            pageNum = 1;
            dataList.clear();
            adapter.notifyDataSetChanged();
            getTopicList();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.discovery_release:
                // Publishing a topic requires a login; the release screen is started for a result
                // so a new topic can refresh this list.
                if (SharedPreferencesHelper.getInstance().getLoginState(getActivity())) {
                    intent.setClass(getActivity(), TopicReleaseActivity.class);
                    startActivityForResult(intent, GlobalData.REFRESH_TOPIC_LIST);
                } else {
                    showLoginPopupWindow();
                }
                break;
            // The guide has two steps: the first image gives way to the second, and tapping the
            // second hides the overlay and reveals the content.
            case R.id.discovery_guide_1:
                iv_guide_1.setVisibility(View.GONE);
                iv_guide_2.setVisibility(View.VISIBLE);
                break;
            case R.id.discovery_guide_2:
                iv_guide_2.setVisibility(View.GONE);
                rl_guide.setVisibility(View.GONE);
                rl_show.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 注册Receiver
     */
    private void registerBroadcastReceiver() {
        // Drops any receiver left from an earlier onCreateView, so at most one instance stays
        // registered from here.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        receiver = new HintBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.update.discovery.data");
        intentFilter.addAction("action.praise.or.cancel"); //话题点赞或取消点赞
        intentFilter.addAction("action.delete.topic"); //话题删除广播
        getActivity().registerReceiver(receiver, intentFilter);
    }

    /**
     * Runs on the main thread for broadcasts registered without a handler, so it changes dataList
     * and the adapter directly.
     */
    private class HintBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            long id;
            int isPraise, praiseCount;
            switch (intent.getAction()) {
                // Full reload from page 1 with the current search text, the same as a new search.
                case "action.update.discovery.data":
                    pageNum = 1;
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                    getTopicList();
                    break;
                case "action.praise.or.cancel": //点赞或取消点赞
                    // A missing extra falls back to 0 for id, state and count. Only the first
                    // topic whose id matches is updated, with the state and count taken as sent.
                    id = intent.getLongExtra("id", 0);
                    isPraise = intent.getIntExtra("isPraise", 0);
                    praiseCount = intent.getIntExtra("praiseCount", 0);
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getId() == id) {
                            dataList.get(i).setIsPraise(isPraise);
                            dataList.get(i).setPraiseCount(praiseCount);
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                    break;
                case "action.delete.topic": //话题删除广播
                    // Removes only the first match. The whole data set is notified because the
                    // removed index shifts every row after it.
                    id = intent.getLongExtra("id", 0);
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getId() == id) {
                            dataList.remove(i);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
            }
        }
    }
}
