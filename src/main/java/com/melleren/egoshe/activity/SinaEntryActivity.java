/*
 * Receives the share SDK's result intent. onCreate hands it to the shared
 * MyApplication.sinaShareAPI with this activity as the callback, and onResponse closes the screen
 * for any result, null included.
 */
package com.melleren.egoshe.activity;

import android.os.Bundle;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.melleren.egoshe.MyApplication;

public class SinaEntryActivity extends ParentActivity implements IWeiboHandler.Response {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.sinaShareAPI.handleWeiboResponse(getIntent(), this);
    }

    // 结果回调
    @Override
    public void onResponse(BaseResponse baseResponse) {
        if (baseResponse != null) {
            switch (baseResponse.errCode) {
                default:
                    break;
            }
        }
        finish();
    }
}
