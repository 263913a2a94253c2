/*
 * Tests the user's own comments screen reached from the mine tab. Pages of ten load as the last
 * row rests in view, a failed page is asked for again, and a short page ends the paging. Each row
 * opens the item its bizType names, and an empty first page shows the empty hint instead of the
 * list.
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

public class CommentActivityTest extends TopicScreens {

    private CommentActivity a;

    private ListView list() {
        return a.findViewById(R.id.comment_listView);
    }

    /**
     * Builds count comments with bizId counting from first and bizType i % 3; for example, 30, 31
     * and 32 get types 0, 1 and 2.
     */
    private static String comments(int first, int count) {
        StringBuilder list = new StringBuilder();
        for (int i = first; i < first + count; i++) {
            list.append(list.length() == 0 ? "" : ",").append("{\"bizId\":").append(i).append(",\"bizType\":").append(i % 3)
                    .append(",\"content\":\"评论").append(i).append("\"}");
        }
        return "{\"pageInfo\":{\"list\":[" + list + "]}}";
    }

    @Test
    public void myCommentsPageUntilAShortPageAndAFailedPageIsAskedAgain() throws Exception {
        answerData("getUserCommentByUserId", comments(0, 10), 12);
        a = fromMineTab(R.id.ll_mine_comment, CommentActivity.class);
        waitFor(() -> list().getCount() == 10);
        // No userId is sent when the list is opened from the mine tab.
        assertNull(request("getUserCommentByUserId").fields.get("userId"));
        // The second page fails: resting on the last row sends request two, and the list stays at
        // ten rows.
        answer("getUserCommentByUserId", "{\"Return_no\":\"-1\"}");
        restOnLastRow(list(), a);
        waitFor(() -> count("getUserCommentByUserId") == 2);
        settle();
        answerData("getUserCommentByUserId", comments(10, 2), 12);
        // Asking again after the failure is the third request, and it still asks for page 2.
        restOnLastRow(list(), a);
        waitFor(() -> list().getCount() == 12);
        assertEquals("2", request("getUserCommentByUserId").fields.get("pageNum"));
        // A page of two rows against pages of ten marks the end, so a further rest sends nothing
        // and the count stays at three.
        restOnLastRow(list(), a);
        assertEquals(3, count("getUserCommentByUserId"));
    }

    @Test
    public void aRowOpensTheProductRebateOrTopicItBelongsTo() throws Exception {
        answerData("getUserCommentByUserId", comments(30, 3), 3);
        a = fromMineTab(R.id.ll_mine_comment, CommentActivity.class);
        waitFor(() -> list().getCount() == 3);
        // bizType 0, 1 and 2 open product, rebate and topic details in that order, each carrying
        // the comment's bizId as id.
        Class<?>[] screens = {ProductDetailsActivity.class, RebateDetailsActivity.class, TopicDetailsActivity.class};
        for (int i = 0; i < 3; i++) {
            list().performItemClick(null, i, i);
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(30L + i, intent.getLongExtra("id", 0));
        }
    }

    @Test
    public void noCommentsShowTheEmptyHint() throws Exception {
        answerData("getUserCommentByUserId", "{\"pageInfo\":{\"list\":[]}}", 0);
        a = fromMineTab(R.id.ll_mine_comment, CommentActivity.class);
        waitFor(() -> a.findViewById(R.id.comment_none).getVisibility() == View.VISIBLE);
        // With no comments the list itself is hidden, not just left empty.
        assertEquals(View.GONE, list().getVisibility());
    }
}
