/*
 * Lists business circles grouped under letter headers: each row shows the circle's name, with its
 * letter visible only on the first row of a run of equal letters, and getPositionForSelection
 * finds where a letter's run starts for an index bar. A run is detected only against the
 * immediately preceding row, so the list must arrive sorted by letter.
 */
package com.melleren.egoshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.getBusinessCircleList.BusinessCircleBean;

import java.util.List;

/**
 * 商圈列表, 每个首字母的第一项显示字母
 */
public class BusinessCircleListAdapter extends BaseAdapter {
    private Context context;
    private List<BusinessCircleBean> dataList;

    public BusinessCircleListAdapter(Context context, List<BusinessCircleBean> dataList) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_business_circle_list, null);
            holder.item_letter = convertView.findViewById(R.id.item_letter);
            holder.item_name = convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BusinessCircleBean bean = dataList.get(position);
        //该字母首次出现的位置显示字母
        if (position == 0 || !bean.getLetter().equals(dataList.get(position - 1).getLetter())) {
            holder.item_letter.setVisibility(View.VISIBLE);
            holder.item_letter.setText(bean.getLetter());
        } else {
            holder.item_letter.setVisibility(View.GONE);
        }
        holder.item_name.setText(bean.getBusinessCircleName());
        return convertView;
    }

    /**
     * 字母首次出现的位置, 没有时返回-1
     */
    public int getPositionForSelection(char letter) {
        // Returns the first index whose upper-cased first letter equals the argument, e.g. letters
        // [A, C, C] and 'C' give 1; an empty letter string would throw from charAt(0).
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getLetter().toUpperCase().charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }

    private class ViewHolder {
        TextView item_letter;
        TextView item_name;
    }
}
