/*
 * Gson model of one discount record, returned inside GetRebateInfoResponse. Each field's
 * @SerializedName equals its own name, so renaming a Java field keeps the JSON mapping, while
 * editing an annotation string breaks it. Values stay in their raw server form, with ints for
 * flags and types and strings for times, and the accessors pass them through with no checks.
 */
package com.melleren.egoshe.bean.shopMange.getRebateInfo;

import com.google.gson.annotations.SerializedName;

/**
 * 折扣信息
 */
public class GetRebateInfoBean {
    /**
     "id": 0,
     "storesName": "string",
     "discountInfo": "string",   折扣信息（折扣展示词）
     "storesId": 0,
     "beginTime": "string",
     "discountDesc": "string",
     "isValidate": 0,
     "businessCircleName": "string",   所在商圈名
     "storesAddress": "string",
     "brandNames": "string", 经营品牌
     "collect": 0,     0未收藏，1已收藏
     "discountType": 0,   折扣类型
     "imgPath": "string", 折扣图片
     "discountTypeDesc": "string",   特惠商品（折扣展示词）
     "smallImg": ["string"],  商品图片
     "storesImgPath": "string",  店铺图片
     "endTime": "string"
     */
    @SerializedName("id")
    private int id;
    @SerializedName("storesName")
    private String storesName;
    @SerializedName("discountInfo")
    private String discountInfo;
    /**
     * A key missing from the JSON leaves this and the other int fields at 0, which cannot be told
     * apart from a real 0.
     */
    @SerializedName("storesId")
    private int storesId;
    /**
     * Kept as text; nothing here parses the time, so any ordering or comparison with endTime must
     * parse it first.
     */
    @SerializedName("beginTime")
    private String beginTime;
    @SerializedName("discountDesc")
    private String discountDesc;
    /**
     * Raw int from the server; no conversion to a boolean happens in this class.
     */
    @SerializedName("isValidate")
    private int isValidate;
    @SerializedName("businessCircleName")
    private String businessCircleName;
    @SerializedName("storesAddress")
    private String storesAddress;
    @SerializedName("brandNames")
    private String brandNames;
    /**
     * setCollect accepts any int; nothing limits it to the two documented values.
     */
    @SerializedName("collect")
    private int collect;
    @SerializedName("discountType")
    private int discountType;
    @SerializedName("imgPath")
    private String imgPath;
    /**
     * Text shown for the discount type, stored apart from the numeric discountType; nothing keeps
     * the two consistent.
     */
    @SerializedName("discountTypeDesc")
    private String discountTypeDesc;
    /**
     * Starts as an empty array, so a record without smallImg still yields a non-null array; an
     * explicit JSON null or setSmallImg(null) still leaves it null.
     */
    @SerializedName("smallImg")
    private String[] smallImg = new String[]{};
    @SerializedName("storesImgPath")
    private String storesImgPath;
    @SerializedName("endTime")
    private String endTime;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * Returns the stored array itself, so changing its elements changes this bean.
     */
    public String[] getSmallImg() {
        return smallImg;
    }

    /**
     * Keeps the given array reference without copying it.
     */
    public void setSmallImg(String[] smallImg) {
        this.smallImg = smallImg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStoresName() {
        return storesName;
    }

    public void setStoresName(String storesName) {
        this.storesName = storesName;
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

    public int getIsValidate() {
        return isValidate;
    }

    public void setIsValidate(int isValidate) {
        this.isValidate = isValidate;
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

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public String getDiscountTypeDesc() {
        return discountTypeDesc;
    }

    public void setDiscountTypeDesc(String discountTypeDesc) {
        this.discountTypeDesc = discountTypeDesc;
    }

    public String getStoresImgPath() {
        return storesImgPath;
    }

    public void setStoresImgPath(String storesImgPath) {
        this.storesImgPath = storesImgPath;
    }
}
