/*
 * Binds ShopProductListBean products to item_shop_product_list rows. Each row shows an image, the
 * product info, a price with a currency sign, an optional rebate line, a labelled favourite count
 * and a listed/unlisted state. Every view whose content depends on the bean is set or toggled on
 * each bind, so a recycled row, restored from the ViewHolder in its tag, never shows data from the
 * product it held before.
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
import com.melleren.egoshe.bean.shopMange.getShopProductList.ShopProductListBean;

import java.util.List;

/**
 * 商品管理列表, rows built from item_shop_product_list. It keeps the caller's list, so changes show
 * after notifyDataSetChanged().
 */
public class ShopProductListAdapter extends BaseAdapter {
    private Context context;
    private List<ShopProductListBean> dataList;

    public ShopProductListAdapter(Context context, List<ShopProductListBean> dataList) {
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
        // The position is returned as the id, so ids do not follow products through edits to the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_product_list, null);
            holder.item_logo = convertView.findViewById(R.id.item_logo);
            holder.item_name = convertView.findViewById(R.id.item_name);
            holder.item_price = convertView.findViewById(R.id.item_price);
            holder.item_rebate = convertView.findViewById(R.id.item_rebate);
            holder.item_collectCount = convertView.findViewById(R.id.item_collectCount);
            holder.item_state = convertView.findViewById(R.id.item_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopProductListBean bean = dataList.get(position);
        // For a null imgPath or a failed load, Glide shows icon_default_logo, and
        // DiskCacheStrategy.RESOURCE caches the decoded image on disk.
        Glide.with(context).load(bean.getImgPath()).error(R.drawable.icon_default_logo)
                .fallback(R.drawable.icon_default_logo).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.item_logo);
        holder.item_name.setText(bean.getProductInfo());
        // Drops a trailing ".0", so 12.0 shows as "¥12" and 12.5 stays "¥12.5".
        holder.item_price.setText("¥" + String.valueOf(bean.getPrice()).replaceAll("\\.0$", ""));
        // The rebate line shows only for a product that joins a rebate.
        if (bean.getDiscountInfo() == null || bean.getDiscountInfo().equals("")) {
            // GONE removes the rebate line from the layout, so rows without a rebate take no space
            // for it.
            holder.item_rebate.setVisibility(View.GONE);
        } else {
            // It is made visible again on every bind because a recycled row may have been hidden
            // for a product without a rebate.
            holder.item_rebate.setVisibility(View.VISIBLE);
            holder.item_rebate.setText(bean.getDiscountInfo());
        }
        // The count follows a fixed label, for example 7 favourites show "收藏: 7".
        holder.item_collectCount.setText("收藏: " + bean.getFavoritesCount());
        // isOnline 0 means listed and 1 unlisted, as in ProductMangeFragment.
        holder.item_state.setText(bean.getIsOnline() == 0 ? "已上架" : "已下架");
        return convertView;
    }

    /**
     * Caches one row's image and five text views so they are found only on inflation.
     */
    private class ViewHolder {
        ImageView item_logo;
        TextView item_name;
        TextView item_price;
        TextView item_rebate;
        TextView item_collectCount;
        TextView item_state;
    }
}
