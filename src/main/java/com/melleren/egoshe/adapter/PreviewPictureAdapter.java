/*
 * Feeds a ViewPager from a prebuilt list of PhotoView pages. Each page object is the view itself:
 * it is added to the container when the pager requests that position and removed when the pager
 * drops it. That is why isViewFromObject can be a plain identity comparison.
 */
package com.melleren.egoshe.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PreviewPictureAdapter extends PagerAdapter {
    private List<PhotoView> imageViewList;

    public PreviewPictureAdapter(List<PhotoView> imageViewList) {
        this.imageViewList = imageViewList;
    }

    @Override
    public int getCount() {
        return imageViewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(imageViewList.get(position));
        return imageViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(imageViewList.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
