/*
 * Opens the rebate list from the home screen and checks which request fields each tab, filter,
 * pull and scroll send, and that a row opens its rebate. openRebates leaves the list loaded with
 * one rebate and its requests consumed. reload and choose clear the recorded requests before
 * acting, so request(PATH) sees only the new call.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melleren.egoshe.R;

import org.junit.Test;

public class RebateListActivityTest extends HomeEntries {

    private static final String PATH = "getDiscountIndexList";

    private RebateListActivity rebates;
    private PullToRefreshListView list;

    private void openRebates() throws Exception {
        // The single rebate has id 6 and, as in the product list, sits at position 1 of the inner
        // list.
        answerData(PATH, "{\"discountList\":[{\"id\":6,\"discountInfo\":\"满百减二十\",\"discountType\":2}]}", 1);
        rebates = fromHome(R.id.homePage_rebate, RebateListActivity.class);
        list = rebates.findViewById(R.id.rebateList_list);
        request(PATH);
        request("getPullDownInfo");
        settle();
    }

    /** Taps the view and returns the list request it sends. */
    private java.util.Map<String, String> reload(int id) throws Exception {
        backend.clear();
        rebates.findViewById(id).performClick();
        return request(PATH).fields;
    }

    /** Opens the picker from the view, taps its first row and hands the choice back. */
    private void choose(int view, Class<? extends ParentActivity> picker, int listId) throws Exception {
        // Picker screens load their list after opening, so settle runs before the first row is
        // tapped.
        ParentActivity screen = tap(rebates, rebates.findViewById(view), picker);
        settle();
        ((ListView) screen.findViewById(listId)).performItemClick(null, 0, 0);
        backend.clear();
        returnResult(rebates, screen);
    }

    @Test
    public void loadsRecommendedThenTheRebateAndReduceTabs() throws Exception {
        openRebates();
        // Recommended is discountType 0, the rebate tab 1 and the reduce tab 2.
        assertEquals("0", request(PATH).fields.get("discountType"));
        ListView inner = list.getRefreshableView();
        View row = inner.getAdapter().getView(1, null, inner);
        assertEquals("满百减二十", ((TextView) row.findViewById(R.id.item_name)).getText().toString());

        assertEquals("1", reload(R.id.rebateList_rebate).get("discountType"));
        assertEquals("2", reload(R.id.rebateList_reduce).get("discountType"));
    }

    @Test
    public void aChosenBusinessCircleAndBrandFilterTheList() throws Exception {
        answerData("getIndexBusinessCirclePinYinList", "{\"pinYinBizCircleList\":[{\"letter\":\"B\",\"bizCircleList\":[{\"id\":3,\"businessCircleName\":\"滨江道\"}]}]}", 1);
        answerData("getIndexAllBrandPinYinList", "{\"pinYinBrandList\":[{\"letter\":\"N\",\"brandList\":[{\"id\":7,\"brandName\":\"耐克\"}]}]}", 1);
        openRebates();
        choose(R.id.rebateList_location, BusinessCircleListActivity.class, R.id.businessCircle_list);
        assertEquals("3", request(PATH).fields.get("bizCircleId"));

        choose(R.id.rebateList_choose_brand, BrandListActivity.class, R.id.brand_list);
        // Filters add up: choosing a brand keeps bizCircleId 3 from the earlier circle choice.
        assertEquals("3", request(PATH).fields.get("bizCircleId"));
        assertEquals("7", request(PATH).fields.get("brandId"));
        assertEquals("耐克", ((TextView) rebates.findViewById(R.id.rebateList_brand)).getText().toString());
    }

    @Test
    public void aPullReloadsWithTheLabelAndStopsOnAnEmptyPage() throws Exception {
        openRebates();
        // The pull label request for this list carries type 1.
        assertEquals("1", request("getPullDownInfo").fields.get("type"));
        assertEquals("下拉看看新品", header(list).getText().toString());

        answerData(PATH, "{\"discountList\":[]}", 0);
        backend.clear();
        pull(list);
        // A pull asks for page -1, and answering it with an empty list hides the header.
        assertEquals("-1", request(PATH).fields.get("pageNum"));
        settle();
        assertEquals(View.GONE, header(list).getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsMore() throws Exception {
        openRebates();
        backend.clear();
        scrollToEnd(list.getRefreshableView());
        // Reaching the end of the first page asks for page 2.
        assertEquals("2", request(PATH).fields.get("pageNum"));
    }

    @Test
    public void aRowOpensItsRebate() throws Exception {
        openRebates();
        list.getRefreshableView().performItemClick(null, 1, 0);
        Intent details = shadowOf(rebates).getNextStartedActivity();
        assertEquals(RebateDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(6L, details.getLongExtra("id", 0));
    }
}
