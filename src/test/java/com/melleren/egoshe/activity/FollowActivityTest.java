/*
 * Tests the follow screen opened from the mine tab. Its user tab lists followed users and opens
 * their pages. Its shop tab pages followed shops ten at a time until a shorter page comes, and
 * opens a tapped shop. Both tabs show their own empty hint.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.melleren.egoshe.R;

import org.junit.Test;

public class FollowActivityTest extends MineScreenTest {

    /** A page of n followed shops, ids from first on. */
    private void answerShops(int first, int n) throws Exception {
        StringBuilder list = new StringBuilder();
        for (int i = first; i < first + n; i++) {
            list.append(i == first ? "" : ",").append("{\"id\":").append(i).append(",\"storesName\":\"店").append(i).append("\"}");
        }
        answerData("getUserStoresListByUserId", "{\"pageInfo\":{\"list\":[" + list + "]}}", n);
    }

    @Test
    public void myFollowsFromTheMineTabOpenTheUsersPage() throws Exception {
        login();
        answerData("getMyFavorUserList", "{\"contactUserList\":[{\"userId\":8,\"nickName\":\"小李\"}]}", 1);
        FollowActivity follow = fromMine(R.id.ll_mine_follow, FollowActivity.class);
        final ListView users = follow.findViewById(R.id.follow_listView_user);
        waitFor(() -> users.getAdapter().getCount() == 1);

        assertEquals("我的关注", ((TextView) follow.findViewById(R.id.text_title)).getText().toString());
        shadowOf(users).performItemClick(0);
        Intent page = next(follow);
        assertEquals(PersonalPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(8L, page.getLongExtra("userId", 0));
    }

    @Test
    public void theShopTabPagesFollowedShopsAndOpensOne() throws Exception {
        login();
        answerData("getMyFavorUserList", "{\"contactUserList\":[]}", 0);
        answerShops(1, 10);
        FollowActivity follow = fromMine(R.id.ll_mine_follow, FollowActivity.class);
        follow.findViewById(R.id.follow_shop).performClick();
        final ListView shops = follow.findViewById(R.id.follow_listView_shop);
        // Waits for the ten rows and for the shop list to be on screen after the tab switch.
        waitFor(() -> shops.getAdapter().getCount() == 10 && shops.isShown());
        assertEquals("1", request("getUserStoresListByUserId").fields.get("pageNum"));

        answerShops(11, 3);
        // Row 9 is the last of the first page; the activity's scroll callback is then called
        // directly with the idle state, as when a finger stops.
        shops.setSelection(9);
        settle();
        follow.onScrollStateChanged(shops, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> shops.getAdapter().getCount() == 13);
        // Page 2 was asked for and its three rows appended, 13 in all.
        assertEquals("2", request("getUserStoresListByUserId").fields.get("pageNum"));
        shops.setSelection(12);
        settle();
        follow.onScrollStateChanged(shops, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        settle();
        // Three rows is fewer than ten, so resting on row 12 sends no third page and the last
        // request still names page 2.
        assertEquals("a short page was the last", "2", request("getUserStoresListByUserId").fields.get("pageNum"));

        // Row 12 holds id 13.
        shadowOf(shops).performItemClick(12);
        Intent shop = next(follow);
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(13L, shop.getLongExtra("shopId", 0));
    }

    @Test
    public void emptyListsShowTheirHints() throws Exception {
        login();
        answerData("getMyFavorUserList", "{\"contactUserList\":[]}", 0);
        answerData("getUserStoresListByUserId", "{\"pageInfo\":{\"list\":[]}}", 0);
        final FollowActivity follow = fromMine(R.id.ll_mine_follow, FollowActivity.class);
        final TextView hint = follow.findViewById(R.id.follow_none_hint);
        // The user tab's hint shows first; the shop tab reuses the same view with its own text.
        waitFor(() -> "暂无关注~".equals(hint.getText().toString()) && hint.isShown());
        follow.findViewById(R.id.follow_shop).performClick();
        waitFor(() -> "暂无关注门店~".equals(hint.getText().toString()));
        // The empty shop list is hidden, not just left empty.
        assertEquals(View.GONE, follow.findViewById(R.id.follow_listView_shop).getVisibility());
    }
}
