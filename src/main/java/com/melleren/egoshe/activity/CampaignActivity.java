/*
 * Screen showing a single web page: onCreate inflates activity_campaign, titles it, wires the back
 * icon to this listener and loads the address the launching intent supplied; onClick finishes the
 * activity on the back icon.
 */
package com.melleren.egoshe.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.melleren.egoshe.R;

/**
 * 活动页面(首页轮播图类型1打开, 加载"loadURL")
 */
public class CampaignActivity extends ParentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign);

        TextView textTitle = (TextView) findViewById(R.id.text_title);
        WebView webView = (WebView) findViewById(R.id.campaign_webView);

        textTitle.setText("活动");
        findViewById(R.id.icon_back).setOnClickListener(this);

        webView.loadUrl(getIntent().getStringExtra("loadURL"));
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; the back icon is the only view registered here.
        switch (v.getId()) {
            case R.id.icon_back://返回
                finish();
                break;
        }
    }
}
