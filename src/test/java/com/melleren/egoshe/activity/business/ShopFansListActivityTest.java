/*
 * Opens the fans list from the shop tab's fans entry and checks its first-page request, which
 * carries the stored shop id 7 and page 1. It then checks that the returned rows are listed, or
 * that the empty hint shows when no rows come back.
 */
package com.melleren.egoshe.activity.business;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melleren.egoshe.R;

import org.junit.Test;

import server.BackendStandIn;

public class ShopFansListActivityTest extends ShopTest {

    @Test
    public void showsTheFirstPageOfFans() throws Exception {
        // The last argument is 2 here, matching the two rows sent; the empty case passes 0.
        answerData("getStoreFans", "{\"userList\":[{\"nickName\":\"小李\"},{\"nickName\":\"小张\"}]}", 2);
        ShopFansListActivity activity = fromShopTab(R.id.tv_shopMange_fans, ShopFansListActivity.class);

        BackendStandIn.Recorded sent = request("/getStoreFans");
        assertEquals("7", sent.fields.get("storeId"));
        assertEquals("1", sent.fields.get("pageNum"));
        ListView list = activity.findViewById(R.id.shopFansList_listView);
        waitFor(() -> list.getCount() == 2);
        // Builds row 1 from the adapter to read the second fan's name without laying out the list.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("小张", ((TextView) row.findViewById(R.id.item_name)).getText().toString());
    }

    @Test
    public void noFansShowTheHint() throws Exception {
        answerData("getStoreFans", "{\"userList\":[]}", 0);
        ShopFansListActivity activity = fromShopTab(R.id.tv_shopMange_fans, ShopFansListActivity.class);
        View hint = activity.findViewById(R.id.shopFansList_none_hint);
        waitFor(() -> hint.getVisibility() == View.VISIBLE);
    }
}
