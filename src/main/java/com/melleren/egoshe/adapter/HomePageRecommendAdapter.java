/*
 * Turns a caller-owned list of ProductListBean into product rows for a list widget. getView
 * inflates item_product for new rows and caches its ten children in a ViewHolder tag, then on
 * every call loads the image, writes the name, price, optional struck-through old price, store
 * tag, favorite icon and favorite count, and hides the time field. Taps on the favorite area are
 * passed with the row's position to the OnProductCollectClickListener set through
 * setOnProductCollectClickListener.
 */
package com.melleren.egoshe.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.getHomePageInfo.ProductListBean;

import java.util.List;

public class HomePageRecommendAdapter extends BaseAdapter {

    private Context context;
    private List<ProductListBean> dataList;
    /**
     * Called from each row's favorite area; it must be set before the first tap, since the handler
     * calls it directly.
     */
    private OnProductCollectClickListener productCollectClickListener;

    public HomePageRecommendAdapter(Context context, List<ProductListBean> dataList) {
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the layout's root params are not applied here.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_product, null);
            viewHolder.item_logo = convertView.findViewById(R.id.item_logo);
            viewHolder.item_time = convertView.findViewById(R.id.item_time);
            viewHolder.item_name = convertView.findViewById(R.id.item_name);
            viewHolder.item_price = convertView.findViewById(R.id.item_price);
            viewHolder.item_priceHint = convertView.findViewById(R.id.item_priceHint);
            viewHolder.item_oldPrice = convertView.findViewById(R.id.item_oldPrice);
            viewHolder.item_tag = convertView.findViewById(R.id.item_tag);
            viewHolder.item_collectCount = convertView.findViewById(R.id.item_collectCount);
            viewHolder.item_collect = convertView.findViewById(R.id.item_collect);
            viewHolder.item_collectClick = convertView.findViewById(R.id.item_collectClick);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ProductListBean productListBean = dataList.get(position);
        // Null paths show the default drawable via fallback, failed loads via error.
        Glide.with(context)
                .load(productListBean.getImgPath())
                .error(R.drawable.icon_default_logo)
                .fallback(R.drawable.icon_default_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(viewHolder.item_logo);
        // The time field is hidden on every row of this list.
        viewHolder.item_time.setVisibility(View.GONE);
        viewHolder.item_name.setText(productListBean.getProductInfo());
        // Only a trailing ".0" is dropped, so prices like 10.05 keep their digits
        String price = String.valueOf(productListBean.getPrice());
        // When getPrice yields 12.0, valueOf gives "12.0" and the last two characters are cut,
        // leaving "12"; 12.5 stays "12.5".
        if (price.endsWith(".0")) {
            price = price.substring(0, price.length() - 2);
        }
        viewHolder.item_price.setText(price);
        // An original price of exactly 0 hides both the hint and the old price; any other value
        // shows both.
        if (productListBean.getOriginalPrice() == 0) {
            viewHolder.item_priceHint.setVisibility(View.GONE);
            viewHolder.item_oldPrice.setVisibility(View.GONE);
        } else {
            viewHolder.item_priceHint.setVisibility(View.VISIBLE);
            viewHolder.item_oldPrice.setVisibility(View.VISIBLE);
            // %.0f rounds half up to whole units, so an original price of 19.5 shows as ¥20.
            viewHolder.item_oldPrice.setText("¥" + String.format("%.0f", productListBean.getOriginalPrice()));
            viewHolder.item_oldPrice.getPaint().setAntiAlias(true);
            // The old price is drawn struck through by setting the strike-through flag on the
            // TextView's paint.
            viewHolder.item_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The store name gets a "# " prefix; a null name would show as "# null".
        viewHolder.item_tag.setText("# " + productListBean.getStoresName());
        // A favorites value of 0 picks the normal icon, any other value the selected one; both
        // branches set it so recycled rows do not keep an old icon.
        if (productListBean.getFavorites() == 0) {
            viewHolder.item_collect.setImageResource(R.drawable.icon_collect_normal);
        } else {
            viewHolder.item_collect.setImageResource(R.drawable.icon_collect_select);
        }
        viewHolder.item_collectCount.setText(String.valueOf(productListBean.getFavoritesCount()));
        // A new listener is attached on each bind and captures this call's position, so a recycled
        // row reports the position it now shows.
        viewHolder.item_collectClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productCollectClickListener.onProductCollectClick(position);
            }
        });
        return convertView;
    }


    public void setOnProductCollectClickListener(OnProductCollectClickListener productCollectClickListener) {
        this.productCollectClickListener = productCollectClickListener;
    }

    public interface OnProductCollectClickListener {
        void onProductCollectClick(int position);
    }

    /**
     * Cached child views of one product row, looked up once at inflation.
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
        LinearLayout item_collectClick;
    }
}
