package com.melleren.egoshe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.topic.getLeftShopList.BusinessCircleBean;

import java.util.List;

/**
 * Business circles on the left of the shop picker; the selected one is drawn white with the main
 * colour, the others grey.
 */
public class TopicShopLeftAdapter extends BaseAdapter {

    private Context context;
    private List<BusinessCircleBean> dataList;

    public TopicShopLeftAdapter(Context context, List<BusinessCircleBean> dataList) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_topic_shop_left, null);
            holder.item_name = convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BusinessCircleBean bean = dataList.get(position);
        holder.item_name.setText(bean.getBusinessCircleName());
        if (bean.isSelect()) {
            holder.item_name.setTextColor(Color.parseColor("#DCB236"));
            holder.item_name.setBackgroundColor(Color.WHITE);
        } else {
            holder.item_name.setTextColor(Color.parseColor("#282828"));
            holder.item_name.setBackgroundColor(Color.parseColor("#F5F5F5"));
        }
        return convertView;
    }

    private class ViewHolder {
        TextView item_name;
    }
}
