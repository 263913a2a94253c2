/*
 * Binds GetJoinRebateListBean entries to item_join_rebate_list rows. Each row shows the discount
 * info and marks the selected entry with item_select. Rows are recycled through a ViewHolder
 * stored in the view's tag. The adapter reads the caller's list by reference, so a change to an
 * entry's select flag shows after notifyDataSetChanged.
 */
package com.melleren.egoshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.shopMange.getJoinRebateList.GetJoinRebateListBean;

import java.util.List;

/**
 * 参与折扣列表, rows built from item_join_rebate_list: the rebate text and a mark on the one
 * the product joins now.
 */
public class JoinRebateListAdapter extends BaseAdapter {
    private Context context;
    private List<GetJoinRebateListBean> dataList;

    public JoinRebateListAdapter(Context context, List<GetJoinRebateListBean> dataList) {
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
        // The position is used as the id, so ids identify slots and not rebates.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_join_rebate_list, null);
            holder.item_name = convertView.findViewById(R.id.item_name);
            holder.item_select = convertView.findViewById(R.id.item_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetJoinRebateListBean bean = dataList.get(position);
        holder.item_name.setText(bean.getDiscountInfo());
        // Both states are set on every bind, so a recycled row never keeps the previous entry's
        // mark. For example, isSelect() true shows item_select, and false removes it from the
        // layout with GONE.
        holder.item_select.setVisibility(bean.isSelect() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Caches the name and mark views of an inflated row.
     */
    private class ViewHolder {
        TextView item_name;
        TextView item_select;
    }
}
