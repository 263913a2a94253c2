/*
 * Opens the picture preview the way a tap on the product details pager does, then checks its
 * starting page, its one-based counter and that a photo tap closes it.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.melleren.egoshe.R;
import com.melleren.egoshe.widget.childviewpager.ImageChildViewPager;

import org.junit.Test;

import uk.co.senab.photoview.PhotoView;

public class PreviewSelectedPictureActivityTest extends DetailsTesting {

    @Test
    public void showsTheProductPicturesFromTheTappedOneAndClosesOnATap() throws Exception {
        answerData("getProductInfoByProductId", ProductDetailsActivityTest.PRODUCT, 0);
        ProductDetailsActivity product = open(ProductDetailsActivity.class, "id", 101L);
        ((ImageChildViewPager) product.findViewById(R.id.productDetails_childViewPager)).getChildAt(1).performClick();
        PreviewSelectedPictureActivity screen = open(PreviewSelectedPictureActivity.class, started(product));

        ViewPager pager = screen.findViewById(R.id.storePreviewCommentPicture_viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The counter is one-based: index 1 shows 2/3 and index 2 shows 3/3.
        assertEquals("2/3", text(screen, R.id.storePreviewCommentPicture_number));
        pager.setCurrentItem(2);
        assertEquals("3/3", text(screen, R.id.storePreviewCommentPicture_number));

        PhotoView photo = ofType(pager, PhotoView.class);
        // The tap listener is called directly with the photo's centre, and that tap alone must
        // finish the screen.
        photo.getOnPhotoTapListener().onPhotoTap(photo, 0.5f, 0.5f);
        assertTrue(screen.isFinishing());
    }
}
