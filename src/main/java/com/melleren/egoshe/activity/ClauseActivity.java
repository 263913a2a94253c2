/*
 * Fetches the service terms from the server once, when the page opens, and shows them in a single
 * TextView. A progress dialog is opened before the request. Each of the four handler callbacks
 * closes it, after either setting the text or reporting the problem through FailMessage or a
 * toast. The back icon closes the page.
 */
package com.melleren.egoshe.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.getClause.GetClauseClient;
import com.melleren.egoshe.bean.getClause.GetClauseHandler;
import com.melleren.egoshe.bean.getClause.GetClauseResponse;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.utils.TestOrNot;

/**
 * 服务条款
 */
public class ClauseActivity extends ParentActivity implements View.OnClickListener {

    private TextView tv_clause;  //服务条款内容

    private Context context;     //页面上下文

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clause);
        initView();
        getClause();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        context = this;

        TextView textTitle = (TextView) findViewById(R.id.text_title);
        tv_clause = (TextView) findViewById(R.id.clause_content);

        textTitle.setText("服务条款");

        findViewById(R.id.icon_back).setOnClickListener(this);
    }

    /**
     * 获取服务条款
     */
    private void getClause() {
        // Opened with an empty message. Each callback below closes it, so it stays up until the
        // request ends in one of the four ways.
        showProgressDialog(context, "");

        GetClauseClient.request(context, new GetClauseHandler() {

            @Override
            public void onRequestSuccess(GetClauseResponse response) {
                super.onRequestSuccess(response);

                // A null info leaves the TextView as the layout defined it. Otherwise each "@@@@"
                // marker becomes a line break, so "A@@@@B" is shown as "A" and "B" on two lines.
                if (response.getInfo() != null) {
                    tv_clause.setText(response.getInfo().replace("@@@@", "\n"));
                }
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String message) {
                // A failure reported by the server goes through FailMessage. An error message is
                // shown as a plain toast.
                super.onInnovationFailure(message);

                FailMessage.showFail(context, message);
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
                // Called when the request itself does not complete. A fixed network message is
                // shown because no server text is available.
                super.onInnovationExceptionFinish();

                showToast(context, "网络不好，请稍后重试");
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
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
