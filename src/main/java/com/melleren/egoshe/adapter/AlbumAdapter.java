/*
 * Adapts a list of AlbumBean for an AdapterView, one row per album: getView recycles rows through
 * a ViewHolder in the view tag and binds the cover image, folder name and picture count. The list
 * is kept by reference, not copied, so the caller's changes appear after notifyDataSetChanged.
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
import com.melleren.egoshe.bean.albumPictureBean.AlbumBean;

import java.io.File;
import java.util.List;

/**
 * Albums of the device: the first picture as cover, the album name and its number of pictures.
 */
public class AlbumAdapter extends BaseAdapter {

    private Context context;
    private List<AlbumBean> dataList;

    public AlbumAdapter(Context context, List<AlbumBean> dataList) {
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
        // Ids are positions, so an album's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // No row to reuse: inflate item_album and cache its three child views in a ViewHolder
        // stored as the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_album, null);
            holder.item_logo = convertView.findViewById(R.id.item_logo);
            holder.item_name = convertView.findViewById(R.id.item_name);
            holder.item_count = convertView.findViewById(R.id.item_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AlbumBean bean = dataList.get(position);
        // PhotoAlbumHelper only makes albums that hold at least one picture, all from one folder;
        // the folder's name is the album's name.
        String coverPath = bean.getImageList().get(0).getImagePath();
        // Glide shows icon_default_logo when the load fails (error) or the path is null
        // (fallback); RESOURCE caches the decoded, resized image rather than the original file.
        Glide.with(context)
                .load(coverPath)
                .error(R.drawable.icon_default_logo)
                .fallback(R.drawable.icon_default_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.item_logo);
        // The name comes from the cover's parent folder: DCIM/Camera/a.jpg shows "Camera".
        holder.item_name.setText(new File(coverPath).getParentFile().getName());
        holder.item_count.setText("(" + bean.getImageList().size() + ")");
        return convertView;
    }

    private class ViewHolder {
        ImageView item_logo;
        TextView item_name;
        TextView item_count;
    }
}
