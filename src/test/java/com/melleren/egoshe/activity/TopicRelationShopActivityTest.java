/*
 * Tests the shop picker reached from the topic release screen. open() scripts the circle and store
 * answers and clicks the release screen's select button. It then builds TopicRelationShopActivity
 * from the intent that button started for a result, and waits for the first shops. The left list
 * holds business circles, or store groups after a search, and the right list holds the shops of
 * the selected entry. A chosen or newly created shop is returned with result code 6.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.topic.getLeftShopList.BusinessCircleBean;
import com.melleren.egoshe.bean.topic.getRightShopList.GetRightShopListBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class TopicRelationShopActivityTest extends TopicScreens {

    /**
     * The release screen, the intent it started, and the picker built from that intent; open()
     * sets all three, and the return test needs the intent to route the picker's result back.
     */
    private TopicReleaseActivity release;
    private Intent intent;
    private TopicRelationShopActivity a;

    /** The release screen's select button opens the shop choice. */
    private void open() throws Exception {
        // Two pinyin groups, with circles 1 and 2 in the first and circle 3 in the second; the
        // left list shows them as one flat list of three, so 大悦城 sits at index 2.
        answerData("getIndexBusinessCirclePinYinList", "{\"pinYinBizCircleList\":[{\"bizCircleList\":[{\"id\":1,\"businessCircleName\":\"滨江道\"},"
                + "{\"id\":2,\"businessCircleName\":\"小白楼\"}]},{\"bizCircleList\":[{\"id\":3,\"businessCircleName\":\"大悦城\"}]}]}", 0);
        answerData("getStores", "{\"storesList\":[{\"id\":30,\"storesName\":\"好店\"},{\"id\":31,\"storesName\":\"新店\"}]}", 0);
        release = topicRelease();
        release.findViewById(R.id.releaseTopic_select).performClick();
        intent = shadowOf(release).getNextStartedActivityForResult().intent;
        a = Robolectric.buildActivity(TopicRelationShopActivity.class, intent).setup().get();
        // The shops arrive after setup, so tests start only once the right list has rows.
        waitFor(() -> right().getCount() > 0);
    }

    private ListView left() {
        return a.findViewById(R.id.topicRelationShop_left);
    }

    private ListView right() {
        return a.findViewById(R.id.topicRelationShop_right);
    }

    private String leftName(int position) {
        return ((BusinessCircleBean) left().getAdapter().getItem(position)).getBusinessCircleName();
    }

    private long rightId(int position) {
        return ((GetRightShopListBean) right().getAdapter().getItem(position)).getId();
    }

    private void search(String name) {
        ((EditText) a.findViewById(R.id.topicRelationShop_edit)).setText(name);
        a.findViewById(R.id.topicRelationShop_search).performClick();
    }

    @Test
    public void showsTheCirclesAndTheFirstCirclesShops() throws Exception {
        open();
        assertEquals("120100", request("getIndexBusinessCirclePinYinList").fields.get("adcode"));
        assertEquals(3, left().getAdapter().getCount());
        assertEquals("大悦城", leftName(2));
        // The first circle, id 1, is selected on opening, and its shops are the ones requested.
        assertEquals("1", request("getStores").fields.get("bizCircleId"));
        assertEquals(2, right().getAdapter().getCount());
        assertTrue(((BusinessCircleBean) left().getAdapter().getItem(0)).isSelect());
    }

    @Test
    public void anotherCircleLoadsItsShops() throws Exception {
        open();
        // Tapping index 2 requests the shops of circle id 3 and marks that circle selected.
        left().performItemClick(null, 2, 2);
        waitFor(() -> "3".equals(request("getStores").fields.get("bizCircleId")));
        assertTrue(((BusinessCircleBean) left().getAdapter().getItem(2)).isSelect());
    }

    @Test
    public void aShopGoesBackToTheReleaseScreen() throws Exception {
        open();
        // Row 1 is shop 31, so the picker finishes with code 6 and shopId 31; passing that result
        // to the release screen shows the shop's name there.
        right().performItemClick(null, 1, 1);
        assertTrue(a.isFinishing());
        assertEquals(6, shadowOf(a).getResultCode());
        assertEquals(31L, shadowOf(a).getResultIntent().getLongExtra("shopId", 0));
        shadowOf(release).receiveResult(intent, 6, shadowOf(a).getResultIntent());
        assertEquals("新店", text(release, R.id.releaseTopic_shop));
    }

    @Test
    public void searchListsStoresAndTheirShops() throws Exception {
        // Search answers with two store groups of one shop each; the left list switches to the
        // group names, and the right list shows the first group's shop 30.
        answerData("findStores", "{\"bizCircleAndStoresList\":[{\"storeName\":\"好店\",\"storesList\":[{\"id\":30,\"storesName\":\"好店\"}]},"
                + "{\"storeName\":\"好店二\",\"storesList\":[{\"id\":32,\"storesName\":\"好店二\"}]}]}", 0);
        open();
        search("好店");
        waitFor(() -> left().getAdapter().getCount() == 2);
        Map<String, String> sent = request("findStores").fields;
        assertEquals("120100", sent.get("adcode"));
        assertEquals("好店", sent.get("storesName"));
        assertEquals("好店二", leftName(1));
        assertEquals(30L, rightId(0));
        left().performItemClick(null, 1, 1);
        // Picking the second group swaps the right list to its shop 32 at once; after layout, the
        // selected name is drawn in colour #DCB236.
        assertEquals(32L, rightId(0));
        settle();
        TextView second = left().getChildAt(1).findViewById(R.id.item_name);
        assertEquals(Color.parseColor("#DCB236"), second.getCurrentTextColor());
    }

    @Test
    public void aCircleTappedWhileTypingIsTheOneCreatedIn() throws Exception {
        answerData("findStores", "{\"bizCircleAndStoresList\":[]}", 0);
        open();
        ((EditText) a.findViewById(R.id.topicRelationShop_edit)).setText("新开店");
        // Circle index 1 (id 2) is tapped after the name is typed but before searching; the shop
        // created after the empty search goes into that circle, not the default first one.
        left().performItemClick(null, 1, 1);
        waitFor(() -> "2".equals(request("getStores").fields.get("bizCircleId")));
        a.findViewById(R.id.topicRelationShop_search).performClick();
        waitFor(() -> a.findViewById(R.id.topicRelationShop_none).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.topicRelationShop_create).performClick();
        assertEquals("2", request("addStore").fields.get("bizCircleId"));
    }

    @Test
    public void searchWithoutResultShowsNoneAndCreatesTheShop() throws Exception {
        answerData("findStores", "{\"bizCircleAndStoresList\":[]}", 0);
        open();
        search("新开店");
        waitFor(() -> a.findViewById(R.id.topicRelationShop_none).getVisibility() == View.VISIBLE);
        // An empty search hides the result lists and shows the none panel with its create button.
        assertEquals(View.GONE, a.findViewById(R.id.topicRelationShop_list).getVisibility());
        a.findViewById(R.id.topicRelationShop_create).performClick();
        waitFor(a::isFinishing);
        Map<String, String> sent = request("addStore").fields;
        // Creating uses the selected circle, here the default id 1, and the typed name; the picker
        // returns code 6 with that name as shopName.
        assertEquals("1", sent.get("bizCircleId"));
        assertEquals("新开店", sent.get("storesName"));
        assertEquals(6, shadowOf(a).getResultCode());
        assertEquals("新开店", shadowOf(a).getResultIntent().getStringExtra("shopName"));
    }

    @Test
    public void failureCodeShowsItsToast() throws Exception {
        // Return_no -2 on getStores shows its toast and leaves the shop list empty; the circles
        // are answered so the picker gets as far as loading shops.
        answer("getStores", "{\"Return_no\":\"-2\",\"Return_data\":{},\"Return_total\":0}");
        answerData("getIndexBusinessCirclePinYinList", "{\"pinYinBizCircleList\":[{\"bizCircleList\":[{\"id\":1,\"businessCircleName\":\"滨江道\"}]}]}", 0);
        release = topicRelease();
        release.findViewById(R.id.releaseTopic_select).performClick();
        a = next(release, TopicRelationShopActivity.class);
        waitToast("请求过于频繁, 请稍后再试");
        assertEquals(0, right().getAdapter().getCount());
    }
}
