/*
 * Opens the product list from the home screen and checks the list request sent for each tab,
 * filter, pull and scroll, plus how rows show and act. openProducts queues a product page, opens
 * the screen, consumes the list and pull-label requests and settles, so each test starts from a
 * loaded list. reload and the returnResult steps clear recorded requests first, so request(PATH)
 * returns only the new call. The inner list counts one more row than there are products, so the
 * first product sits at position 1.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melleren.egoshe.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ProductListActivityTest extends HomeEntries {

    /**
     * Every list reload, whatever triggers it, goes to this path, which is why the helpers read
     * their fields from it.
     */
    private static final String PATH = "getProductListByAdcodeAndType";

    private ProductListActivity products;
    private PullToRefreshListView list;

    private void openProducts(String productList) throws Exception {
        answerData(PATH, "{\"productList\":" + productList + "}", 1);
        products = fromHome(R.id.homePage_product, ProductListActivity.class);
        list = products.findViewById(R.id.productList_list);
        // Waiting on both requests ensures the list and the pull label have been asked for before
        // the screen settles.
        request(PATH);
        request("getPullDownInfo");
        settle();
    }

    private void openProducts() throws Exception {
        openProducts("[{\"id\":5,\"productInfo\":\"跑鞋\",\"price\":10.05,\"favorites\":0,\"favoritesCount\":4,\"updateTime\":\"2024-05-01 10:00:00\"}]");
    }

    /** Taps the view and returns the list request it sends. */
    private java.util.Map<String, String> reload(int id) throws Exception {
        backend.clear();
        products.findViewById(id).performClick();
        return request(PATH).fields;
    }

    private View row(int position) {
        // Builds the row view straight from the adapter, so its text can be checked without laying
        // out the list.
        ListView inner = list.getRefreshableView();
        return inner.getAdapter().getView(position, null, inner);
    }

    @Test
    public void loadsAllThenTheRebateAndHotTabs() throws Exception {
        openProducts();
        // The first load uses type 2 and page 1; the rebate tab switches to type 1 and the hot tab
        // to type 0.
        assertEquals("2", request(PATH).fields.get("type"));
        assertEquals("1", request(PATH).fields.get("pageNum"));
        assertEquals(2, list.getRefreshableView().getCount());
        assertEquals("跑鞋", ((TextView) row(1).findViewById(R.id.item_name)).getText().toString());

        assertEquals("1", reload(R.id.productList_rebate).get("type"));
        assertEquals("0", reload(R.id.productList_hot).get("type"));
    }

    @Test
    public void aChosenBrandFiltersTheListAndAllClearsIt() throws Exception {
        answerData("getIndexAllBrandPinYinList", "{\"pinYinBrandList\":[{\"letter\":\"N\",\"brandList\":[{\"id\":7,\"brandName\":\"耐克\"}]}]}", 1);
        openProducts();
        BrandListActivity brands = tap(products, products.findViewById(R.id.productList_choose_brand), BrandListActivity.class);
        settle();
        ((ListView) brands.findViewById(R.id.brand_list)).performItemClick(null, 0, 0);
        backend.clear();
        returnResult(products, brands);
        assertEquals("7", request(PATH).fields.get("brandId"));
        assertEquals("耐克", ((TextView) products.findViewById(R.id.productList_brand)).getText().toString());

        brands = tap(products, products.findViewById(R.id.productList_choose_brand), BrandListActivity.class);
        // Choosing all brands drops brandId from the request entirely rather than sending an empty
        // value, and the label returns to its all-brands text.
        brands.findViewById(R.id.brand_all).performClick();
        backend.clear();
        returnResult(products, brands);
        assertFalse(request(PATH).fields.containsKey("brandId"));
        assertEquals("全部品牌", ((TextView) products.findViewById(R.id.productList_brand)).getText().toString());
    }

    @Test
    public void aChosenBusinessCircleFiltersTheListAndAllClearsIt() throws Exception {
        answerData("getIndexBusinessCirclePinYinList", "{\"pinYinBizCircleList\":[{\"letter\":\"B\",\"bizCircleList\":[{\"id\":3,\"businessCircleName\":\"滨江道\"}]}]}", 1);
        openProducts();
        View location = products.findViewById(R.id.productList_location);
        BusinessCircleListActivity circles = tap(products, location, BusinessCircleListActivity.class);
        settle();
        ((ListView) circles.findViewById(R.id.businessCircle_list)).performItemClick(null, 0, 0);
        backend.clear();
        returnResult(products, circles);
        assertEquals("3", request(PATH).fields.get("bizCircleId"));

        circles = tap(products, location, BusinessCircleListActivity.class);
        circles.findViewById(R.id.businessCircle_all).performClick();
        backend.clear();
        returnResult(products, circles);
        assertFalse(request(PATH).fields.containsKey("bizCircleId"));
    }

    @Test
    public void pullingReloadsWithTheLabelFromTheRefreshText() throws Exception {
        openProducts();
        // The pull header shows the label returned by the pull-down info request.
        assertEquals("下拉看看新品", header(list).getText().toString());

        backend.clear();
        pull(list);
        // A pull asks for page -1, and the label request it repeats carries index 2.
        assertEquals("-1", request(PATH).fields.get("pageNum"));
        assertEquals("2", request("getPullDownInfo").fields.get("index"));
    }

    @Test
    public void aPullThatFindsAnEmptyPageStopsRefreshing() throws Exception {
        openProducts();
        // Answering the pull with an empty page must hide the refresh header and show the empty
        // hint, rather than leave the header shown.
        answerData(PATH, "{\"productList\":[]}", 0);
        pull(list);
        request(PATH);
        settle();
        assertEquals(View.GONE, header(list).getVisibility());
        assertEquals(View.VISIBLE, products.findViewById(R.id.productList_none_hint).getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsMore() throws Exception {
        openProducts();
        backend.clear();
        scrollToEnd(list.getRefreshableView());
        // Reaching the end of the first page asks for page 2.
        assertEquals("2", request(PATH).fields.get("pageNum"));
    }

    @Test
    public void aRowOpensItsProduct() throws Exception {
        openProducts();
        // Position 1 is the first product, so its id 5 goes into the details intent.
        list.getRefreshableView().performItemClick(null, 1, 0);
        Intent details = shadowOf(products).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(5L, details.getLongExtra("id", 0));
    }

    @Test
    public void collectingARowWhenLoggedInCountsIt() throws Exception {
        openProducts();
        // Login happens after opening, so the logged-in state is read when the row is tapped.
        // favoritesCount 4 becomes 5 only once the request returns, hence the wait.
        login();
        row(1).findViewById(R.id.item_collect).performClick();
        assertEquals("5", request("favorProduct").fields.get("productId"));
        waitFor(() -> "5".equals(((TextView) row(1).findViewById(R.id.item_collectCount)).getText().toString()));
    }

    @Test
    public void aPriceKeepsItsDecimals() throws Exception {
        // 10.05 keeps both decimals, while 12.0 is shown as 12.
        openProducts("[{\"id\":5,\"price\":10.05},{\"id\":6,\"price\":12.0}]");
        assertEquals("10.05", ((TextView) row(1).findViewById(R.id.item_price)).getText().toString());
        assertEquals("12", ((TextView) row(2).findViewById(R.id.item_price)).getText().toString());
    }

    @Test
    public void noServerSaysTheNetworkIsBad() throws Exception {
        openProducts();
        // Stopping the server makes the next tab reload fail, and the toast for it arrives later,
        // hence the wait.
        backend.stop();
        products.findViewById(R.id.productList_hot).performClick();
        waitFor(() -> "网络不好，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
