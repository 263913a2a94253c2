/*
 * Exercises the topic details screen against a scripted backend. Each test opens the screen
 * through the TopicScreens helpers and acts on its views, or on rows drawn by the comment list's
 * adapter. It then checks the request fields the backend recorded, the shown texts and toasts, and
 * the comment beans the adapter holds. COMMENTS and NEW_COMMENT are the JSON answers for the
 * comment list and for a posted comment, and several tests splice extra entries into COMMENTS by
 * string replacement. Tests acting as a user call login() first; the others run as a guest.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.adapter.TopicDetailsAdapter;
import com.melleren.egoshe.bean.getCommentList.GetCommentListBean;

import org.junit.Test;

import java.util.Map;

public class TopicDetailsActivityTest extends TopicScreens {

    /**
     * One top-level comment, id 11 by replyUserId 21, with one reply, id 12, answering it. The
     * trailing ]}]} closes the children array, the comment, the info array and the root; replace
     * calls use it as the anchor to append replies to comment 11 or, with },{...}, to add a second
     * comment.
     */
    static final String COMMENTS = "{\"info\":[{\"id\":11,\"replyUser\":\"甲\",\"replyUserId\":21,\"content\":\"好看\",\"isCurrent\":1,"
            + "\"children\":[{\"id\":12,\"replyUser\":\"乙\",\"replyUserId\":22,\"byReplyUser\":\"甲\",\"byReplyUserId\":21,\"content\":\"对\",\"isCurrent\":1}]}]}";
    /**
     * Answer to any posted comment or reply; it carries no reply target, so the byReplyUser the
     * reply tests find on the new child comes from the comment or reply that was tapped.
     */
    static final String NEW_COMMENT = "{\"info\":{\"id\":40,\"comment\":\"不错\",\"userId\":9,\"userName\":\"我\",\"isCurrent\":1}}";

    /**
     * The screen under test; each test sets it before the helpers below read from it.
     */
    private TopicDetailsActivity a;

    private ListView comments() {
        return a.findViewById(R.id.topicDetails_listView);
    }

    /** The comment row at position, as the list's adapter draws it (its taps go to the screen). */
    private View row(int position) {
        // Each call asks the adapter for a fresh row with a null convertView, so tests can click
        // views inside it without the list being laid out.
        return comments().getAdapter().getView(position, null, comments());
    }

    private GetCommentListBean comment(int position) {
        return (GetCommentListBean) comments().getAdapter().getItem(position);
    }

    private int replies(int position) {
        // Counts the replies under a comment by reading the dataList of the per-row inner adapter
        // that TopicDetailsAdapter keeps; reply tests poll this because posting completes
        // asynchronously.
        return ((TopicDetailsAdapter) comments().getAdapter()).adapters.get(position).dataList.size();
    }

    private void send(String text) {
        EditText edit = a.findViewById(R.id.comment_editText);
        edit.setText(text);
        // Posting is triggered through the send editor action on the field, not through a button
        // click.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void showsTopicPicturesAndShopThenItsComments() throws Exception {
        a = topicDetails(0, COMMENTS);
        // Opening requests the topic with subjectId 5 and its comments with bizId 5 and bizType 2;
        // 5 is the topic id that later tests also see in delete, like and reply intents.
        assertEquals("5", request("getSubjectDetail").fields.get("subjectId"));
        Map<String, String> sent = request("getSubjectNewComments").fields;
        assertEquals("5", sent.get("bizId"));
        assertEquals("2", sent.get("bizType"));
        assertEquals("小王", text(a, R.id.topicDetails_name));
        // The counter shows the current picture over the picture count: with two images the first
        // page reads 1/2, and moving the pager to index 1 reads 2/2.
        assertEquals("1/2", text(a, R.id.topicDetails_count));
        ((ViewPager) a.findViewById(R.id.topicDetails_childViewPager)).setCurrentItem(1);
        assertEquals("2/2", text(a, R.id.topicDetails_count));
        assertEquals("新款到店", text(a, R.id.topicDetails_theme));
        assertEquals("好店", text(a, R.id.topicDetails_shopName));
        // The shop's brands are shown after a fixed label, joined with a comma and a space.
        assertEquals("经营品牌:甲牌, 乙牌", text(a, R.id.topicDetails_shopBrand));
        assertEquals("+关注", text(a, R.id.topicDetails_follow));
        assertEquals("7", text(a, R.id.comment_praise_count));
        assertEquals("3", text(a, R.id.comment_comment_count));
        assertEquals(1, comments().getAdapter().getCount());
        assertEquals("好看", ((TextView) row(0).findViewById(R.id.item_content)).getText().toString());
    }

    @Test
    public void topicWithoutPicturesOpens() throws Exception {
        // Removing the multipleImgPaths entry leaves a topic with no picture list; the screen
        // still opens, the counter reads 1/1 and the comments load.
        answerData("getSubjectDetail", String.format(TOPIC, 0).replace("\"multipleImgPaths\":[\"a.jpg\",\"b.jpg\"],", ""), 0);
        answerData("getSubjectNewComments", COMMENTS, 1);
        discoveryTab();
        a = fromCard(R.id.item_click, TopicDetailsActivity.class);
        request("getSubjectNewComments");
        settle();
        assertEquals("1/1", text(a, R.id.topicDetails_count));
        assertEquals(1, comments().getAdapter().getCount());
    }

    @Test
    public void followsThenUnfollowsTheAuthor() throws Exception {
        login();
        a = topicDetails(0, COMMENTS);
        a.findViewById(R.id.topicDetails_follow).performClick();
        // Following completes asynchronously, so the test waits for the label before reading the
        // request; the first click sends status 1 for user 8 and the second sends status 0.
        waitText(a, R.id.topicDetails_follow, "已关注");
        assertEquals("8", request("followOrCancel").fields.get("userId"));
        assertEquals("1", request("followOrCancel").fields.get("status"));
        a.findViewById(R.id.topicDetails_follow).performClick();
        waitText(a, R.id.topicDetails_follow, "+关注");
        assertEquals("0", request("followOrCancel").fields.get("status"));
    }

    @Test
    public void deletingOwnTopicRemovesItFromTheDiscoveryTab() throws Exception {
        login();
        // With 2 as the first argument and a logged-in user, the delete button shows and the
        // follow button is gone.
        a = topicDetails(2, COMMENTS);
        assertEquals(View.VISIBLE, a.findViewById(R.id.topicDetails_delete).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.topicDetails_follow).getVisibility());
        int cards = topics.getAdapter().getItemCount();
        a.findViewById(R.id.topicDetails_delete).performClick();
        tapInDialog("确定");
        waitToast("删除成功");
        assertEquals("5", request("delSubject").fields.get("subjectId"));
        assertTrue(a.isFinishing());
        // Confirming the dialog deletes subject 5 and closes the screen, leaving the discovery
        // list one card shorter than counted before the click.
        assertEquals(cards - 1, topics.getAdapter().getItemCount());
    }

    @Test
    public void reportsTheTopicWithAReason() throws Exception {
        login();
        answerData("getComplaintOption", "{\"list\":[{\"id\":3,\"optionContent\":\"广告\"},{\"id\":4,\"optionContent\":\"抄袭\"}]}", 0);
        a = topicDetails(0, COMMENTS);
        a.findViewById(R.id.topicDetails_report).performClick();
        assertEquals("5", request("getComplaintOption").fields.get("type"));
        // The option at index 1 has id 4; the complaint goes out with type 5, that option id, and
        // bizId 8, the same 8 sent as userId to followOrCancel.
        report(1);
        waitToast("投诉成功");
        Map<String, String> sent = request("submitComplaint").fields;
        assertEquals("5", sent.get("type"));
        assertEquals("4", sent.get("optionId"));
        assertEquals("8", sent.get("bizId"));
    }

    @Test
    public void likingTheTopicUpdatesTheDiscoveryCard() throws Exception {
        login();
        a = topicDetails(0, COMMENTS);
        a.findViewById(R.id.comment_praise_click).performClick();
        waitToast("点赞成功");
        Map<String, String> sent = request("doPraise").fields;
        assertEquals("5", sent.get("bizId"));
        assertEquals("2", sent.get("bizType"));
        // Liking the topic sends bizType 2 and status 1; the count goes from 7 to 8 here and,
        // after settle, on the first discovery card too.
        assertEquals("1", sent.get("status"));
        assertEquals("8", text(a, R.id.comment_praise_count));
        settle();
        assertEquals("8", ((TextView) topics.getChildAt(0).findViewById(R.id.item_count)).getText().toString());
    }

    @Test
    public void commentsOnTheTopic() throws Exception {
        login();
        answerData("doSubjectComments", NEW_COMMENT, 0);
        a = topicDetails(0, COMMENTS);
        a.findViewById(R.id.comment_click).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.comment_edit).getVisibility());
        send("不错");
        waitText(a, R.id.comment_comment_count, "4");
        Map<String, String> sent = request("doSubjectComments").fields;
        assertEquals("5", sent.get("bizId"));
        // A top-level comment is posted with parentId 0 and firstCommentId 0; the counter goes
        // from 3 to 4 and the new comment takes position 0.
        assertEquals("0", sent.get("parentId"));
        assertEquals("0", sent.get("firstCommentId"));
        assertEquals("不错", sent.get("comment"));
        assertEquals("不错", comment(0).getContent());
    }

    @Test
    public void repliesToACommentAndToAReply() throws Exception {
        login();
        answerData("doSubjectComments", NEW_COMMENT, 0);
        a = topicDetails(0, COMMENTS);
        ListView inner = row(0).findViewById(R.id.item_listView);
        // Tapping reply 0 under comment 0 targets reply 12 by 乙: the hint names that user, and the
        // post goes out with parentId 12 and firstCommentId 11, the top comment of that thread.
        inner.performItemClick(null, 0, 0);
        assertEquals("回复 乙", ((EditText) a.findViewById(R.id.comment_editText)).getHint().toString());
        send("不错");
        // replies(0) goes from 1 to 2; the new reply lands first among the children, with
        // byReplyUser taken from the tapped reply.
        waitFor(() -> replies(0) == 2);
        assertEquals("12", request("doSubjectComments").fields.get("parentId"));
        assertEquals("11", request("doSubjectComments").fields.get("firstCommentId"));
        assertEquals("乙", comment(0).getChildBeans()[0].getByReplyUser());

        // Tapping the comment row itself switches the target to comment 11 by 甲, so the next post
        // uses parentId 11 and the third reply again lands first.
        comments().performItemClick(null, 0, 0);
        assertEquals("回复 甲", ((EditText) a.findViewById(R.id.comment_editText)).getHint().toString());
        send("不错");
        waitFor(() -> replies(0) == 3);
        assertEquals("11", request("doSubjectComments").fields.get("parentId"));
        assertEquals("甲", comment(0).getChildBeans()[0].getByReplyUser());
    }

    @Test
    public void aCommentTappedAfterAReplyIsTheOneAnswered() throws Exception {
        login();
        answerData("doSubjectComments", NEW_COMMENT, 0);
        // The replacement adds reply 13 under comment 11 and a second comment, 15, with reply 16,
        // giving rows 0 and 1.
        a = topicDetails(0, COMMENTS.replace("]}]}", ",{\"id\":13,\"replyUser\":\"丙\"}]},"
                + "{\"id\":15,\"replyUser\":\"戊\",\"children\":[{\"id\":16,\"replyUser\":\"己\"}]}]}"));
        ListView inner = row(0).findViewById(R.id.item_listView);
        inner.performItemClick(null, 1, 1);
        // A reply in row 0 is tapped and then comment row 1; the later tap decides the target, so
        // the post goes to parentId 15 and row 1 grows from 1 to 2 replies.
        comments().performItemClick(null, 1, 1);
        send("不错");
        waitFor(() -> replies(1) == 2);
        assertEquals("15", request("doSubjectComments").fields.get("parentId"));
        assertEquals("戊", comment(1).getChildBeans()[0].getByReplyUser());
    }

    @Test
    public void deletesAReplyThenTheComment() throws Exception {
        login();
        a = topicDetails(0, COMMENTS);
        ListView inner = row(0).findViewById(R.id.item_listView);
        // Deleting reply 12 from its inner row sends its id with an empty delType, and comment 11
        // is left with no replies.
        inner.getAdapter().getView(0, null, inner).findViewById(R.id.item_delete).performClick();
        waitFor(() -> replies(0) == 0);
        assertEquals("12", request("delMyComment").fields.get("commentId"));
        assertEquals("", request("delMyComment").fields.get("delType"));
        row(0).findViewById(R.id.item_delete).performClick();
        waitText(a, R.id.comment_comment_count, "2");
        assertEquals("11", request("delMyComment").fields.get("commentId"));
        // Deleting the comment itself sends delType main and empties the list; the counter, 3 on
        // opening, then reads 2.
        assertEquals("main", request("delMyComment").fields.get("delType"));
        assertEquals(0, comments().getAdapter().getCount());
    }

    @Test
    public void likesAComment() throws Exception {
        login();
        a = topicDetails(0, COMMENTS);
        row(0).findViewById(R.id.item_likeClick).performClick();
        waitToast("点赞成功");
        Map<String, String> sent = request("doPraise").fields;
        assertEquals("11", sent.get("bizId"));
        // A comment like uses the comment id 11 as bizId with bizType 3, unlike the topic like's
        // 2, and the bean's praise count becomes 1.
        assertEquals("3", sent.get("bizType"));
        assertEquals(1, comment(0).getPraiseCount());
    }

    @Test
    public void allRepliesOpensTheReplyScreenAndTakesItsAnswer() throws Exception {
        // Adds replies 13 and 14 to comment 11, so it has three, and the row offers a view-all
        // link naming that count.
        String three = COMMENTS.replace("]}]}", ",{\"id\":13,\"replyUser\":\"丙\"},{\"id\":14,\"replyUser\":\"丁\"}]}]}");
        a = topicDetails(0, three);
        View replyAll = row(0).findViewById(R.id.item_replyAll);
        assertEquals("查看全部3条回复", ((TextView) replyAll).getText().toString());
        replyAll.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentReplyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("bizType", 0));
        // The reply screen gets bizType 3, topic id 5 as shareId, and the comment bean under
        // replyComments.
        assertEquals(5L, intent.getLongExtra("shareId", 0));
        GetCommentListBean edited = (GetCommentListBean) intent.getSerializableExtra("replyComments");
        edited.setContent("改过");
        // Returning result code 9 with the edited bean under commentBean updates the comment at
        // row 0, as the content check shows.
        shadowOf(a).receiveResult(intent, 9, new Intent().putExtra("commentBean", edited));
        assertEquals("改过", comment(0).getContent());
    }

    @Test
    public void shopAndAuthorOpenTheirPages() throws Exception {
        a = topicDetails(0, COMMENTS);
        a.findViewById(R.id.topicDetails_in_shop).performClick();
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(30L, shop.getLongExtra("shopId", 0));
        row(0).findViewById(R.id.item_name).performClick();
        Intent user = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonalPageActivity.class.getName(), user.getComponent().getClassName());
        // The shop link opens shop 30, and the commenter's name opens the personal page of
        // replyUserId 21.
        assertEquals(21L, user.getLongExtra("userId", 0));
    }

    @Test
    public void shareNeedsLoginThenWeChat() throws Exception {
        a = topicDetails(0, COMMENTS);
        a.findViewById(R.id.comment_share_click).performClick();
        // A guest's share tap shows the login popup; after login the same tap ends in the toast
        // asking for WeChat.
        assertTrue(popupShows());
        login();
        a.findViewById(R.id.comment_share_click).performClick();
        assertEquals("请先下载\"微信\"", toast());
    }

    @Test
    public void guestsGetTheLoginPopupAndEmptyCommentsAreRefused() throws Exception {
        a = topicDetails(0, COMMENTS);
        a.findViewById(R.id.topicDetails_follow).performClick();
        assertTrue(popupShows());
        login();
        send("");
        // An empty comment is refused with a toast, and even after settle no doSubjectComments
        // request is recorded.
        assertEquals("评论内容不能为空", toast());
        settle();
        assertNull(backend.last("doSubjectComments"));
    }

    @Test
    public void failureCodeAndNoServerShowTheirToasts() throws Exception {
        login();
        answer("doPraise", "{\"Return_no\":\"-2\",\"Return_data\":{},\"Return_total\":0}");
        a = topicDetails(0, COMMENTS);
        a.findViewById(R.id.comment_praise_click).performClick();
        // Return_no -2 shows its own toast and leaves the praise count at 7.
        waitToast("请求过于频繁, 请稍后再试");
        assertEquals("7", text(a, R.id.comment_praise_count));
        backend.stop();
        // With the backend stopped, a follow fails with the network toast, the label stays
        // unfollowed and the screen stays open.
        a.findViewById(R.id.topicDetails_follow).performClick();
        waitToast("网络不好，请稍后重试");
        assertEquals("+关注", text(a, R.id.topicDetails_follow));
        assertFalse(a.isFinishing());
    }
}
