/*
 * Tests the share popup on the shop details screen across its four channels, with the shop opened
 * fresh before each test from queued answers. installed registers a package with a given signature
 * in Robolectric's package manager; without it the screen shows a download prompt instead of
 * sharing. The WeChat SDK compares the installed signature with one it carries, so wechatSignature
 * reads that value out of the SDK's own class bytes. The Weibo send is intercepted by a shadow
 * that captures the thumbnail.
 */
package com.melleren.egoshe.activity;

import static com.melleren.egoshe.Screens.click;
import static com.melleren.egoshe.Screens.popup;
import static com.melleren.egoshe.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;

import com.melleren.egoshe.BackendTest;
import com.melleren.egoshe.R;
import com.sina.weibo.sdk.api.share.BaseRequest;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The share popup (pop_share), opened by a shop's share button. */
public class ShareTest extends BackendTest {

    /**
     * Shop answer with an empty phone, no image and empty lists; the Weibo test inserts an imgPath
     * before storesPhone by string replacement.
     */
    static final String SHOP = "{\"storesInfo\":{\"storesName\":\"街角咖啡\",\"storesAddress\":\"滨江道1号\",\"storesPhone\":\"\"},\"discountList\":[],\"productList\":[]}";

    private ShopDetailsActivity shop;

    @Before
    public void openShop() throws Exception {
        answerData("getStoresInfoByStoresIdAndUid", SHOP, 0);
        answerData("getHotSellProductListByStoresId", "{\"productList\":[]}", 0);
        answerData("getNewProductListByStoresId", "{\"productList\":[]}", 0);
        answerData("getAllSubjects", "{\"subjecstList\":[]}", 0);
        // Built directly with shopId 7 and settled so the loads started on opening finish before
        // each test runs.
        shop = Robolectric.buildActivity(ShopDetailsActivity.class, new Intent().putExtra("shopId", 7L)).setup().get();
        settle();
    }

    private void installed(String packageName, Signature signature) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        // One signature is registered; this is the value an SDK signature check sees.
        app.signatures = new Signature[]{signature};
        shadowOf(context.getPackageManager()).installPackage(app);
    }

    /** The WeChat app's signature as the SDK checks it, read from the SDK's own class (WXApiImplComm). */
    private static Signature wechatSignature() throws IOException {
        // ISO-8859-1 maps every byte to exactly one char, so the class file's bytes become
        // searchable text without decoding errors.
        String sdk = new String(readAll(WXAPIFactory.class.getResourceAsStream("WXApiImplComm.class")), StandardCharsets.ISO_8859_1);
        // Takes the first lowercase hex run starting with this fixed prefix; the assertion fails
        // the test if none is found.
        Matcher matcher = Pattern.compile("308202eb[0-9a-f]+").matcher(sdk);
        assertTrue(matcher.find());
        return new Signature(matcher.group());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        // try-with-resources closes the stream it was given once all bytes are read.
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    /** Shares through this choice and returns what the WeChat SDK hands to the WeChat app. */
    private Intent sentToWechat(int choice) {
        shop.findViewById(R.id.shopDetails_share).performClick();
        click(choice);
        // The SDK hands over by starting an activity in the WeChat package, which the shadow
        // records instead of launching.
        Intent sent = shadowOf(shop).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals("街角咖啡", sent.getStringExtra("_wxobject_title"));
        return sent;
    }

    @Test
    public void wechatChoicesAreSentThroughTheWechatSdk() throws Exception {
        login();
        installed("com.tencent.mm", wechatSignature());
        // The friend choice must send scene 0 and the circle choice scene 1; -1 is the default,
        // returned if the extra is missing.
        assertEquals(0, sentToWechat(R.id.pop_share_friend).getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertEquals(1, sentToWechat(R.id.pop_share_circle).getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
    }

    @Test
    public void qqAndWeiboChoicesReachTheirServices() {
        login();
        // Any signature is enough for QQ and Weibo here; the test only checks that each choice
        // closes the popup.
        installed("com.tencent.mobileqq", new Signature("00"));
        installed("com.sina.weibo", new Signature("00"));
        shop.findViewById(R.id.shopDetails_share).performClick();
        click(R.id.pop_share_qq);
        assertFalse(popup().isShowing());
        shop.findViewById(R.id.shopDetails_share).performClick();
        click(R.id.pop_share_sina);
        assertFalse(popup().isShowing());
    }

    /** Takes the thumbnail of what is handed to Weibo at the moment it is sent. */
    @Implements(value = IWeiboShareAPI.class, isInAndroidSdk = false)
    public static class WeiboSend {
        /**
         * Static so the test method can read what the shadow captured during the SDK call.
         */
        static Bitmap thumbnail;

        @Implementation
        protected boolean sendRequest(Activity activity, BaseRequest request) {
            thumbnail = ((SendMultiMessageToWeiboRequest) request).multiMessage.mediaObject.thumbImage;
            // Captures the thumbnail and returns false; under this shadow the real send never
            // runs.
            return false;
        }
    }

    /**
     * The shadow replaces IWeiboShareAPI.sendRequest, and the Weibo SDK package must be
     * instrumented for a shadow of a non-Android class to apply.
     */
    @Test
    @Config(shadows = WeiboSend.class, instrumentedPackages = "com.sina.weibo.sdk")
    public void weiboSendsTheShopPictureWithTheMessage() throws Exception {
        answerData("getStoresInfoByStoresIdAndUid", SHOP.replace("\"storesPhone", "\"imgPath\":\"http://127.0.0.1:1/logo.png\",\"storesPhone"), 0);
        // Rebuilt because the screen opened before the test loaded the answer without a picture.
        shop = Robolectric.buildActivity(ShopDetailsActivity.class, new Intent().putExtra("shopId", 7L)).setup().get();
        settle();
        login();
        installed("com.sina.weibo", new Signature("00"));
        shop.findViewById(R.id.shopDetails_share).performClick();
        click(R.id.pop_share_sina);
        waitFor(() -> WeiboSend.thumbnail != null);
        // The captured thumbnail must be 100 pixels wide.
        assertEquals(100, WeiboSend.thumbnail.getWidth());
    }

    @Test
    public void sharingWhenLoggedOutOpensTheLoginPopup() {
        shop.findViewById(R.id.shopDetails_share).performClick();
        // Logged out, the share button opens the login popup instead of the share choices.
        assertNotNull(view(R.id.login_phone));
    }

    @Test
    public void absentAppsAreNamed() {
        login();
        shop.findViewById(R.id.shopDetails_share).performClick();
        click(R.id.pop_share_friend);
        assertEquals("请先下载\"微信\"", ShadowToast.getTextOfLatestToast());
        // Reset so the second WeChat check proves a new toast was shown, not the one left from the
        // first.
        ShadowToast.reset();
        click(R.id.pop_share_circle);
        assertEquals("请先下载\"微信\"", ShadowToast.getTextOfLatestToast());
        click(R.id.pop_share_qq);
        assertEquals("请先下载\"QQ\"", ShadowToast.getTextOfLatestToast());
        click(R.id.pop_share_sina);
        assertEquals("请先下载\"新浪微博\"", ShadowToast.getTextOfLatestToast());
    }
}
