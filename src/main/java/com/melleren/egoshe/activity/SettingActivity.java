/*
 * Runs the settings screen. It titles the page and sends six tappable views through one click
 * handler: the back icon closes the screen, four entries each open their own screen, and the
 * logout entry wipes the saved session. initData sets the context field after initView has
 * attached the listeners. That order works because no click is delivered before onCreate returns.
 */
package com.melleren.egoshe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.utils.SharedPreferencesHelper;

public class SettingActivity extends ParentActivity implements View.OnClickListener {

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        initData();
    }

    private void initView() {
        // 初始化TEXT，ICON
        TextView textTitle = (TextView) findViewById(R.id.text_title);
        textTitle.setText("通用设置");
        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.tv_setting_feedback).setOnClickListener(this);
        findViewById(R.id.tv_setting_clause).setOnClickListener(this);
        findViewById(R.id.tv_setting_QA).setOnClickListener(this);
        findViewById(R.id.tv_setting_about_us).setOnClickListener(this);
        findViewById(R.id.tv_login_out).setOnClickListener(this);
    }


    private void initData() {
        // 初始化布局或数据
        context = this;
    }


    @Override
    public void onClick(View v) {
        // 点击事件
        switch (v.getId()) {
            case R.id.icon_back:
                // Only this screen closes, and the user returns to whatever started it.
                SettingActivity.this.finish();
                break;
            // Each of the four entry cases builds an empty intent, points it at its target class
            // with setClass and passes no extras.
            case R.id.tv_setting_feedback:
                Intent intent_feedback = new Intent();
                intent_feedback.setClass(context, FeedbackActivity.class);
                startActivity(intent_feedback);
                break;
            case R.id.tv_setting_clause:
                Intent intent_clause = new Intent();
                intent_clause.setClass(context, ClauseActivity.class);
                startActivity(intent_clause);
                break;
            case R.id.tv_setting_QA:
                Intent intent_QA = new Intent();
                intent_QA.setClass(context, QAActivity.class);
                startActivity(intent_QA);
                break;
            case R.id.tv_setting_about_us:
                Intent intent_us = new Intent();
                intent_us.setClass(context, AboutUsActivity.class);
                startActivity(intent_us);
                break;
            // Logout sets the saved login flag to false and the avatar URL, nickname and token to
            // empty strings. It then sets the static MainActivity.current to 0 before starting
            // MainActivity, and shows a confirmation toast. This screen does not call finish here.
            case R.id.tv_login_out:
                SharedPreferencesHelper.getInstance().setLoginState(context,false);
                SharedPreferencesHelper.getInstance().setAvatarURL(context,"");
                SharedPreferencesHelper.getInstance().setNickName(context,"");
                SharedPreferencesHelper.getInstance().setToken(context,"");
                MainActivity.current = 0;
                Intent intent_login_out = new Intent(context, MainActivity.class);
                startActivity(intent_login_out);
                showToast(context,"已成功退出当前账号");
                break;
        }
    }
}
