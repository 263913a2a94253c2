/*
 * Groups the brands under one letter; Gson fills the array from the JSON key brandList even though
 * the field is named businessCircleBeans.
 */
package com.melleren.egoshe.bean.getBrandList;

import com.google.gson.annotations.SerializedName;

/**
 * 按拼音首字母分组的品牌列表
 */
public class GetBrandListBean {

    @SerializedName("letter")
    private String letter;
    @SerializedName("brandList")
    private BrandListBean[] businessCircleBeans;

    public String getLetter() {
        return letter;
    }

    public BrandListBean[] getBusinessCircleBeans() {
        return businessCircleBeans;
    }
}
