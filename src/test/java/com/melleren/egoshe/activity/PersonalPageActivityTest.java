/*
 * Tests the user page reached from a topic's details: the author's info and counters, paged
 * topics, follow and unfollow, the counter screens, the own-page variant, sharing and reporting.
 * open stubs the user info and first topic page, opens the details through TopicScreens and taps
 * the author, leaving the page in field a for the other helpers. Each test stubs replies before
 * acting, then checks request fields, texts, toasts and started intents.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.personalPage.getDiscovery.DiscoveryListBean;

import org.junit.Test;

import java.util.Map;

public class PersonalPageActivityTest extends TopicScreens {

    /**
     * The page under test, set by open or by the failure test; list and tap both read it.
     */
    private PersonalPageActivity a;

    /**
     * Builds a topics page of count entries with ids from first up, so topics(100, 10) gives ids
     * 100 to 109 named 话题100 to 话题109.
     */
    static String topics(int first, int count) {
        StringBuilder list = new StringBuilder();
        for (int i = first; i < first + count; i++) {
            list.append(list.length() == 0 ? "" : ",").append("{\"id\":").append(i).append(",\"subjectName\":\"话题").append(i).append("\"}");
        }
        return "{\"pageInfo\":{\"list\":[" + list + "]}}";
    }

    /** The author of topic 5 (whose isFans is given), opened from the topic's details. */
    private void open(int isFans, int topicIsFans) throws Exception {
        // isFans goes straight into the user-info reply; 0 gives the follow button, -1 the
        // own-page edit button.
        answerData("getUserHomePageInfo", "{\"nickName\":\"小王\",\"fansCount\":12,\"favor\":3,\"commentCount\":4,\"themeCount\":11,\"isFans\":" + isFans + "}", 0);
        answerData("getUserSubjectByUserId", topics(100, 10), 11);
        TopicDetailsActivity details = topicDetails(topicIsFans, TopicDetailsActivityTest.COMMENTS);
        details.findViewById(R.id.topicDetails_logo).performClick();
        a = next(details, PersonalPageActivity.class);
        // Waits for both replies: ten topics in the list and the author's name.
        waitFor(() -> list().getAdapter().getCount() == 10 && "小王".equals(text(a, R.id.personalPage_name)));
    }

    private ListView list() {
        return a.findViewById(R.id.personalPage_listView);
    }

    /**
     * Taps a view on the page and returns the activity it starts next.
     */
    private Intent tap(int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void showsTheAuthorsInfoAndTopics() throws Exception {
        open(0, 0);
        // The page asks for user 8, and for the first topic page.
        assertEquals("8", request("getUserHomePageInfo").fields.get("userId"));
        Map<String, String> sent = request("getUserSubjectByUserId").fields;
        assertEquals("8", sent.get("userId"));
        assertEquals("1", sent.get("pageNum"));
        // The counters show themeCount 11, commentCount 4, fansCount 12 and favor 3, and isFans 0
        // shows the follow label.
        assertEquals("11", text(a, R.id.personalPage_discovery_count));
        assertEquals("4", text(a, R.id.personalPage_comment_count));
        assertEquals("12", text(a, R.id.personalPage_fans_count));
        assertEquals("3", text(a, R.id.personalPage_follow_count));
        assertEquals("加关注", text(a, R.id.personalPage_add_follow));
    }

    @Test
    public void scrollingDownLoadsMoreUntilAShortPage() throws Exception {
        open(0, 0);
        // The second page holds three topics, fewer than the ten of the first; after it, a further
        // scroll down sends no third request.
        answerData("getUserSubjectByUserId", topics(110, 3), 13);
        // Scrolling far past the bottom of the sticky scroll view triggers the next page load.
        a.findViewById(R.id.personalPage_stickyScrollView).scrollTo(0, 100000);
        waitFor(() -> list().getAdapter().getCount() == 13);
        assertEquals("2", request("getUserSubjectByUserId").fields.get("pageNum"));
        a.findViewById(R.id.personalPage_stickyScrollView).scrollTo(0, 0);
        a.findViewById(R.id.personalPage_stickyScrollView).scrollTo(0, 100000);
        settle();
        assertEquals(2, count("getUserSubjectByUserId"));
    }

    @Test
    public void aTopicOpensItsDetailsAndADeletedOneLeaves() throws Exception {
        open(0, 0);
        // Position 1 holds topic 101, so its details open with that id; the delete broadcast for
        // 101 then drops it, leaving nine with 102 moved to position 1.
        list().performItemClick(null, 1, 1);
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(TopicDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(101L, details.getLongExtra("id", 0));
        a.sendBroadcast(new Intent("action.delete.topic").putExtra("id", 101L));
        settle();
        assertEquals(9, list().getAdapter().getCount());
        assertEquals(102L, ((DiscoveryListBean) list().getAdapter().getItem(1)).getId());
    }

    @Test
    public void followsThenUnfollows() throws Exception {
        login();
        open(0, 0);
        // Following sends status 1 for user 8 and lifts the fans count from 12 to 13; the second
        // tap unfollows and brings it back to 12.
        a.findViewById(R.id.personalPage_add_follow).performClick();
        waitText(a, R.id.personalPage_add_follow, "已关注");
        assertEquals("13", text(a, R.id.personalPage_fans_count));
        assertEquals("8", request("followOrCancel").fields.get("userId"));
        assertEquals("1", request("followOrCancel").fields.get("status"));
        a.findViewById(R.id.personalPage_add_follow).performClick();
        waitText(a, R.id.personalPage_add_follow, "加关注");
        assertEquals("12", text(a, R.id.personalPage_fans_count));
    }

    @Test
    public void countersOpenTheirScreensWithTheUsersId() throws Exception {
        open(0, 0);
        // The discovery, comment, fans and follow counters, each paired with the screen it must
        // start with userId 8.
        int[] ids = {R.id.personalPage_discovery, R.id.personalPage_comment, R.id.personalPage_fans_count, R.id.personalPage_follow};
        Class<?>[] screens = {DiscoveryActivity.class, CommentActivity.class, FansActivity.class, FollowActivity.class};
        for (int i = 0; i < ids.length; i++) {
            Intent intent = tap(ids[i]);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(8L, intent.getLongExtra("userId", 0));
        }
    }

    @Test
    public void ownPageOffersEditingInfoAndCountersUseOwnId() throws Exception {
        login();
        // isFans -1 marks the author as the logged-in user: the button edits info, share is
        // hidden, and the discovery counter passes userId 0 instead of the author's 8.
        open(-1, 2);
        assertEquals("编辑资料", text(a, R.id.personalPage_add_follow));
        assertEquals(View.GONE, a.findViewById(R.id.personalPage_share).getVisibility());
        assertEquals(EditMyInfoActivity.class.getName(), tap(R.id.personalPage_add_follow).getComponent().getClassName());
        assertEquals(0L, tap(R.id.personalPage_discovery).getLongExtra("userId", -1));
    }

    @Test
    public void shareNeedsLoginThenOffersTheShareTargets() throws Exception {
        open(0, 0);
        // Logged out, share only opens the login popup; after login it offers the targets, and the
        // friend target shows the download toast.
        a.findViewById(R.id.personalPage_share).performClick();
        assertTrue(popupShows());
        login();
        a.findViewById(R.id.personalPage_share).performClick();
        popup().getContentView().findViewById(R.id.pop_share_friend).performClick();
        assertEquals("请先下载\"微信\"", toast());
    }

    @Test
    public void reportsTheUserWithAReason() throws Exception {
        login();
        // Two complaint options; report(0) picks the first, so the complaint carries optionId 3,
        // type 4 and the user's id 8 as bizId.
        answerData("getComplaintOption", "{\"list\":[{\"id\":3,\"optionContent\":\"广告\"},{\"id\":4,\"optionContent\":\"骚扰\"}]}", 0);
        open(0, 0);
        a.findViewById(R.id.personalPage_report).performClick();
        assertEquals("4", request("getComplaintOption").fields.get("type"));
        report(0);
        waitToast("投诉成功");
        Map<String, String> sent = request("submitComplaint").fields;
        assertEquals("4", sent.get("type"));
        assertEquals("8", sent.get("bizId"));
        assertEquals("3", sent.get("optionId"));
    }

    @Test
    public void failureCodeShowsItsToast() throws Exception {
        // Return_no -99 on the user info gives the generic failure toast while the one topic still
        // loads; here the page is opened through the author's name instead of the logo.
        answer("getUserHomePageInfo", "{\"Return_no\":\"-99\",\"Return_data\":{},\"Return_total\":0}");
        answerData("getUserSubjectByUserId", topics(100, 1), 1);
        TopicDetailsActivity details = topicDetails(0, TopicDetailsActivityTest.COMMENTS);
        details.findViewById(R.id.topicDetails_name).performClick();
        a = next(details, PersonalPageActivity.class);
        waitToast("接口返回结果失败");
        assertEquals(1, list().getAdapter().getCount());
    }
}
