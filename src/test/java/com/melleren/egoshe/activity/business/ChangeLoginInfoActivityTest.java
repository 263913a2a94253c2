/*
 * Covers the shop's login account editor: the old and new account names are checked on the screen
 * and then sent, and a successful change closes both the editor and the shop screen and moves on
 * to the shop login.
 */
package com.melleren.egoshe.activity.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.melleren.egoshe.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

public class ChangeLoginInfoActivityTest extends ShopTest {

    private void save(ChangeLoginInfoActivity activity, String old, String account) {
        ((EditText) activity.findViewById(R.id.changeLoginInfo_old)).setText(old);
        ((EditText) activity.findViewById(R.id.changeLoginInfo_new)).setText(account);
        activity.findViewById(R.id.changeLoginInfo_save).performClick();
    }

    @Test
    public void aChangeClosesMyShopAndAsksForANewLogin() throws Exception {
        ChangeLoginInfoActivity activity = fromShopTab(R.id.tv_shopMange_login, ChangeLoginInfoActivity.class);
        save(activity, "shop01", "shop0002");

        BackendStandIn.Recorded sent = request("/updateAccount");
        assertEquals("m-1", sent.fields.get("storesManagerId"));
        assertEquals("shop01", sent.fields.get("oldAccount"));
        assertEquals("shop0002", sent.fields.get("newAccount"));
        waitFor(() -> activity.isFinishing());
        assertEquals("修改成功, 请重新登录", ShadowToast.getTextOfLatestToast());
        // Besides opening the shop login, the change must also close myShop, so no shop screen is
        // left under the login.
        follow(activity, LoginShopActivity.class);
        assertTrue(myShop.isFinishing());
    }

    @Test
    public void checksRefuseWithTheirToasts() throws Exception {
        ChangeLoginInfoActivity activity = fromShopTab(R.id.tv_shopMange_login, ChangeLoginInfoActivity.class);
        // Cases run in table order on one screen: empty old, empty new, identical names, then
        // shop0 with five characters and a 25-character name, just outside the 6 to 24 limit;
        // shop0002 passes with eight.
        String[][] cases = {{"", "shop0002", "请输入原账号"}, {"shop01", "", "请输入新账号"}, {"shop01", "shop01", "新旧账号相同"},
                {"shop01", "shop0", "账号长度限制6~24位"}, {"shop01", "s234567890123456789012345", "账号长度限制6~24位"}};
        for (String[] c : cases) {
            save(activity, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // settle lets anything the taps queued run before the backend is checked for an absent
        // request.
        settle();
        assertNull(backend.last("/updateAccount"));
    }
}
