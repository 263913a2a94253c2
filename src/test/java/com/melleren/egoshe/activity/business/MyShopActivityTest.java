/*
 * Drives My shop's rebate and product tabs, which behave alike, through one set of scenario
 * methods parameterised by a Tab. The scenarios cover listing with paging on idle scroll,
 * searching from the keyboard, long-press toggling and deleting, opening the editor, empty hints,
 * failure toasts, and leaving the shop side through a confirm dialog. Each one opens My shop via
 * ShopTest with the backend's list answer primed first, then acts on views and waits for the list
 * or a toast to change. The shop field holds the activity the current test opened; fragment()
 * searches it for the tab's fragment.
 */
package com.melleren.egoshe.activity.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.activity.MainActivity;
import com.melleren.egoshe.fragment.business.ProductMangeFragment;
import com.melleren.egoshe.fragment.business.RebateMangeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My shop's rebate and product tabs, and leaving the shop side.
 */
public class MyShopActivityTest extends ShopTest {

    /** What tells the two list tabs apart. */
    private static final class Tab {
        /**
         * View ids of the tab's list, search box, release button and empty hint.
         */
        final int list, search, release, hint;
        /**
         * Backend path for listing and for toggling online, offline and deleting, plus the JSON
         * keys of the list array, a row's name and a row's id.
         */
        final String path, key, nameKey, on, off, delete, idKey;
        /**
         * The fragment class looked up among My shop's fragments, and the editor activity that
         * both a row click and release open.
         */
        final Class<?> fragment, editor;
        /**
         * Result code handed back to My shop after the editor; the test expects it to trigger a
         * reload from page 1.
         */
        final int result;

        Tab(int list, int search, int release, int hint, String path, String key, String nameKey, String on, String off,
            String delete, String idKey, Class<?> fragment, Class<?> editor, int result) {
            this.list = list; this.search = search; this.release = release; this.hint = hint;
            this.path = path; this.key = key; this.nameKey = nameKey;
            this.on = on; this.off = off; this.delete = delete; this.idKey = idKey;
            this.fragment = fragment; this.editor = editor; this.result = result;
        }
    }

    /**
     * The two tabs differ only in ids, paths, keys and classes, so every scenario runs unchanged
     * against each.
     */
    private static final Tab REBATES = new Tab(R.id.rebateMange_listView, R.id.rebateMange_search,
            R.id.rebateMange_release, R.id.rebateMange_none_hint, "getDiscountList", "discountList", "discountInfo",
            "onlineDiscount", "invalidateDiscount", "deleteDiscount", "discountId",
            RebateMangeFragment.class, EditRebateActivity.class, 8);
    private static final Tab PRODUCTS = new Tab(R.id.productMange_listView, R.id.productMange_search,
            R.id.productMange_release, R.id.productMange_none_hint, "getProductList", "productList", "productInfo",
            "onlineProduct", "invalidateProduct", "deleteProduct", "productId",
            ProductMangeFragment.class, EditProductActivity.class, 7);

    private MyShopActivity shop;

    /** My shop with two rows in the tab's list: id 31 online and id 32 offline. */
    private ListView openWithRows(Tab tab) throws Exception {
        // Rows 31 and 32 start in opposite isOnline states, so the long-press scenario sees one
        // label on each and can toggle both ways.
        answerRows(tab, "{\"id\":31,\"" + tab.nameKey + "\":\"八折\",\"isOnline\":0},{\"id\":32,\""
                + tab.nameKey + "\":\"满减\",\"isOnline\":1}");
        shop = openMyShop();
        return shop.findViewById(tab.list);
    }

    private void answerRows(Tab tab, String rows) throws Exception {
        // Wraps the rows in the tab's list key; answerData's last argument is given as 0 here.
        answerData(tab.path, "{\"" + tab.key + "\":[" + rows + "]}", 0);
    }

    private String name(ListView list, int position) {
        // Builds a fresh row view from the adapter rather than reading a laid-out child, so the
        // name can be read without the list being drawn.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.item_name)).getText().toString();
    }

    private AbsListView.OnScrollListener fragment(Tab tab) {
        // The tab fragment is the list's scroll listener; calling its onScrollStateChanged with
        // SCROLL_STATE_IDLE is how these tests ask for the next page.
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (tab.fragment.isInstance(f)) {
                return (AbsListView.OnScrollListener) f;
            }
        }
        // Fails the test when My shop has not added that tab's fragment.
        throw new AssertionError("no " + tab.fragment);
    }

    private void listPagesAndSearches(Tab tab) throws Exception {
        ListView list = openWithRows(tab);
        assertEquals(2, list.getCount());
        assertEquals("八折", name(list, 0));

        // The next answer holds one row, so an idle scroll appends it to the two already shown,
        // giving 2 + 1 = 3. The request must carry pageNum 2 and the stored manager id m-1.
        answerRows(tab, "{\"id\":33,\"" + tab.nameKey + "\":\"五折\",\"isOnline\":0}");
        fragment(tab).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> list.getCount() == 3);
        assertEquals("2", request(tab.path).fields.get("pageNum"));
        assertEquals("m-1", request(tab.path).fields.get("storesManagerId"));

        EditText search = shop.findViewById(tab.search);
        search.setText("五折");
        // A search restarts paging: it asks for page 1 with the typed text under the row-name key,
        // and its one-row answer replaces the list instead of appending.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getCount() == 1);
        assertEquals("1", request(tab.path).fields.get("pageNum"));
        assertEquals("五折", request(tab.path).fields.get(tab.nameKey));
        assertEquals("五折", name(list, 0));

        // Clearing first means the count below covers only the Enter key. Its down and up events
        // together must send one request, and the list keeps its single search result.
        backend.clear();
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle();
        assertEquals(1, backend.requests().size());
        assertEquals(1, list.getCount());
    }

    private PopupWindow longPress(ListView list, int position) {
        // Calls the listener directly with a null view and an id equal to the position; the popup
        // it shows is then read back from the application shadow.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private String stateLabel(PopupWindow popup) {
        return ((TextView) popup.getContentView().findViewById(R.id.pop_sell)).getText().toString();
    }

    private void longPressTogglesAndDeletes(Tab tab, String offDone, String onDone) throws Exception {
        ListView list = openWithRows(tab);
        // Row 31's label must flip once the off request, carrying id 31 under the tab's id key,
        // succeeds and its toast shows. Row 32 goes the other way through the on path.
        PopupWindow popup = longPress(list, 0);
        assertEquals("下架", stateLabel(popup));
        popup.getContentView().findViewById(R.id.pop_sell).performClick();
        assertEquals("31", request(tab.off).fields.get(tab.idKey));
        waitFor(() -> offDone.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("上架", stateLabel(longPress(list, 0)));

        popup = longPress(list, 1);
        assertEquals("上架", stateLabel(popup));
        popup.getContentView().findViewById(R.id.pop_sell).performClick();
        assertEquals("32", request(tab.on).fields.get(tab.idKey));
        waitFor(() -> onDone.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下架", stateLabel(longPress(list, 1)));

        // After the delete request for id 31, the row is removed from the list, leaving row 32's
        // name at position 0.
        longPress(list, 0).getContentView().findViewById(R.id.pop_delete).performClick();
        assertEquals("31", request(tab.delete).fields.get(tab.idKey));
        waitFor(() -> list.getCount() == 1);
        assertEquals("满减", name(list, 0));
    }

    private void rowAndReleaseOpenTheEditorAndReturnReloads(Tab tab) throws Exception {
        ListView list = openWithRows(tab);
        // Clicking position 1 opens the editor with that row's id, 32. Release opens the same
        // editor with no id extra, which is what separates a new entry from an edit.
        list.performItemClick(null, 1, 1);
        Intent edit = shadowOf(shop).getNextStartedActivity();
        assertEquals(tab.editor.getName(), edit.getComponent().getClassName());
        assertEquals(32, edit.getIntExtra("id", 0));

        shop.findViewById(tab.release).performClick();
        Intent release = shadowOf(shop).getNextStartedActivity();
        assertEquals(tab.editor.getName(), release.getComponent().getClassName());
        assertFalse(release.hasExtra("id"));

        // Requests are cleared so the page-1 request found after the result can only come from the
        // reload; settle then lets its two-row answer refill the list.
        backend.clear();
        shadowOf(shop).receiveResult(release, tab.result, null);
        assertEquals("1", request(tab.path).fields.get("pageNum"));
        settle();
        assertEquals(2, list.getCount());
    }

    @Test
    public void rebatesListPagesAndSearches() throws Exception {
        listPagesAndSearches(REBATES);
    }

    @Test
    public void productsListPagesAndSearches() throws Exception {
        listPagesAndSearches(PRODUCTS);
    }

    @Test
    public void rebateLongPressTogglesOnlineAndDeletes() throws Exception {
        longPressTogglesAndDeletes(REBATES, "下架成功", "上架成功");
    }

    @Test
    public void productLongPressTogglesOnlineAndDeletes() throws Exception {
        longPressTogglesAndDeletes(PRODUCTS, "下架成功", "上架成功");
    }

    @Test
    public void rebateRowAndReleaseOpenTheEditor() throws Exception {
        rowAndReleaseOpenTheEditorAndReturnReloads(REBATES);
    }

    @Test
    public void productRowAndReleaseOpenTheEditor() throws Exception {
        rowAndReleaseOpenTheEditorAndReturnReloads(PRODUCTS);
    }

    @Test
    public void emptyListsShowTheirHintsAndTheEndOfAListIsSaid() throws Exception {
        shop = openMyShop();
        // With ShopTest's empty list answers, both tabs show their hint in place of the list.
        for (Tab tab : new Tab[]{REBATES, PRODUCTS}) {
            assertEquals(View.VISIBLE, shop.findViewById(tab.hint).getVisibility());
            assertEquals(View.GONE, shop.findViewById(tab.list).getVisibility());
        }
        answerRows(REBATES, "{\"id\":31,\"discountInfo\":\"八折\"}");
        shop.findViewById(R.id.layout_tab_rebate).performClick();
        ListView list = shop.findViewById(REBATES.list);
        waitFor(() -> list.getCount() == 1);
        // An answer with no rows to an idle scroll keeps the single row and shows the end-of-list
        // toast.
        answerRows(REBATES, "");
        fragment(REBATES).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> "没有更多数据了!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getCount());
    }

    @Test
    public void aFailureCodeShowsItsToast() throws Exception {
        shop = openMyShop();
        // The failure reply is set after My shop opened, so only the product tab's load on its
        // click receives it.
        answer("getProductList", "{\"Return_no\":\"-99\",\"Return_data\":{},\"Return_total\":0}");
        shop.findViewById(R.id.layout_tab_product).performClick();
        waitFor(() -> "接口返回结果失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void backAsksAndReturnsToTheHomeTab() throws Exception {
        shop = openMyShop();
        // MainActivity.current is 3 while My shop is open. Back alone only shows the dialog;
        // current returns to 0 once the dialog's commit closes the shop.
        assertEquals(3, MainActivity.current);
        shop.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出商家端么?", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertFalse(shop.isFinishing());
        dialog.findViewById(R.id.tv_commit).performClick();
        assertTrue(shop.isFinishing());
        assertEquals(0, MainActivity.current);
    }
}
