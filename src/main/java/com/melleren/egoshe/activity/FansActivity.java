/*
 * Shows the fans of either the signed-in user or another user, and lets each row follow or
 * unfollow that fan. The userId extra decides whose list is loaded: 0 or a missing extra means the
 * user's own list, and any other value is sent to GetFansListClient. The list is loaded once in
 * onCreate into dataList, which the FansAdapter shares. The adapter's button calls back through
 * onReturnClick into followOrCancel, which updates the same entry and refreshes the adapter, and
 * tapping a row opens PersonalPageActivity for that user.
 */
package com.melleren.egoshe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.adapter.FansAdapter;
import com.melleren.egoshe.bean.fansAndFollow.FansAndFollowListBean;
import com.melleren.egoshe.bean.fansAndFollow.followOrCancel.FollowOrCancelClient;
import com.melleren.egoshe.bean.fansAndFollow.followOrCancel.FollowOrCancelHandler;
import com.melleren.egoshe.bean.fansAndFollow.getFansList.GetFansListClient;
import com.melleren.egoshe.bean.fansAndFollow.getFansList.GetFansListHandler;
import com.melleren.egoshe.bean.fansAndFollow.getFansList.GetFansListResponse;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.utils.TestOrNot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FansActivity extends ParentActivity implements View.OnClickListener, FansAdapter.OnFansListener, AdapterView.OnItemClickListener {

    private Context context;
    private FansAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so entries must be changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private List<FansAndFollowListBean> dataList;
    /**
     * 0 stands for the current user; initData reads the extra with 0 as the default.
     */
    private long userId;
    private TextView tv_title;
    private ListView listView;
    private LinearLayout none_hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        // initView must run before initData, which writes the title and sets the adapter on the
        // views initView finds.
        initView();
        initData();
        getFansList();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.text_title);
        listView = (ListView) findViewById(R.id.fans_listView);
        none_hint = (LinearLayout) findViewById(R.id.fans_none);

        findViewById(R.id.icon_back).setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    private void initData() {
        context = this;
        dataList = new ArrayList<>();
        adapter = new FansAdapter(context, dataList);
        adapter.setOnFansListener(this);
        userId = getIntent().getLongExtra("userId", 0);
        if (userId == 0) {
            tv_title.setText("我的粉丝");
        } else {
            tv_title.setText("Ta的粉丝");
        }
        listView.setAdapter(adapter);
    }

    //粉丝列表
    private void getFansList() {
        showProgressDialog(context, "");
        // A userId of 0 is sent as null rather than as 0.
        GetFansListClient.request(context, userId == 0 ? null : userId, new GetFansListHandler() {
            @Override
            public void onRequestSuccess(GetFansListResponse getFansListResponse) {
                super.onRequestSuccess(getFansListResponse);
                // Results are appended to dataList, not swapped in. An empty array hides the list
                // and shows the none_hint layout instead.
                if (getFansListResponse.getBeans().length > 0) {
                    Collections.addAll(dataList, getFansListResponse.getBeans());
                    adapter.notifyDataSetChanged();
                    listView.setVisibility(View.VISIBLE);
                    none_hint.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.GONE);
                    none_hint.setVisibility(View.VISIBLE);
                }
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String Return_no) {
                super.onInnovationFailure(Return_no);
                FailMessage.showFail(context, Return_no);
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

    //关注或取消粉丝
    private void followOrCancel(final int position) {
        showProgressDialog(context,"");
        // The request asks for the opposite of the current state: isFans 0 sends 1, and any other
        // value sends 0. Example: a row with isFans 1 sends 0, and on success it becomes 0 with
        // the cancel toast. A value other than 0 or 1 is sent as 0 but left unchanged locally.
        FollowOrCancelClient.request(context, dataList.get(position).getUserId(), dataList.get(position).getIsFans() == 0 ? 1 : 0, new FollowOrCancelHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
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
            public void onInnovationFailure(String statusCode) {
                super.onInnovationFailure(statusCode);
                FailMessage.showFail(context, statusCode);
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

    @Override
    public void onReturnClick(int position) {
        followOrCancel(position);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The fan's own id is passed on, so PersonalPageActivity shows that user.
        intent.putExtra("userId", dataList.get(position).getUserId());
        intent.setClass(context, PersonalPageActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.icon_back) {
            finish();
        }
    }
}
