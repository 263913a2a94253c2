/*
 * Drives a list of picture-upload cells: one main picture followed by extra pictures, with one
 * empty slot offered while fewer than five extras exist. The public type field picks the data
 * source: 0 reads the rebate bean, any other value reads the product bean, and the bean not given
 * to the constructor stays null. getCount sizes the list from the extra-image array, and getView
 * binds each cell as either a Glide-loaded image or a placeholder with a hint. Every tap on a cell
 * or its delete icon is forwarded to the registered OnShopMangeListener, which must be set before
 * the user can tap.
 */
package com.melleren.egoshe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.shopMange.getProductInfo.GetProductInfoBean;
import com.melleren.egoshe.bean.shopMange.getRebateInfo.GetRebateInfoBean;

/**
 * Cell 0 is always the main picture, and cell n (n ≥ 1) maps to extra-image index n - 1; that same
 * offset is used both to load images and to report indices to the listener.
 */
public class ShopUploadAdapter extends BaseAdapter {

    /**
     * Used to inflate each cell layout and as the Glide request scope.
     */
    private Context context;
    /**
     * Read only while type is 0; null when the adapter was built with the product constructor.
     */
    private GetRebateInfoBean rebateInfoBean;
    /**
     * Read only while type is non-zero; null when the adapter was built with the rebate
     * constructor.
     */
    private GetProductInfoBean productInfoBean;

    /**
     * Defaults to 0 and neither constructor assigns it, so a caller using the product constructor
     * must set a non-zero value before the list asks for a count or views; otherwise getCount
     * dereferences the null rebate bean.
     */
    public int type;

    /**
     * Leaves type at its default 0, which already selects this bean.
     */
    public ShopUploadAdapter(Context context, GetRebateInfoBean rebateInfoBean) {
        this.context = context;
        this.rebateInfoBean = rebateInfoBean;
    }

    /**
     * The caller still has to set type to a non-zero value, because the default 0 points every
     * method at the null rebate bean.
     */
    public ShopUploadAdapter(Context context, GetProductInfoBean productInfoBean) {
        this.context = context;
        this.productInfoBean = productInfoBean;
    }

    /**
     * Count = 1 main cell + 1 per extra image + 1 empty slot while there are fewer than five
     * extras. Examples: null array gives 2 (main plus slot), 3 extras give 5, 4 extras give 6 with
     * the slot at position 5, 5 extras give 6 with no slot, 7 extras give 8 with every extra
     * shown.
     */
    @Override
    public int getCount() {
        if (type == 0) {
            if (rebateInfoBean.getSmallImg() != null) {
                // The second +1 is the empty slot; it is dropped from five extras upward, which
                // keeps the slot hint from ever exceeding 5/5.
                if (rebateInfoBean.getSmallImg().length < 5) return rebateInfoBean.getSmallImg().length + 2;
                else return rebateInfoBean.getSmallImg().length + 1;
            } else {
                // A null array counts as no extras: the main cell plus a single slot at position
                // 1.
                return 2;
            }
        } else {
            // Same sizing rule applied to the product bean's path array.
            if (productInfoBean.getSmallImgPaths() != null) {
                if (productInfoBean.getSmallImgPaths().length < 5) return productInfoBean.getSmallImgPaths().length + 2;
                else return productInfoBean.getSmallImgPaths().length + 1;
            } else {
                return 2;
            }
        }
    }

    /**
     * Returns the whole source bean for every position rather than a per-cell entry; a caller
     * wanting one picture has to index the bean's arrays with position - 1 itself.
     */
    @Override
    public Object getItem(int position) {
        if (type == 0) {
            return rebateInfoBean;
        } else {
            return productInfoBean;
        }
    }

    /**
     * The position doubles as the id, so ids shift whenever pictures are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one cell; the rebate and product halves repeat the same layout rules, and for
     * positions ≥ 1 the handling is identical whether or not a main picture exists. Every path
     * sets the visibility of both item_pic and item_seat, so a recycled view never keeps the
     * previous cell's visible layer, and all three click listeners are replaced on every bind with
     * handlers capturing the current position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Child views are looked up only when a new view is inflated; recycled views carry their
        // holder in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null root the item layout's root layout_ attributes are not resolved against
            // the parent, so the list supplies its own default layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_upload, null);
            holder.item_pic = convertView.findViewById(R.id.item_pic);
            holder.item_logo = convertView.findViewById(R.id.item_logo);
            holder.item_delete = convertView.findViewById(R.id.item_delete);
            holder.item_seat = convertView.findViewById(R.id.item_seat);
            holder.item_hint = convertView.findViewById(R.id.item_hint);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Zero selects the rebate bean; any other value falls to the product branch below.
        if (type == 0) {
            // The main picture counts as present only for a non-null, non-empty path; an empty
            // string gets the placeholder.
            if (rebateInfoBean.getImgPath() != null && !rebateInfoBean.getImgPath().equals("")) {
                // Glide shows the error drawable when the load fails and the fallback drawable
                // when the path is null.
                if (position == 0) {
                    holder.item_pic.setVisibility(View.VISIBLE);
                    holder.item_seat.setVisibility(View.GONE);
                    Glide.with(context)
                            .load(rebateInfoBean.getImgPath())
                            .error(R.drawable.icon_default_logo)
                            .fallback(R.drawable.icon_default_logo)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(holder.item_logo);
                    // The main cell's delete reports no index; like every handler here it calls
                    // the listener without a null check, so a tap before setOnShopMangeListener
                    // throws.
                    holder.item_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShopMangeListener.onMainPictureClose();
                        }
                    });
                    // item_pic and item_seat route to the same callback, so the cell answers a tap
                    // whichever layer is visible.
                    holder.item_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShopMangeListener.onMainPictureClick();
                        }
                    });
                    holder.item_seat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShopMangeListener.onMainPictureClick();
                        }
                    });
                } else {
                    // Under five extras, positions 1..length show images and position length + 1
                    // is the slot; with five or more, getCount left no slot, so every position ≥ 1
                    // has an image and position - 1 stays within the array.
                    if (rebateInfoBean.getSmallImg() == null || rebateInfoBean.getSmallImg().length < 5) {
                        // Example with 2 extras: positions 1 and 2 load indices 0 and 1, while
                        // position 3 fails the check and becomes the slot. A null array also fails
                        // it, so position 1 becomes the slot.
                        if (rebateInfoBean.getSmallImg() != null && position <= rebateInfoBean.getSmallImg().length) {
                            holder.item_pic.setVisibility(View.VISIBLE);
                            holder.item_seat.setVisibility(View.GONE);
                            Glide.with(context)
                                    .load(rebateInfoBean.getSmallImg()[position - 1])
                                    .error(R.drawable.icon_default_logo)
                                    .fallback(R.drawable.icon_default_logo)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(holder.item_logo);
                        } else {
                            holder.item_pic.setVisibility(View.GONE);
                            holder.item_seat.setVisibility(View.VISIBLE);
                            // The hint numbers the slot out of five, e.g. "3/5" at position 3 when
                            // two extras exist, or "1/5" when the array is null.
                            holder.item_hint.setText(position + "/5");
                        }
                    } else {
                        // Reached only with five or more extras, where getCount guarantees
                        // position - 1 is a valid index.
                        holder.item_pic.setVisibility(View.VISIBLE);
                        holder.item_seat.setVisibility(View.GONE);
                        Glide.with(context)
                                .load(rebateInfoBean.getSmallImg()[position - 1])
                                .error(R.drawable.icon_default_logo)
                                .fallback(R.drawable.icon_default_logo)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(holder.item_logo);
                    }
                    // For the slot cell, position - 1 equals the current extra count (2 when two
                    // extras exist), one past the last index, and that value is what the listener
                    // receives for a delete or tap on the slot.
                    holder.item_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShopMangeListener.onOtherPictureClose(position - 1);
                        }
                    });
                    holder.item_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShopMangeListener.onOtherPictureClick(position - 1);
                        }
                    });
                    holder.item_seat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShopMangeListener.onOtherPictureClick(position - 1);
                        }
                    });
                }
            } else {
                // With no main path, cell 0 hides item_pic and shows the placeholder with a fixed
                // hint; item_logo is not loaded, yet delete and click handlers are still wired as
                // for a filled main cell.
                if (position == 0) {
                    holder.item_pic.setVisibility(View.GONE);
                    holder.item_seat.setVisibility(View.VISIBLE);
                    holder.item_hint.setText("商品主图");
                    holder.item_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShopMangeListener.onMainPictureClose();
                        }
                    });
                    holder.item_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShopMangeListener.onMainPictureClick();
                        }
                    });
                    holder.item_seat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShopMangeListener.onMainPictureClick();
                        }
                    });
                } else {
                    // Same extra-cell rules as the branch with a main picture, so extra cells
                    // never depend on whether a main picture exists.
                    if (rebateInfoBean.getSmallImg() == null || rebateInfoBean.getSmallImg().length < 5) {
                        if (rebateInfoBean.getSmallImg() != null && position <= rebateInfoBean.getSmallImg().length) {
                            holder.item_pic.setVisibility(View.VISIBLE);
                            holder.item_seat.setVisibility(View.GONE);
                            Glide.with(context)
                                    .load(rebateInfoBean.getSmallImg()[position - 1])
                                    .error(R.drawable.icon_default_logo)
                                    .fallback(R.drawable.icon_default_logo)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(holder.item_logo);
                        } else {
                            holder.item_pic.setVisibility(View.GONE);
                            holder.item_seat.setVisibility(View.VISIBLE);
                            holder.item_hint.setText(position + "/5");
                        }
                    } else {
                        holder.item_pic.setVisibility(View.VISIBLE);
                        holder.item_seat.setVisibility(View.GONE);
                        Glide.with(context)
                                .load(rebateInfoBean.getSmallImg()[position - 1])
                                .error(R.drawable.icon_default_logo)
                                .fallback(R.drawable.icon_default_logo)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(holder.item_logo);
                    }
                    holder.item_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShopMangeListener.onOtherPictureClose(position - 1);
                        }
                    });
                    holder.item_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShopMangeListener.onOtherPictureClick(position - 1);
                        }
                    });
                    holder.item_seat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShopMangeListener.onOtherPictureClick(position - 1);
                        }
                    });
                }
            }
        } else {
            // Product counterpart of the rebate branch, reading getImgPath and getSmallImgPaths
            // under the same layout rules.
            if (productInfoBean.getImgPath() != null && !productInfoBean.getImgPath().equals("")) {
                if (position == 0) {
                    holder.item_pic.setVisibility(View.VISIBLE);
                    holder.item_seat.setVisibility(View.GONE);
                    Glide.with(context)
                            .load(productInfoBean.getImgPath())
                            .error(R.drawable.icon_default_logo)
                            .fallback(R.drawable.icon_default_logo)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(holder.item_logo);
                    holder.item_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShopMangeListener.onMainPictureClose();
                        }
                    });
                    holder.item_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShopMangeListener.onMainPictureClick();
                        }
                    });
                    holder.item_seat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShopMangeListener.onMainPictureClick();
                        }
                    });
                } else {
                    // Same slot rule as for the rebate bean: slot at length + 1 only while fewer
                    // than five paths exist.
                    if (productInfoBean.getSmallImgPaths() == null || productInfoBean.getSmallImgPaths().length < 5) {
                        if (productInfoBean.getSmallImgPaths() != null && position <= productInfoBean.getSmallImgPaths().length) {
                            holder.item_pic.setVisibility(View.VISIBLE);
                            holder.item_seat.setVisibility(View.GONE);
                            Glide.with(context)
                                    .load(productInfoBean.getSmallImgPaths()[position - 1])
                                    .error(R.drawable.icon_default_logo)
                                    .fallback(R.drawable.icon_default_logo)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(holder.item_logo);
                        } else {
                            holder.item_pic.setVisibility(View.GONE);
                            holder.item_seat.setVisibility(View.VISIBLE);
                            holder.item_hint.setText(position + "/5");
                        }
                    } else {
                        holder.item_pic.setVisibility(View.VISIBLE);
                        holder.item_seat.setVisibility(View.GONE);
                        Glide.with(context)
                                .load(productInfoBean.getSmallImgPaths()[position - 1])
                                .error(R.drawable.icon_default_logo)
                                .fallback(R.drawable.icon_default_logo)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(holder.item_logo);
                    }
                    holder.item_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShopMangeListener.onOtherPictureClose(position - 1);
                        }
                    });
                    holder.item_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShopMangeListener.onOtherPictureClick(position - 1);
                        }
                    });
                    holder.item_seat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShopMangeListener.onOtherPictureClick(position - 1);
                        }
                    });
                }
            } else {
                // No main product path: cell 0 becomes the placeholder with the fixed hint.
                if (position == 0) {
                    holder.item_pic.setVisibility(View.GONE);
                    holder.item_seat.setVisibility(View.VISIBLE);
                    holder.item_hint.setText("商品主图");
                    holder.item_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShopMangeListener.onMainPictureClose();
                        }
                    });
                    holder.item_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShopMangeListener.onMainPictureClick();
                        }
                    });
                    holder.item_seat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShopMangeListener.onMainPictureClick();
                        }
                    });
                } else {
                    // Identical to the extra-cell rules when a main product path exists.
                    if (productInfoBean.getSmallImgPaths() == null || productInfoBean.getSmallImgPaths().length < 5) {
                        if (productInfoBean.getSmallImgPaths() != null && position <= productInfoBean.getSmallImgPaths().length) {
                            holder.item_pic.setVisibility(View.VISIBLE);
                            holder.item_seat.setVisibility(View.GONE);
                            Glide.with(context)
                                    .load(productInfoBean.getSmallImgPaths()[position - 1])
                                    .error(R.drawable.icon_default_logo)
                                    .fallback(R.drawable.icon_default_logo)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(holder.item_logo);
                        } else {
                            holder.item_pic.setVisibility(View.GONE);
                            holder.item_seat.setVisibility(View.VISIBLE);
                            holder.item_hint.setText(position + "/5");
                        }
                    } else {
                        holder.item_pic.setVisibility(View.VISIBLE);
                        holder.item_seat.setVisibility(View.GONE);
                        Glide.with(context)
                                .load(productInfoBean.getSmallImgPaths()[position - 1])
                                .error(R.drawable.icon_default_logo)
                                .fallback(R.drawable.icon_default_logo)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(holder.item_logo);
                    }
                    holder.item_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShopMangeListener.onOtherPictureClose(position - 1);
                        }
                    });
                    holder.item_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShopMangeListener.onOtherPictureClick(position - 1);
                        }
                    });
                    holder.item_seat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShopMangeListener.onOtherPictureClick(position - 1);
                        }
                    });
                }
            }
        }

        // The same view is returned whether freshly inflated or recycled, now fully rebound for
        // this position.
        return convertView;
    }

    /**
     * Caches the cell's children; item_pic (loaded image) and item_seat (placeholder with hint)
     * are alternate layers, and binding leaves exactly one of them visible.
     */
    private class ViewHolder {
        RelativeLayout item_pic;
        RelativeLayout item_seat;
        ImageView item_logo;
        ImageView item_delete;
        TextView item_hint;
    }

    /**
     * 监听
     */
    private OnShopMangeListener onShopMangeListener;

    /**
     * Handlers read this field at tap time, not at bind time, so a listener set or replaced later
     * takes effect without rebinding the cells.
     */
    public void setOnShopMangeListener(OnShopMangeListener onShopMangeListener) {
        this.onShopMangeListener = onShopMangeListener;
    }

    /**
     * Main-cell events carry no index; extra-cell events carry the zero-based index position - 1.
     */
    public interface OnShopMangeListener {
        void onMainPictureClose();

        /**
         * Index into the extra-image array, or equal to the array length when the empty slot's
         * delete is tapped.
         */
        void onOtherPictureClose(int index);

        /**
         * Fired from cell 0 whether it shows the main image or the placeholder.
         */
        void onMainPictureClick();

        /**
         * Despite the parameter name this is the zero-based extra index position - 1, not the list
         * position; for the slot cell it equals the extra count.
         */
        void onOtherPictureClick(int position);
    }
}
