/*
 * Drives the rebate editor: a blank editor comes from the shop screen's release button, or a
 * loaded one from the rebate list. Start and end days come from a dialog of number wheels that
 * pickDay sets directly. The tag comes from a two-screen chain, SelectRebateTagActivity then
 * EditRebateTagActivity, and both screens close on save. Release sends createDiscount or
 * editDiscount, or shows the toast for the first field that is missing or inconsistent.
 */
package com.melleren.egoshe.activity.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melleren.egoshe.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.BackendStandIn;

public class EditRebateActivityTest extends ShopTest {

    private EditRebateActivity openNew() throws Exception {
        openMyShop().findViewById(R.id.rebateMange_release).performClick();
        EditRebateActivity editor = follow(myShop, EditRebateActivity.class);
        assertEquals("新建折扣", text(editor, R.id.text_title));
        return editor;
    }

    /**
     * Reads the text of any activity's TextView, because the tag screens are checked as well as
     * the editor.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Collects a view and its descendants in tree order but does not enter a NumberPicker. Only
     * the wheels themselves are gathered, not their inner views, so none of their inner text can
     * be taken for the confirm button.
     */
    private static void views(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Picks a day in the time picker that the row opens. */
    private static void pickDay(EditRebateActivity editor, int row, int year, int month, int day) {
        editor.findViewById(row).performClick();
        List<View> all = new ArrayList<>();
        views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), all);
        List<NumberPicker> wheels = new ArrayList<>();
        View confirm = null;
        for (View v : all) {
            if (v instanceof NumberPicker) {
                wheels.add((NumberPicker) v);
            } else if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                confirm = v;
            }
        }
        // The wheels are taken as year, month and day in tree order and set to calendar numbers
        // directly, so month 3 is March, as the 2030-03-01 start in the first test shows.
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        wheels.get(2).setValue(day);
        // If no text in the dialog reads the confirm label, confirm stays null and this tap fails
        // the test.
        confirm.performClick();
    }

    /** Chooses the tag through SelectRebateTagActivity and EditRebateTagActivity. */
    private void chooseTag(EditRebateActivity editor, int kind, String tag) {
        editor.findViewById(R.id.editRebate_tag_select).performClick();
        SelectRebateTagActivity select = follow(editor, SelectRebateTagActivity.class);
        select.findViewById(kind).performClick();
        EditRebateTagActivity edit = follow(select, EditRebateTagActivity.class);
        ((EditText) edit.findViewById(R.id.rebateTag_edit)).setText(tag);
        edit.findViewById(R.id.rebateTag_save).performClick();
        // Idling the main looper lets the work queued by the save run, so both tag screens can
        // then be checked as finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(edit.isFinishing());
        assertTrue(select.isFinishing());
    }

    @Test
    public void aNewRebateIsCreatedWithItsDaysTagAndPictures() throws Exception {
        EditRebateActivity editor = openNew();
        ((EditText) editor.findViewById(R.id.editRebate_editTitle)).setText("春季大促");
        GridView grid = editor.findViewById(R.id.editRebate_gridView);
        tapSlot(grid, 0);
        takePicture(editor);
        tapSlot(grid, 1);
        pickPictures(editor, 5, PICTURE.getAbsolutePath());
        // Start and end days are picked separately; the request turns them into 00:00:00 of the
        // first day and 23:59:59 of the last, which covers both whole days.
        pickDay(editor, R.id.editRebate_start_time, 2030, 3, 1);
        pickDay(editor, R.id.editRebate_end_time, 2030, 3, 31);
        assertEquals("2030-03-01", text(editor, R.id.editRebate_start));
        // The reduce kind is sent as discountType 2, with the typed tag text as discountTypeDesc.
        chooseTag(editor, R.id.rebateTag_reduce, "满100减20");
        assertEquals("满100减20", text(editor, R.id.editRebate_tag));
        editor.findViewById(R.id.editRebate_release).performClick();

        BackendStandIn.Recorded sent = request("/createDiscount");
        assertEquals("m-1", sent.fields.get("storesManagerId"));
        assertEquals("春季大促", sent.fields.get("discountInfo"));
        assertEquals("满100减20", sent.fields.get("discountTypeDesc"));
        assertEquals("2", sent.fields.get("discountType"));
        assertEquals("2030-03-01 00:00:00", sent.fields.get("beginTime"));
        assertEquals("2030-03-31 23:59:59", sent.fields.get("endTime"));
        assertFalse(JsonParser.parseString(sent.fields.get("bigImg")).getAsJsonObject().get("fileData").getAsString().isEmpty());
        // The main picture travels as inline data in bigImg, and the single picked picture forms a
        // one-entry smallImgs array.
        assertEquals(1, JsonParser.parseString(sent.fields.get("smallImgs")).getAsJsonArray().size());
        waitFor(() -> editor.isFinishing());
        assertEquals("折扣创建成功", ShadowToast.getTextOfLatestToast());
        // The editor ends with result code 8, where the product editor ends with 7.
        assertEquals(8, shadowOf(editor).getResultCode());
    }

    @Test
    public void anExistingRebateLoadsAndSaves() throws Exception {
        answerData("getDiscountList", "{\"discountList\":[{\"id\":31,\"discountInfo\":\"八折\"}]}", 1);
        // The loaded rebate carries full timestamps. The editor shows only the date part,
        // 2030-03-31 for the end, and sends the start back unchanged.
        answerData("getDiscountById", "{\"discountInfo\":{\"discountInfo\":\"八折\",\"discountDesc\":\"全场\",\"beginTime\":"
                + "\"2030-03-01 00:00:00\",\"endTime\":\"2030-03-31 23:59:59\",\"discountTypeDesc\":\"全场八折\",\"discountType\":1,"
                + "\"imgPath\":\"http://127.0.0.1:1/pic/a.jpg\"}}", 0);
        ListView list = openMyShop().findViewById(R.id.rebateMange_listView);
        list.performItemClick(null, 0, 0);
        EditRebateActivity editor = follow(myShop, EditRebateActivity.class);
        assertEquals("31", request("/getDiscountById").fields.get("discountId"));
        waitFor(() -> "八折".equals(text(editor, R.id.editRebate_editTitle)));
        assertEquals("编辑折扣", text(editor, R.id.text_title));
        assertEquals("2030-03-31", text(editor, R.id.editRebate_end));
        assertEquals("全场八折", text(editor, R.id.editRebate_tag));
        editor.findViewById(R.id.editRebate_release).performClick();

        BackendStandIn.Recorded sent = request("/editDiscount");
        assertEquals("31", sent.fields.get("id"));
        assertEquals("全场", sent.fields.get("discountDesc"));
        assertEquals("1", sent.fields.get("discountType"));
        assertEquals("2030-03-01 00:00:00", sent.fields.get("beginTime"));
        JsonObject big = JsonParser.parseString(sent.fields.get("bigImg")).getAsJsonObject();
        // The existing picture goes back by URL, not as file data.
        assertEquals("http://127.0.0.1:1/pic/a.jpg", big.get("fileUrl").getAsString());
        waitFor(() -> editor.isFinishing());
        assertEquals("折扣编辑成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRebateLackingAFieldOrEndingBeforeItStartsIsRefused() throws Exception {
        EditRebateActivity editor = openNew();
        View release = editor.findViewById(R.id.editRebate_release);
        // Checks run in a fixed order: title, main picture, start, end, end not before start, then
        // tag.
        release.performClick();
        assertEquals("请输入折扣标题", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.editRebate_editTitle)).setText("春季大促");
        release.performClick();
        assertEquals("请添加折扣主图", ShadowToast.getTextOfLatestToast());
        tapSlot(editor.findViewById(R.id.editRebate_gridView), 0);
        pickPictures(editor, 1, PICTURE.getAbsolutePath());
        release.performClick();
        assertEquals("请选择活动开始时间", ShadowToast.getTextOfLatestToast());
        pickDay(editor, R.id.editRebate_start_time, 2030, 3, 2);
        release.performClick();
        assertEquals("请选择活动结束时间", ShadowToast.getTextOfLatestToast());
        pickDay(editor, R.id.editRebate_end_time, 2030, 3, 1);
        release.performClick();
        // An end of 2030-03-01 after a start of 2030-03-02 is refused. Moving the end to
        // 2030-03-02 passes this check, so a rebate may start and end on the same day.
        assertEquals("折扣结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        pickDay(editor, R.id.editRebate_end_time, 2030, 3, 2);
        release.performClick();
        assertEquals("请输入折扣标签", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(backend.last("/createDiscount"));
    }

    @Test
    public void anEmptyTagIsRefused() throws Exception {
        EditRebateActivity editor = openNew();
        editor.findViewById(R.id.editRebate_tag_select).performClick();
        SelectRebateTagActivity select = follow(editor, SelectRebateTagActivity.class);
        select.findViewById(R.id.rebateTag_rebate).performClick();
        EditRebateTagActivity edit = follow(select, EditRebateTagActivity.class);
        // The rebate kind opens a tag editor with its own title, 折扣类.
        assertEquals("折扣类", text(edit, R.id.text_title));
        edit.findViewById(R.id.rebateTag_save).performClick();
        assertEquals("请输入折扣信息", ShadowToast.getTextOfLatestToast());
        // The refused tag editor stays open and nothing reaches the rebate editor, whose tag is
        // still empty.
        assertFalse(edit.isFinishing());
        assertEquals("", text(editor, R.id.editRebate_tag));
    }

    @Test
    public void anotherAppsTagIsNotTaken() throws Exception {
        EditRebateActivity editor = openNew();
        // A broadcast with this action, a discountType and a rebateInfo, sent from another
        // package's context, must leave the editor's tag empty.
        otherApp().sendBroadcast(new Intent("action.edit.rebate.info.finish").putExtra("discountType", 2).putExtra("rebateInfo", "满1减1"));
        // Idling lets any receiver run before the tag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(editor, R.id.editRebate_tag));
    }
}
