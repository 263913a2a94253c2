/*
 * Tests the reply thread screen opened from a product's comment list. It shows the top comment and
 * its replies, sends likes, deletions and new replies to the backend, and hands them back as its
 * result so the product screen's comment row updates. A reply targets the top comment until a row
 * is tapped. Sending needs a login and text, and sharing posts the product as a WeChat mini
 * program.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.getCommentList.ChildCommentListBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

public class CommentReplyActivityTest extends DetailsTesting {

    /** The user's own comment (甲, id 1) with three replies; the second (id 3) is the user's own too. */
    static final String THREAD = "{\"info\":[{\"id\":1,\"replyUser\":\"甲\",\"replyUserId\":11,\"content\":\"好\",\"praiseCount\":2,\"isCurrent\":1,\"children\":["
            + "{\"id\":2,\"replyUser\":\"乙\",\"replyUserId\":12,\"content\":\"对\"},{\"id\":3,\"replyUser\":\"我\",\"content\":\"嗯\",\"isCurrent\":1},"
            + "{\"id\":4,\"replyUser\":\"丁\",\"content\":\"是\"}]}]}";

    /**
     * Kept so a test can feed the thread screen's result back to the product screen.
     */
    private ProductDetailsActivity product;
    /**
     * The started-for-result intent, used both to open the thread and to deliver its result back.
     */
    private Intent opened;

    private CommentReplyActivity openFromProduct() throws Exception {
        answerData("getProductInfoByProductId", ProductDetailsActivityTest.PRODUCT, 0);
        answerData("getSubjectNewComments", THREAD, 0);
        product = open(ProductDetailsActivity.class, "id", 101L);
        TextView all = (TextView) row((ListView) product.findViewById(R.id.productDetails_listView), 0, R.id.item_replyAll);
        // THREAD's top comment has three children, hence the link for three replies.
        assertEquals("查看全部3条回复", all.getText().toString());
        all.performClick();
        // Started for a result, so changes made on the thread screen flow back to the product
        // details.
        opened = shadowOf(product).getNextStartedActivityForResult().intent;
        return open(CommentReplyActivity.class, opened);
    }

    private static void send(CommentReplyActivity screen, String text) throws Exception {
        EditText editor = screen.findViewById(R.id.comment_editText);
        editor.setText(text);
        // The keyboard's send action is what submits; quiet lets the request and its reply finish.
        editor.onEditorAction(EditorInfo.IME_ACTION_SEND);
        quiet();
    }

    @Test
    public void repliesLikesAndDeletionsComeBackToTheDetails() throws Exception {
        login();
        CommentReplyActivity screen = openFromProduct();
        ListView replies = screen.findViewById(R.id.commentReply_listView);
        assertEquals("甲", text(screen, R.id.commentReply_name));
        // The three replies from THREAD: 乙, 我 and 丁.
        assertEquals(3, replies.getCount());

        screen.findViewById(R.id.commentReply_likeClick).performClick();
        BackendStandIn.Recorded sent = request("doPraise");
        // bizId 1 is the top comment, and a comment like goes out with bizType 4.
        assertEquals("1", sent.fields.get("bizId"));
        assertEquals("4", sent.fields.get("bizType"));
        quiet();
        // praiseCount 2 plus this like gives 3.
        assertEquals("3", text(screen, R.id.commentReply_count));

        // Row 1 is the user's own reply, id 3, marked isCurrent 1, and its delete sends that id.
        row(replies, 1, R.id.item_delete).performClick();
        assertEquals("3", request("delMyComment").fields.get("commentId"));
        quiet();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Removing it leaves 乙 and 丁.
        assertEquals(2, replies.getCount());

        answerData("doSubjectComments", "{\"info\":{\"id\":9,\"comment\":\"回复乙\",\"userName\":\"我\"}}", 0);
        // Tapping 乙's row makes it the target, so parentId becomes its id 2 while firstCommentId
        // stays the top comment's 1.
        tapRow(replies, 0);
        send(screen, "回复乙");
        sent = request("doSubjectComments");
        assertEquals("2", sent.fields.get("parentId"));
        assertEquals("1", sent.fields.get("firstCommentId"));
        assertEquals("0", sent.fields.get("bizType"));
        // The new reply is placed at row 0.
        assertEquals("回复乙", ((TextView) row(replies, 0, R.id.item_content)).getText().toString());

        screen.findViewById(R.id.icon_back).performClick();
        // Back sets the result, and receiveResult delivers it to the product screen as the system
        // would.
        shadowOf(product).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        quiet();
        ListView comments = product.findViewById(R.id.productDetails_listView);
        // Three replies again (乙, 丁 and the new one), with the new reply first in the nested list.
        assertEquals("3", ((TextView) row(comments, 0, R.id.item_count)).getText().toString());
        assertEquals("回复乙", ((TextView) row((ListView) row(comments, 0, R.id.item_listView), 0, R.id.item_content)).getText().toString());
    }

    @Test
    public void theTopCommentIsTheFirstTargetAndATappedRowStaysOneAfterAPraise() throws Exception {
        login();
        CommentReplyActivity screen = openFromProduct();
        ListView replies = screen.findViewById(R.id.commentReply_listView);
        answerData("doSubjectComments", "{\"info\":{\"id\":9,\"comment\":\"顶\",\"userName\":\"我\"}}", 0);
        // With no row tapped the reply targets the top comment, so parentId and firstCommentId are
        // both 1.
        send(screen, "顶");
        BackendStandIn.Recorded sent = request("doSubjectComments");
        assertEquals("1", sent.fields.get("parentId"));
        assertEquals("1", sent.fields.get("firstCommentId"));

        // After 顶 took row 0, row 1 is 乙; the like that follows must not clear 乙 as the reply
        // target.
        tapRow(replies, 1);
        screen.findViewById(R.id.commentReply_likeClick).performClick();
        quiet();
        send(screen, "对");
        // The new reply 对 sits at row 0 and records 乙's user id 12 as the one replied to.
        assertEquals(12L, ((ChildCommentListBean) replies.getAdapter().getItem(0)).getByReplyUserId());
        // Row 2 is 乙 again, below 对 and 顶; tapping the name starts a screen carrying userId 12.
        row(replies, 2, R.id.item_replyName).performClick();
        assertEquals(12L, started(screen).getLongExtra("userId", 0));
    }

    @Test
    public void deletingTheTopCommentDropsItsRowFromTheDetails() throws Exception {
        login();
        CommentReplyActivity screen = openFromProduct();
        screen.findViewById(R.id.commentReply_delete).performClick();
        BackendStandIn.Recorded sent = request("delMyComment");
        assertEquals("1", sent.fields.get("commentId"));
        // The top comment's delete sends its id 1 with delType main, and the screen finishes once
        // the reply is handled.
        assertEquals("main", sent.fields.get("delType"));
        quiet();
        assertTrue(screen.isFinishing());
        shadowOf(product).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // With the result handed back, the product's only comment row is gone and the comment
        // count reads 2.
        assertEquals(0, ((ListView) product.findViewById(R.id.productDetails_listView)).getCount());
        assertEquals("2", text(product, R.id.comment_comment_count));
    }

    @Test
    public void aReplyNeedsALoginAndText() throws Exception {
        CommentReplyActivity screen = openFromProduct();
        // Without a login, sending opens a popup instead of sending a request.
        send(screen, "回复");
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        login();
        // Once logged in, empty text is refused with a toast, and no reply request has gone out
        // across both sends.
        send(screen, "");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last("doSubjectComments"));
    }

    @Test
    public void sharesTheProductAsAMiniProgram() throws Exception {
        login();
        // WeChat is made present before the screen opens, so the share button can send to it.
        installWeChat();
        CommentReplyActivity screen = openFromProduct();
        screen.findViewById(R.id.commentReply_share).performClick();
        // The mini-program path carries the product id 101 the details were opened with.
        assertEquals("pages/index/index?shareType=product&bizId=101", sentToWeChat(screen).getString("_wxminiprogram_path"));
    }
}
