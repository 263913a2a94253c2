/*
 * Holds one business circle read from JSON, with its id and name, plus a selection flag.
 */
package com.melleren.egoshe.bean.topic.getLeftShopList;

import com.google.gson.annotations.SerializedName;

public class BusinessCircleBean {

    @SerializedName("id")
    private long id;

    @SerializedName("businessCircleName")
    private String businessCircleName;

    /**
     * This field has no SerializedName, so Gson maps it by the field name isSelect. It stays false
     * when the JSON omits it.
     */
    private boolean isSelect;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBusinessCircleName() {
        return businessCircleName;
    }

    public void setBusinessCircleName(String businessCircleName) {
        this.businessCircleName = businessCircleName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
