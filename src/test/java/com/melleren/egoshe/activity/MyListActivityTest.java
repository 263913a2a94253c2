/*
 * Opens the favourites list screen directly with MyCollectActivityTest's reply data, checking its
 * title, that a tap on a product opens its details, and that removing the last product leaves the
 * empty hint.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.melleren.egoshe.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MyListActivityTest extends MineScreenTest {

    @Test
    public void theHostStartsItToOpenAndRemoveProducts() throws Exception {
        login();
        answerData("getFavorProductList", MyCollectActivityTest.stores("31"), 2);
        final MyListActivity myList = Robolectric.buildActivity(MyListActivity.class).setup().get();
        final ExpandableListView list = myList.findViewById(R.id.myList_listView);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("我的清单", ((TextView) myList.findViewById(R.id.text_title)).getText().toString());

        // Group 1, row 0 is store 2's only product, id 9.
        MyCollectActivityTest.product(list, 1, 0).performClick();
        Intent details = next(myList);
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(9L, details.getLongExtra("id", 0));

        MyCollectActivityTest.product(list, 1, 0).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // After the removal the reload gets no stores, so the screen switches to its hint.
        answerData("getFavorProductList", "{\"storesList\":[]}", 0);
        dialog.findViewById(R.id.tv_commit).performClick();
        assertEquals("9", request("favorProduct").fields.get("productId"));
        waitFor(() -> myList.findViewById(R.id.myList_none_hint).isShown());
    }
}
