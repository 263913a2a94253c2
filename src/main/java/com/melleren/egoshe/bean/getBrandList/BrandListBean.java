/*
 * One brand with its id and name read from JSON; letter has no @SerializedName and is the only
 * field with a setter.
 */
package com.melleren.egoshe.bean.getBrandList;

import com.google.gson.annotations.SerializedName;

/**
 * 品牌
 */
public class BrandListBean {

    @SerializedName("id")
    private long id;
    @SerializedName("brandName")
    private String brandName;
    private String letter;

    public long getId() {
        return id;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
