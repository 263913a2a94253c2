/*
 * Lists cities under pinyin initials: getView shows each city name and shows the initial from
 * getFirstPinYin only where it changes from the row above, while getPositionForSelection gives the
 * first row for an initial so an index bar can jump there. Rows are recycled through a ViewHolder
 * kept in the view's tag.
 */
package com.melleren.egoshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.getCityList.GetCityListBean;

import java.util.List;

/**
 * 城市列表, 每个首字母的第一项显示字母
 */
public class CityAdapter extends BaseAdapter {
    private Context context;
    private List<GetCityListBean> dataList;

    public CityAdapter(Context context, List<GetCityListBean> dataList) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city, null);
            holder.item_letter = convertView.findViewById(R.id.item_letter);
            holder.item_name = convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetCityListBean bean = dataList.get(position);
        //该字母首次出现的位置显示字母
        if (position == 0 || !bean.getFirstPinYin().equals(dataList.get(position - 1).getFirstPinYin())) {
            holder.item_letter.setVisibility(View.VISIBLE);
            holder.item_letter.setText(bean.getFirstPinYin());
        } else {
            holder.item_letter.setVisibility(View.GONE);
        }
        holder.item_name.setText(bean.getCity());
        return convertView;
    }

    /**
     * 字母首次出现的位置, 没有时返回-1
     */
    public int getPositionForSelection(char letter) {
        // The initial is upper-cased before comparing but the argument is not, so pass 'S' rather
        // than 's'; no match gives -1.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getFirstPinYin().toUpperCase().charAt(0) == letter) {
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
