/*
 * Shows recommended products using the same item_product row as the product list, but in one fixed
 * shape. The update time and all favourite controls are hidden. Every row carries the single
 * businessCircleName tag set by the owner rather than a store name from each bean. Price and
 * original price follow the same rules as the product list: a zero original price hides the hint
 * and the struck-through old price. The adapter has no callbacks, so rows only display data.
 */
package com.melleren.egoshe.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.melleren.egoshe.bean.getRecommendedProduct.GetRecommendedProductBean;

import java.util.List;

public class RecommendAdapter extends BaseAdapter {
    private Context context;
    private List<GetRecommendedProductBean> dataList;
    /**
     * One tag shared by every row; it must be set before rows are drawn. If it is left null,
     * string concatenation makes the tag read "# null".
     */
    public String businessCircleName;

    public RecommendAdapter(Context context, List<GetRecommendedProductBean> dataList) {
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_product, null);
            holder.item_logo = convertView.findViewById(R.id.item_logo);
            holder.item_time = convertView.findViewById(R.id.item_time);
            holder.item_name = convertView.findViewById(R.id.item_name);
            holder.item_price = convertView.findViewById(R.id.item_price);
            holder.item_priceHint = convertView.findViewById(R.id.item_priceHint);
            holder.item_oldPrice = convertView.findViewById(R.id.item_oldPrice);
            holder.item_tag = convertView.findViewById(R.id.item_tag);
            holder.item_collectCount = convertView.findViewById(R.id.item_collectCount);
            holder.item_collect = convertView.findViewById(R.id.item_collect);
            // This adapter also looks up the clickable favourite container so it can hide it along
            // with the icon and count.
            holder.item_collectClick = convertView.findViewById(R.id.item_collectClick);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetRecommendedProductBean bean = dataList.get(position);
        Glide.with(context).load(bean.getImgPath()).error(R.drawable.icon_default_logo)
                .fallback(R.drawable.icon_default_logo).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.item_logo);
        holder.item_name.setText(bean.getProductInfo());
        // Hidden on every bind, not only at inflation, so each row comes out the same whether it
        // is new or recycled.
        holder.item_time.setVisibility(View.GONE);
        // A whole value such as 12.0 prints as "12". Something like 12.5 is left unchanged,
        // because only a trailing ".0" at the very end is removed.
        holder.item_price.setText(String.valueOf(bean.getPrice()).replaceAll("\\.0$", ""));
        // An original price of exactly 0 means there is nothing to strike through, so the hint and
        // old price are both hidden.
        if (bean.getOriginalPrice() == 0) {
            holder.item_priceHint.setVisibility(View.GONE);
            holder.item_oldPrice.setVisibility(View.GONE);
        } else {
            holder.item_priceHint.setVisibility(View.VISIBLE);
            holder.item_oldPrice.setVisibility(View.VISIBLE);
            // %.0f rounds half-up to a whole number, so 19.5 becomes "¥20".
            holder.item_oldPrice.setText("¥" + String.format("%.0f", bean.getOriginalPrice()));
            holder.item_oldPrice.getPaint().setAntiAlias(true);
            // OR keeps the paint's other flags. The line stays set on reuse, but the view is only
            // visible in this branch.
            holder.item_oldPrice.getPaint().setFlags(holder.item_oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//加删除线
        }
        holder.item_tag.setText("# " + businessCircleName);
        // All three favourite views are hidden and no listeners are attached to them, so nothing
        // in these rows reacts to favourite taps.
        holder.item_collectCount.setVisibility(View.GONE);
        holder.item_collect.setVisibility(View.GONE);
        holder.item_collectClick.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Like the product list holder, plus the item_collectClick container, which only this adapter
     * needs because it hides it.
     */
    private class ViewHolder {
        ImageView item_logo;
        TextView item_time;
        TextView item_name;
        TextView item_price;
        TextView item_priceHint;
        TextView item_oldPrice;
        TextView item_tag;
        TextView item_collectCount;
        ImageView item_collect;
        LinearLayout item_collectClick;
    }
}
