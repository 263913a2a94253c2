/*
 * Exercises the product details screen against a recorded backend. Each test queues JSON answers
 * per request path, opens the screen for product id 101, then checks what it shows and the request
 * fields it sends. PRODUCT and COMMENTS are shared fixtures that the preview and rebate tests also
 * use, so changing them shifts the numbers those tests assert. Posting, replying, praising and
 * deleting all rely on COMMENTS holding one top-level comment with one reply, both marked as the
 * current user's.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.albumPictureBean.PictureBean;
import com.melleren.egoshe.widget.childviewpager.ImageChildViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.BackendStandIn;

public class ProductDetailsActivityTest extends DetailsTesting {

    /**
     * One main image plus two small ones gives the three pager pages. commentsCount 3 and
     * favoritesCount 12 are the bases the counters below move from. Store id 7 and discount id 301
     * are what the shop and rebate links must carry.
     */
    static final String PRODUCT = "{\"productInfo\":{\"imgPath\":\"http://127.0.0.1:1/img/a.png\",\"smallImgPaths\":[\"http://127.0.0.1:1/img/b.png\",\"http://127.0.0.1:1/img/c.png\"],"
            + "\"productInfo\":\"夏季T恤\",\"price\":59.9,\"originalPrice\":99,\"productDesc\":\"纯棉\",\"favorites\":0,\"favoritesCount\":12,\"commentsCount\":3,"
            + "\"storeInfo\":{\"id\":7,\"storesName\":\"滨江店\",\"storesAddress\":\"滨江道1号\",\"brandVoList\":[{\"brandName\":\"耐克\"}]},"
            + "\"discount\":{\"id\":301,\"discountInfo\":\"满100减20\"}}}";
    /** One comment of the user's own (id 1, by 甲) with one own reply (id 2, by 乙). */
    static final String COMMENTS = "{\"info\":[{\"id\":1,\"replyUser\":\"甲\",\"replyUserId\":11,\"content\":\"好\",\"praiseCount\":2,\"isCurrent\":1,"
            + "\"children\":[{\"id\":2,\"replyUser\":\"乙\",\"replyUserId\":12,\"byReplyUser\":\"甲\",\"content\":\"对\",\"isCurrent\":1}]}]}";

    /**
     * Queues both the product and the first comment page before opening, since the screen requests
     * both on start.
     */
    private ProductDetailsActivity openProduct() throws Exception {
        answerData("getProductInfoByProductId", PRODUCT, 0);
        answerData("getSubjectNewComments", COMMENTS, 0);
        return open(ProductDetailsActivity.class, "id", 101L);
    }

    private static void send(ProductDetailsActivity screen, String comment) throws Exception {
        EditText editor = screen.findViewById(R.id.comment_editText);
        editor.setText(comment);
        // Sending goes through the editor's IME send action rather than a button, and quiet waits
        // for the resulting request to finish.
        editor.onEditorAction(EditorInfo.IME_ACTION_SEND);
        quiet();
    }

    @Test
    public void opensFromAHomeRowWithPicturesShopAndRebate() throws Exception {
        MainActivity main = startMain();
        answerData("getProductInfoByProductId", PRODUCT, 0);
        answerData("getSubjectNewComments", COMMENTS, 0);
        tapRow((ListView) main.findViewById(R.id.homePage_recommend_listView), 0);
        // The intent the home row started is replayed to open the details screen, so the product
        // id comes from the home list's first row.
        ProductDetailsActivity screen = open(ProductDetailsActivity.class, started(main));

        assertEquals("101", request("getProductInfoByProductId").fields.get("productId"));
        assertEquals("夏季T恤", text(screen, R.id.productDetails_name));
        // A price of 59.9 shows as is, while an original price of 99 shows with a yen sign and no
        // decimals.
        assertEquals("59.9", text(screen, R.id.productDetails_price));
        assertEquals("¥99", text(screen, R.id.productDetails_oldPrice));
        assertEquals("经营品牌: 耐克", text(screen, R.id.productDetails_shop_brand));
        assertEquals("满100减20", text(screen, R.id.productDetails_rebate_info));
        assertEquals("好", text(screen, R.id.item_content));
        assertEquals("1/3", text(screen, R.id.productDetails_count));
        ImageChildViewPager pager = screen.findViewById(R.id.productDetails_childViewPager);
        pager.setCurrentItem(2);
        assertEquals("3/3", text(screen, R.id.productDetails_count));

        // Tapping pager child 1 opens the preview at that index with the full picture list, where
        // entry 1 is the first small image.
        pager.getChildAt(1).performClick();
        Intent preview = started(screen);
        assertEquals(1, preview.getIntExtra("defaultPosition", -1));
        assertEquals("http://127.0.0.1:1/img/b.png", ((List<PictureBean>) preview.getSerializableExtra("pathList")).get(1).getImagePath());
        screen.findViewById(R.id.productDetails_in_shop).performClick();
        assertEquals(7L, started(screen).getLongExtra("shopId", 0));
        screen.findViewById(R.id.productDetails_rebate_logo).performClick();
        Intent rebate = started(screen);
        assertEquals(RebateDetailsActivity.class.getName(), rebate.getComponent().getClassName());
        assertEquals(301L, rebate.getLongExtra("id", 0));
    }

    @Test
    public void pricesLoseOnlyATrailingZero() throws Exception {
        // 10.05 and 20.05 contain a zero that is not trailing, so it must survive the formatting
        // that turns 99 into ¥99.
        answerData("getProductInfoByProductId", PRODUCT.replace("59.9", "10.05").replace(":99", ":20.05"), 0);
        ProductDetailsActivity screen = open(ProductDetailsActivity.class, "id", 101L);
        assertEquals("10.05", text(screen, R.id.productDetails_price));
        assertEquals("¥20.05", text(screen, R.id.productDetails_oldPrice));
    }

    @Test
    public void scrollingDownLoadsCommentPagesUntilAShortOne() throws Exception {
        // Builds a first comment page of ten items with ids 1 to 10; a page this full is what lets
        // a scroll ask for more.
        StringBuilder page = new StringBuilder("{\"info\":[");
        for (int i = 1; i <= 10; i++) {
            page.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"content\":\"评").append(i).append("\"}");
        }
        answerData("getProductInfoByProductId", PRODUCT, 0);
        answerData("getSubjectNewComments", page + "]}", 0);
        ProductDetailsActivity screen = open(ProductDetailsActivity.class, "id", 101L);
        ListView list = screen.findViewById(R.id.productDetails_listView);
        assertEquals(10, list.getCount());

        // The second page is COMMENTS, a single item, so afterwards the list holds 11 rows and the
        // screen reports there is no more data.
        answerData("getSubjectNewComments", COMMENTS, 0);
        // Clearing the recorded requests makes the next lookup see only what the scroll sent.
        backend.clear();
        scrollToBottom((ScrollView) screen.findViewById(R.id.productDetails_scrollView));
        BackendStandIn.Recorded sent = request("getSubjectNewComments");
        assertEquals("2", sent.fields.get("pageNum"));
        assertEquals("0", sent.fields.get("bizType"));
        quiet();
        assertEquals(11, list.getCount());
        assertEquals("没有更多数据了!", ShadowToast.getTextOfLatestToast());

        backend.clear();
        ScrollView scrollView = screen.findViewById(R.id.productDetails_scrollView);
        // Scrolling back up and down again after the short page must send no further comment
        // request.
        scrollView.scrollTo(0, 0);
        scrollToBottom(scrollView);
        assertNull(backend.last("getSubjectNewComments"));
    }

    @Test
    public void postsCommentsAndRepliesWithTheirParents() throws Exception {
        login();
        ProductDetailsActivity screen = openProduct();
        ListView list = screen.findViewById(R.id.productDetails_listView);
        // The post answer is queued before typing, so the new comment can be shown from the
        // server's reply.
        answerData("doSubjectComments", "{\"info\":{\"id\":9,\"comment\":\"新评\",\"userName\":\"我\",\"isCurrent\":1}}", 0);

        screen.findViewById(R.id.comment_click).performClick();
        send(screen, "新评");
        BackendStandIn.Recorded sent = request("doSubjectComments");
        // A top-level comment carries parentId and firstCommentId 0 and is tied to product 101. It
        // appears in row 0, ahead of the existing comment, and raises the count from 3 to 4.
        assertEquals("0", sent.fields.get("parentId"));
        assertEquals("0", sent.fields.get("firstCommentId"));
        assertEquals("101", sent.fields.get("bizId"));
        assertEquals("新评", sent.fields.get("comment"));
        assertEquals(2, list.getCount());
        assertEquals("新评", ((TextView) row(list, 0, R.id.item_content)).getText().toString());
        assertEquals("4", text(screen, R.id.comment_comment_count));

        // Row 1 is now the original comment by 甲 (id 1), so the reply carries it as both parent
        // and first comment, and its reply list grows from one to two.
        tapRow(list, 1);
        assertEquals("回复 甲", ((EditText) screen.findViewById(R.id.comment_editText)).getHint().toString());
        send(screen, "回复甲");
        sent = request("doSubjectComments");
        assertEquals("1", sent.fields.get("parentId"));
        assertEquals("1", sent.fields.get("firstCommentId"));
        ListView replies = (ListView) row(list, 1, R.id.item_listView);
        assertEquals(2, replies.getCount());

        // Replying to 乙's reply (id 2) keeps firstCommentId at the top-level comment 1, while
        // parentId points at the reply itself.
        tapRow(replies, 1);
        send(screen, "回复乙");
        sent = request("doSubjectComments");
        assertEquals("2", sent.fields.get("parentId"));
        assertEquals("1", sent.fields.get("firstCommentId"));
    }

    @Test
    public void praisesAndDeletesOwnReplyAndComment() throws Exception {
        login();
        ProductDetailsActivity screen = openProduct();
        ListView list = screen.findViewById(R.id.productDetails_listView);

        // Praising comment 1 sends bizType 4 with status 1 and raises its praise count from 2 to
        // 3.
        row(list, 0, R.id.item_likeClick).performClick();
        quiet();
        BackendStandIn.Recorded sent = request("doPraise");
        assertEquals("1", sent.fields.get("bizId"));
        assertEquals("4", sent.fields.get("bizType"));
        assertEquals("1", sent.fields.get("status"));
        assertEquals("3", ((TextView) row(list, 0, R.id.item_count)).getText().toString());

        // Deleting the only reply (id 2) hides the whole reply list rather than leaving it empty.
        row((ListView) row(list, 0, R.id.item_listView), 0, R.id.item_delete).performClick();
        quiet();
        sent = request("delMyComment");
        assertEquals("2", sent.fields.get("commentId"));
        assertEquals(View.GONE, row(list, 0, R.id.item_listView).getVisibility());

        // Deleting the top-level comment sends delType main, empties the list and lowers the
        // comment count from 3 to 2.
        row(list, 0, R.id.item_delete).performClick();
        quiet();
        assertEquals("1", request("delMyComment").fields.get("commentId"));
        assertEquals("main", request("delMyComment").fields.get("delType"));
        assertEquals(0, list.getCount());
        assertEquals("2", text(screen, R.id.comment_comment_count));
    }

    @Test
    public void reportsTheProductWithTheChosenReason() throws Exception {
        login();
        ProductDetailsActivity screen = openProduct();
        // report taps the given view and picks a reason; a product complaint is type 2, with the
        // product id as bizId.
        BackendStandIn.Recorded sent = report(screen, R.id.productDetails_report);
        assertEquals("2", sent.fields.get("type"));
        assertEquals("101", sent.fields.get("bizId"));
        assertEquals("2", sent.fields.get("optionId"));
        quiet();
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectingFlipsTheMarkAndUpdatesTheHomeList() throws Exception {
        login();
        MainActivity main = startMain();
        ListView home = main.findViewById(R.id.homePage_recommend_listView);
        answerData("getProductInfoByProductId", PRODUCT, 0);
        // The details screen is opened from the home list so that collecting can be seen to update
        // that list's row as well.
        tapRow(home, 0);
        ProductDetailsActivity screen = open(ProductDetailsActivity.class, started(main));

        screen.findViewById(R.id.comment_praise_click).performClick();
        quiet();
        assertEquals("101", request("favorProduct").fields.get("productId"));
        // favoritesCount 12 becomes 13, and the mark switches to the selected praise icon.
        assertEquals("13", text(screen, R.id.comment_praise_count));
        assertEquals(R.drawable.icon_topic_praise_select,
                shadowOf(((android.widget.ImageView) screen.findViewById(R.id.comment_praise_state)).getDrawable()).getCreatedFromResId());
        assertEquals("13", ((TextView) row(home, 0, R.id.item_collectCount)).getText().toString());
    }

    @Test
    public void sharesThePageAndACommentThroughWeChat() throws Exception {
        login();
        installWeChat();
        ProductDetailsActivity screen = openProduct();
        screen.findViewById(R.id.comment_share_click).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Sharing to the circle sends a web page carrying the product id and titled with the
        // product name. Sharing a comment row instead sends a mini program path with shareType
        // product.
        popup.findViewById(R.id.pop_share_circle).performClick();
        Bundle message = sentToWeChat(screen);
        assertEquals("https://www.shop.example/h5/download.html?productid=101", message.getString("_wxwebpageobject_webpageUrl"));
        assertEquals("夏季T恤", message.getString("_wxobject_title"));

        row((ListView) screen.findViewById(R.id.productDetails_listView), 0, R.id.item_share).performClick();
        message = sentToWeChat(screen);
        assertEquals("pages/index/index?shareType=product&bizId=101", message.getString("_wxminiprogram_path"));
    }

    @Test
    public void needsLoginAndTextToComment() throws Exception {
        // Without a login, an empty send opens a popup window, and the report button asks for no
        // complaint options.
        ProductDetailsActivity screen = openProduct();
        screen.findViewById(R.id.comment_click).performClick();
        send(screen, "");
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        screen.findViewById(R.id.productDetails_report).performClick();
        assertNull(backend.last("getComplaintOption"));

        login();
        // Once logged in, empty text is refused locally with a toast and nothing is posted.
        send(screen, "");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last("doSubjectComments"));
    }

    @Test
    public void aFailureCodeOrNoServerShowsItsMessage() throws Exception {
        // answer sets the raw envelope, so a Return_no of -99 shows the generic failure toast.
        answer("getProductInfoByProductId", "{\"Return_no\":\"-99\",\"Return_data\":{},\"Return_total\":0}");
        open(ProductDetailsActivity.class, "id", 101L);
        assertEquals("接口返回结果失败", ShadowToast.getTextOfLatestToast());

        // With the server stopped, the failure is reported later, so the test waits for the
        // network toast instead of asserting at once.
        backend.stop();
        open(ProductDetailsActivity.class, "id", 101L);
        waitFor(() -> "网络不好，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
