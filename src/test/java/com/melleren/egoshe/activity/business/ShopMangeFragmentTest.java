/*
 * Checks My shop's shop tab. Its header shows the stored shop, each entry starts its own screen,
 * invite shares the shop to WeChat as a mini program message, and exit confirms and returns to the
 * home tab. The @Before repeats the login answer with a storePic served by the backend, so the
 * header's logo load appears as a request and the shared message has thumbnail data.
 */
package com.melleren.egoshe.activity.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * My shop's shop tab.
 */
public class ShopMangeFragmentTest extends ShopTest {

    private MyShopActivity shop;

    @Before
    public void shopWithPicture() throws Exception {
        // The launcher icon is copied into the backend's data directory so that storePic points at
        // a real picture.
        Files.copy(Paths.get("src/main/res/drawable/ic_launcher.png"), new File(data, "logo.png").toPath());
        answerData("storeManagerLogin", "{\"storesManagerId\":\"m-1\",\"storeId\":7,\"nickName\":\"老王\",\"storesName\":\"王记\","
                + "\"bizCircleName\":\"万达\",\"storePic\":\"" + backend.url() + "/logo.png\",\"brandName\":\"耐克\",\"fansCount\":12}", 0);
        // The shop tab is opened only after openMyShop, so its header reads the profile this login
        // stored.
        shop = openMyShop();
        shop.findViewById(R.id.layout_tab_shop).performClick();
    }

    private String text(int id) {
        return ((TextView) shop.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStoredShop() throws Exception {
        assertEquals("王记", text(R.id.shopMange_name));
        assertEquals("万达", text(R.id.shopMange_address));
        assertEquals("粉丝: 12", text(R.id.shopMange_fans));
        // The header loads its logo from storePic, so the backend must have received that request.
        request("/logo.png");
    }

    @Test
    public void entriesOpenTheirScreens() {
        // ids and screens are paired by index; each click's started intent must name the matching
        // activity.
        int[] ids = {R.id.shopMange_info, R.id.tv_shopMange_login, R.id.tv_shopMange_password, R.id.tv_shopMange_location,
                R.id.tv_shopMange_address, R.id.tv_shopMange_phone, R.id.tv_shopMange_fans};
        Class<?>[] screens = {ShopInfoActivity.class, ChangeLoginInfoActivity.class, ChangePasswordActivity.class,
                ChangeLocationActivity.class, ChangeAddressActivity.class, ChangePhoneActivity.class, ShopFansListActivity.class};
        for (int i = 0; i < ids.length; i++) {
            shop.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void inviteSharesTheShopToWeChat() throws Exception {
        // The WeChat app as the SDK checks it: its package with WeChat's signature.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        // The signature is read from the SDK's own private field, so the installed package passes
        // the SDK's check without the test holding the value.
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        // Installing the package in the shadow package manager makes the SDK find WeChat present.
        shadowOf(context.getPackageManager()).installPackage(weChat);

        shop.findViewById(R.id.tv_shopMange_invite).performClick();
        // The intent is not started within the click itself, so the test waits for it before
        // reading it.
        waitFor(() -> shadowOf(shop).peekNextStartedActivity() != null);
        Intent sent = shadowOf(shop).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // The mini program path carries shareType store and the shop id 7; scene 0 and a non-empty
        // thumbnail come from the same request.
        assertEquals("pages/index/index?shareType=store&bizId=7", sent.getStringExtra("_wxminiprogram_path"));
        assertEquals("王记", sent.getStringExtra("_wxobject_title"));
        assertEquals(0, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertTrue(sent.getByteArrayExtra("_wxobject_thumbdata").length > 0);
    }

    @Test
    public void exitAsksAndReturnsToTheHomeTab() {
        // Exit shows the same confirm dialog that back shows on My shop.
        shop.findViewById(R.id.tv_shopMange_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出商家端么?", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_commit).performClick();
        assertTrue(shop.isFinishing());
        assertEquals(0, MainActivity.current);
    }
}
