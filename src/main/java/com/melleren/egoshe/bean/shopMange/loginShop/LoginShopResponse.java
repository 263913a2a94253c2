/*
 * Gson-mapped holder for the login reply, filled by LoginShopHandler from the success payload.
 * Each field is bound to a JSON key of the same name through SerializedName. The getters and
 * setters only read and write those fields. A key missing from the reply leaves its String field
 * null and its int field 0.
 */
package com.melleren.egoshe.bean.shopMange.loginShop;

import com.google.gson.annotations.SerializedName;

public class LoginShopResponse {
    @SerializedName("nickName")
    private String nickName;
    /**
     * Kept as a String, which is the same type OffLineProductClient takes for the manager id when
     * taking a product offline.
     */
    @SerializedName("storesManagerId")
    private String storesManagerId;
    @SerializedName("bizCircleName")
    private String bizCircleName;
    @SerializedName("storesName")
    private String storesName;
    @SerializedName("storePic")
    private String storePic;
    /**
     * An absent key leaves 0 here, indistinguishable from a store that really has zero fans.
     */
    @SerializedName("fansCount")
    private int fansCount;
    @SerializedName("brandName")
    private String brandName;
    /**
     * An int, like the store id GetShopSunCodeClient takes; an absent key leaves 0.
     */
    @SerializedName("storeId")
    private int storeId;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getStoresManagerId() {
        return storesManagerId;
    }

    public void setStoresManagerId(String storesManagerId) {
        this.storesManagerId = storesManagerId;
    }

    public String getBizCircleName() {
        return bizCircleName;
    }

    public void setBizCircleName(String bizCircleName) {
        this.bizCircleName = bizCircleName;
    }

    public String getStoresName() {
        return storesName;
    }

    public void setStoresName(String storesName) {
        this.storesName = storesName;
    }

    public String getStorePic() {
        return storePic;
    }

    public void setStorePic(String storePic) {
        this.storePic = storePic;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
