/*
 * Drives the shop's address editor, opened from the shop tab's address row: a typed address goes
 * out in an update request with the manager and store ids and the screen closes with a success
 * toast, while an empty address is refused before any request.
 */
package com.melleren.egoshe.activity.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.TextView;

import com.melleren.egoshe.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

public class ChangeAddressActivityTest extends ShopTest {

    @Test
    public void aChangeCountsIsSentAndCloses() throws Exception {
        ChangeAddressActivity activity = fromShopTab(R.id.tv_shopMange_address, ChangeAddressActivity.class);
        ((EditText) activity.findViewById(R.id.changeAddress_address)).setText("滨江道1号");
        // Five typed characters read 5/40, so the counter shows the text's length against a limit
        // of 40.
        assertEquals("5/40", ((TextView) activity.findViewById(R.id.changeAddress_count)).getText().toString());
        activity.findViewById(R.id.changeAddress_save).performClick();

        BackendStandIn.Recorded sent = request("/updateAddress");
        assertEquals("m-1", sent.fields.get("storesManagerId"));
        assertEquals("7", sent.fields.get("storeId"));
        assertEquals("滨江道1号", sent.fields.get("addressStr"));
        waitFor(() -> activity.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyAddressIsRefused() throws Exception {
        ChangeAddressActivity activity = fromShopTab(R.id.tv_shopMange_address, ChangeAddressActivity.class);
        activity.findViewById(R.id.changeAddress_save).performClick();
        assertEquals("输入的地址不能为空", ShadowToast.getTextOfLatestToast());
        // Letting pending work run first means a request the click had queued would already be
        // recorded, so the null check below cannot pass just by running too early.
        settle();
        assertNull(backend.last("/updateAddress"));
    }
}
