/*
 * Shows the points page with a title, a back button that closes it, and a floating button that
 * returns to the main screen's home tab. It loads no data; initData only stores the context that
 * the click handler uses.
 */
package com.melleren.egoshe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melleren.egoshe.R;

/**
 * 个人中心--我的积分页面
 */
public class MyPointsActivity extends ParentActivity implements View.OnClickListener {
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_points);
        initView();
        initData();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        TextView title = (TextView) findViewById(R.id.text_title);

        title.setText("我的积分");

        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.levitate_main).setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        context = this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.levitate_main://悬浮球
                Intent intent = new Intent();
                // Written before startActivity so that MainActivity's onResume switches to the
                // home tab.
                MainActivity.current = 0;
                intent.setClass(context, MainActivity.class);
                startActivity(intent);
                break;
        }
    }
}
