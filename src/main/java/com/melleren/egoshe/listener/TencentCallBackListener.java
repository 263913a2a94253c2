/*
 * Handles the three outcomes of a QQ authorisation. On success it parses the login result, fetches
 * the unionid over Volley using the access token, then sends the unionid, openid, nickname and
 * avatar to the app server through QQLoginClient. A successful server login writes the login
 * state, token, nickname and avatar to shared preferences, broadcasts a login-data update, and
 * opens either the phone binding page or the main page. Every failure along the way ends in a
 * toast, and the user stays on the current page.
 */
package com.melleren.egoshe.listener;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.melleren.egoshe.activity.BindingPhoneActivity;
import com.melleren.egoshe.activity.MainActivity;
import com.melleren.egoshe.bean.loginMange.qqLogin.QQLoginClient;
import com.melleren.egoshe.bean.loginMange.qqLogin.QQLoginHandler;
import com.melleren.egoshe.bean.loginMange.qqLogin.QQLoginResponse;
import com.melleren.egoshe.config.PluginConfig;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;
import com.melleren.egoshe.utils.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ登录回调: 用返回的openid和access_token取unionid, 再登录到服务器
 */
public class TencentCallBackListener implements IUiListener {
    /**
     * Used for the toasts, the preference writes, the broadcast and the activity start; it is the
     * only state the listener keeps.
     */
    private Context context;

    /**
     * @param context  发起登录的页面
     * @param mTencent 发起登录的实例(登录结果里已带openid和access_token, 这里不再用它)
     */
    public TencentCallBackListener(Context context, Tencent mTencent) {
        this.context = context;
    }

    @Override
    public void onComplete(Object o) {
        try {
            // The SDK result is turned into text and parsed again. A missing openid or
            // access_token makes getString throw, which lands in the outer catch and shows the
            // failure toast.
            JSONObject json = new JSONObject(String.valueOf(o));
            final String openId = json.getString("openid");
            String accessToken = json.getString("access_token");
            // 登录结果里有昵称、头像时一并带上
            final String nickName = json.optString("nickname");
            final String avatarUrl = json.optString("figureurl_qq_2");
            VolleyUtils.initVolley(context, PluginConfig.getUnionIdURL(accessToken), new VolleyUtils.ResultCallBack() {
                @Override
                public void result(JSONObject response) {
                    // VolleyUtils passes an empty JSON object when its request fails, so a failed
                    // unionid lookup also ends here: getString throws and the failure toast is
                    // shown.
                    try {
                        String unionId = response.getString("unionid");
                        qqLogin(unionId, openId, nickName, avatarUrl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "QQ授权失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, "QQ授权失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(UiError uiError) {
        Toast.makeText(context, "QQ授权失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        Toast.makeText(context, "取消登录", Toast.LENGTH_SHORT).show();
    }

    private void qqLogin(String unionId, String openId, final String nickName, final String avatarUrl) {
        QQLoginClient.request(context, unionId, openId, nickName, avatarUrl, new QQLoginHandler() {
            @Override
            public void onRequestSuccess(QQLoginResponse response) {
                // Preferences are written before the broadcast, so receivers of
                // "action.update.login.data" read the new token and profile.
                super.onRequestSuccess(response);
                SharedPreferencesHelper.getInstance().setLoginState(context, true);
                SharedPreferencesHelper.getInstance().setToken(context, response.getToken());
                SharedPreferencesHelper.getInstance().setNickName(context, nickName);
                SharedPreferencesHelper.getInstance().setAvatarURL(context, avatarUrl);
                context.sendBroadcast(new Intent("action.update.login.data"));
                Intent intent = new Intent();
                // A tel of "0" from the server opens BindingPhoneActivity. Any other value,
                // including null, sets MainActivity.current to 0 and opens MainActivity.
                if ("0".equals(response.getTel())) {
                    intent.setClass(context, BindingPhoneActivity.class);
                } else {
                    MainActivity.current = 0;
                    intent.setClass(context, MainActivity.class);
                }
                context.startActivity(intent);
            }

            // Each failure callback runs the base handler first and then shows a toast; none of
            // them writes preferences or starts a page.
            @Override
            public void onInnovationFailure(String error) {
                super.onInnovationFailure(error);
                Toast.makeText(context, "QQ授权失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onInnovationError(String cause) {
                super.onInnovationError(cause);
                Toast.makeText(context, "QQ授权失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                Toast.makeText(context, "网络不好，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }, TestOrNot.isTest);
    }
}
