/*
 * Shows an about screen with the installed version name and an update hint. The hint compares that
 * version name with one stored in shared preferences: equal strings show "already latest",
 * anything else shows "update available". The back icon closes the screen.
 */
package com.melleren.egoshe.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.Utils;

public class AboutUsActivity extends ParentActivity implements View.OnClickListener {
    private TextView tv_version;
    private TextView tv_hint;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initView();
        initData();
    }

    private void initView(){
        TextView tv_title = (TextView)findViewById(R.id.text_title);
        tv_version = (TextView)findViewById(R.id.aboutUs_version);
        tv_hint = (TextView)findViewById(R.id.aboutUs_versionHint);
        tv_title.setText("关于我们");
        findViewById(R.id.icon_back).setOnClickListener(this);
    }

    private void initData(){
        context = this;
        tv_version.setText("易购社 v." + Utils.getVersionName(context, getPackageName()));
        // Exact string equality, so for example installed "1.2" against stored "1.2" shows the
        // up-to-date hint. Stored "1.3", or any other differing text, shows the update hint.
        if(Utils.getVersionName(context, getPackageName()).equals(SharedPreferencesHelper.getInstance().getVersionName(context))){
            tv_hint.setText("当前已是最新版本");
        }else {
            tv_hint.setText("有最新版本可更新");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            default:
                break;
        }
    }
}
