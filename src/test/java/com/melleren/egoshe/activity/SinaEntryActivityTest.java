package com.melleren.egoshe.activity;

import static org.junit.Assert.assertTrue;

import android.content.ComponentName;

import com.melleren.egoshe.BackendTest;
import com.sina.weibo.sdk.api.share.BaseResponse;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The Weibo SDK's entry (declared, started by the SDK only): it hands the start intent to the SDK and closes on its answer. */
public class SinaEntryActivityTest extends BackendTest {

    @Test
    public void closesOnTheWeiboAnswer() throws Exception {
        context.getPackageManager().getActivityInfo(new ComponentName(context, SinaEntryActivity.class), 0);
        SinaEntryActivity entry = Robolectric.buildActivity(SinaEntryActivity.class).setup().get();
        entry.onResponse(new BaseResponse());
        assertTrue(entry.isFinishing());
    }
}
