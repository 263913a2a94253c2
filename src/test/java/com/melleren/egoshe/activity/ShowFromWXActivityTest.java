/*
 * Drives a WeChat show-message request through both screens. WXEntryActivity receives a
 * ShowMessageFromWX.Req carrying a WXMediaMessage and finishes at once. The intent it started is
 * then used to build ShowFromWXActivity. That screen's latest alert dialog is checked for the
 * title, for a text made from the description and the app-extend object's fields, and for an
 * ImageView.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.melleren.egoshe.BackendTest;
import com.melleren.egoshe.utils.Utils;
import com.melleren.egoshe.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** A message the WeChat app hands to WXEntryActivity, shown by ShowFromWXActivity. */
public class ShowFromWXActivityTest extends BackendTest {

    @Test
    public void showsTheTitleMessageAndPictureWechatHandsOver() {
        WXMediaMessage message = new WXMediaMessage(new WXAppExtendObject("ext-1", "/sdcard/a.txt"));
        message.title = "来自微信";
        message.description = "看看这个";
        // An 8x8 blank bitmap, turned into bytes by Utils.BitmapToBytes, supplies the thumbnail
        // that the last assertion expects to see as the dialog's ImageView.
        message.thumbData = Utils.BitmapToBytes(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), 80);
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = message;
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onReq(req);
        // The entry screen closes right after handing the request on, so the showing screen is
        // reached only through the intent it started.
        assertTrue(entry.isFinishing());

        Intent started = shadowOf(entry).getNextStartedActivity();
        Robolectric.buildActivity(ShowFromWXActivity.class, started).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("来自微信", shadowOf(dialog).getTitle().toString());
        // The message joins three labelled lines with \n in the order description, extInfo,
        // filePath; the last two come from the WXAppExtendObject passed to the message's
        // constructor, not from message fields.
        assertEquals("description: 看看这个\nextInfo: ext-1\nfilePath: /sdcard/a.txt", shadowOf(dialog).getMessage().toString());
        assertTrue(shadowOf(dialog).getView() instanceof ImageView);
    }
}
