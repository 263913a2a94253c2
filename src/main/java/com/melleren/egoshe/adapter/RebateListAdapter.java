/*
 * Binds rebate beans to item_rebate_list rows: an image, the image count, a description, a
 * category tag and a store tag. The public timestamp, set by the owner, decides whether a row
 * shows the finished marker. A rebate counts as finished when its end time, parsed by DateUtil,
 * falls earlier than that timestamp. The adapter has no click callbacks.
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
import com.melleren.egoshe.bean.getRebateList.GetRebateListBean;
import com.melleren.egoshe.utils.DateUtil;

import java.util.List;

public class RebateListAdapter extends BaseAdapter {
    private Context context;
    private List<GetRebateListBean> dataList;
    /**
     * The reference time for the finished check. It must be on the same millisecond scale as the
     * values returned by DateUtil.stringToTimeInMillis, and it should be set before rows are
     * drawn.
     */
    public long timestamp;

    public RebateListAdapter(Context context, List<GetRebateListBean> dataList) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rebate_list, null);
            holder.item_logo = convertView.findViewById(R.id.item_logo);
            holder.item_finish = convertView.findViewById(R.id.item_finish);
            holder.item_count = convertView.findViewById(R.id.item_count);
            holder.item_name = convertView.findViewById(R.id.item_name);
            holder.item_tag_01 = convertView.findViewById(R.id.item_tag_01);
            holder.item_tag_02 = convertView.findViewById(R.id.item_tag_02);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetRebateListBean bean = dataList.get(position);
        Glide.with(context).load(bean.getImgPath()).error(R.drawable.icon_default_logo)
                .fallback(R.drawable.icon_default_logo).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.item_logo);
        // The comparison is strict: an end time equal to timestamp still counts as running. Both
        // branches set visibility, so a recycled row never keeps a stale marker.
        if (DateUtil.stringToTimeInMillis(bean.getEndTime()) < timestamp) {
            holder.item_finish.setVisibility(View.VISIBLE);
        } else {
            holder.item_finish.setVisibility(View.GONE);
        }
        // The count is joined directly to the suffix, so an image count of 3 shows as "3图".
        holder.item_count.setText(bean.getImgCount() + "图");
        holder.item_name.setText(bean.getDiscountInfo());
        // Only types 1 and 2 get a category tag; any other type clears the text the recycled row
        // had.
        if (bean.getDiscountType() == 1) {
            holder.item_tag_01.setText("# " + "折扣类");
        } else if (bean.getDiscountType() == 2) {
            holder.item_tag_01.setText("# " + "满减类");
        } else {
            holder.item_tag_01.setText("");
        }
        // The second tag always shows the store name, whatever the discount type.
        holder.item_tag_02.setText("# " + bean.getStoresName());
        return convertView;
    }

    /**
     * Caches the six child views of an item_rebate_list row and is stored as the row's tag for
     * reuse.
     */
    private class ViewHolder {
        ImageView item_logo;
        TextView item_finish;
        TextView item_count;
        TextView item_name;
        TextView item_tag_01;
        TextView item_tag_02;
    }
}
