/*
 * Binds each followed shop to a row: getView reuses the ViewHolder of a recycled row or inflates
 * one, then loads the shop image through Glide and writes the name, address, business circle and
 * three labeled figures. Item ids are plain positions, and getItem returns the bean itself.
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
import com.melleren.egoshe.bean.getCollectShopList.GetCollectShopListBean;

import java.util.List;

/**
 * 关注的门店列表, rows inflated from item_collect_shop. It keeps the caller's list reference, so
 * changes show after notifyDataSetChanged().
 */
public class CollectShopAdapter extends BaseAdapter {

    private Context context;
    private List<GetCollectShopListBean> dataList;

    public CollectShopAdapter(Context context, List<GetCollectShopListBean> dataList) {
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
        // The seven child views are looked up once here and reached through the tag on later
        // reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_collect_shop, null);
            holder.item_logo = convertView.findViewById(R.id.item_logo);
            holder.item_name = convertView.findViewById(R.id.item_name);
            holder.item_address = convertView.findViewById(R.id.item_address);
            holder.item_circle = convertView.findViewById(R.id.item_circle);
            holder.item_point = convertView.findViewById(R.id.item_point);
            holder.item_productCount = convertView.findViewById(R.id.item_productCount);
            holder.item_discountCount = convertView.findViewById(R.id.item_discountCount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every view is rewritten on each call, so a recycled row does not keep the previous
        // shop's text or image request.
        GetCollectShopListBean bean = dataList.get(position);
        // A failed load or a null image path shows icon_default_logo; RESOURCE disk caching stores
        // the decoded, sized image rather than the downloaded file.
        Glide.with(context).load(bean.getImgPath()).error(R.drawable.icon_default_logo)
                .fallback(R.drawable.icon_default_logo).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.item_logo);
        holder.item_name.setText(bean.getStoresName());
        holder.item_address.setText(bean.getStoresAddress());
        holder.item_circle.setText(bean.getBusinessCircleName());
        // Each figure is prefixed with its label by string concatenation, so a point of 4.5 shows
        // as "评分 4.5" and a product count of 3 as "商品 3".
        holder.item_point.setText("评分 " + bean.getPoint());
        holder.item_productCount.setText("商品 " + bean.getProductCount());
        holder.item_discountCount.setText("折扣 " + bean.getDiscountCount());
        return convertView;
    }

    /**
     * Inner holder that only bundles the row's child views; one instance lives in each row's tag.
     */
    private class ViewHolder {
        ImageView item_logo;
        TextView item_name;
        TextView item_address;
        TextView item_circle;
        TextView item_point;
        TextView item_productCount;
        TextView item_discountCount;
    }
}
