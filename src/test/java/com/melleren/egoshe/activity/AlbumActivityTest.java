/*
 * Walks from the topic release screen into the picture picker, back out to the album list, and
 * into one album. It then checks the album's rows, the per-album picture count and the selection
 * limit.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melleren.egoshe.R;

import org.junit.Test;

public class AlbumActivityTest extends TopicScreens {

    @Test
    public void backFromThePickerListsAlbumsAndAnAlbumShowsItsPictures() throws Exception {
        // Three device pictures in two folders give two album rows. DCIM holds two of them, which
        // is what the opened album grid must show.
        devicePictures("DCIM/a.jpg", "DCIM/b.jpg", "Pictures/c.jpg");
        TopicReleaseActivity release = topicRelease();
        // pick(8) is set before the picker opens. With it, the album's count reads 1 after one
        // tap, and the second tap brings the nine-picture limit toast.
        pick(8);
        SelectPictureActivity picker = picker(release);
        picker.findViewById(R.id.icon_back).performClick();
        assertTrue(picker.isFinishing());
        AlbumActivity albums = next(picker, AlbumActivity.class);
        ListView list = albums.findViewById(R.id.storeAlbum_listView);
        // The album list fills after the screen starts, so the test polls its adapter rather than
        // asserting at once.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        TextView name = list.getAdapter().getView(1, null, list).findViewById(R.id.item_name);
        assertEquals("DCIM", name.getText().toString());

        // Clicking the DCIM row finishes the album list and starts a picker showing only that
        // folder's two pictures.
        list.performItemClick(null, 1, 1);
        assertTrue(albums.isFinishing());
        SelectPictureActivity album = next(albums, SelectPictureActivity.class);
        GridView grid = album.findViewById(R.id.storePicture_gridView);
        waitFor(() -> grid.getAdapter().getCount() == 2);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_logo).performClick();
        assertEquals("1", text(album, R.id.storePicture_bottom_count));
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.item_mask).performClick();
        // settle lets the limit toast post before it is read.
        settle();
        assertEquals("最多只能选择9张图片", toast());
    }
}
