/*
 * Tests the fans list. Opened from the mine tab, it asks without a userId, lists the logged-in
 * user's fans, and a row opens that fan's page. Opened from another user's page, it sends that
 * user's id and titles the list with their nickname. A failure code shows the message that belongs
 * to it.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melleren.egoshe.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FansActivityTest extends MineScreenTest {

    /**
     * Two fans, users 5 and 6; the second has no fansCount, so its row must still build without
     * that field.
     */
    private static final String FANS = "{\"contactUserList\":[{\"userId\":5,\"nickName\":\"小明\",\"fansCount\":3},"
            + "{\"userId\":6,\"nickName\":\"小红\"}]}";

    @Test
    public void myFansFromTheMineTabOpenTheirPages() throws Exception {
        login();
        answerData("getMyFansList", FANS, 2);
        FansActivity fans = fromMine(R.id.ll_mine_fans, FansActivity.class);
        final ListView list = fans.findViewById(R.id.fans_listView);
        waitFor(() -> list.getAdapter().getCount() == 2);

        assertEquals("我的粉丝", ((TextView) fans.findViewById(R.id.text_title)).getText().toString());
        assertNull(request("getMyFansList").fields.get("userId"));
        // Builds row 0 straight from the adapter, so the check does not depend on layout having
        // placed the row.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("小明", ((TextView) row.findViewById(R.id.item_name)).getText().toString());
        // Row 1 is user 6, whose id the started page must carry.
        shadowOf(list).performItemClick(1);
        Intent page = next(fans);
        assertEquals(PersonalPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(6L, page.getLongExtra("userId", 0));
    }

    @Test
    public void anotherUsersFansFromTheirPageShowTheHintWhenNone() throws Exception {
        login();
        answerData("getUserHomePageInfo", "{\"nickName\":\"Ta\",\"isFans\":0}", 0);
        answerData("getMyFansList", "{\"contactUserList\":[]}", 0);
        final PersonalPageActivity page = start(PersonalPageActivity.class,
                new Intent(context, PersonalPageActivity.class).putExtra("userId", 9L));
        // Waits for the page's own answer first; the fans title checked below is built from the
        // nickname Ta.
        waitFor(() -> "Ta".equals(((TextView) page.findViewById(R.id.personalPage_name)).getText().toString()));
        page.findViewById(R.id.personalPage_fans).performClick();
        final FansActivity fans = start(FansActivity.class, next(page));
        // The id travels as the text 9 in the request.
        assertEquals("9", request("getMyFansList").fields.get("userId"));
        waitFor(() -> fans.findViewById(R.id.fans_none).getVisibility() == View.VISIBLE);

        assertEquals("Ta的粉丝", ((TextView) fans.findViewById(R.id.text_title)).getText().toString());
        assertFalse(fans.findViewById(R.id.fans_listView).isShown());
    }

    @Test
    public void aFailureCodeShowsItsMessage() throws Exception {
        login();
        // A raw answer whose Return_no is -100; the screen must show the login failure toast for
        // it.
        answer("getMyFansList", "{\"Return_no\":\"-100\",\"Return_data\":{},\"Return_total\":0}");
        fromMine(R.id.ll_mine_fans, FansActivity.class);
        waitFor(() -> "登录验证失败，请重新登录或授权".equals(ShadowToast.getTextOfLatestToast()));
    }
}
