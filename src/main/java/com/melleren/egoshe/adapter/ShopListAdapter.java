/*
 * Binds GetShopListBean results to item_shop_list rows, one store per row. Each row shows the
 * store image, the store name, a "# " business-circle tag, and labelled points, product and
 * discount counts. The image is loaded through Glide with icon_default_logo standing in for a null
 * path or a failed load. Rows are recycled through a ViewHolder in the view's tag, and the
 * caller's list is read by reference, so changes show after notifyDataSetChanged.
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
import com.melleren.egoshe.bean.search.getShopList.GetShopListBean;

import java.util.List;

/**
 * 门店搜索结果列表
 */
public class ShopListAdapter extends BaseAdapter {
    private Context context;
    private List<GetShopListBean> dataList;

    public ShopListAdapter(Context context, List<GetShopListBean> dataList) {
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
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and searched for its six views, while a recycled row gets
        // them back from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_list, null);
            holder.item_logo = convertView.findViewById(R.id.item_logo);
            holder.item_name = convertView.findViewById(R.id.item_name);
            holder.item_businessCircle = convertView.findViewById(R.id.item_businessCircle);
            holder.item_point = convertView.findViewById(R.id.item_point);
            holder.item_productCount = convertView.findViewById(R.id.item_productCount);
            holder.item_discountCount = convertView.findViewById(R.id.item_discountCount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetShopListBean bean = dataList.get(position);
        // Glide draws icon_default_logo through fallback when imgPath is null and through error
        // when the load fails, and it caches the decoded resource on disk.
        Glide.with(context).load(bean.getImgPath()).error(R.drawable.icon_default_logo)
                .fallback(R.drawable.icon_default_logo).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.item_logo);
        holder.item_name.setText(bean.getStoresName());
        // The business circle name is shown as a tag, for example a name of 西湖 shows "# 西湖".
        holder.item_businessCircle.setText("# " + bean.getBusinessCircleName());
        // Each number follows a fixed label, for example point 120 shows "积分 120" and
        // discountCount 2 shows "折扣 2".
        holder.item_point.setText("积分 " + bean.getPoint());
        holder.item_productCount.setText("商品 " + bean.getProductCount());
        holder.item_discountCount.setText("折扣 " + bean.getDiscountCount());
        return convertView;
    }

    /**
     * Caches one row's image and five text views.
     */
    private class ViewHolder {
        ImageView item_logo;
        TextView item_name;
        TextView item_businessCircle;
        TextView item_point;
        TextView item_productCount;
        TextView item_discountCount;
    }
}
