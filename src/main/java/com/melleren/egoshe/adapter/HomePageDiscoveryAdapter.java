/*
 * Binds topic cards from a caller-owned list of GetTopicListBean into a RecyclerView, one card per
 * element. onCreateViewHolder inflates item_home_page_discovery and the ViewHolder looks up its
 * children once; onBindViewHolder fills the cover, title, avatar, nick name and praise count, and
 * wires three click areas that report a position to the OnTopicLikeClickListener given through
 * setOnTopicLikeClickListener. The caller also assigns widthPixels, which sets each cover's width.
 * Clicks read the position from the view's tag, which is rewritten on every bind.
 */
package com.melleren.egoshe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.topic.getTopicList.GetTopicListBean;
import com.melleren.egoshe.config.GlobalData;
import com.melleren.egoshe.utils.DensityUtils;
import com.melleren.egoshe.widget.roundimageview.RoundImageView;
import com.melleren.egoshe.widget.staggeredgridview.ScaleImageView;

import java.util.List;

public class HomePageDiscoveryAdapter extends RecyclerView.Adapter<HomePageDiscoveryAdapter.ViewHolder> {

    private Context context;
    private List<GetTopicListBean> dataList;
    /**
     * Receives card, avatar and like clicks; it must be set before the first click, since each
     * handler calls it directly.
     */
    private OnTopicLikeClickListener onTopicLikeClickListener;
    /**
     * Public and not set by the constructor, so it stays 0 until the caller assigns it;
     * onBindViewHolder derives the cover width from it.
     */
    public int widthPixels;

    public HomePageDiscoveryAdapter(Context context, List<GetTopicListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View.inflate with a null root attaches nothing and ignores the root's layout params;
        // RecyclerView adds the item view itself.
        View itemView = View.inflate(context, R.layout.item_home_page_discovery, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GetTopicListBean getTopicListBean = dataList.get(position);
        // Tags are reset on every bind because holders are reused, so a click reports the position
        // last bound to that holder.
        holder.item_click.setTag(position);
        holder.item_logoClick.setTag(position);
        holder.item_likeClick.setTag(position);
        holder.item_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTopicLikeClickListener.onItemClick((int) v.getTag());
            }
        });
        // Half the screen minus a margin; with widthPixels 1080 and dp2px returning 60 for 20 dp,
        // the cover is 540 - 60 = 480 px wide, height left to wrap content.
        int width = widthPixels / 2 - DensityUtils.dp2px(context, 20.0F);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.item_logo.setLayoutParams(layoutParams);
        // The cover goes through Universal Image Loader with the shared GlobalData.imageOptions,
        // while the avatar below uses Glide.
        ImageLoader.getInstance().displayImage(getTopicListBean.getPicUrl(), holder.item_logo, GlobalData.imageOptions);
        holder.item_theme.setText(getTopicListBean.getSubjectName());
        holder.item_logoClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTopicLikeClickListener.onTopicUserLogoClick((int) v.getTag());
            }
        });
        // Null avatar URLs show the default drawable via fallback, failed loads via error.
        Glide.with(context)
                .load(getTopicListBean.getAvatarUrl())
                .error(R.drawable.icon_mine_default_logo)
                .fallback(R.drawable.icon_mine_default_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.item_userLogo);
        holder.item_userName.setText(getTopicListBean.getNickName());
        holder.item_count.setText(String.valueOf(getTopicListBean.getPraiseCount()));
        // An isPraise of 0 picks the plain text color and normal icon; any non-zero value picks
        // the other color and the selected icon. Both branches set both, so a reused holder never
        // keeps the previous look.
        if (getTopicListBean.getIsPraise() == 0) {
            holder.item_count.setTextColor(Color.parseColor("#282828"));
            holder.item_countState.setImageResource(R.drawable.icon_topic_praise_normal);
        } else {
            holder.item_count.setTextColor(Color.parseColor("#DCB236"));
            holder.item_countState.setImageResource(R.drawable.icon_topic_praise_select);
        }
        holder.item_likeClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTopicLikeClickListener.onTopicLikeClick((int) v.getTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Finds every child view once per created holder; binding only writes through these
     * references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout item_click;
        ScaleImageView item_logo;
        TextView item_theme;
        View item_logoClick;
        RoundImageView item_userLogo;
        TextView item_userName;
        LinearLayout item_likeClick;
        TextView item_count;
        ImageView item_countState;

        public ViewHolder(View itemView) {
            super(itemView);
            item_click = itemView.findViewById(R.id.item_click);
            item_logo = itemView.findViewById(R.id.item_logo);
            item_theme = itemView.findViewById(R.id.item_theme);
            item_logoClick = itemView.findViewById(R.id.item_logoClick);
            item_userLogo = itemView.findViewById(R.id.item_userLogo);
            item_userName = itemView.findViewById(R.id.item_userName);
            item_likeClick = itemView.findViewById(R.id.item_likeClick);
            item_count = itemView.findViewById(R.id.item_count);
            item_countState = itemView.findViewById(R.id.item_countState);
        }
    }

    public void setOnTopicLikeClickListener(OnTopicLikeClickListener onTopicLikeClickListener) {
        this.onTopicLikeClickListener = onTopicLikeClickListener;
    }

    /**
     * Each method gets the adapter position of the tapped card: onItemClick from the whole card,
     * onTopicUserLogoClick from the avatar area, onTopicLikeClick from the like area.
     */
    public interface OnTopicLikeClickListener {
        void onItemClick(int position);

        void onTopicUserLogoClick(int position);

        void onTopicLikeClick(int position);
    }
}
