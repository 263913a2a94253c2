/*
 * Drives the login popup through the Screens helpers, typing into its fields and tapping its
 * buttons. Each test first stubs the backend replies, then acts, then checks the requests sent,
 * the toasts, the button states and the stored login. The @Before step gives each test a fresh
 * MainActivity with the popup already showing, so popup() and the view helpers find the login
 * views.
 */
package com.melleren.egoshe.activity;

import static com.melleren.egoshe.Screens.click;
import static com.melleren.egoshe.Screens.popup;
import static com.melleren.egoshe.Screens.text;
import static com.melleren.egoshe.Screens.type;
import static com.melleren.egoshe.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melleren.egoshe.BackendTest;
import com.melleren.egoshe.R;
import com.melleren.egoshe.Screens;
import com.melleren.egoshe.utils.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The login popup of every screen (ParentActivity), opened from the mine tab when logged out. */
public class LoginTest extends BackendTest {

    /**
     * The activity started before each test; the phone-login test reads the mine tab's name from
     * it.
     */
    private MainActivity main;

    @Before
    public void openLoginPopup() throws Exception {
        main = Screens.startMain(context, data);
        main.findViewById(R.id.layout_tab_mine).performClick();
    }

    /**
     * Reads the stored login state, which a successful login sets and each failing case must leave
     * false.
     */
    private boolean loggedIn() {
        return SharedPreferencesHelper.getInstance().getLoginState(context);
    }

    @Test
    public void phoneLoginStoresUserAndRefreshesMineTab() throws Exception {
        // The login reply carries the token, and the user-info reply supplies the name the mine
        // tab shows afterwards.
        answerData("appLoginByTel", "{\"token\":\"tok-9\"}", 0);
        answerData("getUserHomePageInfo", "{\"nickName\":\"小明\"}", 0);
        PopupWindow popup = popup();
        type(R.id.login_phone, "13800138000");
        click(R.id.login_sendCode);
        // A valid send starts the countdown, so the button reads 60s at once and the request
        // carries the typed phone.
        assertEquals("60s", text(R.id.login_sendCode));
        assertEquals("13800138000", request("getAppSmsCode").fields.get("phoneNumber"));
        type(R.id.login_code, "1234");
        click(R.id.login_login);

        assertEquals("1234", request("appLoginByTel").fields.get("smsCode"));
        final TextView name = main.findViewById(R.id.mine_name);
        // The mine tab loads its name asynchronously, so the test waits for it before checking the
        // stored token and the closed popup.
        waitFor(() -> name.getText().toString().equals("小明"));
        assertTrue(loggedIn());
        assertEquals("tok-9", SharedPreferencesHelper.getInstance().getToken(context));
        assertFalse(popup.isShowing());
    }

    /**
     * Three code digits keep login disabled even with an eleven-digit phone; the fourth enables
     * it, and clearing the phone disables it again while the phone icon turns back from the select
     * drawable to the normal one.
     */
    @Test
    public void loginIsEnabledOnlyForAPhoneAndFourDigits() {
        type(R.id.login_phone, "13800138000");
        type(R.id.login_code, "123");
        assertFalse(view(R.id.login_login).isEnabled());
        assertEquals(R.drawable.icon_login_phone_select, shadowOf(((ImageView) view(R.id.login_phone_state)).getDrawable()).getCreatedFromResId());
        type(R.id.login_code, "1234");
        assertTrue(view(R.id.login_login).isEnabled());
        type(R.id.login_phone, "");
        assertFalse(view(R.id.login_login).isEnabled());
        assertEquals(R.drawable.icon_login_phone_normal, shadowOf(((ImageView) view(R.id.login_phone_state)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void wrongPhoneIsRefused() throws Exception {
        // A seven-digit number is refused by both buttons with the same toast, and the send button
        // keeps its label instead of counting down.
        type(R.id.login_phone, "1380013");
        click(R.id.login_sendCode);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("发送验证码", text(R.id.login_sendCode));
        type(R.id.login_code, "1234");
        click(R.id.login_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // settle lets pending work finish, so the null checks show that neither request was sent.
        settle();
        assertNull(backend.last("getAppSmsCode"));
        assertNull(backend.last("appLoginByTel"));
    }

    @Test
    public void failedSendCodeRestoresTheButton() throws Exception {
        // Return_no -2 on the code request makes the screen toast the send failure and put the
        // button back to its label, enabled again.
        answer("getAppSmsCode", "{\"Return_no\":\"-2\",\"Return_data\":{},\"Return_total\":0}");
        type(R.id.login_phone, "13800138000");
        click(R.id.login_sendCode);
        waitFor(() -> "验证码发送失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("发送验证码", text(R.id.login_sendCode));
        assertTrue(view(R.id.login_sendCode).isEnabled());
    }

    @Test
    public void failureCodeShowsItsMessageAndKeepsThePopup() throws Exception {
        // Return_no -10 on login maps to the wrong-code-or-phone toast; the state stays logged out
        // and the popup stays open.
        answer("appLoginByTel", "{\"Return_no\":\"-10\",\"Return_data\":{},\"Return_total\":0}");
        type(R.id.login_phone, "13800138000");
        type(R.id.login_code, "1234");
        click(R.id.login_login);
        waitFor(() -> "验证码或手机号错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loggedIn());
        assertTrue(popup().isShowing());
    }

    @Test
    public void noServerShowsTheNetworkMessage() throws Exception {
        System.setProperty("innovation.server", "http://127.0.0.1:1");
        type(R.id.login_phone, "13800138000");
        type(R.id.login_code, "1234");
        click(R.id.login_login);
        waitFor(() -> "网络不好，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loggedIn());
    }

    @Test
    public void closeDismissesThePopup() {
        click(R.id.login_close);
        assertFalse(popup().isShowing());
    }

    @Test
    public void notLoggedInAnswerOpensTheLoginPopup() throws Exception {
        // The popup from the setup step is closed first, so the showing popup checked below must
        // be one the new start opens.
        popup().dismiss();
        login();
        // Logged in, but the user-info reply is Return_no -100, which the screen answers with the
        // login-check toast and a reopened popup.
        answer("getUserHomePageInfo", "{\"Return_no\":\"-100\",\"Return_data\":{},\"Return_total\":0}");
        Screens.startMain(context, data);
        waitFor(() -> popup().isShowing());
        assertEquals("登录验证失败，请重新登录或授权", ShadowToast.getTextOfLatestToast());
    }
}
