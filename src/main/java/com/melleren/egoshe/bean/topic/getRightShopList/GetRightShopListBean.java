/*
 * Holds one store entry from the store-list reply: its id, its name, and integer point, product
 * count, discount count and user type fields. Each field is mapped to the JSON key of the same
 * name.
 */
package com.melleren.egoshe.bean.topic.getRightShopList;

import com.google.gson.annotations.SerializedName;

public class GetRightShopListBean {

    @SerializedName("id")
    private long id;

    @SerializedName("storesName")
    private String storesName;

    /**
     * Under Gson these int fields stay 0 when their key is missing. A zero count therefore cannot
     * be told apart from an absent one.
     */
    @SerializedName("point")
    private int point;

    @SerializedName("productCount")
    private int productCount;

    @SerializedName("discountCount")
    private int discountCount;

    @SerializedName("userType")
    private int userType;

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

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
