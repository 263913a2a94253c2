/*
 * Drives the home tab against answers queued in @Before: two banners, two rebates (one without a
 * picture), one hot product and two recommended products. The tests check what each section shows,
 * that scrolling to the bottom pages in more products until a page comes back empty, that banners,
 * entries and rows start the right screens with the right extras, and that collecting needs a
 * login and then updates its row. next, bannerPager and scrollToBottom are shared helpers.
 */
package com.melleren.egoshe.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melleren.egoshe.BackendTest;
import com.melleren.egoshe.R;
import com.melleren.egoshe.activity.CampaignActivity;
import com.melleren.egoshe.activity.MainActivity;
import com.melleren.egoshe.activity.ProductDetailsActivity;
import com.melleren.egoshe.activity.ProductListActivity;
import com.melleren.egoshe.activity.RebateDetailsActivity;
import com.melleren.egoshe.activity.RebateListActivity;
import com.melleren.egoshe.activity.SearchActivity;
import com.melleren.egoshe.activity.ShopDetailsActivity;
import com.melleren.egoshe.widget.horizontallistview.HorizontalListView;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

public class HomePageFragmentTest extends BackendTest {

    @Before
    public void homeData() throws Exception {
        // As the click test shows, banner type 1 carries an href and opens a web page, and type 2
        // carries a storeId param and opens a shop.
        answerData("getBannerInfo", "{\"bannerList\":["
                + "{\"type\":1,\"href\":\"https://www.shop.example/h5/c.html\",\"imgUrl\":\"" + image("b1.png") + "\"},"
                + "{\"type\":2,\"imgUrl\":\"" + image("b2.png") + "\",\"param\":{\"storeId\":7}}]}", 0);
        // Rebate 302 has an empty imgPath. Recommended product 101 starts not collected with 12
        // favourites, and 102 starts collected with 30.
        answerData("getIndexInfo", "{"
                + "\"discountTopList\":[{\"id\":301,\"imgPath\":\"" + image("r1.png") + "\"},{\"id\":302,\"imgPath\":\"\"}],"
                + "\"productTopList\":[{\"id\":201,\"imgPath\":\"" + image("p1.png") + "\"}],"
                + "\"productList\":[" + product(101, "夏季纯棉T恤", 0, 12) + "," + product(102, "咖啡豆", 1, 30) + "]}", 0);
    }

    /**
     * Builds one product's JSON. The picture name follows the id, so product 101 uses p101.png;
     * price, original price and store name are fixed.
     */
    private String product(long id, String name, int favorites, int count) {
        return "{\"id\":" + id + ",\"imgPath\":\"" + image("p" + id + ".png") + "\",\"productInfo\":\"" + name
                + "\",\"price\":59.9,\"originalPrice\":99,\"storesName\":\"滨江道服饰店\",\"favorites\":" + favorites
                + ",\"favoritesCount\":" + count + "}";
    }

    @Test
    public void homeShowsBannerRebatesHotAndRecommendedAndLoadsMoreAtTheBottom() throws Exception {
        MainActivity main = startMain(launcher());

        // The pager adapter reports one page per banner here.
        assertEquals(2, bannerPager(main).getAdapter().getCount());
        // the rebate without a picture is left out
        assertEquals(1, ((HorizontalListView) main.findViewById(R.id.homePage_rebate_listView)).getAdapter().getCount());
        assertEquals(1, ((HorizontalListView) main.findViewById(R.id.homePage_product_listView)).getAdapter().getCount());
        ListView recommend = main.findViewById(R.id.homePage_recommend_listView);
        assertEquals(2, recommend.getAdapter().getCount());
        // Row 0 is the first productList entry.
        assertEquals("夏季纯棉T恤", ((TextView) recommend.getChildAt(0).findViewById(R.id.item_name)).getText().toString());

        answerData("getProductListByAdcodeAndType", "{\"productList\":[" + product(103, "运动跑鞋", 0, 5) + "]}", 0);
        // Reaching the bottom asks for page 2, and its one product is appended, taking the count
        // from 2 to 3.
        scrollToBottom(main);
        BackendStandIn.Recorded more = request("/getProductListByAdcodeAndType");
        assertEquals("2", more.fields.get("pageNum"));
        settle();
        assertEquals(3, recommend.getAdapter().getCount());

        answerData("getProductListByAdcodeAndType", "{\"productList\":[]}", 0);
        // The next page is empty, so no rows are added and the no-more-data toast shows.
        scrollToBottom(main);
        settle();
        assertEquals("没有更多数据了!", ShadowToast.getTextOfLatestToast());
        assertEquals(3, recommend.getAdapter().getCount());
    }

    @Test
    public void bannersEntriesAndRowsOpenTheirScreens() throws Exception {
        MainActivity main = startMain(launcher());

        ViewPager pager = bannerPager(main);
        // Pager children follow banner order.
        pager.getChildAt(0).performClick();
        // Each next call consumes the earliest started intent, so the assertions must follow click
        // order.
        Intent campaign = next(main, CampaignActivity.class);
        assertEquals("https://www.shop.example/h5/c.html", campaign.getStringExtra("loadURL"));
        pager.getChildAt(1).performClick();
        assertEquals(7L, next(main, ShopDetailsActivity.class).getLongExtra("shopId", 0));

        main.findViewById(R.id.homePage_search).performClick();
        next(main, SearchActivity.class);
        main.findViewById(R.id.homePage_rebate).performClick();
        next(main, RebateListActivity.class);
        main.findViewById(R.id.homePage_product).performClick();
        next(main, ProductListActivity.class);

        ((HorizontalListView) main.findViewById(R.id.homePage_rebate_listView)).getChildAt(0).performClick();
        // Only the rebate with a picture is in the list, so child 0 is 301.
        assertEquals(301L, next(main, RebateDetailsActivity.class).getLongExtra("id", 0));
        ((HorizontalListView) main.findViewById(R.id.homePage_product_listView)).getChildAt(0).performClick();
        assertEquals(201L, next(main, ProductDetailsActivity.class).getLongExtra("id", 0));
        ListView recommend = main.findViewById(R.id.homePage_recommend_listView);
        // An item click at position 1 opens the second recommended product, 102.
        recommend.performItemClick(recommend.getChildAt(1), 1, 1);
        assertEquals(102L, next(main, ProductDetailsActivity.class).getLongExtra("id", 0));
    }

    @Test
    public void collectingARecommendedProductNeedsALoginThenFlipsItsHeart() throws Exception {
        MainActivity main = startMain(launcher());
        ListView recommend = main.findViewById(R.id.homePage_recommend_listView);

        // While logged out, collect only opens the login popup and sends no favorProduct call.
        recommend.getChildAt(0).findViewById(R.id.item_collectClick).performClick();
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // last gives null for a path that was never called.
        assertEquals(null, backend.last("/favorProduct"));

        login();
        recommend.getChildAt(0).findViewById(R.id.item_collectClick).performClick();
        assertEquals("101", request("/favorProduct").fields.get("productId"));
        settle();
        View row = recommend.getChildAt(0);
        // The count rises from 12 to 13 and the heart switches to its selected drawable.
        assertEquals("13", ((TextView) row.findViewById(R.id.item_collectCount)).getText().toString());
        assertEquals(R.drawable.icon_collect_select, shadowOf(((ImageView) row.findViewById(R.id.item_collect))
                .getDrawable()).getCreatedFromResId());
    }

    private static ViewPager bannerPager(Activity main) {
        // The Banner's first child is its ViewPager.
        return (ViewPager) ((Banner) main.findViewById(R.id.homePage_banner)).getChildAt(0);
    }

    private static void scrollToBottom(Activity main) throws Exception {
        ScrollView scrollView = main.findViewById(R.id.homePage_scrollview);
        // A scrollTo to the position the view already holds changes nothing, so going to the top
        // first makes the second call a real scroll change. Its target, the child's height, is
        // clamped to the last reachable offset.
        scrollView.scrollTo(0, 0);
        scrollView.scrollTo(0, scrollView.getChildAt(0).getHeight());
    }

    private static Intent next(Activity main, Class<?> screen) {
        // getNextStartedActivity gives null when no screen is waiting, which fails the check with
        // a NullPointerException.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
