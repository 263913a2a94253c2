/*
 * Checks that the terms screen is reached by tapping the message tab without a user, which shows
 * the login popup holding the clause link. It also checks that each @@@@ in the fetched terms
 * becomes a line break, and that an error code toasts its message.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.melleren.egoshe.BackendTest;
import com.melleren.egoshe.R;
import com.melleren.egoshe.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The terms, opened from the login popup's clause link. */
public class ClauseActivityTest extends BackendTest {

    private ClauseActivity openFromLoginPopup() throws Exception {
        MainActivity main = Screens.startMain(context, data);
        // With no one logged in, the message tab tap brings up the login popup that holds the
        // clause link.
        main.findViewById(R.id.layout_tab_message).performClick();
        Screens.click(R.id.login_clause);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ClauseActivity.class.getName(), started.getComponent().getClassName());
        // The intent the popup started is used to build the screen, so it gets the same extras.
        return Robolectric.buildActivity(ClauseActivity.class, started).setup().get();
    }

    @Test
    public void showsTheTermsWithTheirLineBreaks() throws Exception {
        answerData("getTermsOfService", "{\"info\":\"第一条@@@@第二条\"}", 0);
        final TextView content = openFromLoginPopup().findViewById(R.id.clause_content);
        // 第一条@@@@第二条 must show as 第一条 and 第二条 on two lines.
        waitFor(() -> content.getText().toString().equals("第一条\n第二条"));
    }

    @Test
    public void failureCodeShowsItsMessage() throws Exception {
        answer("getTermsOfService", "{\"Return_no\":\"-99\",\"Return_data\":{},\"Return_total\":0}");
        // Built without the popup's intent, since only the failure toast is checked here.
        Robolectric.buildActivity(ClauseActivity.class).setup();
        waitFor(() -> "接口返回结果失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
