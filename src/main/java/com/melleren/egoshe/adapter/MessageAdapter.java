/*
 * Renders a caller-owned list of MessageListBean as list rows, each showing an icon and label
 * chosen by the message type, the content text and the date. getView inflates item_message_list
 * only for fresh rows, keeps the four child views in a ViewHolder stored as the tag, and rebinds
 * every field on each call so recycled rows show only the current message.
 */
package com.melleren.egoshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.getMessageList.MessageListBean;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored by reference; its size drives getCount directly.
     */
    private List<MessageListBean> dataList;

    public MessageAdapter(Context context, List<MessageListBean> dataList) {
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
        // Row ids are just positions and change when earlier messages are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // No parent is passed to inflate, so the list view attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_list, null);
            viewHolder.item_logo = convertView.findViewById(R.id.item_logo);
            viewHolder.item_type = convertView.findViewById(R.id.item_type);
            viewHolder.item_message = convertView.findViewById(R.id.item_message);
            viewHolder.item_time = convertView.findViewById(R.id.item_time);
            convertView.setTag(viewHolder);
        } else {
            // Reuses the holder attached when this row was first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MessageListBean messageListBean = dataList.get(position);
        // Only types 1 and 3 set the icon and the type label. Any other type clears both.
        if (messageListBean.getType() == 1) {
            viewHolder.item_logo.setImageResource(R.drawable.icon_system_message);
            // Label text is written inline here rather than taken from string resources.
            viewHolder.item_type.setText("系统消息");
        } else if (messageListBean.getType() == 3) {
            viewHolder.item_logo.setImageResource(R.drawable.icon_platform_message);
            viewHolder.item_type.setText("平台公告");
        } else {
            // Clearing matters for recycled rows, which would otherwise keep the icon and label of
            // the message shown before.
            viewHolder.item_logo.setImageDrawable(null);
            viewHolder.item_type.setText("");
        }
        // Content and date are shown exactly as the bean gives them, with no formatting.
        viewHolder.item_message.setText(messageListBean.getCont());
        viewHolder.item_time.setText(messageListBean.getDate());
        return convertView;
    }

    /**
     * Holds one row's four child views, found once at inflation.
     */
    private class ViewHolder {
        ImageView item_logo;
        TextView item_type;
        TextView item_message;
        TextView item_time;
    }
}
