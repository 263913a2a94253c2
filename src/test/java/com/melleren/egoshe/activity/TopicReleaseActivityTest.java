/*
 * Tests the topic release screen. It covers the title counter, and adding pictures from the camera
 * or the picker into a grid that has an add slot. It also covers choosing a shop through the
 * relation screen's result, refusing an incomplete topic, and sending addSubject. chooseShop()
 * feeds the screen the code 6 reply the relation screen sends, without running that screen. A
 * successful release finishes with code 7, which makes the main screen reload its first page.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melleren.egoshe.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;
import java.util.Map;

public class TopicReleaseActivityTest extends TopicScreens {

    private TopicReleaseActivity a;

    private GridView grid() {
        return a.findViewById(R.id.releaseTopic_gridView);
    }

    /** Cells holding a picture (the add slot holds none). */
    private int pictures() {
        int n = 0;
        // The add slot's item is null and is not counted, so the result is the number of pictures,
        // whatever the cell count.
        for (int i = 0; i < grid().getAdapter().getCount(); i++) {
            n += grid().getAdapter().getItem(i) == null ? 0 : 1;
        }
        return n;
    }

    /** Taps the picture cell at position (the add slot when it is the last). */
    private void tapCell(int position, int viewId) {
        grid().getAdapter().getView(position, null, grid()).findViewById(viewId).performClick();
    }

    private void chooseShop() {
        a.findViewById(R.id.releaseTopic_select).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(TopicRelationShopActivity.class.getName(), started.intent.getComponent().getClassName());
        // Code 6 with shopId 30 and a shopName has the same shape TopicRelationShopActivity
        // returns for a chosen shop.
        shadowOf(a).receiveResult(started.intent, 6, new Intent().putExtra("shopId", 30L).putExtra("shopName", "好店"));
    }

    @Test
    public void titleCounterFollowsTheTitle() throws Exception {
        a = topicRelease();
        ((EditText) a.findViewById(R.id.releaseTopic_editTitle)).setText("春装上新");
        // The counter shows the typed characters over the 20 allowed, so four characters give
        // 4/20.
        assertEquals("4/20", text(a, R.id.releaseTopic_count));
    }

    @Test
    public void addsThePhotoTheCameraTook() throws Exception {
        a = topicRelease();
        // With no pictures the add slot is cell 0; tapping it opens a dialog offering the camera
        // or the album.
        tapCell(0, R.id.item_seat);
        tapInDialog("拍照");
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written to the uri the camera intent names in EXTRA_OUTPUT, and the result
        // carries no data, so the picture counted afterwards comes from that uri.
        OutputStream out = context.getContentResolver().openOutputStream(output);
        out.write("photo".getBytes());
        out.close();
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(1, pictures());
    }

    @Test
    public void picturesFromThePickerAreRemovableAndAtMostNine() throws Exception {
        a = topicRelease();
        tapCell(0, R.id.item_seat);
        tapInDialog("从相册选择");
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SelectPictureActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is told it may select at most 9.
        assertEquals(9, picker.getIntExtra("maxSelect", 0));
        pick(2);
        assertEquals(2, pictures());
        tapCell(0, R.id.item_delete);
        assertEquals(1, pictures());
        // After deleting one of two, picking 8 more fills all nine, and a further tap on a picture
        // cell only shows the limit toast.
        pick(8);
        assertEquals(9, pictures());
        tapCell(0, R.id.item_pic);
        assertEquals("最多只能选择9张图片", toast());
    }

    @Test
    public void anotherAppsPicturesAreNotTaken() throws Exception {
        a = topicRelease();
        // A pick arriving through otherApp() adds no picture.
        pick(otherApp(), 1);
        assertEquals(0, pictures());
    }

    @Test
    public void shopChosenInTheRelationScreenShows() throws Exception {
        a = topicRelease();
        chooseShop();
        assertEquals("好店", text(a, R.id.releaseTopic_shop));
    }

    @Test
    public void releaseIsRefusedWithoutTitlePictureOrShop() throws Exception {
        a = topicRelease();
        a.findViewById(R.id.releaseTopic_release).performClick();
        assertEquals("请输入标题", toast());
        ((EditText) a.findViewById(R.id.releaseTopic_editTitle)).setText("春装");
        a.findViewById(R.id.releaseTopic_release).performClick();
        assertEquals("请至少上传一张图片", toast());
        pick(1);
        a.findViewById(R.id.releaseTopic_release).performClick();
        assertEquals("请选择关联门店", toast());
        settle();
        // Each missing part is refused in the order title, picture, shop, each with its own toast,
        // and no addSubject request is recorded.
        assertNull(backend.last("addSubject"));
    }

    @Test
    public void releaseSendsTheTopicAndTheDiscoveryTabReloads() throws Exception {
        a = topicRelease();
        ((EditText) a.findViewById(R.id.releaseTopic_editTitle)).setText("春装");
        ((EditText) a.findViewById(R.id.releaseTopic_content)).setText("新款到店");
        pick(2);
        chooseShop();
        a.findViewById(R.id.releaseTopic_release).performClick();
        waitToast("发布成功");
        Map<String, String> sent = request("addSubject").fields;
        assertEquals("春装", sent.get("subjectName"));
        assertEquals("新款到店", sent.get("subjectInfo"));
        assertEquals("30", sent.get("storeId"));
        // smallImgs is a JSON array with one object per picture, each with fileType JPG and
        // non-empty fileData.
        JsonArray images = JsonParser.parseString(sent.get("smallImgs")).getAsJsonArray();
        assertEquals(2, images.size());
        for (int i = 0; i < 2; i++) {
            JsonObject image = images.get(i).getAsJsonObject();
            assertEquals("JPG", image.get("fileType").getAsString());
            assertFalse(image.get("fileData").getAsString().isEmpty());
        }
        assertTrue(a.isFinishing());
        assertEquals(7, shadowOf(a).getResultCode());
        int before = firstPages();
        // Feeding code 7 to the main screen for the release intent leads to one more first-page
        // load.
        shadowOf(main).receiveResult(releaseIntent, 7, null);
        waitFor(() -> firstPages() == before + 1);
    }

    @Test
    public void failedReleaseKeepsTheScreen() throws Exception {
        // Return_no -99 gives the generic failure toast, and the screen stays open, as it also
        // does once the backend is stopped.
        answer("addSubject", "{\"Return_no\":\"-99\",\"Return_data\":{},\"Return_total\":0}");
        a = topicRelease();
        ((EditText) a.findViewById(R.id.releaseTopic_editTitle)).setText("春装");
        pick(1);
        chooseShop();
        a.findViewById(R.id.releaseTopic_release).performClick();
        waitToast("接口返回结果失败");
        assertFalse(a.isFinishing());
        backend.stop();
        a.findViewById(R.id.releaseTopic_release).performClick();
        waitToast("网络不好，请稍后重试");
        assertFalse(a.isFinishing());
    }
}
