/*
 * Shows two discount tag choices and opens the edit screen with discountType 1 for the rebate
 * option or 2 for the reduce option. A receiver registered in onCreate and removed in onDestroy
 * closes this screen when the edit-finished broadcast arrives. Finishing the edit therefore also
 * closes this chooser.
 */
package com.melleren.egoshe.activity.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.activity.ParentActivity;

/**
 * 选择折扣标签
 */

public class SelectRebateTagActivity extends ParentActivity implements View.OnClickListener {
    private HintBroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_rebate_tag);
        initView();
        registerBroadcastReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreate.
        unregisterReceiver(receiver);
    }

    private void initView() {
        TextView title = findViewById(R.id.text_title);
        title.setText("折扣标签");
        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.rebateTag_rebate).setOnClickListener(this);
        findViewById(R.id.rebateTag_reduce).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One Intent is built up front but only given a target in the two tag cases; the back case
        // finishes without using it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;

            case R.id.rebateTag_rebate:
                intent.setClass(this, EditRebateTagActivity.class);
                // Sent as the discountType extra: this option sends 1 and the reduce option below
                // sends 2.
                intent.putExtra("discountType", 1);
                startActivity(intent);
                break;

            case R.id.rebateTag_reduce:
                intent.setClass(this, EditRebateTagActivity.class);
                intent.putExtra("discountType", 2);
                startActivity(intent);
                break;
        }
    }

    private void registerBroadcastReceiver() {
        receiver = new HintBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        // Only the edit-finished action is listened for, and it closes this chooser so it is not
        // left behind the completed edit.
        filter.addAction("action.edit.rebate.info.finish");
        this.registerReceiver(receiver, filter);
    }

    private class HintBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "action.edit.rebate.info.finish":
                    finish();
                    break;
            }
        }
    }
}
