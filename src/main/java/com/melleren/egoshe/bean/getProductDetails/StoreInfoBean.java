/*
 * The store a product belongs to, read from JSON with its id, image, name, address and the brands
 * it carries.
 */
package com.melleren.egoshe.bean.getProductDetails;

import com.google.gson.annotations.SerializedName;
import com.melleren.egoshe.bean.getCollectShopList.BrandVoListBean;

/**
 * 商品所属店铺
 */
public class StoreInfoBean {

    @SerializedName("id")
    private long id;
    @SerializedName("imgPath")
    private String imgPath;
    @SerializedName("storesName")
    private String storesName;
    @SerializedName("storesAddress")
    private String storesAddress;
    /**
     * Reuses BrandVoListBean from the collect-shop package; the getter returns the parsed array
     * itself, which is null if brandVoList is absent.
     */
    @SerializedName("brandVoList")
    private BrandVoListBean[] brandVoListBeans;

    public long getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getStoresName() {
        return storesName;
    }

    public String getStoresAddress() {
        return storesAddress;
    }

    public BrandVoListBean[] getBrandVoListBeans() {
        return brandVoListBeans;
    }
}
