/*
 * Exercises the shop password editor: the old, new and repeated passwords are checked on the
 * screen, and a valid change is sent and ends in the shop login with the shop screen closed. An
 * old password that the server rejects keeps every screen open.
 */
package com.melleren.egoshe.activity.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.melleren.egoshe.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

public class ChangePasswordActivityTest extends ShopTest {

    /**
     * Fills all three fields on every call, so each case in the table below is checked from a
     * full, known state.
     */
    private void save(ChangePasswordActivity activity, String old, String password, String again) {
        ((EditText) activity.findViewById(R.id.changePassword_old)).setText(old);
        ((EditText) activity.findViewById(R.id.changePassword_new)).setText(password);
        ((EditText) activity.findViewById(R.id.changePassword_again)).setText(again);
        activity.findViewById(R.id.changePassword_save).performClick();
    }

    @Test
    public void aChangeClosesMyShopAndAsksForANewLogin() throws Exception {
        ChangePasswordActivity activity = fromShopTab(R.id.tv_shopMange_password, ChangePasswordActivity.class);
        save(activity, "secret", "secret2", "secret2");

        BackendStandIn.Recorded sent = request("/updatePassword");
        assertEquals("m-1", sent.fields.get("storesManagerId"));
        assertEquals("secret", sent.fields.get("oldPassword"));
        assertEquals("secret2", sent.fields.get("newPassword"));
        waitFor(() -> activity.isFinishing());
        assertEquals("修改成功, 请重新登录", ShadowToast.getTextOfLatestToast());
        follow(activity, LoginShopActivity.class);
        assertTrue(myShop.isFinishing());
    }

    @Test
    public void checksRefuseWithTheirToasts() throws Exception {
        ChangePasswordActivity activity = fromShopTab(R.id.tv_shopMange_password, ChangePasswordActivity.class);
        // Order matters because each row leaves only one gap: empty old, empty new, empty repeat,
        // a repeat that differs, then a five-character password, one under the 6 to 24 range.
        String[][] cases = {{"", "secret2", "secret2", "请输入原密码"}, {"secret", "", "secret2", "请输入新密码"},
                {"secret", "secret2", "", "请再次确认新密码"}, {"secret", "secret2", "secret3", "新密码与确认密码不一致"},
                {"secret", "12345", "12345", "密码长度限制6~24位"}};
        for (String[] c : cases) {
            save(activity, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        settle();
        assertNull(backend.last("/updatePassword"));
    }

    @Test
    public void aWrongOldPasswordShowsItsToast() throws Exception {
        ChangePasswordActivity activity = fromShopTab(R.id.tv_shopMange_password, ChangePasswordActivity.class);
        // The answer is registered before save is tapped, so the reply to updatePassword carries
        // the -77 return number, which the screen shows as its wrong-old-password toast.
        answer("updatePassword", "{\"Return_no\":\"-77\",\"Return_data\":{},\"Return_total\":0}");
        save(activity, "wrong1", "secret2", "secret2");
        // The toast comes from the server's reply, so the test waits for it rather than asserting
        // right after the tap.
        waitFor(() -> "原密码输入错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(myShop.isFinishing());
    }
}
