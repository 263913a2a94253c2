/*
 * Shows album pictures, each row with an image loaded through Glide, a checkbox that mirrors the
 * bean's selected flag, and a mask view. The public isSealing flag switches rows into a mode where
 * unselected pictures are masked and disabled. In that mode a tap on the mask reports
 * onPictureFull instead of a toggle. Taps never change the beans themselves. They call the
 * registered OnPictureSelectedListener with the requested new state, so the owner must update the
 * bean and refresh the adapter before the checkbox changes. A listener has to be set before any
 * row is tapped.
 */
package com.melleren.egoshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.albumPictureBean.PictureBean;

import java.util.List;

public class PictureAdapter extends BaseAdapter {
    private Context context;
    private List<PictureBean> dataList;
    /**
     * When true, getView masks and disables every picture whose bean is not selected. Rows already
     * on screen only follow a change after the owner refreshes the adapter.
     */
    public boolean isSealing;
    public int imageCount;

    /**
     * Holds the three child views looked up once per inflated row. It is stored as the row's tag,
     * so recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView item_picture;
        View item_mask;
        CheckBox item_selected;
    }

    public PictureAdapter(Context context, List<PictureBean> dataList) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_picture, null);
            holder.item_picture = convertView.findViewById(R.id.item_logo);
            holder.item_mask = convertView.findViewById(R.id.item_mask);
            holder.item_selected = convertView.findViewById(R.id.item_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The bean is final so the click listeners can read it. They read isSelected() at tap
        // time, so the requested state is always the inverse of what the bean holds then, e.g.
        // false at tap time requests true.
        final PictureBean bean = dataList.get(position);
        Glide.with(context).load(bean.getImagePath()).error(R.drawable.icon_default_logo)
                .fallback(R.drawable.icon_default_logo).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.item_picture);
        // Sealing mode: selected rows stay tappable so they can be deselected, while unselected
        // rows are covered by the mask.
        if (isSealing) {
            if (bean.isSelected()) {
                holder.item_selected.setChecked(true);
                holder.item_mask.setVisibility(View.GONE);
                holder.item_picture.setEnabled(true);
                holder.item_picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pictureSelectedListener.onPictureChanged(position, !bean.isSelected());
                    }
                });
            } else {
                holder.item_selected.setChecked(false);
                holder.item_mask.setVisibility(View.VISIBLE);
                holder.item_picture.setEnabled(false);
                // The picture underneath is disabled and covered, so a tap on an unselected row
                // lands on the mask and reports that no more can be chosen, rather than toggling.
                holder.item_mask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pictureSelectedListener.onPictureFull();
                    }
                });
            }
        } else {
            // Outside sealing mode every row is unmasked and tappable. The mask is set to GONE, so
            // a listener left on it from an earlier sealing pass receives no touches.
            if (bean.isSelected()) {
                holder.item_selected.setChecked(true);
            } else {
                holder.item_selected.setChecked(false);
            }
            holder.item_mask.setVisibility(View.GONE);
            holder.item_picture.setEnabled(true);
            holder.item_picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pictureSelectedListener.onPictureChanged(position, !bean.isSelected());
                }
            });
        }
        return convertView;
    }

    //接口对象
    private OnPictureSelectedListener pictureSelectedListener;

    //回传接口
    public interface OnPictureSelectedListener {
        /**
         * Receives the row position and the state the user asked for, which is the opposite of the
         * bean's current flag.
         */
        void onPictureChanged(int position, boolean isSelected);//图片选中种状态改变时回调

        void onPictureFull();//图片被选满时回调
    }

    //设置Adapter回调接口
    public void setOnPictureSelectedListener(OnPictureSelectedListener pictureSelectedListener) {
        // Only one listener is held; a later call replaces the earlier one.
        this.pictureSelectedListener = pictureSelectedListener;
    }
}
