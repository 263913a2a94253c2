/*
 * Shows a task screen whose buttons close it or open the product list, rebate list or main screen;
 * onCreate inflates the layout, routes every button to one click handler, then stores the activity
 * as the context that handler builds intents with.
 */
package com.melleren.egoshe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melleren.egoshe.R;

public class MyTaskActivity extends ParentActivity implements View.OnClickListener {

    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task);
        initView();
        initData();
    }

    private void initView() {
        TextView title = findViewById(R.id.text_title);
        title.setText("我的任务");
        View back = findViewById(R.id.icon_back);
        back.setOnClickListener(this);
        View mySpread = findViewById(R.id.myTask_share_friend);
        mySpread.setOnClickListener(this);
        View myRebate = findViewById(R.id.myTask_share_rebate);
        myRebate.setOnClickListener(this);
        View recommendShare = findViewById(R.id.myTask_share_product);
        recommendShare.setOnClickListener(this);
        View backMain = findViewById(R.id.levitate_main);
        backMain.setOnClickListener(this);
    }

    /**
     * Runs after initView, but clicks arrive only after onCreate returns, so context is set before
     * onClick reads it.
     */
    private void initData() {
        context = this;
    }

    @Override
    public void onClick(View v) {
        // One empty intent serves every branch; only its target class differs, and back finishes
        // without using it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.myTask_share_product:
                intent.setClass(context, ProductListActivity.class);
                startActivity(intent);
                break;
            case R.id.myTask_share_rebate:
                intent.setClass(context, RebateListActivity.class);
                startActivity(intent);
                break;
            case R.id.levitate_main:
                // Resets MainActivity's static current to 0 before launching it.
                MainActivity.current = 0;
                intent.setClass(context, MainActivity.class);
                startActivity(intent);
                break;
            // Unlisted ids, such as myTask_share_friend, do nothing here.
            default:
        }
    }
}
