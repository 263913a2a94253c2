/*
 * Holds one pull-down text entry read from JSON: a long index paired with a text string, each tied
 * to its JSON key by an annotation.
 */
package com.melleren.egoshe.bean.getRefreshText;

import com.google.gson.annotations.SerializedName;

/**
 * 获取下拉文字
 *   index  下拉文字类型
 *   textstr  下拉文字信息
 */

public class GetRefreshTextBean {

    @SerializedName("index")
    private long index;
    /**
     * The JSON key textstr differs from the field name, so this annotation is the only link
     * between them.
     */
    @SerializedName("textstr")
    private String textString;

    public long getIndex() {
        return index;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public String getTextString() {
        return textString;
    }

    public void setTextString(String textString) {
        this.textString = textString;
    }
}
