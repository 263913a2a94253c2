/*
 * Shows a user's released topics as item_discovery rows: a cover image, the subject name, the
 * publish time and labelled praise and comment counts. The cover is loaded through Universal Image
 * Loader's shared instance using GlobalData.imageOptions, so the loader must be initialised before
 * the first row is bound. getView reuses recycled rows through a ViewHolder kept in the view's
 * tag, and it reads the caller's list directly, so changes to that list appear after
 * notifyDataSetChanged.
 */
package com.melleren.egoshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.personalPage.getDiscovery.DiscoveryListBean;
import com.melleren.egoshe.config.GlobalData;

import java.util.List;

/**
 * Topics a user released: cover, title, time, praise and comment counts. A row tap is handled by
 * the list's OnItemClickListener.
 */
public class DiscoveryAdapter extends BaseAdapter {

    private Context context;
    private List<DiscoveryListBean> dataList;

    public DiscoveryAdapter(Context context, List<DiscoveryListBean> dataList) {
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
        // The id is just the position, so it does not follow a topic if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated and found only for new rows, and a recycled row brings its holder
        // back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_discovery, null);
            holder.item_logo = convertView.findViewById(R.id.item_logo);
            holder.item_theme = convertView.findViewById(R.id.item_theme);
            holder.item_time = convertView.findViewById(R.id.item_time);
            holder.item_praiseCount = convertView.findViewById(R.id.item_praiseCount);
            holder.item_commentCount = convertView.findViewById(R.id.item_commentCount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DiscoveryListBean bean = dataList.get(position);
        // The same ImageView is handed to the loader on every bind, so a recycled row gets the
        // current topic's picUrl.
        ImageLoader.getInstance().displayImage(bean.getPicUrl(), holder.item_logo, GlobalData.imageOptions);
        holder.item_theme.setText(bean.getSubjectName());
        holder.item_time.setText(bean.getPublishTime());
        // Counts are shown after a fixed label, for example a praise count of 12 shows "赞 12" and
        // a comment count of 3 shows "评论 3".
        holder.item_praiseCount.setText("赞 " + bean.getPraiseCount());
        holder.item_commentCount.setText("评论 " + bean.getCommentsCount());
        return convertView;
    }

    /**
     * Holds the five views of one row so they are looked up only once.
     */
    private class ViewHolder {
        ImageView item_logo;
        TextView item_theme;
        TextView item_time;
        TextView item_praiseCount;
        TextView item_commentCount;
    }
}
