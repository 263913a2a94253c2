/*
 * Tests the favourites screen: products grouped by store in an expandable list, a tap that opens a
 * product, a long press that asks to remove it, paging on scroll, and the empty hint. stores
 * builds the reply data and product builds a child row to click; MyListActivityTest reuses both.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.melleren.egoshe.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyCollectActivityTest extends MineScreenTest {

    /**
     * Builds a favourites reply of two stores: store 1 holds the given product ids, store 2 always
     * the single product 9. For example stores("31", "32") gives store 1 the products 31 and 32,
     * named 货31 and 货32.
     */
    static String stores(String... products) {
        StringBuilder list = new StringBuilder();
        for (String p : products) {
            // A comma goes before each entry except the first, so the list stays valid JSON.
            list.append(list.length() == 0 ? "" : ",").append("{\"id\":").append(p).append(",\"productInfo\":\"货").append(p).append("\"}");
        }
        return "{\"storesList\":[{\"id\":1,\"storesName\":\"店一\",\"productList\":[" + list + "]},"
                + "{\"id\":2,\"storesName\":\"店二\",\"productList\":[{\"id\":9}]}]}";
    }

    /**
     * Asks the adapter for a fresh child row with no view to reuse, so a test can click or
     * long-press it directly.
     */
    static View product(ExpandableListView list, int group, int child) {
        return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
    }

    @Test
    public void myCollectionFromTheMineTabOpensAndRemovesAProduct() throws Exception {
        login();
        answerData("getFavorProductList", stores("31", "32"), 3);
        // Logged in, the collect entry of the mine tab must open this screen, which shows its
        // title and expands both stores.
        MyCollectActivity collect = fromMine(R.id.tv_mine_collect, MyCollectActivity.class);
        final ExpandableListView list = collect.findViewById(R.id.myList_listView);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("我的收藏", ((TextView) collect.findViewById(R.id.text_title)).getText().toString());
        assertTrue(list.isGroupExpanded(0) && list.isGroupExpanded(1));

        // Row 1 of store 1 is product 32, so the tap starts its details with id 32.
        product(list, 0, 1).performClick();
        Intent details = next(collect);
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(32L, details.getLongExtra("id", 0));

        product(list, 0, 1).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要取消收藏该商品么?", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // The reply for the reload after the removal: store 1 keeps only product 31.
        answerData("getFavorProductList", stores("31"), 2);
        dialog.findViewById(R.id.tv_commit).performClick();
        assertEquals("32", request("favorProduct").fields.get("productId"));
        // Success shows once the toast appears and the reloaded list has both stores, store 1 with
        // one product.
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast())
                && list.getExpandableListAdapter().getGroupCount() == 2
                && list.getExpandableListAdapter().getChildrenCount(0) == 1);
    }

    @Test
    public void pagingEndsOnAnEmptyPageAndResumesWhenTheScreenReturns() throws Exception {
        login();
        answerData("getFavorProductList", stores("31"), 2);
        ActivityController<MyCollectActivity> screen = Robolectric.buildActivity(MyCollectActivity.class).setup();
        final MyCollectActivity collect = screen.get();
        final ExpandableListView list = collect.findViewById(R.id.myList_listView);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        // An empty page answers the next load.
        answerData("getFavorProductList", "{\"storesList\":[]}", 0);
        scrollToEnd(collect, list);
        waitFor(() -> "没有更多数据了!".equals(ShadowToast.getTextOfLatestToast()));
        // The scroll asked for page 2, got nothing, toasted the end and kept the two stores.
        assertEquals("2", request("getFavorProductList").fields.get("pageNum"));
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());

        answerData("getFavorProductList", stores("31"), 2);
        // Pausing and resuming reloads the first page; with the backend log cleared, the next
        // scroll is seen to ask for page 2 again, so paging starts over instead of staying ended.
        screen.pause().resume();
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        backend.clear();
        scrollToEnd(collect, list);
        assertEquals("2", request("getFavorProductList").fields.get("pageNum"));
    }

    @Test
    public void noFavouritesShowTheHint() throws Exception {
        login();
        answerData("getFavorProductList", "{\"storesList\":[]}", 0);
        final MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        // With no stores the hint shows and the list is hidden.
        waitFor(() -> collect.findViewById(R.id.myList_none_hint).isShown());
        assertEquals(View.GONE, collect.findViewById(R.id.myList_listView).getVisibility());
    }

    /**
     * Mimics a scroll to the bottom: selects the last row, lets the layout settle, then tells the
     * screen, which is the list's scroll listener, that scrolling stopped.
     */
    static void scrollToEnd(AbsListView.OnScrollListener screen, ExpandableListView list) throws Exception {
        list.setSelection(list.getCount() - 1);
        settle();
        screen.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
