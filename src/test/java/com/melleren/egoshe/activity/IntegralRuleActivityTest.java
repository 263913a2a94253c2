/*
 * Opens the integral-rule screen directly and checks that the server's rules text reaches its rule
 * view, with each @@@@ separator shown as a line break, so two rules come out as two lines.
 */
package com.melleren.egoshe.activity;

import android.widget.TextView;

import com.melleren.egoshe.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IntegralRuleActivityTest extends MineScreenTest {

    @Test
    public void theHostStartsItToShowTheRulesLineByLine() throws Exception {
        answerData("getRulesCont", "{\"info\":\"签到得1分@@@@分享得2分\"}", 0);
        IntegralRuleActivity rule = Robolectric.buildActivity(IntegralRuleActivity.class).setup().get();
        final TextView text = rule.findViewById(R.id.integralRule_rule);
        waitFor(() -> "签到得1分\n分享得2分".equals(text.getText().toString()));
    }
}
