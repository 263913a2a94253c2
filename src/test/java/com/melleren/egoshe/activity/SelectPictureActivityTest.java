/*
 * Tests the album picker opened from the topic release screen: it lists device pictures, allows
 * only as many picks as the release screen can still take, and hands the picks back on commit.
 * open seeds three device pictures, builds a release screen, marks a given number of pictures as
 * already taken there, opens the picker, and waits for the grid to show all three cells. The
 * release and picker fields it sets are shared by every helper below.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.albumPictureBean.PictureBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

public class SelectPictureActivityTest extends TopicScreens {

    private TopicReleaseActivity release;
    private SelectPictureActivity a;

    /** The picker opened from a release screen that holds taken pictures already. */
    private void open(int taken) throws Exception {
        devicePictures("DCIM/a.jpg", "DCIM/b.jpg", "Pictures/c.jpg");
        release = topicRelease();
        pick(taken);
        a = picker(release);
        waitFor(() -> grid().getChildCount() == 3);
    }

    private GridView grid() {
        return a.findViewById(R.id.storePicture_gridView);
    }

    private void tap(int position) {
        grid().getChildAt(position).findViewById(R.id.item_logo).performClick();
    }

    private View mask(int position) {
        return grid().getChildAt(position).findViewById(R.id.item_mask);
    }

    private int releasePictures() {
        GridView grid = release.findViewById(R.id.releaseTopic_gridView);
        // The release grid holds one cell beyond its pictures, so the picture count is the adapter
        // count minus one.
        return grid.getAdapter().getCount() - 1;
    }

    @Test
    public void listsTheDevicesPicturesNewestFirst() throws Exception {
        open(0);
        // The last seeded file is expected first and the first seeded file last.
        assertTrue(((PictureBean) grid().getAdapter().getItem(0)).getImagePath().endsWith("Pictures/c.jpg"));
        assertTrue(((PictureBean) grid().getAdapter().getItem(2)).getImagePath().endsWith("DCIM/a.jpg"));
    }

    @Test
    public void selectsUpToWhatTheTopicStillTakes() throws Exception {
        // With 7 already taken and the limit of 9 named in the toast, two more picks are allowed;
        // after two taps the third cell is masked.
        open(7);
        tap(0);
        settle();
        tap(1);
        settle();
        assertEquals("2", text(a, R.id.storePicture_bottom_count));
        assertEquals(View.VISIBLE, mask(2).getVisibility());
        // Tapping the mask on a cell beyond the limit shows the limit toast instead of selecting
        // it.
        mask(2).performClick();
        settle();
        assertEquals("最多只能选择9张图片", toast());
        // Unselecting one picture frees a slot, so the third cell's mask goes away.
        tap(1);
        settle();
        assertEquals("1", text(a, R.id.storePicture_bottom_count));
        assertEquals(View.GONE, mask(2).getVisibility());
    }

    @Test
    public void commitHandsTheSelectionToTheReleaseScreen() throws Exception {
        open(0);
        tap(0);
        settle();
        tap(2);
        settle();
        a.findViewById(R.id.storePicture_bottom_commit).performClick();
        settle();
        assertTrue(a.isFinishing());
        // Both picks reach the release screen's grid after commit.
        assertEquals(2, releasePictures());
    }

    @Test
    public void withoutStorageItSaysSoAndCancelCloses() throws Exception {
        devicePictures("DCIM/a.jpg");
        // With storage reported as removed, the picker shows its no-SD-card toast and an empty
        // grid even though a picture was seeded.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        release = topicRelease();
        a = picker(release);
        waitToast("未检测到您的SD卡");
        assertEquals(0, grid().getAdapter().getCount());
        // right_title acts as cancel here and finishes the picker.
        a.findViewById(R.id.right_title).performClick();
        assertTrue(a.isFinishing());
    }
}
