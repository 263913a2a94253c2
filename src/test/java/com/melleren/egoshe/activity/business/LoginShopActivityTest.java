/*
 * Checks the shop login screen against the backend. A successful login sends the typed account and
 * password, stores the returned shop profile in SharedPreferencesHelper and leaves My shop open.
 * Empty fields are refused before any request is sent. A failure reply and a stopped backend each
 * end in a toast, with the screen still open. The service number offers a dial intent. The screen
 * is reached through ShopTest's openLogin or openMyShop, whose @Before answers supply the profile
 * asserted here: manager m-1, shop 7, 12 fans.
 */
package com.melleren.egoshe.activity.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import android.widget.EditText;

import com.melleren.egoshe.R;
import com.melleren.egoshe.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

public class LoginShopActivityTest extends ShopTest {

    /**
     * Fills both fields and taps the login button, the same steps openMyShop takes with shop01 and
     * secret.
     */
    private void submit(LoginShopActivity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.loginShop_account)).setText(account);
        ((EditText) activity.findViewById(R.id.loginShop_password)).setText(password);
        activity.findViewById(R.id.loginShop_login).performClick();
    }

    @Test
    public void loginStoresTheShopAndOpensMyShop() throws Exception {
        // openMyShop has already waited for the login screen to finish and started My shop, so the
        // request and stored values below are settled.
        MyShopActivity shop = openMyShop();

        BackendStandIn.Recorded sent = request("/storeManagerLogin");
        assertEquals("shop01", sent.fields.get("userName"));
        assertEquals("secret", sent.fields.get("password"));
        assertEquals("登录成功, 欢迎\"老王\"", ShadowToast.getTextOfLatestToast());
        // These values come from ShopTest's storeManagerLogin answer: storeId 7 and fansCount 12
        // are read back as ints, storesName as the shop name.
        SharedPreferencesHelper sp = SharedPreferencesHelper.getInstance();
        assertEquals("m-1", sp.getShopManagerId(context));
        assertEquals(7, sp.getShopId(context));
        assertEquals("王记", sp.getShopName(context));
        assertEquals(12, sp.getFansCount(context));
        assertFalse(shop.isFinishing());
    }

    @Test
    public void emptyFieldsAreRefused() throws Exception {
        LoginShopActivity activity = openLogin();
        submit(activity, "", "secret");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        submit(activity, "shop01", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // settle lets any request the taps might have queued reach the backend, so the null below
        // shows that none was sent, not merely none yet.
        settle();
        assertNull(backend.last("/storeManagerLogin"));
    }

    @Test
    public void failureCodeAndNoServerShowTheirToasts() throws Exception {
        LoginShopActivity activity = openLogin();
        // answer sets the whole reply, envelope included, so the screen gets Return_no -8, and the
        // test expects its login-failure toast.
        answer("storeManagerLogin", "{\"Return_no\":\"-8\",\"Return_data\":{},\"Return_total\":0}");
        submit(activity, "shop01", "wrong");
        waitFor(() -> "店长端登录失败".equals(ShadowToast.getTextOfLatestToast()));

        // With the backend stopped, the request fails at the network, which gives the second
        // toast; the screen must stay open in both cases.
        backend.stop();
        submit(activity, "shop01", "secret");
        waitFor(() -> "网络不好，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void serviceNumberOffersToDial() throws Exception {
        LoginShopActivity activity = openLogin();
        // The call entry first shows a confirm dialog; only its commit button starts the dial
        // intent, whose tel: URI carries the number shown in the dialog.
        activity.findViewById(R.id.loginShop_call_2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否呼叫13000000000?", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_commit).performClick();

        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13000000000", dial.getDataString());
    }
}
