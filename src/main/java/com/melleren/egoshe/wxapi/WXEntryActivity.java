/*
 * Handles callbacks from the WeChat SDK for a login or a share started elsewhere in the app, and
 * uses the shared PluginConfig.WECHAT_SHARE_FLAG to tell the two apart ("login" means login). The
 * SDK decodes each launching or new intent and calls back onReq or onResp. A successful login
 * chains two HTTP requests: the auth code gets an access token and openid, and those fetch the
 * unionid, nickname and avatar. bindingWechat then sends these to the app server, stores the
 * returned token and the profile in shared preferences, and opens either phone binding or the main
 * screen.
 */
package com.melleren.egoshe.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melleren.egoshe.MyApplication;
import com.melleren.egoshe.R;
import com.melleren.egoshe.activity.BindingPhoneActivity;
import com.melleren.egoshe.activity.MainActivity;
import com.melleren.egoshe.activity.ParentActivity;
import com.melleren.egoshe.activity.ShowFromWXActivity;
import com.melleren.egoshe.bean.loginMange.wechatLogin.WechatLoginClient;
import com.melleren.egoshe.bean.loginMange.wechatLogin.WechatLoginHandler;
import com.melleren.egoshe.bean.loginMange.wechatLogin.WechatLoginResponse;
import com.melleren.egoshe.config.PluginConfig;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;
import com.melleren.egoshe.utils.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信回调类
 */
public class WXEntryActivity extends ParentActivity implements IWXAPIEventHandler {
    /**
     * 微信api
     */
    private IWXAPI api;
    /**
     * 上下文
     */
    private Context context;

    /**
     * Shows the layout, then passes the launching intent to the SDK through initData.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_entry);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData(){
        context = this;
        // The third argument is the SDK's signature-check switch, passed as false; the api is
        // created and registered before any intent is handled.
        api = WXAPIFactory.createWXAPI(context, MyApplication.WECHAT_APP_ID, false);
        api.registerApp(MyApplication.WECHAT_APP_ID);
        // The SDK decodes the intent and calls back onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    /**
     * When this activity is already running, setIntent keeps getIntent() current and the new
     * intent goes through the SDK the same way.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Handles requests that WeChat starts: a get-message request just closes the screen, a
     * show-message request is forwarded, and any other type is ignored, leaving the activity open.
     */
    @Override
    public void onReq(BaseReq baseReq) {
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                finish();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                goToShowMsg((ShowMessageFromWX.Req) baseReq);
                break;
            default:
                break;
        }
    }

    /**
     * Chooses on errCode; for each outcome the flag picks the login or the share wording of the
     * toast.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if(PluginConfig.WECHAT_SHARE_FLAG.equals("login")){
                    Toast.makeText(context, "登录被拒绝", Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(context, "分享被拒绝", Toast.LENGTH_LONG).show();
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if(PluginConfig.WECHAT_SHARE_FLAG.equals("login")){
                    Toast.makeText(context, "取消登录", Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(context, "分享取消", Toast.LENGTH_LONG).show();
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // The cast to SendAuth.Resp below depends on the flag being "login". The broadcast
                // closes the login dialog before the network exchange starts.
                if(PluginConfig.WECHAT_SHARE_FLAG.equals("login")){
                    sendBroadcast(new Intent("action.close.login.dialog"));
                    String code = ((SendAuth.Resp) baseResp).code;
                    // An empty code returns at once, without finishing the activity and without
                    // reaching the flag reset at the end.
                    if(code.equals(""))
                        return;
                    // The first request exchanges the code for access_token and openid; if either
                    // key is missing, the user sees a toast and the screen closes.
                    VolleyUtils.initVolley(context, PluginConfig.getValidateURL(code), new VolleyUtils.ResultCallBack() {
                        @Override
                        public void result(JSONObject response) {
                            try {
                                final String accessToken = response.getString("access_token");
                                String openId = response.getString("openid");
                                // The second request uses the openid and token to fetch the
                                // profile; all four keys are required before the server binding
                                // starts.
                                VolleyUtils.initVolley(context, PluginConfig.getOpenIdTokenURL(openId, accessToken), new VolleyUtils.ResultCallBack() {
                                    @Override
                                    public void result(JSONObject response) {
                                        try {
                                            String unionId = response.getString("unionid");
                                            String openId = response.getString("openid");
                                            String nickName = response.getString("nickname");
                                            String avatarURL = response.getString("headimgurl");
                                            bindingWechat(unionId,openId,nickName,avatarURL);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            showToast(context,"微信授权失败");
                                            WXEntryActivity.this.finish();
                                        }
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showToast(context,"微信授权失败");
                                WXEntryActivity.this.finish();
                            }
                        }
                    });
                }else {
                    finish();
                }
                break;
            // Covers any other error code, such as a failed send or an unsupported request.
            default:
                if(PluginConfig.WECHAT_SHARE_FLAG.equals("login")){
                    Toast.makeText(context, "登录返回", Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(context, "分享返回", Toast.LENGTH_LONG).show();
                }
                finish();
                break;
        }
        // Clears the flag so the next callback does not inherit this mode; this runs before the
        // asynchronous requests above complete, and they do not read the flag.
        PluginConfig.WECHAT_SHARE_FLAG = "";
    }

    //展示微信传来的消息
    private void goToShowMsg(ShowMessageFromWX.Req req) {
        WXMediaMessage wxMsg = req.message;
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

        StringBuilder msg = new StringBuilder(); // 组织一个待显示的消息内容
        msg.append("description: ");
        msg.append(wxMsg.description);
        msg.append("\n");
        msg.append("extInfo: ");
        msg.append(obj.extInfo);
        msg.append("\n");
        msg.append("filePath: ");
        msg.append(obj.filePath);

        Intent intent = new Intent(context, ShowFromWXActivity.class);
        intent.putExtra("showMsg_title", wxMsg.title);
        intent.putExtra("showMsg_message", msg.toString());
        intent.putExtra("showMsg_thumb_data", wxMsg.thumbData);
        startActivity(intent);
        finish();
    }

    /**
     * Sends the WeChat profile to the app server through WechatLoginClient; TestOrNot.isTest is
     * passed as the last argument.
     */
    private void bindingWechat(final String unionId, String wxOpenId, final String nickName, final String avatarUrl){
        WechatLoginClient.request(context, unionId, wxOpenId, nickName, avatarUrl, new WechatLoginHandler() {
            @Override
            public void onRequestSuccess(WechatLoginResponse response) {
                super.onRequestSuccess(response);
                Intent intent = new Intent();
                // Login state, token, nickname and avatar are saved before the update broadcast,
                // so its receivers can read the new values.
                SharedPreferencesHelper.getInstance().setLoginState(context,true);
                SharedPreferencesHelper.getInstance().setToken(context,response.getToken());
                SharedPreferencesHelper.getInstance().setNickName(context,nickName);
                SharedPreferencesHelper.getInstance().setAvatarURL(context,avatarUrl);
                sendBroadcast(new Intent("action.update.login.data"));
                // A tel of "0" leads to BindingPhoneActivity; any other value resets
                // MainActivity.current to 0 and opens MainActivity. Either way this screen then
                // finishes.
                if(response.getTel().equals("0")){
                    intent.setClass(context, BindingPhoneActivity.class);
                    startActivity(intent);
                }else {
                    MainActivity.current = 0;
                    intent.setClass(context, MainActivity.class);
                    startActivity(intent);
                }
                finish();
            }

            // Server failure, error and network exception each show a toast and hide the progress
            // dialog but do not finish the activity, unlike the JSON parse failures above.
            @Override
            public void onInnovationFailure(String error) {
                super.onInnovationFailure(error);
                showToast(context,"微信授权失败");
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String cause) {
                super.onInnovationError(cause);
                showToast(context,"微信授权失败");
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                showToast(context,"网络不好，请稍后重试");
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }
}
