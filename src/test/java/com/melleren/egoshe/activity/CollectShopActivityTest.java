/*
 * Exercises the followed-shops screen. The first ten shops load on start, and resting the scroll
 * on the last row fetches the next page. An empty page brings the no-more-data toast, and a tap
 * opens that shop's details with its id. Pausing and resuming reloads the list from the start.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.melleren.egoshe.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class CollectShopActivityTest extends MineScreenTest {

    /**
     * Builds n shops numbered from first, each with id i and name 店i; for example, (11, 2) gives
     * ids 11 and 12. n also goes in as the reply's count.
     */
    private void answerShops(int first, int n) throws Exception {
        StringBuilder list = new StringBuilder();
        for (int i = first; i < first + n; i++) {
            list.append(i == first ? "" : ",").append("{\"id\":").append(i).append(",\"storesName\":\"店").append(i).append("\"}");
        }
        answerData("getFavorStoresList", "{\"storesList\":[" + list + "]}", n);
    }

    @Test
    public void theHostStartsItToPageFollowedShopsAndOpenOne() throws Exception {
        login();
        answerShops(1, 10);
        ActivityController<CollectShopActivity> page = Robolectric.buildActivity(CollectShopActivity.class).setup();
        CollectShopActivity shops = page.get();
        final ListView list = shops.findViewById(R.id.collectShop_listView);
        waitFor(() -> list.getAdapter().getCount() == 10);
        assertEquals("关注店铺", ((TextView) shops.findViewById(R.id.text_title)).getText().toString());

        answerShops(11, 2);
        // Selecting the last row and then reporting an idle scroll state is how the screen is told
        // to load the next page.
        list.setSelection(9);
        settle();
        shops.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> list.getAdapter().getCount() == 12);
        // The second load asks for page 2.
        assertEquals("2", request("getFavorStoresList").fields.get("pageNum"));
        answerData("getFavorStoresList", "{\"storesList\":[]}", 0);
        list.setSelection(11);
        settle();
        shops.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // An empty storesList page ends the paging with this toast.
        waitFor(() -> "没有更多数据了!".equals(ShadowToast.getTextOfLatestToast()));

        // Row 11 is the twelfth shop, id 12, which the started details intent must carry as
        // shopId.
        shadowOf(list).performItemClick(11);
        Intent shop = next(shops);
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(12L, shop.getLongExtra("shopId", 0));

        // Back on the page, a drag before the first page arrives finds the rows gone.
        answerShops(1, 3);
        page.pause().resume();
        long t = SystemClock.uptimeMillis();
        // One DOWN at y 50, then MOVEs at 150, 250, 350 and 450, each timed y milliseconds after
        // t.
        for (int y = 50; y <= 450; y += 100) {
            int action = y == 50 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, action, 50, y, 0));
        }
        // Only the three shops from the reload remain.
        waitFor(() -> list.getAdapter().getCount() == 3);
    }
}
