/*
 * Fills a list widget with one image row per DiscountTopListBean from a list the caller keeps. A
 * fresh row is inflated from item_home_page_rebate and its two children cached in a ViewHolder
 * tag; every call then loads the entry's image, or shows the long default drawable for a null or
 * empty path, and shows item_view on all rows except position 0.
 */
package com.melleren.egoshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.getHomePageInfo.DiscountTopListBean;

import java.util.List;

public class HomePageRebateAdapter extends BaseAdapter {

    private Context context;
    /**
     * Not copied; caller changes are seen on the next getCount or getView.
     */
    private List<DiscountTopListBean> dataList;

    public HomePageRebateAdapter(Context context, List<DiscountTopListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // No parent is passed, so the root's layout params are not applied here.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_page_rebate, null);
            viewHolder.item_logo = (ImageView) convertView.findViewById(R.id.item_logo);
            viewHolder.item_view = convertView.findViewById(R.id.item_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DiscountTopListBean discountTopListBean = dataList.get(position);
        // An empty string counts as no image, the same as null, so Glide is never asked to load
        // it.
        if (discountTopListBean.getImgPath() != null && !discountTopListBean.getImgPath().equals("")) {
            Glide.with(context)
                    .load(discountTopListBean.getImgPath())
                    .error(R.drawable.icon_default_logo_long)
                    .fallback(R.drawable.icon_default_logo_long)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(viewHolder.item_logo);
        } else {
            // Cancels a pending Glide request on this reused view so it cannot overwrite the
            // default image set next.
            Glide.with(context).clear(viewHolder.item_logo);
            viewHolder.item_logo.setImageResource(R.drawable.icon_default_logo_long);
        }
        // Visibility is written on every bind because recycled rows may arrive from either case.
        if (position == 0) {
            viewHolder.item_view.setVisibility(View.GONE);
        } else {
            viewHolder.item_view.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * References found once when the row is inflated.
     */
    private class ViewHolder {
        ImageView item_logo;
        View item_view;
    }
}
