/*
 * Drives the picture flow from the topic release screen through the picker into the preview and
 * back. It checks that the preview's checkbox, its count and the picker's shared selection list
 * stay in step. Two of three device pictures are picked and one is unchecked in the preview.
 * Committing then closes both the preview and the picker, so the release grid holds the remaining
 * picture.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.GridView;

import com.melleren.egoshe.R;

import org.junit.Test;

public class PreviewPictureActivityTest extends TopicScreens {

    @Test
    public void previewUnchecksAPictureAndCommitsTheRest() throws Exception {
        devicePictures("DCIM/a.jpg", "DCIM/b.jpg", "Pictures/c.jpg");
        TopicReleaseActivity release = topicRelease();
        SelectPictureActivity picker = picker(release);
        GridView grid = picker.findViewById(R.id.storePicture_gridView);
        // The grid fills its children asynchronously, so the clicks wait until all three rows
        // exist.
        waitFor(() -> grid.getChildCount() == 3);
        grid.getChildAt(0).findViewById(R.id.item_logo).performClick();
        grid.getChildAt(2).findViewById(R.id.item_logo).performClick();
        picker.findViewById(R.id.storePicture_bottom_preview).performClick();
        PreviewPictureActivity a = next(picker, PreviewPictureActivity.class);
        CheckBox box = a.findViewById(R.id.storePreviewPicture_select);
        assertEquals("2", text(a, R.id.storePreviewPicture_count));
        assertTrue(box.isChecked());

        // Unchecking the picture at pager position 0, which is grid item 0, drops the count from 2
        // to 1 and clears that item's flag in the picker's static dataList.
        box.performClick();
        assertEquals("1", text(a, R.id.storePreviewPicture_count));
        assertFalse(SelectPictureActivity.dataList.get(0).isSelected());
        ViewPager pager = a.findViewById(R.id.storePreviewPicture_viewPager);
        // Position 1 holds the second picked picture, grid item 2, which is still selected; going
        // back to 0 shows the checkbox follows the current page rather than the last click.
        pager.setCurrentItem(1);
        assertTrue(box.isChecked());
        pager.setCurrentItem(0);
        assertFalse(box.isChecked());

        a.findViewById(R.id.storePreviewPicture_commit).performClick();
        // settle lets the commit's finishing work run before the screens are checked.
        settle();
        assertTrue(a.isFinishing());
        assertTrue(picker.isFinishing());
        GridView pictures = release.findViewById(R.id.releaseTopic_gridView);
        assertEquals(2, pictures.getAdapter().getCount()); // one picture and the add slot
    }
}
