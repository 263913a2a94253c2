package com.melleren.egoshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.getCommentList.ChildCommentListBean;

import java.util.List;

/**
 * Replies under one comment. dataList is the list passed in and holds every reply; only the
 * first SHOW_COUNT are listed, the comment row links to the rest.
 */
public class TopicReplyAdapter extends BaseAdapter {

    private static final int SHOW_COUNT = 2;

    private Context context;
    public List<ChildCommentListBean> dataList;
    private OnReplyListener onReplyListener;

    public TopicReplyAdapter(Context context, List<ChildCommentListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return Math.min(dataList.size(), SHOW_COUNT);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_topic_reply, null);
            holder.item_replyName = convertView.findViewById(R.id.item_replyName);
            holder.item_byReplyName = convertView.findViewById(R.id.item_byReplyName);
            holder.item_content = convertView.findViewById(R.id.item_content);
            holder.item_time = convertView.findViewById(R.id.item_time);
            holder.item_delete = convertView.findViewById(R.id.item_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChildCommentListBean bean = dataList.get(position);
        holder.item_replyName.setText(bean.getReplyUser());
        holder.item_byReplyName.setText(bean.getByReplyUser());
        holder.item_content.setText(bean.getContent());
        holder.item_time.setText(bean.getCreateTimeStr());
        // isCurrent 0 means the reply is not the logged-in user's own, so delete is hidden.
        holder.item_delete.setVisibility(bean.getIsCurrent() == 0 ? View.GONE : View.VISIBLE);
        holder.item_replyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReplyListener.onReplyNameClick(position);
            }
        });
        holder.item_byReplyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReplyListener.onByReplyNameClick(position);
            }
        });
        holder.item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReplyListener.onReplyDelete(position);
            }
        });
        return convertView;
    }

    /**
     * Set by TopicDetailsAdapter each time it binds the comment row that shows these replies.
     */
    public void setOnReplyListener(OnReplyListener onReplyListener) {
        this.onReplyListener = onReplyListener;
    }

    public interface OnReplyListener {
        void onReplyNameClick(int position);

        void onByReplyNameClick(int position);

        void onReplyDelete(int position);
    }

    private class ViewHolder {
        TextView item_replyName;
        TextView item_byReplyName;
        TextView item_content;
        TextView item_time;
        TextView item_delete;
    }
}
