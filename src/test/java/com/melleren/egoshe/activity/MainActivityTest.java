/*
 * Checks MainActivity's start behaviour against stubbed backend replies: the version-update
 * dialog, the two-press back exit, shared links that forward to detail screens, and the message
 * and mine tabs before and after login. Each test starts the activity through startMain and reads
 * results from Robolectric shadows of dialogs, toasts and started activities.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.melleren.egoshe.BackendTest;
import com.melleren.egoshe.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends BackendTest {

    @Test
    public void versionCheckOffersTheUpdateTheServerNames() throws Exception {
        // Version 1.0.1 with update 0 gives an optional dialog with a cancel button; the same
        // version with update 1 gives one whose button reads go-upgrade instead.
        answerData("getAndroidAppVersion", "{\"version\":\"1.0.1\",\"cont\":\"修复问题\",\"update\":\"0\"}", 0);
        startMain(launcher());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("升级\n修复问题", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.tv_cancel)).getText().toString());

        answerData("getAndroidAppVersion", "{\"version\":\"1.0.1\",\"cont\":\"必须升级\",\"update\":\"1\"}", 0);
        startMain(launcher());
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("升级\n必须升级", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("去升级", ((TextView) dialog.findViewById(R.id.tv_know)).getText().toString());

        // Clears the dialogs recorded so far; without it the dialog from the second start would
        // still be the latest and the null check could not pass.
        ShadowDialog.reset();
        // With version 1.0.0 no update dialog is shown.
        answerData("getAndroidAppVersion", "{\"version\":\"1.0.0\",\"cont\":\"\",\"update\":\"0\"}", 0);
        startMain(launcher());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backOnceWarnsAndTwiceFinishes() throws Exception {
        MainActivity main = startMain(launcher());

        // The first press only warns with a toast; the second finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次返回退出\"易购社\"", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void sharedLinksOpenTheirScreensWithALongId() throws Exception {
        // Each row is the link's query key, the screen it must open and the extra that carries the
        // id, e.g. storeid=5 must start ShopDetailsActivity with a long shopId of 5.
        String[][] links = {{"productid", ProductDetailsActivity.class.getName(), "id"},
                {"discountid", RebateDetailsActivity.class.getName(), "id"},
                {"storeid", ShopDetailsActivity.class.getName(), "shopId"},
                {"subjectid", TopicDetailsActivity.class.getName(), "id"},
                {"personalid", PersonalPageActivity.class.getName(), "userId"}};
        for (String[] link : links) {
            Intent view = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.shop.example/h5/download.html?" + link[0] + "=5"));
            // MainActivity is started with the link as its VIEW intent, and the activity it starts
            // next is checked.
            Intent started = shadowOf(startMain(view)).getNextStartedActivity();
            assertEquals(link[1], started.getComponent().getClassName());
            assertEquals(5L, started.getLongExtra(link[2], 0));
        }
    }

    @Test
    public void messageAndMineTabsAskForALoginThenShowTheUser() throws Exception {
        MainActivity main = startMain(launcher());
        ViewPager pager = main.findViewById(R.id.main_viewPager);
        main.findViewById(R.id.layout_tab_message).performClick();
        // Logged out, the message tab opens the login popup and the mine tab leaves the pager on
        // its first page.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        main.findViewById(R.id.layout_tab_mine).performClick();
        assertEquals(0, pager.getCurrentItem());

        // Replies for after login: one message, and user info whose fansCount 4, commentCount 3
        // and themeCount 1 appear on the fans, follow and discovery counters below.
        answerData("getMessagesInfoList", "{\"messageList\":[{\"type\":1,\"cont\":\"欢迎加入\",\"date\":\"2026-12-01\"}]}", 0);
        answerData("getUserHomePageInfo", "{\"nickName\":\"小周\",\"avatarUrl\":\"" + image("a.png")
                + "\",\"fansCount\":4,\"favor\":2,\"commentCount\":3,\"themeCount\":1,\"storeCount\":1}", 0);
        login();
        // Starts a fresh MainActivity now that login() has run.
        main = startMain(launcher());
        main.findViewById(R.id.layout_tab_message).performClick();
        settle();
        // The message tab now switches the pager to page 2, and its list holds the one answered
        // message.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.main_viewPager)).getCurrentItem());
        ListView messages = main.findViewById(R.id.message_listView);
        assertEquals(1, messages.getAdapter().getCount());
        main.findViewById(R.id.layout_tab_mine).performClick();
        settle();
        assertEquals("小周", ((TextView) main.findViewById(R.id.mine_name)).getText().toString());
        assertEquals("4", ((TextView) main.findViewById(R.id.mine_fans_count)).getText().toString());
        assertEquals("3", ((TextView) main.findViewById(R.id.mine_follow_count)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.mine_discovery_count)).getText().toString());
    }
}
