/*
 * Binds SearchHintBean entries to single-line item_search rows. The public type field decides
 * which bean field fills each row, and all rows use the same type. Because type is read during
 * getView, changing it only affects rows bound after the next notifyDataSetChanged. Rows are
 * recycled through a ViewHolder kept in the view's tag.
 */
package com.melleren.egoshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.search.SearchHintBean;

import java.util.List;

/**
 * 搜索提示列表, type 1 商品, 2 折扣, 3 门店
 */
public class SearchAdapter extends BaseAdapter {
    private Context context;
    private List<SearchHintBean> dataList;
    /**
     * Picks the name shown on each row; set by the caller before notifyDataSetChanged.
     */
    public int type = 1;

    public SearchAdapter(Context context, List<SearchHintBean> dataList) {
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
        // The position serves as the id, so ids mark slots rather than hints.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search, null);
            holder.item_name = convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SearchHintBean bean = dataList.get(position);
        // Only types 1 to 3 set the text. For example, type 2 shows getDiscountInfo for every row,
        // and any other value leaves item_name untouched.
        if (type == 1) {
            holder.item_name.setText(bean.getProductInfo());
        } else if (type == 2) {
            holder.item_name.setText(bean.getDiscountInfo());
        } else if (type == 3) {
            holder.item_name.setText(bean.getStoresName());
        }
        return convertView;
    }

    /**
     * Caches the single name view of an inflated row.
     */
    private class ViewHolder {
        TextView item_name;
    }
}
