/*
 * Plain data holder for one business circle: an id and a name read from JSON keys of the same
 * names, plus a letter.
 */
package com.melleren.egoshe.bean.getBusinessCircleList;

import com.google.gson.annotations.SerializedName;

/**
 * @ClassName：商圈列表
 * @Description:
 * 商圈列表
 */
public class BusinessCircleBean {

    @SerializedName("id")
    private long id;

    @SerializedName("businessCircleName")
    private String businessCircleName;

    private String letter;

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

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
