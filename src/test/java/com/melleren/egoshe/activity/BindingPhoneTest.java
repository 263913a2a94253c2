/*
 * Tests the phone-binding screen against the recorded backend. Sending a code starts a 60-second
 * countdown, and confirming posts the phone and code and returns to the main screen. Skipping goes
 * there without posting, an empty code is refused before any request, and a failure code keeps the
 * screen open with the matching message shown.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.melleren.egoshe.BackendTest;
import com.melleren.egoshe.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/** Binding a phone after a WeChat or QQ login whose account has none (started with no extras). */
public class BindingPhoneTest extends BackendTest {

    /**
     * A fresh screen is built before each test, so no countdown or typed text carries over between
     * them.
     */
    private BindingPhoneActivity binding;

    @Before
    public void start() {
        binding = Robolectric.buildActivity(BindingPhoneActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) binding.findViewById(id)).setText(text);
    }

    /**
     * Class name of the activity the screen started last, used to check where finishing leads.
     */
    private String nextStarted() {
        return shadowOf(binding).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void bindingThePhoneReturnsToMain() throws Exception {
        type(R.id.bindingPhone_account, "13700137000");
        binding.findViewById(R.id.bindingPhone_sendCode).performClick();
        // The button text switches to the countdown at once, before any reply arrives.
        assertEquals("60s", ((TextView) binding.findViewById(R.id.bindingPhone_sendCode)).getText().toString());
        assertEquals("13700137000", request("getAppSmsCode").fields.get("phoneNumber"));
        type(R.id.bindingPhone_code, "5678");
        binding.findViewById(R.id.bindingPhone_in).performClick();

        BackendStandIn.Recorded sent = request("appBindMobile");
        assertEquals("13700137000", sent.fields.get("phoneNumber"));
        assertEquals("5678", sent.fields.get("smsCode"));
        // Finishing waits on the bind reply being handled, so the test polls rather than asserting
        // straight away.
        waitFor(() -> binding.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertEquals("绑定手机号成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void skippingReturnsToMainWithoutBinding() throws Exception {
        binding.findViewById(R.id.bindingPhone_jump).performClick();
        assertTrue(binding.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted());
        // settle drains pending work, so a late bind request would already be recorded before
        // asserting none was sent.
        settle();
        assertNull(backend.last("appBindMobile"));
    }

    @Test
    public void emptyCodeIsRefused() throws Exception {
        type(R.id.bindingPhone_account, "13700137000");
        binding.findViewById(R.id.bindingPhone_in).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(backend.last("appBindMobile"));
    }

    @Test
    public void failureCodeShowsItsMessage() throws Exception {
        // With Return_no -13 the toast shows its mapped message and the screen must stay open.
        answer("appBindMobile", "{\"Return_no\":\"-13\",\"Return_data\":{},\"Return_total\":0}");
        type(R.id.bindingPhone_account, "13700137000");
        type(R.id.bindingPhone_code, "5678");
        binding.findViewById(R.id.bindingPhone_in).performClick();
        waitFor(() -> "该用户已经绑定手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(binding.isFinishing());
    }
}
