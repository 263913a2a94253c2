/*
 * Shows a paged list of comments, ten per request, for the user id passed in the launching Intent.
 * The next page loads when scrolling stops on the last row. The scroll listener raises pageNum
 * before each request. Each failure callback sets it back from the captured requestPage, so the
 * same page is asked for on the next scroll. isHaveMore stops further loading after an empty or
 * short page. Tapping a comment opens a product, rebate or topic details page, chosen by the
 * comment's bizType.
 */
package com.melleren.egoshe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.adapter.CommentAdapter;
import com.melleren.egoshe.bean.personalPage.getComment.CommentListBean;
import com.melleren.egoshe.bean.personalPage.getComment.GetCommentClient;
import com.melleren.egoshe.bean.personalPage.getComment.GetCommentHandler;
import com.melleren.egoshe.bean.personalPage.getComment.GetCommentResponse;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.utils.TestOrNot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 评论页面
 */
public class CommentActivity extends ParentActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    /**
     * Holds 0 when the Intent carries no "userId". getCommentList then sends null in its place.
     */
    private long userId;                                   //用户id
    private ListView listView;                             //评论列表
    private LinearLayout none_hint;                        //没有评论
    private List<CommentListBean> dataList;                //列表数据
    private CommentAdapter adapter;                        //适配器

    private Context context;                               //页面上下文
    private boolean isHaveMore;                            //是否有更多数据
    /**
     * The page being requested. It is raised before a request, not after a success, and rolled
     * back on failure.
     */
    private int pageNum = 1;                              //页数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        initView();
        initData();
        getCommentList();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        TextView textTitle = (TextView) findViewById(R.id.text_title);
        listView = (ListView) findViewById(R.id.comment_listView);
        none_hint = (LinearLayout) findViewById(R.id.comment_none);

        textTitle.setText("评论");

        findViewById(R.id.icon_back).setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        context = this;
        isHaveMore = true;
        userId = getIntent().getLongExtra("userId", 0l);
        dataList = new ArrayList<>();
        adapter = new CommentAdapter(context, dataList);
        listView.setAdapter(adapter);
    }

    /**
     * 请求评论列表
     */
    private void getCommentList() {
        showProgressDialog(context, "");
        // The handler runs later, so the page number is captured here. The failure callbacks can
        // then restore it from this value no matter what pageNum holds at that point.
        final int requestPage = pageNum;

        // A userId of 0 is sent as null, and any other value is sent as it is, with a page size of
        // 10.
        GetCommentClient.request(context, userId != 0l ? userId : null, pageNum, 10, new GetCommentHandler() {

            @Override
            public void onRequestSuccess(GetCommentResponse response, long commentNum) {
                super.onRequestSuccess(response, commentNum);

                // A missing page info, a missing array and an empty array are all handled alike.
                // Loading stops, and either a toast is shown or, if nothing has loaded, the empty
                // hint.
                if (response.getPageInfoBean() == null || response.getPageInfoBean().getCommentListBeans() == null
                        || response.getPageInfoBean().getCommentListBeans().length <= 0) {
                    isHaveMore = false;
                    if (dataList.size() != 0) {
                        showToast(context, "没有更多数据了!");
                    } else {
                        listView.setVisibility(View.GONE);
                        none_hint.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A page shorter than the page size is taken as the last one. If 7 comments
                    // come back, they are still added, but no further page is asked for.
                    if (response.getPageInfoBean().getCommentListBeans().length < 10) {
                        isHaveMore = false;
                    }
                    Collections.addAll(dataList, response.getPageInfoBean().getCommentListBeans());
                    adapter.notifyDataSetChanged();

                    listView.setVisibility(View.VISIBLE);
                    none_hint.setVisibility(View.GONE);
                }
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String message) {
                super.onInnovationFailure(message);

                FailMessage.showFail(context, message);
                // Rolls pageNum back one step from the failed page. If page 3 fails, pageNum
                // becomes 2, and the next scroll raises it to 3 again. If the first load of page 1
                // fails, pageNum becomes 0.
                pageNum = requestPage - 1;
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String message) {
                super.onInnovationError(message);

                showToast(context, message);
                pageNum = requestPage - 1;
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();

                showToast(context, "网络不好，请稍后重试");
                pageNum = requestPage - 1;
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && listView.getLastVisiblePosition() == listView.getCount() - 1) {
            if (isHaveMore) {
                // pageNum must be raised before getCommentList, because that method requests
                // whatever page pageNum holds at the moment of the call.
                pageNum++;
                getCommentList();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("id", dataList.get(position).getBizId());

        // bizType 0 opens ProductDetailsActivity, 1 opens RebateDetailsActivity and 2 opens
        // TopicDetailsActivity. Each receives the comment's bizId as "id".
        if (dataList.get(position).getBizType() == 0)
            intent.setClass(context, ProductDetailsActivity.class);
        else if (dataList.get(position).getBizType() == 1)
            intent.setClass(context, RebateDetailsActivity.class);
        else if (dataList.get(position).getBizType() == 2)
            intent.setClass(context, TopicDetailsActivity.class);

        startActivity(intent);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.icon_back://返回
                finish();
                break;
        }
    }

}
