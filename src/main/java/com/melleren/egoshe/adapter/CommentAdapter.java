/*
 * Binds a list of CommentListBean records to rows inflated from item_comment, one row per record,
 * showing a label picked from bizType, the comment text and its creation time string. getView
 * reuses a recycled row through the ViewHolder kept in its tag, so the three TextViews are looked
 * up only when a row is first inflated. The adapter reads the list it was given on every call, so
 * a caller that changes that list must call notifyDataSetChanged for the rows to follow.
 */
package com.melleren.egoshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.personalPage.getComment.CommentListBean;

import java.util.List;

/**
 * Comments a user wrote: what they were written on (product, discount or topic), the text and the
 * time. A row tap is handled by the list's OnItemClickListener.
 */
public class CommentAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied; getCount and getView both read it live.
     */
    private List<CommentListBean> dataList;

    public CommentAdapter(Context context, List<CommentListBean> dataList) {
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
        // The position doubles as the id, so an id names a slot in the list rather than a
        // particular comment.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is free to recycle, so one is inflated and its holder is
        // stored in the tag for later reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
            holder.item_type = convertView.findViewById(R.id.item_type);
            holder.item_content = convertView.findViewById(R.id.item_content);
            holder.item_time = convertView.findViewById(R.id.item_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommentListBean bean = dataList.get(position);
        // bizType 0 product, 1 discount, 2 topic: the same values CommentActivity opens.
        switch (bean.getBizType()) {
            // Every branch sets the label, so a recycled row never keeps the previous comment's
            // type; for example bizType 0 shows "评论了商品" ("commented on a product").
            case 0:
                holder.item_type.setText("评论了商品");
                break;
            case 1:
                holder.item_type.setText("评论了优惠");
                break;
            case 2:
                holder.item_type.setText("评论了话题");
                break;
            // Any bizType outside 0 to 2, such as 5, falls back to the plain "评论" label.
            default:
                holder.item_type.setText("评论");
                break;
        }
        holder.item_content.setText(bean.getContent());
        holder.item_time.setText(bean.getCreateTimeStr());
        return convertView;
    }

    /**
     * Caches the row's three TextViews so that findViewById runs once per inflated row.
     */
    private class ViewHolder {
        TextView item_type;
        TextView item_content;
        TextView item_time;
    }
}
