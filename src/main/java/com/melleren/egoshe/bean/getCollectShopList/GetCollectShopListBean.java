/*
 * Holds one favourite store as Gson fills it from the "storesList" array of
 * GetCollectShopListResponse. Each field is bound to its JSON key by @SerializedName, so a Java
 * name can change freely but the annotation string must match the server. A key missing from the
 * payload leaves its field at the Java default: null for the strings and the array, and 0 for the
 * numeric fields. Callers therefore cannot tell a missing count or id from a real zero.
 */
package com.melleren.egoshe.bean.getCollectShopList;

import com.google.gson.annotations.SerializedName;

public class GetCollectShopListBean {
    @SerializedName("businessCircleName")
    private String businessCircleName;
    @SerializedName("discountCount")
    private int discountCount;
    @SerializedName("productCount")
    private int productCount;
    @SerializedName("point")
    private int point;
    @SerializedName("brandVoList")
    private BrandVoListBean[] brandVoListBeans;
    @SerializedName("storesAddress")
    private String storesAddress;
    @SerializedName("storesName")
    private String storesName;
    @SerializedName("imgPath")
    private String imgPath;
    @SerializedName("id")
    private long id;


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

    public String getStoresAddress() {
        return storesAddress;
    }

    public void setStoresAddress(String storesAddress) {
        this.storesAddress = storesAddress;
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

    public BrandVoListBean[] getBrandVoListBeans() {
        return brandVoListBeans;
    }

    public void setBrandVoListBeans(BrandVoListBean[] brandVoListBeans) {
        this.brandVoListBeans = brandVoListBeans;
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
