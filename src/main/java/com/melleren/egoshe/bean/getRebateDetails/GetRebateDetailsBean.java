/*
 * Gson model for one discount's details, filled from the object under discountInfo in the
 * rebate-details reply. Each field maps the JSON key named in its SerializedName, and the getters
 * and setters only read and write those fields. Numeric fields (id, storesId, collect, lng, lat,
 * commentsCount) keep their default of zero when a key is missing, while the string and array
 * fields stay null, so callers must tell a missing value from a real zero or empty one themselves.
 */
package com.melleren.egoshe.bean.getRebateDetails;

import com.google.gson.annotations.SerializedName;

/**
 * <p>描述：获取折扣详情</p>
 */
public class GetRebateDetailsBean {

    /**
     * A long, matching the long discountId that GetRebateDetailsClient sends, while storesId below
     * is only an int.
     */
    @SerializedName("id")
    private long id;//折扣Id
    @SerializedName("storesName")
    private String storesName;//商家名称
    @SerializedName("storesPhone")
    private String storesPhone;//联系方式
    /**
     * This string sits inside the object that the reply itself names discountInfo, so the same key
     * appears at two levels of the JSON.
     */
    @SerializedName("discountInfo")
    private String discountInfo;//折扣信息
    @SerializedName("storesId")
    private int storesId;//商家Id
    @SerializedName("discountDesc")
    private String discountDesc;//折扣描述
    /**
     * Both times are kept as the strings the server sends; nothing here parses or compares them.
     */
    @SerializedName("beginTime")
    private String beginTime;//开始时间
    @SerializedName("endTime")
    private String endTime;//结束时间
    @SerializedName("businessCircleName")
    private String businessCircleName;//商圈名称
    @SerializedName("storesAddress")
    private String storesAddress;//商家地址
    @SerializedName("brandNames")
    private String brandNames;//商品品牌
    /**
     * Kept as the raw int from the reply; nothing in this class turns it into a boolean.
     */
    @SerializedName("collect")
    private int collect;//是否收藏
    @SerializedName("storesImgPath")
    private String storesImgPath;//商家Logo
    @SerializedName("imgPath")
    private String imgPath;//商家大图
    /**
     * Null when the key is absent, an empty array when the server sends an empty list.
     */
    @SerializedName("smallImg")
    private String[] smallImg;//商家小图
    /**
     * Coordinates are single-precision floats, so Gson narrows the JSON number to about seven
     * significant digits; for example 121.47372 is stored as roughly 121.4737.
     */
    @SerializedName("lng")
    private float lng;//折扣经度
    @SerializedName("lat")
    private float lat;//折扣纬度
    @SerializedName("commentsCount")
    private int commentsCount;//评论数量

    public float getLat() {
        return lat;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public float getLng() {
        return lng;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * Returns the stored array itself, so a caller that changes its entries changes this bean's
     * images.
     */
    public String[] getSmallImg() {
        return smallImg;
    }

    /**
     * Stores the given array reference as is, so later changes to it by the caller show through
     * the getter.
     */
    public void setSmallImg(String[] smallImg) {
        this.smallImg = smallImg;
    }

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

    public String getStoresPhone() {
        return storesPhone;
    }

    public void setStoresPhone(String storesPhone) {
        this.storesPhone = storesPhone;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(String discountInfo) {
        this.discountInfo = discountInfo;
    }

    public int getStoresId() {
        return storesId;
    }

    public void setStoresId(int storesId) {
        this.storesId = storesId;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBusinessCircleName() {
        return businessCircleName;
    }

    public void setBusinessCircleName(String businessCircleName) {
        this.businessCircleName = businessCircleName;
    }

    public String getStoresAddress() {
        return storesAddress;
    }

    public void setStoresAddress(String storesAddress) {
        this.storesAddress = storesAddress;
    }

    public String getBrandNames() {
        return brandNames;
    }

    public void setBrandNames(String brandNames) {
        this.brandNames = brandNames;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public String getStoresImgPath() {
        return storesImgPath;
    }

    public void setStoresImgPath(String storesImgPath) {
        this.storesImgPath = storesImgPath;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }
}
