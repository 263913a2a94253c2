/*
 * Checks that the city chooser opens from the address areas of the home, product list and rebate
 * list screens. Tapping its one-city list closes the chooser.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.melleren.egoshe.R;

import org.junit.Test;

public class CityActivityTest extends HomeEntries {

    @Test
    public void opensFromTheHomeProductAndRebateAddressAreas() throws Exception {
        // Each tap below opens from a different screen, and all of them must reach the same
        // chooser.
        fromHome(R.id.homePage_address, CityActivity.class);
        ProductListActivity products = tap(main, main.findViewById(R.id.homePage_product), ProductListActivity.class);
        tap(products, products.findViewById(R.id.productList_address), CityActivity.class);
        RebateListActivity rebates = tap(main, main.findViewById(R.id.homePage_rebate), RebateListActivity.class);
        tap(rebates, rebates.findViewById(R.id.rebateList_address), CityActivity.class);
    }

    @Test
    public void showsTheCitiesByLetterAndARowClosesIt() throws Exception {
        CityActivity city = fromHome(R.id.homePage_address, CityActivity.class);
        ListView list = city.findViewById(R.id.cityList_listView);
        // No backend reply is set, yet the list has one row: 天津 under the letter T.
        assertEquals(1, list.getCount());
        assertEquals("T", ((TextView) list.getChildAt(0).findViewById(R.id.item_letter)).getText().toString());
        assertEquals("天津", ((TextView) list.getChildAt(0).findViewById(R.id.item_name)).getText().toString());

        // Tapping the row finishes the chooser.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(city.isFinishing());
    }
}
