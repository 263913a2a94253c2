/*
 * Binds ChildCommentListBean replies to item_comment_reply rows: replier name, an optional
 * replied-to name, content, time and a delete button. Taps on either name or on delete do not act
 * here. They pass the row position to the one OnReplyListener given through setOnReplyListener,
 * and the caller looks the reply up in its own list. That listener has to be set before any row
 * can be tapped, because the click handlers call it without checking for null. Rows are recycled
 * through a ViewHolder kept in the view's tag.
 */
package com.melleren.egoshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.getCommentList.ChildCommentListBean;

import java.util.List;

/**
 * 评论回复页的二级回复列表：回复人 回复 被回复人：内容，时间，自己的回复可删除
 */
public class CommentReplyAdapter extends BaseAdapter {
    private Context context;
    private List<ChildCommentListBean> dataList;
    /**
     * Stays null until setOnReplyListener is called, and each of the three click handlers
     * dereferences it directly.
     */
    private OnReplyListener onReplyListener;

    public CommentReplyAdapter(Context context, List<ChildCommentListBean> dataList) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_reply, null);
            holder.item_replyName = convertView.findViewById(R.id.item_replyName);
            holder.item_byReply = convertView.findViewById(R.id.item_byReply);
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
        // 没有被回复人时只显示回复人
        if (bean.getByReplyUser() == null || bean.getByReplyUser().equals("")) {
            // The whole item_byReply container is hidden, which also hides item_byReplyName. Its
            // old text can remain, but it is not visible.
            holder.item_byReply.setVisibility(View.GONE);
        } else {
            // Visibility is set back to VISIBLE on each bind, so a recycled row that was hidden
            // for an earlier reply shows again.
            holder.item_byReply.setVisibility(View.VISIBLE);
            holder.item_byReplyName.setText(bean.getByReplyUser());
        }
        holder.item_content.setText(bean.getContent());
        holder.item_time.setText(bean.getCreateTimeStr());
        // isCurrent 为 0 表示不是自己的回复，不能删除
        if (bean.getIsCurrent() == 0) {
            holder.item_delete.setVisibility(View.GONE);
        } else {
            holder.item_delete.setVisibility(View.VISIBLE);
        }
        // 每次绑定重新设置，复用的行回传当前的 position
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
     * item_byReply is the container that is toggled, while item_byReplyName is the name inside it
     * that receives both the text and the click listener.
     */
    private class ViewHolder {
        TextView item_replyName;
        LinearLayout item_byReply;
        TextView item_byReplyName;
        TextView item_content;
        TextView item_time;
        TextView item_delete;
    }

    //设置Adapter回调接口
    public void setOnReplyListener(OnReplyListener onReplyListener) {
        // Replaces any earlier listener; all rows share this single listener.
        this.onReplyListener = onReplyListener;
    }

    //回传接口
    public interface OnReplyListener {
        void onReplyNameClick(int position);

        void onByReplyNameClick(int position);

        void onReplyDelete(int position);
    }
}
