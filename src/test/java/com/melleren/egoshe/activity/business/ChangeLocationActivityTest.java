/*
 * Checks the shop location editor: longitude and latitude typed into two fields are sent with the
 * manager and store ids when they pass the editor's digit checks, and are refused with a toast
 * otherwise.
 */
package com.melleren.egoshe.activity.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.melleren.egoshe.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

public class ChangeLocationActivityTest extends ShopTest {

    /**
     * Fills both fields before tapping save, so each call replaces whatever an earlier call left
     * in either field.
     */
    private void save(ChangeLocationActivity activity, String lng, String lat) {
        ((EditText) activity.findViewById(R.id.changeLocation_lng)).setText(lng);
        ((EditText) activity.findViewById(R.id.changeLocation_lat)).setText(lat);
        activity.findViewById(R.id.changeLocation_save).performClick();
    }

    @Test
    public void aChangeIsSentAndCloses() throws Exception {
        ChangeLocationActivity activity = fromShopTab(R.id.tv_shopMange_location, ChangeLocationActivity.class);
        save(activity, "117.2", "39.13");

        BackendStandIn.Recorded sent = request("/updateLatLng");
        assertEquals("m-1", sent.fields.get("storesManagerId"));
        assertEquals("7", sent.fields.get("storeId"));
        assertEquals("117.2", sent.fields.get("lng"));
        assertEquals("39.13", sent.fields.get("lat"));
        waitFor(() -> activity.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tooManyDigitsAndAnEmptyFieldAreRefused() throws Exception {
        ChangeLocationActivity activity = fromShopTab(R.id.tv_shopMange_location, ChangeLocationActivity.class);
        // Each refusal leaves the screen open, so the same activity is reused: 1170.2 has four
        // digits before the point, 39.125 has three after it, and an empty longitude fails the
        // last check.
        save(activity, "1170.2", "39.13");
        assertEquals("小数点前最多输入三位数", ShadowToast.getTextOfLatestToast());
        save(activity, "117.2", "39.125");
        assertEquals("小数点后最多输入俩位数", ShadowToast.getTextOfLatestToast());
        save(activity, "", "39.13");
        assertEquals("请输入正确的经纬度", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(backend.last("/updateLatLng"));
    }
}
