/*
 * Tests the shop phone editor: a typed number is sent with the manager and store ids and the
 * screen closes. An empty number is refused without a request, and with the backend stopped the
 * screen shows a network toast and stays open.
 */
package com.melleren.egoshe.activity.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.melleren.egoshe.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

public class ChangePhoneActivityTest extends ShopTest {

    @Test
    public void aChangeIsSentAndCloses() throws Exception {
        ChangePhoneActivity activity = fromShopTab(R.id.tv_shopMange_phone, ChangePhoneActivity.class);
        ((EditText) activity.findViewById(R.id.changePhone_edit)).setText("022-12345678");
        activity.findViewById(R.id.changePhone_save).performClick();

        BackendStandIn.Recorded sent = request("/updatePhone");
        assertEquals("m-1", sent.fields.get("storesManagerId"));
        assertEquals("7", sent.fields.get("storeId"));
        assertEquals("022-12345678", sent.fields.get("storesPhone"));
        waitFor(() -> activity.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyPhoneIsRefusedAndNoServerIsSaid() throws Exception {
        ChangePhoneActivity activity = fromShopTab(R.id.tv_shopMange_phone, ChangePhoneActivity.class);
        activity.findViewById(R.id.changePhone_save).performClick();
        assertEquals("输入的电话不能为空", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(backend.last("/updatePhone"));

        // The refused screen is reused: stopping the backend makes the next valid save fail on the
        // network, and that failure must not close the editor.
        backend.stop();
        ((EditText) activity.findViewById(R.id.changePhone_edit)).setText("022-12345678");
        activity.findViewById(R.id.changePhone_save).performClick();
        waitFor(() -> "网络不好，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
