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
import com.melleren.egoshe.bean.shopMange.getShopRebateList.ShopRebateListBean;

import java.util.List;

/**
 * 折扣管理列表, rows built from item_shop_rebate_list. It keeps the caller's list, so changes show
 * after notifyDataSetChanged().
 */
public class ShopRebateListAdapter extends BaseAdapter {
    private Context context;
    private List<ShopRebateListBean> dataList;

    public ShopRebateListAdapter(Context context, List<ShopRebateListBean> dataList) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_rebate_list, null);
            holder.item_logo = convertView.findViewById(R.id.item_logo);
            holder.item_name = convertView.findViewById(R.id.item_name);
            holder.item_tag = convertView.findViewById(R.id.item_tag);
            holder.item_collectCount = convertView.findViewById(R.id.item_collectCount);
            holder.item_state = convertView.findViewById(R.id.item_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopRebateListBean bean = dataList.get(position);
        Glide.with(context).load(bean.getImgPath()).error(R.drawable.icon_default_logo)
                .fallback(R.drawable.icon_default_logo).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.item_logo);
        holder.item_name.setText(bean.getDiscountInfo());
        // 1: 折扣类, 2: 满减类 (the kinds SelectRebateTagActivity offers); other values show the
        // business circle alone.
        String kind = bean.getDiscountType() == 1 ? "折扣类" : bean.getDiscountType() == 2 ? "满减类" : "";
        String circle = bean.getBusinessCircleName() == null ? "" : bean.getBusinessCircleName();
        holder.item_tag.setText(kind.equals("") ? circle : kind + "  " + circle);
        holder.item_collectCount.setText("收藏: " + bean.getCollect());
        // isOnline 0 means online and 1 offline, as in RebateMangeFragment.
        holder.item_state.setText(bean.getIsOnline() == 0 ? "已上架" : "已下架");
        return convertView;
    }

    private class ViewHolder {
        ImageView item_logo;
        TextView item_name;
        TextView item_tag;
        TextView item_collectCount;
        TextView item_state;
    }
}
