/*
 * Lists hot products related to one store in item_product rows. Each row shows an image, the name,
 * the price, the favourite icon and count from the bean, and the owner-supplied store name as its
 * tag. The time, price hint and old price are always hidden, so no original price is ever shown.
 * Tapping the favourite icon or count calls OnHotProductCollectClickListener with the row
 * position. The adapter does not flip the favourite itself, so the owner updates the bean and
 * refreshes the list to show the new state.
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
import com.melleren.egoshe.bean.getRelevantHotProductList.GetRelevantHotProductBean;

import java.util.List;

public class RelevantHotProductAdapter extends BaseAdapter {
    private Context context;
    private List<GetRelevantHotProductBean> dataList;
    /**
     * One store name shared by every row, set by the owner before rows are drawn. If it is left
     * null, concatenation makes the tag read "# null".
     */
    public String storeName;

    public RelevantHotProductAdapter(Context context, List<GetRelevantHotProductBean> dataList) {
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
        GetRelevantHotProductBean bean = dataList.get(position);
        Glide.with(context).load(bean.getImgPath()).error(R.drawable.icon_default_logo)
                .fallback(R.drawable.icon_default_logo).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.item_logo);
        // These three views are hidden on every bind, so no row ever shows an update time or an
        // original price.
        holder.item_time.setVisibility(View.GONE);
        holder.item_priceHint.setVisibility(View.GONE);
        holder.item_oldPrice.setVisibility(View.GONE);
        holder.item_name.setText(bean.getProductInfo());
        // A whole value such as 8.0 prints as "8". A value such as 8.5 keeps its decimals, because
        // the pattern only strips a trailing ".0".
        holder.item_price.setText(String.valueOf(bean.getPrice()).replaceAll("\\.0$", ""));
        holder.item_tag.setText("# " + storeName);
        // A favourites value of 0 shows the normal icon; any other value shows the selected one.
        // Both branches set the image, so a recycled row never keeps the wrong state.
        if (bean.getFavorites() == 0) {
            holder.item_collect.setImageResource(R.drawable.icon_collect_normal);
        } else {
            holder.item_collect.setImageResource(R.drawable.icon_collect_select);
        }
        // The count is shown exactly as the bean holds it. It only changes after the owner updates
        // the bean and refreshes the adapter.
        holder.item_collectCount.setText(String.valueOf(bean.getFavoritesCount()));
        // The count and the icon both report the same position, so a tap on either has the same
        // effect.
        holder.item_collectCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productCollectClickListener.onHotProductCollectClick(position);
            }
        });
        holder.item_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productCollectClickListener.onHotProductCollectClick(position);
            }
        });
        return convertView;
    }

    /**
     * Caches the nine child views of an item_product row and is stored as the row's tag for reuse.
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
    private OnHotProductCollectClickListener productCollectClickListener;

    //回传接口
    public interface OnHotProductCollectClickListener {
        /**
         * Receives the adapter position of the tapped row, which the owner maps back to its list
         * to change that product's favourite.
         */
        void onHotProductCollectClick(int position);
    }

    //设置Adapter回调接口
    public void setOnHotProductCollectClickListener(OnHotProductCollectClickListener productCollectClickListener) {
        // Holds a single listener, replaced on each call. It must be set before the first tap on a
        // favourite control.
        this.productCollectClickListener = productCollectClickListener;
    }
}
