/*
 * Tests the topic list opened from the mine tab. It pages by pageNum until a page shorter than ten
 * comes, and a tapped row opens that topic. An empty answer shows the empty hint, and a stopped
 * server shows the network toast.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.melleren.egoshe.R;

import org.junit.Test;

public class DiscoveryActivityTest extends TopicScreens {

    private DiscoveryActivity a;

    private ListView list() {
        return a.findViewById(R.id.discovery_listView);
    }

    @Test
    public void myTopicsPageUntilAShortPageAndARowOpensItsTopic() throws Exception {
        answerData("getUserSubjectByUserId", PersonalPageActivityTest.topics(100, 10), 13);
        a = fromMineTab(R.id.ll_mine_discovery, DiscoveryActivity.class);
        waitFor(() -> list().getCount() == 10);
        // The request has no userId, so the list is the logged-in user's own.
        assertNull(request("getUserSubjectByUserId").fields.get("userId"));
        answerData("getUserSubjectByUserId", PersonalPageActivityTest.topics(110, 3), 13);
        restOnLastRow(list(), a);
        waitFor(() -> list().getCount() == 13);
        // Resting on the last row asked for page 2.
        assertEquals("2", request("getUserSubjectByUserId").fields.get("pageNum"));
        restOnLastRow(list(), a);
        // The second page had three rows, fewer than ten, so resting on the end again sends
        // nothing more.
        assertEquals(2, count("getUserSubjectByUserId"));

        // Position 11 is the second row of the page whose ids start at 110, hence the expected id
        // 111 below.
        list().performItemClick(null, 11, 11);
        Intent topic = shadowOf(a).getNextStartedActivity();
        assertEquals(TopicDetailsActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(111L, topic.getLongExtra("id", 0));
    }

    @Test
    public void noTopicsShowTheEmptyHintAndNoServerItsToast() throws Exception {
        answerData("getUserSubjectByUserId", "{\"pageInfo\":{\"list\":[]}}", 0);
        a = fromMineTab(R.id.ll_mine_discovery, DiscoveryActivity.class);
        waitFor(() -> a.findViewById(R.id.discovery_none).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list().getVisibility());
        // With the server stopped, opening the screen again must end in the network toast instead
        // of a list.
        backend.stop();
        main.findViewById(R.id.ll_mine_discovery).performClick();
        next(main, DiscoveryActivity.class);
        waitToast("网络不好，请稍后重试");
    }
}
