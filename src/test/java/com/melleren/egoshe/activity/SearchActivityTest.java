/*
 * Robolectric tests for the search screen opened from the home page's search entry. They drive it
 * through its keyword field, search button, type popup and result lists while a recorded backend
 * returns the answers each test queues with answerData. Each test calls openSearch first, then
 * checks the request fields the screen sent and the views, toasts or started intents it produced.
 * openSearch sets the search field that every other helper reads, and it clears the backend so
 * later lookups start from requests the test itself triggers.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melleren.egoshe.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SearchActivityTest extends HomeEntries {

    /**
     * One-product answer with id 5 shared by the result-list tests; the results adapter puts one
     * leading row before the products, so this product is read and clicked at position 1.
     */
    private static final String PRODUCTS = "{\"productList\":[{\"id\":5,\"productInfo\":\"跑鞋\",\"price\":99,\"favorites\":0,\"favoritesCount\":4}]}";

    private SearchActivity search;

    /**
     * Reads the two requests expected when the screen opens, settles, then clears the backend so
     * that later request lookups for the same paths can only match calls made after opening.
     */
    private void openSearch() throws Exception {
        search = fromHome(R.id.homePage_search, SearchActivity.class);
        request("getProductListByProductName");
        request("getPullDownInfo");
        settle();
        backend.clear();
    }

    /**
     * Setting the text is enough to fire the hint request, as the first test shows with no click
     * in between.
     */
    private void type(String text) {
        ((TextView) search.findViewById(R.id.search_edit)).setText(text);
    }

    /** Types the keyword and taps 搜索. */
    private void searchFor(String keyword) {
        type(keyword);
        // Cleared after typing so the hint request fired by the new text is dropped and only the
        // search request from the click is left to find.
        backend.clear();
        search.findViewById(R.id.search_begin).performClick();
    }

    /** Chooses the search type in the popup under the type selector. */
    private void chooseType(int id) {
        search.findViewById(R.id.search_type).performClick();
        // Picks the application's most recent popup, so this relies on no other popup opening
        // between the selector click and this lookup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(id).performClick();
    }

    /**
     * Waits until the pull-to-refresh list is shown and returns its inner ListView, whose adapter
     * positions include the leading row, so the first result is at position 1 and a one-result
     * page gives a count of 2.
     */
    private ListView results(int id) throws Exception {
        final PullToRefreshListView list = search.findViewById(id);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        return list.getRefreshableView();
    }

    /**
     * Builds a fresh row from the adapter instead of reading an on-screen child, so it works
     * whether or not the list has been laid out.
     */
    private static String name(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.item_name)).getText().toString();
    }

    /**
     * Each call pops the next started activity from the shadow's queue, so successive calls return
     * successive intents.
     */
    private Intent started() {
        return shadowOf(search).getNextStartedActivity();
    }

    @Test
    public void typingShowsProductHintsAndAHintOpensItsProduct() throws Exception {
        answerData("getProductListByProductName", "{\"productList\":[{\"id\":5,\"productInfo\":\"苹果手机\"}]}", 1);
        openSearch();
        type("苹");
        // The typed text is sent as productName in the hint request.
        assertEquals("苹", request("getProductListByProductName").fields.get("productName"));
        final ListView hints = search.findViewById(R.id.search_hintList);
        waitFor(() -> hints.getCount() == 1);
        assertEquals("苹果手机", name(hints, 0));

        // The hint list has no leading row, so the first hint is at position 0.
        hints.performItemClick(null, 0, 0);
        Intent details = started();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(5L, details.getLongExtra("id", 0));
    }

    @Test
    public void theTypePopupSwitchesHintsToRebatesAndShops() throws Exception {
        answerData("getDiscountListByDiscountName", "{\"discountList\":[{\"id\":6,\"discountInfo\":\"满百减二十\"}]}", 1);
        answerData("getStoresListByStoresName", "{\"storesList\":[{\"id\":8,\"storesName\":\"鞋店\"}]}", 1);
        openSearch();
        final ListView hints = search.findViewById(R.id.search_hintList);

        chooseType(R.id.pop_rebate);
        // Choosing the rebate entry changes the selector's label to the rebate type's text.
        assertEquals("折扣", ((TextView) search.findViewById(R.id.tv_search_type)).getText().toString());
        // Switching type refills the hints from the discount query without any typing; the row
        // text is checked as well as the count.
        waitFor(() -> hints.getCount() == 1 && "满百减二十".equals(name(hints, 0)));
        hints.performItemClick(null, 0, 0);
        Intent rebate = started();
        assertEquals(RebateDetailsActivity.class.getName(), rebate.getComponent().getClassName());
        assertEquals(6L, rebate.getLongExtra("id", 0));

        chooseType(R.id.pop_shop);
        // Switching to shops queries stores at once; that request is taken and cleared so the next
        // lookup finds the one fired by typing.
        request("getStoresListByStoresName");
        backend.clear();
        type("鞋");
        assertEquals("鞋", request("getStoresListByStoresName").fields.get("storesName"));
        waitFor(() -> "鞋店".equals(name(hints, 0)));
        hints.performItemClick(null, 0, 0);
        Intent shop = started();
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        // Shops pass their id under shopId, while products and rebates use id.
        assertEquals(8L, shop.getLongExtra("shopId", 0));
    }

    @Test
    public void searchingShowsResultsAndARowOpensItsProduct() throws Exception {
        answerData("getProductListViewByProductName", PRODUCTS, 1);
        openSearch();
        searchFor("跑鞋");
        // A fresh search always asks for page 1.
        assertEquals("1", request("getProductListViewByProductName").fields.get("pageNum"));
        ListView results = results(R.id.search_productList);
        assertEquals("跑鞋", name(results, 1));

        results.performItemClick(null, 1, 0);
        Intent details = started();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(5L, details.getLongExtra("id", 0));
    }

    @Test
    public void anEmptyResultSaysNothingWasFound() throws Exception {
        openSearch();
        searchFor("无此物");
        // No answer is queued for the product list call here; the empty-result view is expected to
        // be shown.
        final View none = search.findViewById(R.id.search_none);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("没有找到您搜索的商品, 换个关键词试试吧~",
                ((TextView) search.findViewById(R.id.search_none_hint)).getText().toString());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOfEachList() throws Exception {
        answerData("getProductListViewByProductName", PRODUCTS, 1);
        answerData("getDiscountListViewByDiscountName", "{\"discountList\":[{\"id\":6,\"discountInfo\":\"满百减二十\"}]}", 1);
        answerData("getStoresListViewByStoresName", "{\"storesList\":[{\"id\":8,\"storesName\":\"鞋店\"}]}", 1);
        openSearch();
        // The three arrays are parallel: index i pairs a type choice with its list call path and
        // its list view.
        String[] paths = {"getProductListViewByProductName", "getDiscountListViewByDiscountName", "getStoresListViewByStoresName"};
        int[] types = {R.id.pop_product, R.id.pop_rebate, R.id.pop_shop};
        int[] ids = {R.id.search_productList, R.id.search_rebateList, R.id.search_shopList};
        for (int i = 0; i < 3; i++) {
            chooseType(types[i]);
            searchFor("鞋");
            final ListView results = results(ids[i]);
            // Cleared before scrolling so the lookup below finds the page-2 call and not the
            // page-1 call from the search.
            backend.clear();
            scrollToEnd(results);
            assertEquals("2", request(paths[i]).fields.get("pageNum"));
            // 3 rows are the leading row, the first page's single result and the second page's
            // single result.
            waitFor(() -> results.getCount() == 3);
        }
    }

    @Test
    public void collectingAResultWhenLoggedInSendsTheCollect() throws Exception {
        answerData("getProductListViewByProductName", PRODUCTS, 1);
        openSearch();
        login();
        searchFor("跑鞋");
        ListView results = results(R.id.search_productList);
        // Row 1 holds the product from PRODUCTS; its collect button is clicked on a freshly built
        // row view.
        results.getAdapter().getView(1, null, results).findViewById(R.id.item_collect).performClick();

        assertEquals("5", request("favorProduct").fields.get("productId"));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anEmptyProductOrRebateSearchOpensTheFullList() throws Exception {
        openSearch();
        searchFor("");
        assertEquals(ProductListActivity.class.getName(), started().getComponent().getClassName());
        // After handing off to the full product list, the search screen finishes itself.
        assertTrue(search.isFinishing());

        // Opens a new search screen, replacing the finished one in the search field.
        openSearch();
        chooseType(R.id.pop_rebate);
        searchFor("");
        assertEquals(RebateListActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aSecondSearchWithANewKeywordStartsAtPageOne() throws Exception {
        answerData("getProductListViewByProductName", PRODUCTS, 1);
        openSearch();
        searchFor("跑鞋");
        final ListView results = results(R.id.search_productList);

        answerData("getProductListViewByProductName", "{\"productList\":[{\"id\":7,\"productInfo\":\"书包\"}]}", 1);
        searchFor("书包");
        // A new keyword restarts paging at 1 even though page 1 was already loaded.
        assertEquals("1", request("getProductListViewByProductName").fields.get("pageNum"));
        waitFor(() -> "书包".equals(name(results, 1)));
        // The new results replace the old ones instead of being appended, leaving one product
        // after the leading row.
        assertEquals(1, results.getAdapter().getCount() - 1);
    }

    @Test
    public void aFailureCodeShowsItsMessage() throws Exception {
        // answer sends the whole response envelope, here with a failure Return_no, rather than
        // wrapping data as answerData does.
        answer("getProductListViewByProductName", "{\"Return_no\":\"-99\",\"Return_data\":{},\"Return_total\":0}");
        openSearch();
        searchFor("跑鞋");
        waitFor(() -> "接口返回结果失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void collectingWhenLoggedOutOffersTheLogin() throws Exception {
        answerData("getProductListViewByProductName", PRODUCTS, 1);
        openSearch();
        searchFor("跑鞋");
        ListView results = results(R.id.search_productList);
        results.getAdapter().getView(1, null, results).findViewById(R.id.item_collect).performClick();

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(popup.getContentView().findViewById(R.id.login_login) != null);
        // Settling first lets any pending favorite call go out, so a null here means none was
        // sent.
        settle();
        assertEquals(null, backend.last("favorProduct"));
    }
}
