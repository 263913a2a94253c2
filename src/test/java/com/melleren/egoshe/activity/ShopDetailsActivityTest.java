/*
 * Tests the shop details screen: its header, three tabs (new products, hot sellers, discovery
 * topics), paging on scroll, calling, picture preview, topic cards, collecting, reporting and
 * sharing. openShop queues answers for the shop info, hot list and topics and opens the screen
 * with shopId 7; the shop info answer also carries the first new-products page of ten items built
 * by products. bottom returns the list both product tabs use; the discovery tab hides it and shows
 * topics in a RecyclerView instead.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.albumPictureBean.PictureBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.BackendStandIn;

public class ShopDetailsActivityTest extends DetailsTesting {

    /**
     * Builds the open start of a product-list JSON with count items numbered from firstId, each
     * priced 10.05 with 5 favorites; the closing brace is left off so callers either append more
     * fields or close it. For example products(11, 2) gives ids 11 and 12.
     */
    static String products(int firstId, int count) {
        StringBuilder list = new StringBuilder("{\"productList\":[");
        for (int i = 0; i < count; i++) {
            // A comma goes only before items after the first, so the list has no trailing comma.
            list.append(i > 0 ? "," : "").append("{\"id\":").append(firstId + i).append(",\"productInfo\":\"品").append(firstId + i)
                    .append("\",\"price\":10.05,\"favorites\":0,\"favoritesCount\":5}");
        }
        return list + "]";
    }

    private ShopDetailsActivity openShop() throws Exception {
        return openShop(new Intent(context, ShopDetailsActivity.class).putExtra("shopId", 7L));
    }

    private ShopDetailsActivity openShop(Intent intent) throws Exception {
        // products(1, 10) leaves the object open, so the shop info and discount list are appended
        // as further fields and the object is closed at the end.
        answerData("getStoresInfoByStoresIdAndUid", products(1, 10) + ",\"storesInfo\":{\"imgPath\":\"" + backend.url() + "/s.png\",\"storesName\":\"滨江店\","
                + "\"businessCircleName\":\"滨江道\",\"storesAddress\":\"滨江道1号\",\"storesPhone\":\"022-1234\",\"favorites\":0,\"favoritesCount\":8},"
                + "\"discountList\":[{\"id\":301,\"discountInfo\":\"满100减20\"}]}", 0);
        answerData("getHotSellProductListByStoresId", products(21, 10) + "}", 0);
        answerData("getAllSubjects", "{\"subjecstList\":[{\"id\":41,\"userId\":51,\"nickName\":\"丙\",\"subjectName\":\"春装\",\"praiseCount\":3,\"isPraise\":0}]}", 0);
        return open(ShopDetailsActivity.class, intent);
    }

    private static ListView bottom(ShopDetailsActivity screen) {
        return screen.findViewById(R.id.shopDetails_bottom);
    }

    @Test
    public void opensFromTheHomeBannerWithItsListsAndTabs() throws Exception {
        MainActivity main = startMain();
        ViewPager banner = ofType(main.findViewById(R.id.homePage_banner), ViewPager.class);
        banner.getChildAt(1).performClick();
        // The intent started by the banner is reused to open the shop, so the shopId it carries is
        // what reaches the request.
        ShopDetailsActivity screen = openShop(started(main));
        assertEquals("7", request("getStoresInfoByStoresIdAndUid").fields.get("storesId"));
        assertEquals("滨江店", text(screen, R.id.shopDetails_name));
        assertEquals("商圈: 滨江道", text(screen, R.id.shopDetails_area));
        // Ten rows, the first page; this list has no leading row, so row 2 is the third product,
        // id 3.
        assertEquals(10, bottom(screen).getCount());
        tapRow(bottom(screen), 2);
        assertEquals(3L, started(screen).getLongExtra("id", 0));
        ((AdapterView<?>) screen.findViewById(R.id.shopDetails_rebate)).performItemClick(null, 0, 0);
        assertEquals(301L, started(screen).getLongExtra("id", 0));

        screen.findViewById(R.id.shopDetails_hot).performClick();
        quiet();
        // The hot list is shown after the tab switch, with the price rendered as 10.05.
        assertEquals("10.05", ((TextView) row(bottom(screen), 0, R.id.item_price)).getText().toString());
        tapRow(bottom(screen), 0);
        // Hot-list ids start at 21, so row 0 opens product 21.
        assertEquals(21L, started(screen).getLongExtra("id", 0));

        screen.findViewById(R.id.shopDetails_discovery).performClick();
        quiet();
        // The discovery tab hides the product list and shows the single topic from the answer.
        assertEquals(View.GONE, bottom(screen).getVisibility());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.shopDetails_recyclerView)).getChildCount());
    }

    @Test
    public void eachTabLoadsItsNextPageOnScrollingDown() throws Exception {
        ShopDetailsActivity screen = openShop();
        ScrollView page = screen.findViewById(R.id.shopDetails_scrollView);
        // Next new-products page of two items from id 11, added to the first ten for 12 rows.
        answerData("getNewProductListByStoresId", products(11, 2) + "}", 0);
        scrollToBottom(page);
        assertEquals("2", request("getNewProductListByStoresId").fields.get("pageNum"));
        assertEquals(12, bottom(screen).getCount());

        // Scrolled back to the top before switching tabs so the next scrollToBottom moves the view
        // again and fires that tab's load.
        page.scrollTo(0, 0);
        screen.findViewById(R.id.shopDetails_hot).performClick();
        scrollToBottom(page);
        assertEquals("2", request("getHotSellProductListByStoresId").fields.get("pageNum"));

        page.scrollTo(0, 0);
        screen.findViewById(R.id.shopDetails_discovery).performClick();
        scrollToBottom(page);
        assertEquals("2", request("getAllSubjects").fields.get("pageNum"));
    }

    @Test
    public void callsAndPreviewsTheShop() throws Exception {
        ShopDetailsActivity screen = openShop();
        screen.findViewById(R.id.shopDetails_call).performClick();
        Intent dial = started(screen);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:022-1234", dial.getDataString());

        screen.findViewById(R.id.shopDetails_show).performClick();
        Intent preview = started(screen);
        // The preview opens at position 0 with the shop image URL from the answer as its only
        // picture.
        assertEquals(0, preview.getIntExtra("defaultPosition", -1));
        assertEquals(backend.url() + "/s.png", ((List<PictureBean>) preview.getSerializableExtra("pathList")).get(0).getImagePath());
    }

    @Test
    public void aTopicCardOpensTheTopicAndItsAuthorAndSendsAPraise() throws Exception {
        ShopDetailsActivity screen = openShop();
        screen.findViewById(R.id.shopDetails_discovery).performClick();
        quiet();
        View card = ((RecyclerView) screen.findViewById(R.id.shopDetails_recyclerView)).getChildAt(0);
        card.findViewById(R.id.item_click).performClick();
        Intent topic = started(screen);
        assertEquals(TopicDetailsActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(41L, topic.getLongExtra("id", 0));
        card.findViewById(R.id.item_logoClick).performClick();
        // The avatar opens the topic author's page with userId 51.
        assertEquals(51L, started(screen).getLongExtra("userId", 0));

        card.findViewById(R.id.item_likeClick).performClick();
        BackendStandIn.Recorded sent = request("doPraise");
        assertEquals("41", sent.fields.get("bizId"));
        // A praise on the topic (isPraise 0 in the answer) is expected with bizType 2 and status
        // 1.
        assertEquals("2", sent.fields.get("bizType"));
        assertEquals("1", sent.fields.get("status"));
        quiet();
        // The count goes from the answer's 3 to 4 after the praise call.
        assertEquals("4", ((TextView) card.findViewById(R.id.item_count)).getText().toString());
        List<Intent> sentOut = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast carries the praise action and the new count of 4.
        Intent praised = sentOut.get(sentOut.size() - 1);
        assertEquals("action.praise.or.cancel", praised.getAction());
        assertEquals(4, praised.getIntExtra("praiseCount", 0));
    }

    @Test
    public void collectsAHotProductAndLikesTheShop() throws Exception {
        login();
        ShopDetailsActivity screen = openShop();
        screen.findViewById(R.id.shopDetails_hot).performClick();
        quiet();
        row(bottom(screen), 1, R.id.item_collect).performClick();
        // Row 1 of the hot list is id 22, since ids start at 21.
        assertEquals("22", request("favorProduct").fields.get("productId"));
        quiet();
        // Collecting raises that row's count from 5 to 6.
        assertEquals("6", ((TextView) row(bottom(screen), 1, R.id.item_collectCount)).getText().toString());

        screen.findViewById(R.id.ll_shopDetails_like).performClick();
        assertEquals("7", request("favorStore").fields.get("storesId"));
        quiet();
        // Liking the shop raises its favoritesCount from 8 to 9.
        assertEquals("9", text(screen, R.id.shopDetails_like_count));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectingNeedsALogin() throws Exception {
        ShopDetailsActivity screen = openShop();
        screen.findViewById(R.id.ll_shopDetails_like).performClick();
        // Logged out, liking the shop shows a popup instead of sending favorStore.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        screen.findViewById(R.id.shopDetails_hot).performClick();
        quiet();
        row(bottom(screen), 0, R.id.item_collect).performClick();
        quiet();
        // Neither favorite call may be sent while logged out.
        assertNull(backend.last("favorStore"));
        assertNull(backend.last("favorProduct"));
    }

    @Test
    public void reportsTheShopWithTheChosenReason() throws Exception {
        login();
        ShopDetailsActivity screen = openShop();
        // report returns the recorded report request; the shop report is expected with type 1, the
        // shop's id 7 as bizId and option 2.
        BackendStandIn.Recorded sent = report(screen, R.id.shopDetails_report);
        assertEquals("1", sent.fields.get("type"));
        assertEquals("7", sent.fields.get("bizId"));
        assertEquals("2", sent.fields.get("optionId"));
    }

    @Test
    public void sharesTheShopPage() throws Exception {
        login();
        installWeChat();
        ShopDetailsActivity screen = openShop();
        screen.findViewById(R.id.shopDetails_share).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.pop_share_circle).performClick();
        Bundle message = sentToWeChat(screen);
        // The shared link carries the shop's id 7 as storeid, and the shop name is used as the
        // title.
        assertEquals("https://www.shop.example/shop-api/h5/download.html?storeid=7", message.getString("_wxwebpageobject_webpageUrl"));
        assertEquals("滨江店", message.getString("_wxobject_title"));
    }
}
