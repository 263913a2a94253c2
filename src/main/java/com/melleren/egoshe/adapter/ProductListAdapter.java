/*
 * Binds product beans to item_product rows: an image through Glide, the name, the price, a
 * struck-through original price, a store tag and the favourite state. The public field type
 * chooses the extra row parts. Type 2 shows the update time, type 1 shows the original-price hint
 * and old price, and type 0 hides all three. The original-price check runs afterwards and can
 * override that choice. Taps on the favourite icon or count go to the registered
 * OnProductCollectClickListener with the row position. The adapter does not flip the favourite
 * itself, so the owner updates the bean and refreshes the list.
 */
package com.melleren.egoshe.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.getProductList.GetProductListBean;
import com.melleren.egoshe.utils.DateUtil;

import java.util.List;

public class ProductListAdapter extends BaseAdapter {
    private Context context;
    private List<GetProductListBean> dataList;
    /**
     * Picks the row variant (0, 1 or 2). Any other value sets none of the three views, so a
     * recycled row keeps whatever visibility it had before.
     */
    public int type;
    public long timestamp;

    public ProductListAdapter(Context context, List<GetProductListBean> dataList) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_product, null);
            holder.item_logo = convertView.findViewById(R.id.item_logo);
            holder.item_time = convertView.findViewById(R.id.item_time);
            holder.item_name = convertView.findViewById(R.id.item_name);
            holder.item_price = convertView.findViewById(R.id.item_price);
            holder.item_priceHint = convertView.findViewById(R.id.item_priceHint);
            holder.item_oldPrice = convertView.findViewById(R.id.item_oldPrice);
            holder.item_tag = convertView.findViewById(R.id.item_tag);
            holder.item_collectCount = convertView.findViewById(R.id.item_collectCount);
            holder.item_collect = convertView.findViewById(R.id.item_collect);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetProductListBean bean = dataList.get(position);
        Glide.with(context).load(bean.getImgPath()).error(R.drawable.icon_default_logo)
                .fallback(R.drawable.icon_default_logo).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.item_logo);
        // The visibility chosen here for the price hint and old price is provisional. For example,
        // type 1 with an original price of 0 ends with both views hidden, because the check
        // further down runs later.
        if (type == 2) {
            holder.item_time.setVisibility(View.VISIBLE);
            holder.item_priceHint.setVisibility(View.GONE);
            holder.item_oldPrice.setVisibility(View.GONE);
            // Only type 2 writes the time text; the other types hide the view, so stale text from
            // a recycled row never shows.
            holder.item_time.setText(DateUtil.getDateTime(bean.getUpdateTime()));
        } else if (type == 1) {
            holder.item_time.setVisibility(View.GONE);
            holder.item_priceHint.setVisibility(View.VISIBLE);
            holder.item_oldPrice.setVisibility(View.VISIBLE);
        } else if (type == 0) {
            holder.item_time.setVisibility(View.GONE);
            holder.item_priceHint.setVisibility(View.GONE);
            holder.item_oldPrice.setVisibility(View.GONE);
        }
        holder.item_name.setText(bean.getProductInfo());
        // Stripping a trailing ".0" makes a whole value such as 12.0 print as "12". A value such
        // as 12.5 stays "12.5", because the pattern is anchored to the end of the string.
        holder.item_price.setText(String.valueOf(bean.getPrice()).replaceAll("\\.0$", ""));
        // An original price of exactly 0 means there is none to compare against, so the hint and
        // old price are hidden whatever type chose.
        if (bean.getOriginalPrice() == 0) {
            holder.item_priceHint.setVisibility(View.GONE);
            holder.item_oldPrice.setVisibility(View.GONE);
        } else {
            holder.item_priceHint.setVisibility(View.VISIBLE);
            holder.item_oldPrice.setVisibility(View.VISIBLE);
            // %.0f rounds to a whole number using half-up rounding, so 19.5 shows as "¥20" and
            // 19.4 as "¥19".
            holder.item_oldPrice.setText("¥" + String.format("%.0f", bean.getOriginalPrice()));
            holder.item_oldPrice.getPaint().setAntiAlias(true);
            // OR-ing the flag keeps the paint's existing flags. The strike-through is never
            // cleared on a recycled view, but this view is only made visible in this branch, where
            // the line is wanted.
            holder.item_oldPrice.getPaint().setFlags(holder.item_oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//加删除线
        }
        holder.item_tag.setText("# " + bean.getStoresName());
        // A favourites value of 0 means not favourited; any other value shows the selected icon.
        if (bean.getFavorites() == 0) {
            holder.item_collect.setImageResource(R.drawable.icon_collect_normal);
        } else {
            holder.item_collect.setImageResource(R.drawable.icon_collect_select);
        }
        holder.item_collectCount.setText(String.valueOf(bean.getFavoritesCount()));
        // The count and the icon both report the same position, so a tap on either one has the
        // same effect.
        holder.item_collectCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productCollectClickListener.onProductCollectClick(position);
            }
        });
        holder.item_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productCollectClickListener.onProductCollectClick(position);
            }
        });
        return convertView;
    }

    /**
     * Caches the nine child views of an item_product row. It is stored as the row's tag so
     * recycled rows skip the lookups.
     */
    private class ViewHolder {
        ImageView item_logo;
        TextView item_time;
        TextView item_name;
        TextView item_price;
        TextView item_priceHint;
        TextView item_oldPrice;
        TextView item_tag;
        TextView item_collectCount;
        ImageView item_collect;
    }

    //接口对象
    private OnProductCollectClickListener productCollectClickListener;

    //回传接口
    public interface OnProductCollectClickListener {
        /**
         * Receives the adapter position of the tapped row. The owner maps it back to its own list
         * and refreshes the adapter to show the new favourite state.
         */
        void onProductCollectClick(int position);
    }

    //设置Adapter回调接口
    public void setOnProductCollectClickListener(OnProductCollectClickListener productCollectClickListener) {
        // Holds a single listener. It must be set before the first tap on a favourite control.
        this.productCollectClickListener = productCollectClickListener;
    }
}
