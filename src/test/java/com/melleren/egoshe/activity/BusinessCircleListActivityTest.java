/*
 * Checks the business-circle list opened from the product list's location filter. It is a
 * letter-grouped list in which only a group's first row shows its letter. A side bar scrolls to a
 * letter's first row, and a search by circle name reloads the list.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melleren.egoshe.R;

import org.junit.Test;

public class BusinessCircleListActivityTest extends HomeEntries {

    private static final String PATH = "getIndexBusinessCirclePinYinList";

    private BusinessCircleListActivity circles;

    /**
     * Opens the product list from home and taps its location area. It then waits for the first
     * load request, so the test starts after that load went out.
     */
    private void openCircles() throws Exception {
        ProductListActivity products = fromHome(R.id.homePage_product, ProductListActivity.class);
        circles = tap(products, products.findViewById(R.id.productList_location), BusinessCircleListActivity.class);
        request(PATH);
        settle();
    }

    private static TextView text(ListView list, int position, int id) {
        return (TextView) list.getAdapter().getView(position, null, list).findViewById(id);
    }

    @Test
    public void loadsGroupedByLetterAndTheSideBarJumpsToALetter() throws Exception {
        // groups yields 60 circles in letter groups; the assertions show A from row 0 and B from
        // row 30.
        answerData(PATH, "{\"pinYinBizCircleList\":" + groups("bizCircleList", "businessCircleName") + "}", 60);
        openCircles();
        final ListView list = circles.findViewById(R.id.businessCircle_list);
        waitFor(() -> list.getCount() == 60);
        assertEquals("A", text(list, 0, R.id.item_letter).getText().toString());
        // A group's later rows hide the letter; only the first shows it.
        assertEquals(View.GONE, text(list, 1, R.id.item_letter).getVisibility());
        assertEquals("B", text(list, 30, R.id.item_letter).getText().toString());
        assertEquals("B0", text(list, 30, R.id.item_name).getText().toString());

        // Touching the side bar's second letter, B, must scroll row 30, B's first circle, to the
        // top.
        touchLetter(circles.findViewById(R.id.businessCircle_sidebar), 1);
        settle();
        assertEquals(30, list.getFirstVisiblePosition());
    }

    @Test
    public void searchingByNameShowsTheCirclesFound() throws Exception {
        openCircles();
        // Set after the opening load, so only the search gets this single-circle reply.
        answerData(PATH, "{\"pinYinBizCircleList\":[{\"letter\":\"B\",\"bizCircleList\":[{\"id\":3,\"businessCircleName\":\"滨江道\"}]}]}", 1);
        ((TextView) circles.findViewById(R.id.businessCircle_edit)).setText("滨");
        // Clearing recorded requests makes the lookup below return the search call, not the
        // opening load.
        backend.clear();
        circles.findViewById(R.id.businessCircle_search).performClick();
        // The typed text goes out as bizCircleName, a different field name from the list reply's
        // pinYinBizCircleList.
        assertEquals("滨", request(PATH).fields.get("bizCircleName"));
        final ListView list = circles.findViewById(R.id.businessCircle_list);
        waitFor(() -> list.getCount() == 1);
        assertEquals("滨江道", text(list, 0, R.id.item_name).getText().toString());
    }
}
