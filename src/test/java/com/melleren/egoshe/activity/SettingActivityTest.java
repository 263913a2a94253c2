/*
 * Tests the settings screen opened from the Mine tab: each entry starts its own screen, and
 * logging out wipes the stored login and returns to the home tab.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.melleren.egoshe.R;
import com.melleren.egoshe.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SettingActivityTest extends MineScreenTest {

    @Test
    public void itsEntriesOpenTheirScreens() throws Exception {
        login();
        SettingActivity setting = fromMine(R.id.tv_mine_setting, SettingActivity.class);
        // entries and screens are parallel arrays; each click's started intent is matched to the
        // screen at the same index.
        int[] entries = {R.id.tv_setting_feedback, R.id.tv_setting_clause, R.id.tv_setting_QA, R.id.tv_setting_about_us};
        Class<?>[] screens = {FeedbackActivity.class, ClauseActivity.class, QAActivity.class, AboutUsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            setting.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), next(setting).getComponent().getClassName());
        }
    }

    @Test
    public void logOutClearsTheLoginAndReturnsToTheHomeTab() throws Exception {
        login();
        answerData("getUserHomePageInfo", "{\"nickName\":\"小明\",\"avatarUrl\":\"http://127.0.0.1:1/a.png\"}", 0);
        SettingActivity setting = fromMine(R.id.tv_mine_setting, SettingActivity.class);
        setting.findViewById(R.id.tv_login_out).performClick();

        // Logout is checked through the stored values: login state false, and token, nickname and
        // avatar URL reset to empty strings.
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance();
        assertFalse(prefs.getLoginState(context));
        assertEquals("", prefs.getToken(context));
        assertEquals("", prefs.getNickName(context));
        assertEquals("", prefs.getAvatarURL(context));
        assertEquals("已成功退出当前账号", ShadowToast.getTextOfLatestToast());
        // The return to the home tab is checked last, after the stored state and the toast.
        assertBackOnTheHomeTab(setting);
    }
}
