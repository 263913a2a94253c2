/*
 * Shows a list of GetRightShopListBean items, one row per item with the item's stores name in one
 * TextView. getView inflates item_topic_shop_right only when no recycled row is passed in, and
 * stores the TextView in a ViewHolder tag so a reused row skips findViewById. The adapter keeps
 * the passed list itself, so later changes to that list show after notifyDataSetChanged.
 */
package com.melleren.egoshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.topic.getRightShopList.GetRightShopListBean;

import java.util.List;

/**
 * Shops of the selected business circle on the right of the shop picker.
 */
public class TopicShopRightAdapter extends BaseAdapter {

    private Context context;
    private List<GetRightShopListBean> dataList;

    public TopicShopRightAdapter(Context context, List<GetRightShopListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if the adapter was built with a null list.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows the row's place in the list, not the
        // item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_topic_shop_right, null);
            holder.item_name = convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so a reused row always gets the name for its new
        // position.
        holder.item_name.setText(dataList.get(position).getStoresName());
        return convertView;
    }

    /**
     * Stored as each row's tag; a recycled row must come from this adapter for the cast above to
     * hold.
     */
    private class ViewHolder {
        TextView item_name;
    }
}
