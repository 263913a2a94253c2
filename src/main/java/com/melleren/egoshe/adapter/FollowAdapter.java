/*
 * Binds a caller-owned list of FansAndFollowListBean to list rows, reusing the item_fans_list
 * layout and the same fields as the fans list. A new row is inflated and its children cached in a
 * ViewHolder tag; a recycled row hands back that holder. Each call then writes the avatar, nick
 * name, subject and fans counts and fixes the state label and arrow visibility for the given
 * position, so stale values from a previous position never remain.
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
import com.melleren.egoshe.bean.fansAndFollow.FansAndFollowListBean;
import com.melleren.egoshe.widget.roundimageview.RoundImageView;

import java.util.List;

public class FollowAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference; the adapter sees later changes the caller makes to this list, and a null
     * list fails on the first getCount.
     */
    private List<FansAndFollowListBean> dataList;
    private OnFollowListener onFollowListener;

    public FollowAdapter(Context context, List<FansAndFollowListBean> dataList) {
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
        // Ids equal positions, so they carry no identity across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflation and view lookups happen only for a fresh row; recycled rows skip straight to
        // binding.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // A null parent means the layout's root params are not resolved here; the list
            // attaches the view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fans_list, null);
            viewHolder.item_logo = convertView.findViewById(R.id.item_logo);
            viewHolder.item_name = convertView.findViewById(R.id.item_name);
            viewHolder.item_discoveryCount = convertView.findViewById(R.id.item_discoveryCount);
            viewHolder.item_fansCount = convertView.findViewById(R.id.item_fansCount);
            viewHolder.item_state = convertView.findViewById(R.id.item_state);
            viewHolder.item_arr = convertView.findViewById(R.id.item_arr);
            convertView.setTag(viewHolder);
        } else {
            // The tag was set when this row was first inflated, so the cast always finds the
            // holder built above.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FansAndFollowListBean fansAndFollowListBean = dataList.get(position);
        // Null URLs trigger the fallback and failed loads the error drawable, both the same
        // default avatar.
        Glide.with(context)
                .load(fansAndFollowListBean.getAvatarUrl())
                .error(R.drawable.icon_mine_default_logo)
                .fallback(R.drawable.icon_mine_default_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(viewHolder.item_logo);
        viewHolder.item_name.setText(fansAndFollowListBean.getNickName());
        // String.valueOf keeps the number from being read as a resource id by setText.
        viewHolder.item_discoveryCount.setText(String.valueOf(fansAndFollowListBean.getSubjectCount()));
        viewHolder.item_fansCount.setText(String.valueOf(fansAndFollowListBean.getFansCount()));
        // Both visibilities are forced on each bind because recycled rows would otherwise carry
        // old values.
        viewHolder.item_state.setVisibility(View.GONE);
        viewHolder.item_arr.setVisibility(View.VISIBLE);
        return convertView;
    }

    public void setOnFollowListener(OnFollowListener onFollowListener) {
        this.onFollowListener = onFollowListener;
    }

    public interface OnFollowListener {
        void onReturnClick(int position);
    }

    /**
     * Cached child views of one row, filled once at inflation.
     */
    private class ViewHolder {
        RoundImageView item_logo;
        TextView item_name;
        TextView item_discoveryCount;
        TextView item_fansCount;
        TextView item_state;
        ImageView item_arr;
    }
}
