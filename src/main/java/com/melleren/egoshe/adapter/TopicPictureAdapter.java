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
import com.melleren.egoshe.bean.ReleaseImageBean;

import java.util.List;

/**
 * Pictures of a new topic. While there are fewer than MAX_COUNT pictures, one add slot comes last.
 * A tap on a picture or on the add slot asks for more pictures; the close mark removes one.
 */
public class TopicPictureAdapter extends BaseAdapter {

    private static final int MAX_COUNT = 9;

    private Context context;
    private List<ReleaseImageBean> dataList;
    private OnTopicListener onTopicListener;

    public TopicPictureAdapter(Context context, List<ReleaseImageBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size() < MAX_COUNT ? dataList.size() + 1 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return position < dataList.size() ? dataList.get(position) : null;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_topic_picture, null);
            holder.item_pic = convertView.findViewById(R.id.item_pic);
            holder.item_logo = convertView.findViewById(R.id.item_logo);
            holder.item_delete = convertView.findViewById(R.id.item_delete);
            holder.item_seat = convertView.findViewById(R.id.item_seat);
            holder.item_hint = convertView.findViewById(R.id.item_hint);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position < dataList.size()) {
            holder.item_pic.setVisibility(View.VISIBLE);
            holder.item_seat.setVisibility(View.GONE);
            // fileUrl is the path of the compressed copy on the device.
            Glide.with(context)
                    .load(dataList.get(position).getFileUrl())
                    .error(R.drawable.icon_default_logo)
                    .fallback(R.drawable.icon_default_logo)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(holder.item_logo);
        } else {
            holder.item_pic.setVisibility(View.GONE);
            holder.item_seat.setVisibility(View.VISIBLE);
            // The add slot names the next picture, e.g. "4/9" after three pictures.
            holder.item_hint.setText((position + 1) + "/" + MAX_COUNT);
        }
        holder.item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTopicListener.onPictureClose(position);
            }
        });
        holder.item_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTopicListener.onPictureClick(position);
            }
        });
        holder.item_seat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTopicListener.onPictureClick(position);
            }
        });
        return convertView;
    }

    /**
     * Must be set before a cell is tapped, because the click handlers call it without a null check.
     */
    public void setOnTopicListener(OnTopicListener onTopicListener) {
        this.onTopicListener = onTopicListener;
    }

    public interface OnTopicListener {
        void onPictureClose(int position);

        void onPictureClick(int position);
    }

    private class ViewHolder {
        View item_pic;
        ImageView item_logo;
        ImageView item_delete;
        View item_seat;
        TextView item_hint;
    }
}
