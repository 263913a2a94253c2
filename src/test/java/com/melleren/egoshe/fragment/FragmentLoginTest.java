/*
 * Checks the login popup that opens when a logged-out user taps collect on the home tab: phone and
 * SMS-code login, the local phone check and a server failure code. The @Before step starts the
 * main screen, waits until the recommended list has a row and taps that row's collect button, so
 * each test begins with the popup showing.
 */
package com.melleren.egoshe.fragment;

import static com.melleren.egoshe.Screens.click;
import static com.melleren.egoshe.Screens.popup;
import static com.melleren.egoshe.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melleren.egoshe.BackendTest;
import com.melleren.egoshe.R;
import com.melleren.egoshe.Screens;
import com.melleren.egoshe.activity.MainActivity;
import com.melleren.egoshe.utils.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The login popup of the fragments (ParentFragment), opened by the home tab's collect when logged out. */
public class FragmentLoginTest extends BackendTest {

    private MainActivity main;

    @Before
    public void collectWhileLoggedOut() throws Exception {
        main = Screens.startMain(context, data);
        final ListView recommend = main.findViewById(R.id.homePage_recommend_listView);
        // The list fills asynchronously, so a tap made earlier would find no row.
        waitFor(() -> recommend.getAdapter().getCount() > 0);
        recommend.getAdapter().getView(0, null, recommend).findViewById(R.id.item_collectClick).performClick();
    }

    @Test
    public void loginFromHomeCollectRefreshesTheOtherTabs() throws Exception {
        // Both answers are queued before the flow, because after login the mine tab's profile is
        // expected to load and show the nickname.
        answerData("appLoginByTel", "{\"token\":\"tok-5\"}", 0);
        answerData("getUserHomePageInfo", "{\"nickName\":\"小红\"}", 0);
        PopupWindow popup = popup();
        type(R.id.login_phone, "13900139000");
        click(R.id.login_sendCode);
        // Sending the code posts the typed phone as phoneNumber.
        assertEquals("13900139000", request("getAppSmsCode").fields.get("phoneNumber"));
        type(R.id.login_code, "4321");
        click(R.id.login_login);

        final TextView name = main.findViewById(R.id.mine_name);
        waitFor(() -> name.getText().toString().equals("小红"));
        // The other tabs reload too: the messages list call must be among the recorded requests.
        request("getMessagesInfoList");
        assertTrue(SharedPreferencesHelper.getInstance().getLoginState(context));
        assertEquals("tok-5", SharedPreferencesHelper.getInstance().getToken(context));
        assertFalse(popup.isShowing());
    }

    @Test
    public void wrongPhoneAndFailureCodeAreShown() throws Exception {
        answer("appLoginByTel", "{\"Return_no\":\"-12\",\"Return_data\":{},\"Return_total\":0}");
        type(R.id.login_phone, "12345");
        click(R.id.login_sendCode);
        // A five-digit number is rejected locally with this toast.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(R.id.login_phone, "13900139000");
        type(R.id.login_code, "4321");
        click(R.id.login_login);
        // Code -12 makes the login show this toast; waitFor is needed because the answer is
        // handled asynchronously.
        waitFor(() -> "验证码验证失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SharedPreferencesHelper.getInstance().getLoginState(context));
        // On failure the popup stays open and nothing is stored as logged in.
        assertTrue(popup().isShowing());
    }
}
