/*
 * Shows the points rules text fetched from the server under a fixed title. onCreate finds the
 * views, sets the context, then requests the rule; the success callback writes the text into
 * tv_rule, and each callback hides the progress dialog shown before the request. The back button
 * finishes the screen, while the floating button sets the static MainActivity.current to 0 and
 * starts MainActivity.
 */
package com.melleren.egoshe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.integralRule.IntegralRuleClient;
import com.melleren.egoshe.bean.integralRule.IntegralRuleHandler;
import com.melleren.egoshe.bean.integralRule.IntegralRuleResponse;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.utils.TestOrNot;

/**
 * Description: 积分规则页面
 */

public class IntegralRuleActivity extends ParentActivity implements View.OnClickListener {

    /**
     * Set in initData, before getIntegralRule uses it for the dialog and the request.
     */
    private Context context;
    private TextView tv_rule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_rule);
        initView();
        initData();
        getIntegralRule();
    }

    private void initView() {
        TextView title = (TextView) findViewById(R.id.text_title);
        tv_rule = (TextView) findViewById(R.id.integralRule_rule);
        title.setText("积分规则");

        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.levitate_main).setOnClickListener(this);
    }

    private void initData() {
        context = this;
    }

    private void getIntegralRule() {// 获取积分规则
        // The request's callbacks hide this dialog on success, failure, error and connection
        // problems alike.
        showProgressDialog(context, "");
        IntegralRuleClient.request(context, new IntegralRuleHandler() {
            @Override
            public void onRequestSuccess(IntegralRuleResponse response) {
                super.onRequestSuccess(response);
                // A null info leaves the text view as laid out; each "@@@@" marker in the text
                // becomes a line break, so "A@@@@B" shows as two lines.
                if (response.getInfo() != null) {
                    tv_rule.setText(response.getInfo().replace("@@@@", "\n"));
                }
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String msg) {
                super.onInnovationFailure(msg);
                // Server-reported failures go through FailMessage, while plain errors and
                // connection problems show a toast.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.levitate_main:
                Intent intent = new Intent();
                MainActivity.current = 0;
                intent.setClass(context, MainActivity.class);
                startActivity(intent);
                break;
        }
    }
}
