/*
 * Checks the about-us screen's version line and update hint against the version the backend
 * reports. The screen is reached the way a user gets there: login, the mine tab's settings entry,
 * then the about-us row.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.melleren.egoshe.R;

import org.junit.Test;

public class AboutUsActivityTest extends MineScreenTest {

    /** About us as reached from the start, after the start's version check got version. */
    private AboutUsActivity aboutUs(String version) throws Exception {
        login();
        // The reported version is set before the settings screen opens, so the version check
        // already has it. The two tests differ only in this value.
        answerData("getAndroidAppVersion", "{\"version\":\"" + version + "\",\"cont\":\"新版\",\"update\":\"0\"}", 0);
        SettingActivity setting = fromMine(R.id.tv_mine_setting, SettingActivity.class);
        setting.findViewById(R.id.tv_setting_about_us).performClick();
        // next(setting) is the intent started by the about-us click, and starting it brings up the
        // screen with the same extras.
        return start(AboutUsActivity.class, next(setting));
    }

    private static String text(AboutUsActivity about, int id) {
        return ((TextView) about.findViewById(id)).getText().toString();
    }

    @Test
    public void theSameVersionIsTheLatest() throws Exception {
        AboutUsActivity about = aboutUs("1.0.0");
        assertEquals("易购社 v.1.0.0", text(about, R.id.aboutUs_version));
        assertEquals("当前已是最新版本", text(about, R.id.aboutUs_versionHint));
    }

    @Test
    public void aNewerVersionCanBeHad() throws Exception {
        // Reporting 1.0.1 instead of 1.0.0 turns the hint into the update-available text.
        assertEquals("有最新版本可更新", text(aboutUs("1.0.1"), R.id.aboutUs_versionHint));
    }
}
