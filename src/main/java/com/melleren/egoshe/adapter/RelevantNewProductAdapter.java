/*
 * Shows a store's new products as item_relevant_new_product rows: an image, the product info, the
 * price, a tag built from the public storeName, a favourite icon and a favourite count. The
 * favourite icon only reflects the bean's getFavorites value and has no click handling here.
 * storeName is read on every bind, so it must be assigned before the list draws or changed before
 * notifyDataSetChanged. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.melleren.egoshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.getRelevantNewProductList.GetRelevantNewProductBean;

import java.util.List;

/**
 * 店铺新品列表适配器，每行带同一个 storeName 标签；收藏只显示，不响应点击
 */
public class RelevantNewProductAdapter extends BaseAdapter {
    private Context context;
    private List<GetRelevantNewProductBean> dataList;
    /**
     * One value shared by every row. If it is left null, string concatenation makes the tag read
     * "# null".
     */
    public String storeName;

    public RelevantNewProductAdapter(Context context, List<GetRelevantNewProductBean> dataList) {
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
        // The position is used as the id, so ids do not follow products when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_relevant_new_product, null);
            holder.item_logo = convertView.findViewById(R.id.item_logo);
            holder.item_name = convertView.findViewById(R.id.item_name);
            holder.item_price = convertView.findViewById(R.id.item_price);
            holder.item_tag = convertView.findViewById(R.id.item_tag);
            holder.item_collect = convertView.findViewById(R.id.item_collect);
            holder.item_collectCount = convertView.findViewById(R.id.item_collectCount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetRelevantNewProductBean bean = dataList.get(position);
        // Glide shows icon_default_logo for a null imgPath or a failed load, and caches the
        // decoded resource on disk.
        Glide.with(context).load(bean.getImgPath()).error(R.drawable.icon_default_logo)
                .fallback(R.drawable.icon_default_logo).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.item_logo);
        holder.item_name.setText(bean.getProductInfo());
        // 只去掉末尾的 ".0"，12.0 显示 "12"，10.05 保持 "10.05"
        String price = String.valueOf(bean.getPrice());
        if (price.endsWith(".0")) {
            // Cutting two characters removes exactly the ".0" matched by endsWith, and the price
            // is shown with no currency sign.
            price = price.substring(0, price.length() - 2);
        }
        holder.item_price.setText(price);
        holder.item_tag.setText("# " + storeName);
        // Only 0 shows the normal icon, and any other value shows the selected one. Both branches
        // set an image, so a recycled row never keeps the previous product's icon.
        if (bean.getFavorites() == 0) {
            holder.item_collect.setImageResource(R.drawable.icon_collect_normal);
        } else {
            holder.item_collect.setImageResource(R.drawable.icon_collect_select);
        }
        holder.item_collectCount.setText(String.valueOf(bean.getFavoritesCount()));
        return convertView;
    }

    /**
     * Caches the six views of one row so they are found only when the row is inflated.
     */
    private class ViewHolder {
        ImageView item_logo;
        TextView item_name;
        TextView item_price;
        TextView item_tag;
        ImageView item_collect;
        TextView item_collectCount;
    }
}
