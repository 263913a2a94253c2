/*
 * Tests the feedback form reached through the settings screen. It checks a picture code held by
 * RandomCodeUtil and refuses an empty or wrong code, or empty content, with toasts shown at once.
 * On success it sends the content, clears the form and draws a new code. When the server cannot be
 * reached, the typed text is kept.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.ImageView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.utils.RandomCodeUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedbackActivityTest extends MineScreenTest {

    private FeedbackActivity feedback;
    private EditText content;
    private EditText code;

    @Before
    public void openFromTheSettings() throws Exception {
        login();
        SettingActivity setting = fromMine(R.id.tv_mine_setting, SettingActivity.class);
        setting.findViewById(R.id.tv_setting_feedback).performClick();
        feedback = start(FeedbackActivity.class, next(setting));
        content = feedback.findViewById(R.id.feedback_content);
        code = feedback.findViewById(R.id.feedback_editCode);
    }

    private String submit(String typedCode, String typedContent) {
        code.setText(typedCode);
        content.setText(typedContent);
        feedback.findViewById(R.id.feedback_submit).performClick();
        // The refusals toast at once, so the latest toast here answers this tap; the success toast
        // comes later and is waited for.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theRightCodeSendsTheContentAndClearsTheForm() throws Exception {
        ImageView picture = feedback.findViewById(R.id.feedback_code);
        assertNotNull(picture.getDrawable());
        String first = RandomCodeUtil.getInstance().getCode();
        // Tapping the picture draws a new code.
        picture.performClick();
        String shown = RandomCodeUtil.getInstance().getCode();
        assertNotEquals(first, shown);

        // The code is typed in upper case and still accepted, so the comparison ignores case.
        submit(shown.toUpperCase(), "页面太慢");
        assertEquals("页面太慢", request("submitSuggest").fields.get("question"));
        waitFor(() -> "提交成功! 感谢您对\"易购社\"的支持".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", code.getText().toString());
        assertEquals("", content.getText().toString());
        // A successful submit also draws a new code.
        assertNotEquals(shown, RandomCodeUtil.getInstance().getCode());
    }

    @Test
    public void anEmptyOrWrongCodeAndEmptyContentAreRefused() throws Exception {
        assertEquals("请输入验证码", submit("", "页面太慢"));
        String shown = RandomCodeUtil.getInstance().getCode();
        assertEquals("验证码输入错误", submit("no", "页面太慢"));
        assertNotEquals("a wrong code draws a new one", shown, RandomCodeUtil.getInstance().getCode());
        assertEquals("反馈内容不能为空", submit(RandomCodeUtil.getInstance().getCode(), ""));
        // Lets any request that slipped through arrive before checking that none was sent.
        settle();
        assertNull(backend.last("submitSuggest"));
    }

    @Test
    public void noServerGivesTheNetworkMessageAndKeepsTheForm() throws Exception {
        backend.stop();
        submit(RandomCodeUtil.getInstance().getCode(), "页面太慢");
        waitFor(() -> "网络不好，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // The typed content stays after the failure.
        assertEquals("页面太慢", content.getText().toString());
    }
}
