/*
 * Supplies image-only rows for a caller-owned list of ProductTopListBean to a list widget. Each
 * row shows the entry's image through Glide, or a fixed default drawable when the path is null or
 * empty, plus an item_view that is hidden on the first row and shown on every other. Rows are
 * recycled through a ViewHolder kept in the view's tag.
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
import com.melleren.egoshe.bean.getHomePageInfo.ProductTopListBean;

import java.util.List;

public class HomePageProductAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference; getCount reads its size on every call.
     */
    private List<ProductTopListBean> dataList;

    public HomePageProductAdapter(Context context, List<ProductTopListBean> dataList) {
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
            // Inflated without a parent; the list attaches the row and supplies its layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_page_product, null);
            viewHolder.item_logo = (ImageView) convertView.findViewById(R.id.item_logo);
            viewHolder.item_view = convertView.findViewById(R.id.item_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ProductTopListBean productTopListBean = dataList.get(position);
        // Null and empty paths skip Glide entirely; other paths fall back to the default drawable
        // only if the load fails.
        if (productTopListBean.getImgPath() != null && !productTopListBean.getImgPath().equals("")) {
            Glide.with(context)
                    .load(productTopListBean.getImgPath())
                    .error(R.drawable.icon_default_logo_long)
                    .fallback(R.drawable.icon_default_logo_long)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(viewHolder.item_logo);
        } else {
            // Clearing first cancels any load still pending on the recycled ImageView, which could
            // otherwise finish later and replace the default image.
            Glide.with(context).clear(viewHolder.item_logo);
            viewHolder.item_logo.setImageResource(R.drawable.icon_default_logo_long);
        }
        // Set in both branches because a row built for position 0 can be reused at another
        // position and the other way round.
        if (position == 0) {
            viewHolder.item_view.setVisibility(View.GONE);
        } else {
            viewHolder.item_view.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Child views cached once per inflated row.
     */
    private class ViewHolder {
        ImageView item_logo;
        View item_view;
    }
}
