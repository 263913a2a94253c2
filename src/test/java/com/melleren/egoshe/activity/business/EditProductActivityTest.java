/*
 * Walks the product editor through both ways in: the shop screen's release button opens a blank
 * editor for a new product, and a row of the shop's product list opens one loaded by id. Pictures
 * are added through the grid's slots, and a rebate is joined through JoinRebateListActivity, whose
 * result is handed back by hand. Release then sends createProduct or editProduct, or, when a
 * required field is missing, shows only a toast.
 */
package com.melleren.egoshe.activity.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melleren.egoshe.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

public class EditProductActivityTest extends ShopTest {

    /**
     * Also asserts the editor's title, which tells a new product from an edited one.
     */
    private EditProductActivity openNew() throws Exception {
        openMyShop().findViewById(R.id.productMange_release).performClick();
        EditProductActivity editor = follow(myShop, EditProductActivity.class);
        assertEquals("新建商品", ((TextView) editor.findViewById(R.id.text_title)).getText().toString());
        return editor;
    }

    private static void type(EditProductActivity editor, int id, String text) {
        ((EditText) editor.findViewById(id)).setText(text);
    }

    private static String text(EditProductActivity editor, int id) {
        return ((TextView) editor.findViewById(id)).getText().toString();
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** Opens JoinRebateListActivity from the editor and taps its row. */
    private void joinRebate(EditProductActivity editor, int expectedId, int row) throws Exception {
        editor.findViewById(R.id.editProduct_rebate_select).performClick();
        Intent open = shadowOf(editor).getNextStartedActivity();
        // The editor passes its current rebate id as discountId: 0 while none is joined, and 31
        // once rebate 31 is joined.
        assertEquals(expectedId, open.getIntExtra("discountId", -1));
        JoinRebateListActivity join = follow(editor, JoinRebateListActivity.class, open);
        ListView list = join.findViewById(R.id.joinRebate_listView);
        // With one discount answered, the list holds two rows: a clearing row at 0 and the
        // discount at 1. Row 1 sets the rebate and row 0 empties it.
        waitFor(() -> list.getCount() == 2);
        list.performItemClick(null, row, row);
        assertTrue(join.isFinishing());
        // The separately built list screen's result is delivered to the editor by hand, with the
        // same intent that opened it; without this the editor never sees the choice.
        shadowOf(editor).receiveResult(open, shadowOf(join).getResultCode(), shadowOf(join).getResultIntent());
    }

    @Test
    public void aNewProductIsCreatedWithItsPictures() throws Exception {
        EditProductActivity editor = openNew();
        type(editor, R.id.editProduct_editTitle, "球鞋");
        assertEquals("2/30", text(editor, R.id.editProduct_title_count));
        type(editor, R.id.editProduct_price, "99");
        GridView grid = editor.findViewById(R.id.editProduct_gridView);
        tapSlot(grid, 0);
        takePicture(editor);
        tapSlot(grid, 1);
        // The slot 0 tap takes the main picture with the camera, and slot 1 picks two pictures,
        // leaving four grid cells: the main picture, the two small ones and one further cell.
        pickPictures(editor, 5, PICTURE.getAbsolutePath(), PICTURE.getAbsolutePath());
        assertEquals(4, grid.getAdapter().getCount());
        editor.findViewById(R.id.editProduct_release).performClick();

        BackendStandIn.Recorded sent = request("/createProduct");
        assertEquals("m-1", sent.fields.get("storesManagerId"));
        assertEquals("球鞋", sent.fields.get("productInfo"));
        // The typed 99 arrives as 99.0, and with no rebate joined no discountId field is sent.
        assertEquals("99.0", sent.fields.get("price"));
        assertNull(sent.fields.get("discountId"));
        // New pictures go out as JSON with a file type and inline file data, and the two picked
        // pictures form the two-entry smallImgs array.
        JsonObject big = json(sent.fields.get("bigImg"));
        assertEquals("JPG", big.get("fileType").getAsString());
        assertFalse(big.get("fileData").getAsString().isEmpty());
        JsonArray small = JsonParser.parseString(sent.fields.get("smallImgs")).getAsJsonArray();
        assertEquals(2, small.size());
        waitFor(() -> editor.isFinishing());
        assertEquals("商品创建成功", ShadowToast.getTextOfLatestToast());
        assertEquals(7, shadowOf(editor).getResultCode());
    }

    @Test
    public void anExistingProductLoadsAndSaves() throws Exception {
        // Both answers are set before the list opens: page 1 of the product list holds product 41,
        // and its details carry a rebate and picture URLs.
        answerData("getProductList", "{\"productList\":[{\"id\":41,\"productInfo\":\"球鞋\"}]}", 1);
        answerData("getProductInfoById", "{\"productInfo\":{\"productInfo\":\"球鞋\",\"productDesc\":\"好鞋\",\"price\":99,"
                + "\"originalPrice\":129,\"discountId\":31,\"discountInfo\":\"八折\",\"imgPath\":\"http://127.0.0.1:1/pic/a.jpg\","
                + "\"smallImgPaths\":[\"http://127.0.0.1:1/pic/b.jpg\"]}}", 0);
        ListView list = openMyShop().findViewById(R.id.productMange_listView);
        list.performItemClick(null, 0, 0);
        EditProductActivity editor = follow(myShop, EditProductActivity.class);
        assertEquals("41", request("/getProductInfoById").fields.get("productId"));
        // The details arrive asynchronously, so the test waits for the title to fill before it
        // reads the other fields.
        waitFor(() -> "球鞋".equals(text(editor, R.id.editProduct_editTitle)));
        assertEquals("编辑商品", text(editor, R.id.text_title));
        assertEquals("八折", text(editor, R.id.editProduct_rebate));
        assertEquals("129.0", text(editor, R.id.editProduct_oldPrice));
        // The original-price row shows because the loaded product has a rebate joined.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.editProduct_oldPrice_container).getVisibility());
        editor.findViewById(R.id.editProduct_release).performClick();

        BackendStandIn.Recorded sent = request("/editProduct");
        assertEquals("41", sent.fields.get("id"));
        assertEquals("好鞋", sent.fields.get("productDesc"));
        assertEquals("31", sent.fields.get("discountId"));
        assertEquals("129.0", sent.fields.get("originalPrice"));
        // Pictures already on the server are sent back as fileUrl entries rather than as file
        // data.
        assertEquals("http://127.0.0.1:1/pic/a.jpg", json(sent.fields.get("bigImg")).get("fileUrl").getAsString());
        assertEquals("http://127.0.0.1:1/pic/b.jpg", JsonParser.parseString(sent.fields.get("smallImgs")).getAsJsonArray()
                .get(0).getAsJsonObject().get("fileUrl").getAsString());
        waitFor(() -> editor.isFinishing());
        assertEquals("商品编辑成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRebateItJoinsIsChosenOrCleared() throws Exception {
        answerData("getDiscountList", "{\"discountList\":[{\"id\":31,\"discountInfo\":\"八折\"}]}", 1);
        EditProductActivity editor = openNew();
        View oldPrice = editor.findViewById(R.id.editProduct_oldPrice_container);
        // The first join starts from no rebate (id 0) and takes row 1; the second starts from 31
        // and takes the clearing row.
        joinRebate(editor, 0, 1);
        assertEquals("八折", text(editor, R.id.editProduct_rebate));
        assertEquals(View.VISIBLE, oldPrice.getVisibility());

        joinRebate(editor, 31, 0);
        assertEquals("", text(editor, R.id.editProduct_rebate));
        assertEquals(View.GONE, oldPrice.getVisibility());
    }

    @Test
    public void aProductLackingAFieldOrOverFivePicturesIsRefused() throws Exception {
        answerData("getDiscountList", "{\"discountList\":[{\"id\":31,\"discountInfo\":\"八折\"}]}", 1);
        EditProductActivity editor = openNew();
        GridView grid = editor.findViewById(R.id.editProduct_gridView);
        View release = editor.findViewById(R.id.editProduct_release);
        // Checks run in a fixed order, and each toast names the first missing field: title, main
        // picture, current price and, once a rebate is joined, original price.
        release.performClick();
        assertEquals("请输入商品标题", ShadowToast.getTextOfLatestToast());
        type(editor, R.id.editProduct_editTitle, "球鞋");
        release.performClick();
        assertEquals("请添加商品主图", ShadowToast.getTextOfLatestToast());
        tapSlot(grid, 0);
        pickPictures(editor, 1, PICTURE.getAbsolutePath());
        release.performClick();
        assertEquals("请输入商品现价", ShadowToast.getTextOfLatestToast());
        type(editor, R.id.editProduct_price, "99");
        joinRebate(editor, 0, 1);
        release.performClick();
        assertEquals("请输入商品原价", ShadowToast.getTextOfLatestToast());

        String p = PICTURE.getAbsolutePath();
        tapSlot(grid, 1);
        // Five more pictures leave six grid cells, and tapping the last cell then shows the
        // five-picture limit toast.
        pickPictures(editor, 5, p, p, p, p, p);
        assertEquals(6, grid.getAdapter().getCount());
        tapSlot(grid, 5);
        assertEquals("最多只能选择5张图片", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(backend.last("/createProduct"));
    }
}
