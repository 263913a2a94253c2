/*
 * Checks the brand list opened from the product list's brand filter. It is a letter-grouped list
 * in which only a group's first row shows its letter. A side bar scrolls to a letter's first row,
 * and a name search reloads the list with the brands found.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melleren.egoshe.R;

import org.junit.Test;

public class BrandListActivityTest extends HomeEntries {

    private static final String PATH = "getIndexAllBrandPinYinList";

    private BrandListActivity brands;

    /**
     * Opens the product list from home and taps its brand filter. It then waits for the first load
     * request, so each test starts after that load was sent.
     */
    private void openBrands() throws Exception {
        ProductListActivity products = fromHome(R.id.homePage_product, ProductListActivity.class);
        brands = tap(products, products.findViewById(R.id.productList_choose_brand), BrandListActivity.class);
        request(PATH);
        settle();
    }

    private static TextView text(ListView list, int position, int id) {
        return (TextView) list.getAdapter().getView(position, null, list).findViewById(id);
    }

    @Test
    public void loadsGroupedByLetterAndTheSideBarJumpsToALetter() throws Exception {
        // groups yields 60 brands in letter groups; the assertions below show A starting at row 0
        // and B at row 30.
        answerData(PATH, "{\"pinYinBrandList\":" + groups("brandList", "brandName") + "}", 60);
        openBrands();
        final ListView list = brands.findViewById(R.id.brand_list);
        waitFor(() -> list.getCount() == 60);
        assertEquals("A", text(list, 0, R.id.item_letter).getText().toString());
        // Only the first row of a group shows its letter; the rest hide it.
        assertEquals(View.GONE, text(list, 1, R.id.item_letter).getVisibility());
        assertEquals("B", text(list, 30, R.id.item_letter).getText().toString());
        assertEquals("B0", text(list, 30, R.id.item_name).getText().toString());

        // Touching the side bar's second letter, B, must bring row 30, B's first brand, to the
        // top.
        touchLetter(brands.findViewById(R.id.brand_sidebar), 1);
        settle();
        assertEquals(30, list.getFirstVisiblePosition());
    }

    @Test
    public void searchingByNameShowsTheBrandsFound() throws Exception {
        openBrands();
        // This single-brand reply is set after the opening load, so only the search receives it.
        answerData(PATH, "{\"pinYinBrandList\":[{\"letter\":\"N\",\"brandList\":[{\"id\":7,\"brandName\":\"耐克\"}]}]}", 1);
        ((TextView) brands.findViewById(R.id.brand_edit)).setText("耐");
        // Clearing the recorded requests makes request(PATH) find the search call rather than the
        // opening load.
        backend.clear();
        brands.findViewById(R.id.brand_search).performClick();
        // The search sends the typed text as brandName.
        assertEquals("耐", request(PATH).fields.get("brandName"));
        final ListView list = brands.findViewById(R.id.brand_list);
        waitFor(() -> list.getCount() == 1);
        assertEquals("耐克", text(list, 0, R.id.item_name).getText().toString());
    }
}
