/*
 * Gson-mapped record of one shop inside the topic-detail data. Each private field is filled from
 * the JSON key named in its SerializedName annotation, and plain getters and setters expose it.
 * When a key is missing, the primitive fields stay 0 or 0.0, while the strings and the brand array
 * stay null.
 */
package com.melleren.egoshe.bean.topic.getTopicDetails;

import com.google.gson.annotations.SerializedName;

public class TopicShopInfoBean {
    /**
     * The id is a long, so ids beyond the int range still fit.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("imgPath")
    private String imgPath;

    @SerializedName("storesName")
    private String storesName;

    @SerializedName("storesAddress")
    private String storesAddress;

    @SerializedName("businessCircleName")
    private String businessCircleName;

    @SerializedName("storesPhone")
    private String storesPhone;

    /**
     * storesState is a primitive int, so a missing key cannot be told apart from a real 0.
     */
    @SerializedName("storesState")
    private int storesState;

    /**
     * point likewise defaults to 0 when the key is absent.
     */
    @SerializedName("point")
    private int point;

    /**
     * lat and lng are primitive doubles, so a missing location reads as 0.0, 0.0 and not as
     * absent.
     */
    @SerializedName("lat")
    private double lat;

    @SerializedName("lng")
    private double lng;

    /**
     * productCount and discountCount are plain ints, and each is 0 when not sent.
     */
    @SerializedName("productCount")
    private int productCount;

    @SerializedName("discountCount")
    private int discountCount;

    /**
     * userType is kept as the raw int from the payload, and no mapping is applied here.
     */
    @SerializedName("userType")
    private int userType;

    /**
     * Filled from the JSON key "brandVoList". The brackets after the name declare the same array
     * type as TopicShopBrandVoListBean[].
     */
    @SerializedName("brandVoList")
    private TopicShopBrandVoListBean brandVoListBean[];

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

    public String getStoresPhone() {
        return storesPhone;
    }

    public void setStoresPhone(String storesPhone) {
        this.storesPhone = storesPhone;
    }

    public int getStoresState() {
        return storesState;
    }

    public void setStoresState(int storesState) {
        this.storesState = storesState;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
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

    /**
     * Returns the stored array reference itself, so changes to its elements are seen through this
     * bean.
     */
    public TopicShopBrandVoListBean[] getBrandVoListBean() {
        return brandVoListBean;
    }

    /**
     * Stores the given array reference, and null is accepted.
     */
    public void setBrandVoListBean(TopicShopBrandVoListBean[] brandVoListBean) {
        this.brandVoListBean = brandVoListBean;
    }
}
