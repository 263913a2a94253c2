/*
 * Binds ShopFansBean entries to item_shop_fans_list rows, one fan per row. Each avatar is loaded
 * through Glide into the row's image, and the nickname goes into its text view. Rows are recycled
 * through a ViewHolder stored in the view's tag, so views are looked up only when a row is first
 * inflated. The adapter reads the caller's list by reference, so additions or removals show after
 * notifyDataSetChanged.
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
import com.melleren.egoshe.bean.shopMange.getShopFansList.ShopFansBean;

import java.util.List;

/**
 * 店铺粉丝列表, rows built from item_shop_fans_list: avatar and nickname.
 */
public class ShopFansListAdapter extends BaseAdapter {
    private Context context;
    private List<ShopFansBean> dataList;

    public ShopFansListAdapter(Context context, List<ShopFansBean> dataList) {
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
        // The position is returned as the id, so ids do not stay with a fan if the list shifts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_fans_list, null);
            holder.item_logo = convertView.findViewById(R.id.item_logo);
            holder.item_name = convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopFansBean bean = dataList.get(position);
        // A null avatarUrl shows icon_default_logo through fallback, and a failed load shows it
        // through error. DiskCacheStrategy.RESOURCE keeps the decoded image on disk.
        Glide.with(context).load(bean.getAvatarUrl()).error(R.drawable.icon_default_logo)
                .fallback(R.drawable.icon_default_logo).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.item_logo);
        // The nickname is set on every bind, so a recycled row never keeps the previous fan's
        // name.
        holder.item_name.setText(bean.getNickName());
        return convertView;
    }

    /**
     * Caches the avatar and name views for one row.
     */
    private class ViewHolder {
        ImageView item_logo;
        TextView item_name;
    }
}
