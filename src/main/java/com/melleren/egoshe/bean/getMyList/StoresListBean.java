/*
 * One store from the list reply, mapped by Gson from a storesList element. Its products are nested
 * under productList as ProductListBean entries.
 */
package com.melleren.egoshe.bean.getMyList;

import com.google.gson.annotations.SerializedName;

/**
 * 店铺
 */

public class StoresListBean {

    @SerializedName(value = "id")
    private long id;
    @SerializedName(value = "storesName")
    private String storesName;
    @SerializedName(value = "businessCircleName")
    private String businessCircleName;
    @SerializedName(value = "point")
    private int point;
    /**
     * This is read from its own key and not counted from productListBeans, so the two can differ.
     * For example, a count of 12 can arrive with 10 entries in the array.
     */
    @SerializedName(value = "productCount")
    private int productCount;
    @SerializedName(value = "discountCount")
    private int discountCount;
    /**
     * This is null when productList is absent, so a store with no products may have null here
     * instead of an empty array.
     */
    @SerializedName(value = "productList")
    private ProductListBean[] productListBeans;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    /**
     * Returns the array itself rather than a copy, so changes made through it alter this store.
     */
    public ProductListBean[] getProductListBeans() {
        return productListBeans;
    }

    public void setProductListBeans(ProductListBean[] productListBeans) {
        this.productListBeans = productListBeans;
    }
}
