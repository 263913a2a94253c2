/*
 * Calls WXEntryActivity.onResp with the answers the WeChat SDK delivers and checks the login chain
 * it starts: the code goes to access_token, the access token and openid go to userinfo, then the
 * unionid and profile go to wxAuthLogin. After that the token, nickname and avatar are stored, and
 * the next screen is chosen by the returned tel. Cancel, deny, failure codes, non-JSON and
 * unreachable answers each show a toast and finish the activity. PluginConfig.WECHAT_SHARE_FLAG is
 * static and set per test, so @Before clears it.
 */
package com.melleren.egoshe.wxapi;

import static com.melleren.egoshe.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.melleren.egoshe.BackendTest;
import com.melleren.egoshe.R;
import com.melleren.egoshe.Screens;
import com.melleren.egoshe.activity.BindingPhoneActivity;
import com.melleren.egoshe.activity.MainActivity;
import com.melleren.egoshe.config.PluginConfig;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/** The WeChat app's answers, as the SDK hands them to WXEntryActivity. */
public class WXEntryActivityTest extends BackendTest {

    /**
     * The activity of the latest authorised call, kept so tests can wait for it to finish and read
     * the screen it started.
     */
    private WXEntryActivity entry;

    @Before
    public void clearFlag() {
        // Static state outlives a test, so clearing it keeps one test's "login" value from leaking
        // into the next.
        PluginConfig.WECHAT_SHARE_FLAG = "";
    }

    /** The WeChat app answers a login with this code. */
    private void authorised(String code) {
        // A fresh activity for each answer, since each answer ends by finishing it.
        entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        entry.onResp(resp);
    }

    /**
     * Queues the three answers of a full login. As the tests below show, tel "0" leads to phone
     * binding and a real number leads back to the main screen.
     */
    private void answerWebApi(String tel) throws Exception {
        answer("access_token", "{\"access_token\":\"wx-at\",\"openid\":\"wx-open\"}");
        answer("userinfo", "{\"unionid\":\"wx-union\",\"openid\":\"wx-open\",\"nickname\":\"微信用户\",\"headimgurl\":\"http://127.0.0.1:1/img/a.png\"}");
        answerData("wxAuthLogin", "{\"token\":\"tok-wx\",\"tel\":\"" + tel + "\"}", 0);
    }

    @Test
    public void wechatLoginSignsInAndAsksForThePhone() throws Exception {
        answerWebApi("0");
        answerData("getUserHomePageInfo", "{\"nickName\":\"微信用户\",\"avatarUrl\":\"http://127.0.0.1:1/img/a.png\"}", 0);
        MainActivity main = Screens.startMain(context, data);
        main.findViewById(R.id.layout_tab_mine).performClick();
        // Here the popup's WeChat button is pressed first, whereas the other tests set the flag to
        // "login" by hand; the SDK's answer is then supplied by the test.
        click(R.id.login_wechat);
        authorised("code-7");

        assertTrue(request("access_token").query.contains("code=code-7"));
        // The access token and openid from the first answer go into the userinfo query, in that
        // order.
        assertTrue(request("userinfo").query.contains("access_token=wx-at&openid=wx-open"));
        BackendStandIn.Recorded login = request("wxAuthLogin");
        assertEquals("wx-union", login.fields.get("unionid"));
        assertEquals("微信用户", login.fields.get("nickName"));
        // Finishing marks the end of the chain here, so waiting for it also waits for the stored
        // profile checked below.
        waitFor(() -> entry.isFinishing());
        // With tel "0" the next screen is phone binding.
        assertEquals(BindingPhoneActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance();
        assertTrue(prefs.getLoginState(context));
        assertEquals("tok-wx", prefs.getToken(context));
        assertEquals("微信用户", prefs.getNickName(context));
        assertEquals("http://127.0.0.1:1/img/a.png", prefs.getAvatarURL(context));
        TextView name = main.findViewById(R.id.mine_name);
        waitFor(() -> name.getText().toString().equals("微信用户"));
    }

    @Test
    public void wechatLoginWithAPhoneReturnsToMain() throws Exception {
        answerWebApi("13800138000");
        PluginConfig.WECHAT_SHARE_FLAG = "login";
        authorised("code-8");
        waitFor(() -> entry.isFinishing());
        // A non-zero tel sends the user back to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedLoginShowsItsMessage() throws Exception {
        answerWebApi("0");
        answer("wxAuthLogin", "{\"Return_no\":\"-99\",\"Return_data\":{},\"Return_total\":0}");
        PluginConfig.WECHAT_SHARE_FLAG = "login";
        authorised("code-9");
        waitFor(() -> "微信授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SharedPreferencesHelper.getInstance().getLoginState(context));
    }

    @Test
    public void aWebApiAnswerThatIsNoJsonOrNeverComesFailsTheLogin() throws Exception {
        PluginConfig.WECHAT_SHARE_FLAG = "login";
        // "busy" is not JSON, so the chain stops at its first step with the failure toast.
        answer("access_token", "busy");
        authorised("code-5");
        waitFor(() -> entry.isFinishing());
        assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast());

        // Points the server address at a loopback port with nothing listening, so the first call
        // never gets an answer.
        System.setProperty("innovation.server", "http://127.0.0.1:1");
        PluginConfig.WECHAT_SHARE_FLAG = "login";
        // Clears the earlier toast so the second check can only pass on a new one.
        ShadowToast.reset();
        authorised("code-6");
        waitFor(() -> entry.isFinishing());
        assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledOrDeniedAnswersShowTheirMessageAndClose() {
        PluginConfig.WECHAT_SHARE_FLAG = "login";
        WXEntryActivity login = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp cancel = new SendAuth.Resp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A SendAuth cancel is a login answer, so it shows the login-cancel text.
        login.onResp(cancel);
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());

        WXEntryActivity share = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp denied = new SendMessageToWX.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        // A SendMessageToWX answer is a share, so the denied code shows the share-refused text;
        // both paths finish the activity.
        share.onResp(denied);
        assertEquals("分享被拒绝", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }
}
