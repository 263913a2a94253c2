package com.melleren.egoshe.bean.search;

import com.google.gson.annotations.SerializedName;

/**
 * 搜索提示
 */
public class SearchHintBean {

    @SerializedName("id")
    private long id;

    public long getId() {
        return id;
    }
}
