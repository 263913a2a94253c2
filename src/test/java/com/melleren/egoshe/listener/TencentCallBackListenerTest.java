/*
 * Feeds QQ's login answer straight to TencentCallBackListener and checks what follows. The
 * listener asks the me endpoint for the unionid using the access token, posts openid and unionid
 * to qqAuthLogin, stores the token and login state, and sends a user whose tel is "0" to
 * BindingPhoneActivity. A refused login and the QQ button press in the login popup are checked
 * too.
 */
package com.melleren.egoshe.listener;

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
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/** QQ's login answer, handed to the listener that the login popup's QQ button gives the QQ SDK. */
public class TencentCallBackListenerTest extends BackendTest {

    private MainActivity main;

    @Before
    public void start() throws Exception {
        main = Screens.startMain(context, data);
    }

    private void qqAnswers() {
        // The listener receives the answer the QQ SDK gives on success: ret 0 with openid, access
        // token and expiry.
        new TencentCallBackListener(main, Tencent.createInstance("YOUR_QQ_APP_ID", main))
                .onComplete("{\"ret\":0,\"openid\":\"qq-open\",\"access_token\":\"qq-at\",\"expires_in\":7776000}");
    }

    @Test
    public void qqAnswerSignsInAndTheMineTabShowsTheUser() throws Exception {
        // The me endpoint answers with its JSON wrapped in callback( ... ), and the unionid still
        // has to be read out of it.
        answer("me", "callback( {\"client_id\":\"app\",\"openid\":\"qq-open\",\"unionid\":\"qq-union\"} );");
        // tel "0" leads to the phone binding screen checked below.
        answerData("qqAuthLogin", "{\"token\":\"tok-qq\",\"tel\":\"0\"}", 0);
        answerData("getUserHomePageInfo", "{\"nickName\":\"QQ用户\"}", 0);
        qqAnswers();

        assertTrue(request("me").query.contains("access_token=qq-at"));
        BackendStandIn.Recorded login = request("qqAuthLogin");
        assertEquals("qq-union", login.fields.get("unionid"));
        assertEquals("qq-open", login.fields.get("openid"));
        // Login state is stored asynchronously, after the qqAuthLogin answer is handled.
        waitFor(() -> SharedPreferencesHelper.getInstance().getLoginState(context));
        assertEquals("tok-qq", SharedPreferencesHelper.getInstance().getToken(context));
        assertEquals(BindingPhoneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TextView name = main.findViewById(R.id.mine_name);
        waitFor(() -> name.getText().toString().equals("QQ用户"));
    }

    @Test
    public void refusedQQLoginShowsItsMessage() throws Exception {
        answer("me", "callback( {\"openid\":\"qq-open\",\"unionid\":\"qq-union\"} );");
        // -99 is a failure envelope, so the QQ failure toast shows and nothing is stored.
        answer("qqAuthLogin", "{\"Return_no\":\"-99\",\"Return_data\":{},\"Return_total\":0}");
        qqAnswers();
        waitFor(() -> "QQ授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SharedPreferencesHelper.getInstance().getLoginState(context));
    }

    @Test
    public void qqButtonWithoutTheQQAppShowsCancelled() {
        main.findViewById(R.id.layout_tab_mine).performClick();
        // The popup opens from the mine tab while logged out; here the QQ button ends with the
        // cancel toast and closes the popup.
        Screens.click(R.id.login_qq);
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
        assertFalse(Screens.popup().isShowing());
    }
}
