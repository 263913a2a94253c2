/*
 * Shows a store's rebates as item_relevant_rebate rows: a wide image, a picture-count label and
 * the discount info. The image size is set on every bind from the public widthPixels field. Its
 * width is widthPixels minus DensityUtils.dp2px(context, 20), and its height is
 * DensityUtils.dp2px(context, 200), so widthPixels must hold the screen width before the rows are
 * drawn. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.melleren.egoshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.getShopDetails.RebateListBean;
import com.melleren.egoshe.utils.DensityUtils;

import java.util.List;

/**
 * 店铺优惠横向列表适配器。widthPixels 为屏幕宽度，显示前赋值：
 * 每项图片宽为屏幕宽减 20dp，与 ShopDetailsActivity.changeListView 算出的列表宽度一致
 */
public class RelevantRebateAdapter extends BaseAdapter {
    private Context context;
    private List<RebateListBean> dataList;
    /**
     * Starts at 0 and is read on each getView, so it must be assigned before the list is laid out
     * or changed before notifyDataSetChanged.
     */
    public int widthPixels;

    public RelevantRebateAdapter(Context context, List<RebateListBean> dataList) {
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
        // The position is used as the id, so ids are not tied to a rebate.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_relevant_rebate, null);
            holder.item_logo = convertView.findViewById(R.id.item_logo);
            holder.item_count = convertView.findViewById(R.id.item_count);
            holder.item_name = convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RebateListBean bean = dataList.get(position);
        // New LayoutParams are set on every bind, so recycled rows follow the current widthPixels.
        // For example, if dp2px gives 60 for 20dp, a 1080 width produces a 1020-pixel-wide image.
        holder.item_logo.setLayoutParams(new LinearLayout.LayoutParams(widthPixels - DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 200)));
        // When imgPath is null or the load fails, the long default logo (icon_default_logo_long)
        // fits the wide slot.
        Glide.with(context).load(bean.getImgPath()).error(R.drawable.icon_default_logo_long)
                .fallback(R.drawable.icon_default_logo_long).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.item_logo);
        // 图片张数加后缀，5 显示 "5图"
        holder.item_count.setText(bean.getImgCount() + "图");
        holder.item_name.setText(bean.getDiscountInfo());
        return convertView;
    }

    /**
     * Caches the image and the two text views of one row.
     */
    private class ViewHolder {
        ImageView item_logo;
        TextView item_count;
        TextView item_name;
    }
}
