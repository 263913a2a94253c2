/*
 * Gson model for one entry of the shop-search reply's storesList, read through
 * GetShopListResponse. Each field is filled from the JSON key named in its SerializedName. The
 * getters and setters only read and write those fields, with no checks or conversion.
 */
package com.melleren.egoshe.bean.search.getShopList;

import com.google.gson.annotations.SerializedName;

public class GetShopListBean {
    /**
     * Held as a long, so ids beyond the int range parse without loss.
     */
    @SerializedName("id")
    private long id;

    /**
     * The string fields stay null when their key is missing from the reply.
     */
    @SerializedName("imgPath")
    private String imgPath;

    @SerializedName("storesName")
    private String storesName;

    @SerializedName("businessCircleName")
    private String businessCircleName;

    /**
     * The int fields stay 0 when their key is missing, so a real 0 cannot be told apart from an
     * absent value.
     */
    @SerializedName("point")
    private int point;

    @SerializedName("productCount")
    private int productCount;

    @SerializedName("discountCount")
    private int discountCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getStoresName() {
        return storesName;
    }

    public void setStoresName(String storesName) {
        this.storesName = storesName;
    }

    public String getBusinessCircleName() {
        return businessCircleName;
    }

    public void setBusinessCircleName(String businessCircleName) {
        this.businessCircleName = businessCircleName;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public int getDiscountCount() {
        return discountCount;
    }

    public void setDiscountCount(int discountCount) {
        this.discountCount = discountCount;
    }
}
