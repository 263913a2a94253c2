/*
 * Feeds an ExpandableListView with two levels built from one list. Each StoresListBean is a group
 * row showing the store name, business circle, score and counts, and each entry in its
 * ProductListBean array is a child row showing the image, name, price and favourite count. Group
 * and child positions index dataList and then the store's product array, and both clicks and long
 * presses on a child go as those two positions to the OnMyListClickListener. That listener must be
 * set before child rows can be tapped, because the handlers call it without a null check. Both row
 * types are recycled through holders kept in the view's tag.
 */
package com.melleren.egoshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.getMyList.ProductListBean;
import com.melleren.egoshe.bean.getMyList.StoresListBean;

import java.util.List;

/**
 * 收藏商品的二级列表: each group is a store (item_my_list_group), each child one of its products
 * (item_my_list_child). A tap on a product reports onMyListClick, a long press onDeleteLongClick.
 */
public class MyListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<StoresListBean> dataList;
    /**
     * Null until setOnMyListClickListener is called, and it is dereferenced directly by the child
     * row's click and long-click handlers.
     */
    private OnMyListClickListener onMyListClickListener;

    public MyListAdapter(Context context, List<StoresListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null product array counts as zero children, so a store with no products still shows as
        // a group with nothing under it.
        ProductListBean[] products = dataList.get(groupPosition).getProductListBeans();
        return products == null ? 0 : products.length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No null check here: it relies on childPosition being below getChildrenCount, which is 0
        // for a null array.
        return dataList.get(groupPosition).getProductListBeans()[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is returned, so children of different groups share ids; this
        // matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // False tells the list that ids do not identify items across data changes, because they
        // are plain positions.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_list_group, null);
            holder.item_name = convertView.findViewById(R.id.item_name);
            holder.item_circle = convertView.findViewById(R.id.item_circle);
            holder.item_point = convertView.findViewById(R.id.item_point);
            holder.item_productCount = convertView.findViewById(R.id.item_productCount);
            holder.item_discountCount = convertView.findViewById(R.id.item_discountCount);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        StoresListBean bean = dataList.get(groupPosition);
        holder.item_name.setText(bean.getStoresName());
        holder.item_circle.setText(bean.getBusinessCircleName());
        // Each figure gets a fixed label, for example point 4.5 shows "评分 4.5" and productCount 8
        // shows "商品 8".
        holder.item_point.setText("评分 " + bean.getPoint());
        holder.item_productCount.setText("商品 " + bean.getProductCount());
        holder.item_discountCount.setText("折扣 " + bean.getDiscountCount());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_list_child, null);
            holder.item_logo = convertView.findViewById(R.id.item_logo);
            holder.item_name = convertView.findViewById(R.id.item_name);
            holder.item_price = convertView.findViewById(R.id.item_price);
            holder.item_collectCount = convertView.findViewById(R.id.item_collectCount);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // The product array is indexed directly, so it is non-null whenever this group has
        // children.
        ProductListBean bean = dataList.get(groupPosition).getProductListBeans()[childPosition];
        // Glide draws icon_default_logo when imgPath is null (fallback) or the load fails (error),
        // and DiskCacheStrategy.RESOURCE caches the decoded image on disk.
        Glide.with(context).load(bean.getImgPath()).error(R.drawable.icon_default_logo)
                .fallback(R.drawable.icon_default_logo).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.item_logo);
        holder.item_name.setText(bean.getProductInfo());
        // Drops a trailing ".0", so 12.0 shows as "12" and 12.5 stays "12.5".
        holder.item_price.setText("¥" + String.valueOf(bean.getPrice()).replaceAll("\\.0$", ""));
        holder.item_collectCount.setText(String.valueOf(bean.getFavoritesCount()));
        // Listeners are set on every bind so a recycled row reports its current positions.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyListClickListener.onMyListClick(groupPosition, childPosition);
            }
        });
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onMyListClickListener.onDeleteLongClick(groupPosition, childPosition);
                // Returning true consumes the long press, so the same gesture does not also fire
                // the click listener and onMyListClick.
                return true;
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports itself selectable to the ExpandableListView.
        return true;
    }

    public void setOnMyListClickListener(OnMyListClickListener onMyListClickListener) {
        this.onMyListClickListener = onMyListClickListener;
    }

    /**
     * The two positions index dataList and then that store's product array, as they stood when the
     * row was bound.
     */
    public interface OnMyListClickListener {
        void onMyListClick(int groupPosition, int childPosition);

        void onDeleteLongClick(int groupPosition, int childPosition);
    }

    /**
     * View cache for a store row, stored in the group view's tag.
     */
    private class GroupHolder {
        TextView item_name;
        TextView item_circle;
        TextView item_point;
        TextView item_productCount;
        TextView item_discountCount;
    }

    /**
     * View cache for a product row, stored in the child view's tag.
     */
    private class ChildHolder {
        ImageView item_logo;
        TextView item_name;
        TextView item_price;
        TextView item_collectCount;
    }
}
