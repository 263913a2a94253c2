/*
 * Opens the points screen from the mine tab while logged in, checks its title, and checks that its
 * floating home button brings MainActivity back on the home tab.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.melleren.egoshe.R;

import org.junit.Test;

public class MyPointsActivityTest extends MineScreenTest {

    @Test
    public void opensFromTheMineTabAndItsHomeButtonReturnsToTheHomeTab() throws Exception {
        login();
        MyPointsActivity points = fromMine(R.id.tv_mine_point, MyPointsActivity.class);
        assertEquals("我的积分", ((TextView) points.findViewById(R.id.text_title)).getText().toString());
        points.findViewById(R.id.levitate_main).performClick();
        assertBackOnTheHomeTab(points);
    }
}
