/*
 * Shows the logged-in user's messages in one list and swaps in an empty-state layout when there
 * are none. The list is fetched again on every onResume while logged in, and on a login-data
 * broadcast when Utils.isMainActivityTop returns true. Each fetch replaces the whole list instead
 * of appending to it.
 */
package com.melleren.egoshe.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.adapter.MessageAdapter;
import com.melleren.egoshe.bean.getMessageList.GetMessageListClient;
import com.melleren.egoshe.bean.getMessageList.GetMessageListHandler;
import com.melleren.egoshe.bean.getMessageList.GetMessageListResponse;
import com.melleren.egoshe.bean.getMessageList.MessageListBean;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;
import com.melleren.egoshe.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description:消息
 */
public class MessageFragment extends ParentFragment {
    private LinearLayout none_hint;
    private ListView listView;

    private List<MessageListBean> dataList;//数据源
    private MessageAdapter adapter;
    /**
     * Never changed, so every request asks for page 1.
     */
    private int pageNum = 1;
    private HintBroadcastReceiver receiver;//登录广播接收者
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        initView(view);
        initData();
        // The null check stops a second registration when the view is recreated on the same
        // fragment instance.
        if (receiver == null) {
            registerBroadcastReceiver();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-out users trigger no request, so the list keeps whatever it last showed.
        if (SharedPreferencesHelper.getInstance().getLoginState(getActivity())) {
            getMessageList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver was registered on the activity, so it is removed explicitly here.
        getActivity().unregisterReceiver(receiver);
    }

    private void initView(View view) {
        //标题栏
        TextView text_title = view.findViewById(R.id.text_title);
        listView = view.findViewById(R.id.message_listView);
        none_hint = view.findViewById(R.id.message_none);

        text_title.setText("\u6d88\u606f");
        // The back icon is hidden on this screen.
        view.findViewById(R.id.icon_back).setVisibility(View.GONE);
    }

    private void initData() {
        dataList = new ArrayList<>();
        adapter = new MessageAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);
    }

    //获取站内信列表
    private void getMessageList() {
        GetMessageListClient.request(getActivity(), pageNum, 100,
                new GetMessageListHandler() {
                    @Override
                    public void onRequestSuccess(GetMessageListResponse response) {
                        super.onRequestSuccess(response);
                        // Cleared first so each response replaces the list. In the empty case the
                        // list view is hidden and the empty-state layout shown.
                        dataList.clear();
                        if (response.getBeans().length > 0) {
                            Collections.addAll(dataList, response.getBeans());
                            listView.setVisibility(View.VISIBLE);
                            none_hint.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        } else {
                            listView.setVisibility(View.GONE);
                            none_hint.setVisibility(View.VISIBLE);
                        }
                    }

                    // Same error handling as the other requests: failure goes to FailMessage,
                    // error shows the raw string, and an exception shows a fixed toast. Each path
                    // hides the progress dialog.
                    @Override
                    public void onInnovationFailure(String errorMessage) {
                        super.onInnovationFailure(errorMessage);
                        //展示失败提示
                        FailMessage.showFail(getActivity(),errorMessage);
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationError(String error) {
                        super.onInnovationError(error);
                        showToast(getActivity(),error);
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationExceptionFinish() {
                        super.onInnovationExceptionFinish();
                        showToast(getActivity(),"\u7f51\u7edc\u4e0d\u597d\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        hideProgressDialog();
                    }
                }, TestOrNot.isTest);
    }

    //-------------------------------
    //动态注册广播接收者
    //-------------------------------
    private void registerBroadcastReceiver() {
        //监听广播接受者
        receiver = new HintBroadcastReceiver();
        //准备一个能和接受者匹配的意图过滤器
        IntentFilter intentFilter = new IntentFilter();
        //给意图过滤器添加我们发送出去的广播标签
        intentFilter.addAction("action.update.login.data");
        // 注册广播接受者
        getActivity().registerReceiver(receiver, intentFilter);
    }

    private class HintBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored unless Utils.isMainActivityTop returns true for the host
            // activity.
            if (Utils.isMainActivityTop(getActivity())) {
                switch (intent.getAction()) {
                    case "action.update.login.data"://数据改变的广播
                        getMessageList();
                        break;
                }
            }
        }
    }
}
