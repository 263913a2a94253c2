/*
 * Checks the rebate details screen: its header, the countdown taken from the server clock, the
 * product grid that pages sideways, comments, complaints and sharing. The fixtures fix the end
 * time, store 7 and rebate 301. The third argument of answerData sets the server clock, so
 * openRebate can place the screen any distance before or after the end.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melleren.egoshe.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;

import server.BackendStandIn;

public class RebateDetailsActivityTest extends DetailsTesting {

    static final String END = "2030-06-01 12:00:00";

    /**
     * Wraps a product list in the discount JSON; endTime is END, and storesId 7 is what the shop
     * link must carry.
     */
    static String rebate(String products) {
        return "{\"discountInfo\":{\"id\":301,\"discountInfo\":\"满100减20\",\"businessCircleName\":\"滨江道\",\"endTime\":\"" + END + "\","
                + "\"storesId\":7,\"storesName\":\"滨江店\",\"storesAddress\":\"滨江道1号\",\"brandNames\":\"耐克\",\"discountDesc\":\"全场\","
                + "\"commentsCount\":1},\"productList\":" + products + "}";
    }

    /**
     * Generates count products with consecutive ids starting at firstId, each priced 10.05 against
     * an original 20; products(5, 2) gives ids 5 and 6.
     */
    static String products(int firstId, int count) {
        StringBuilder list = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            list.append(i > 0 ? "," : "").append("{\"id\":").append(firstId + i).append(",\"productInfo\":\"品").append(firstId + i)
                    .append("\",\"price\":10.05,\"originalPrice\":20}");
        }
        return list + "]";
    }

    /** Opens the rebate with the server clock this long before its end. */
    private RebateDetailsActivity openRebate(long beforeEnd) throws Exception {
        // The server clock is set to END minus beforeEnd, so a negative value puts it past the
        // end.
        long end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(END).getTime();
        answerData("getDiscountByDiscountId", rebate(products(1, 4)), end - beforeEnd);
        answerData("getSubjectNewComments", ProductDetailsActivityTest.COMMENTS, 0);
        return open(RebateDetailsActivity.class, "id", 301L);
    }

    @Test
    public void opensFromAHomeRowAndCountsDownToTheEnd() throws Exception {
        MainActivity main = startMain();
        long end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(END).getTime();
        // The server clock sits 26 h 3 min 4 s (93,784 seconds) before the end, which the timer
        // shows as 1 day 2 hours 3 minutes 4 seconds.
        answerData("getDiscountByDiscountId", rebate(products(1, 4)), end - (((26 * 60 + 3) * 60 + 4) * 1000L));
        ((AdapterView<?>) main.findViewById(R.id.homePage_rebate_listView)).performItemClick(null, 0, 0);
        RebateDetailsActivity screen = open(RebateDetailsActivity.class, started(main));

        assertEquals("301", request("getDiscountByDiscountId").fields.get("discountId"));
        assertEquals("满100减20", text(screen, R.id.rebateDetails_name));
        assertEquals("经营品牌:耐克", text(screen, R.id.rebateDetails_shop_brand));
        assertEquals("剩余1天2时3分4秒", text(screen, R.id.rebateDetails_timer));
        // Idling the main looper for two seconds moves the countdown from 4 seconds to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("剩余1天2时3分2秒", text(screen, R.id.rebateDetails_timer));
        screen.findViewById(R.id.rebateDetails_in_shop).performClick();
        assertEquals(7L, started(screen).getLongExtra("shopId", 0));
    }

    @Test
    public void showsEndedWhenTheServerClockIsPastTheEnd() throws Exception {
        // -1000 sets the server clock one second past the end, which shows the ended text instead
        // of a countdown.
        RebateDetailsActivity screen = openRebate(-1000);
        assertEquals("活动已结束", text(screen, R.id.rebateDetails_timer));
    }

    @Test
    public void theProductGridLoadsMoreSidewaysAndOpensAProduct() throws Exception {
        RebateDetailsActivity screen = openRebate(60000);
        GridView grid = screen.findViewById(R.id.rebateDetails_gridView);
        assertEquals(4, grid.getCount());

        answerData("getProductListByDiscountId", "{\"productList\":" + products(5, 2) + "}", 0);
        HorizontalScrollView row = screen.findViewById(R.id.rebateDetails_scrollView);
        // Scrolling the row by its full content width reaches the right edge. That asks for page 2
        // of this rebate's products and appends the two returned items to the first four.
        row.scrollTo(row.getChildAt(0).getWidth(), 0);
        quiet();
        BackendStandIn.Recorded sent = request("getProductListByDiscountId");
        assertEquals("301", sent.fields.get("discountId"));
        assertEquals("2", sent.fields.get("pageNum"));
        assertEquals(6, grid.getCount());

        // Position 5 is the sixth item, the second one from products(5, 2), so product id 6 is
        // opened.
        grid.performItemClick(grid.getChildAt(5), 5, 5);
        Intent product = started(screen);
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(6L, product.getLongExtra("id", 0));
    }

    @Test
    public void aPriceKeepsItsInnerZero() throws Exception {
        RebateDetailsActivity screen = openRebate(60000);
        GridView grid = screen.findViewById(R.id.rebateDetails_gridView);
        // 10.05 has a zero inside its decimals that must be kept.
        assertEquals("10.05", ((TextView) grid.getChildAt(0).findViewById(R.id.item_price)).getText().toString());
    }

    @Test
    public void commentsKeepPagingAfterPostingOne() throws Exception {
        login();
        RebateDetailsActivity screen = openRebate(60000);
        answerData("doSubjectComments", "{\"info\":{\"id\":9,\"comment\":\"新评\",\"userName\":\"我\"}}", 0);
        screen.findViewById(R.id.comment_click).performClick();
        EditText editor = screen.findViewById(R.id.comment_editText);
        editor.setText("新评");
        editor.onEditorAction(EditorInfo.IME_ACTION_SEND);
        quiet();
        BackendStandIn.Recorded sent = request("doSubjectComments");
        // Rebate comments use bizType 1, where product comments use 0.
        assertEquals("1", sent.fields.get("bizType"));
        assertEquals("0", sent.fields.get("parentId"));

        // After a post, the next scroll still asks for page 2, so posting must neither reset nor
        // advance the comment page.
        backend.clear();
        ScrollView page = screen.findViewById(R.id.rebateDetails_container);
        page.scrollTo(0, 0);
        scrollToBottom(page);
        sent = request("getSubjectNewComments");
        assertEquals("2", sent.fields.get("pageNum"));
        assertEquals("1", sent.fields.get("bizType"));
    }

    @Test
    public void reportsTheRebateWithTheChosenReason() throws Exception {
        login();
        RebateDetailsActivity screen = openRebate(60000);
        // A rebate complaint is type 3, with the rebate id as bizId.
        BackendStandIn.Recorded sent = report(screen, R.id.rebateDetails_report);
        assertEquals("3", sent.fields.get("type"));
        assertEquals("301", sent.fields.get("bizId"));
        assertEquals("2", sent.fields.get("optionId"));
        quiet();
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesTheRebateAsAMiniProgram() throws Exception {
        login();
        installWeChat();
        RebateDetailsActivity screen = openRebate(60000);
        screen.findViewById(R.id.comment_share_click).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Sharing to a friend sends a mini program path with shareType discount, titled with the
        // rebate text.
        popup.findViewById(R.id.pop_share_friend).performClick();
        Bundle message = sentToWeChat(screen);
        assertEquals("pages/index/index?shareType=discount&bizId=301", message.getString("_wxminiprogram_path"));
        assertEquals("满100减20", message.getString("_wxobject_title"));
    }
}
