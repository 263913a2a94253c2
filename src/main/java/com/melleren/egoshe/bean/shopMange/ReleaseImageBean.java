/*
 * Holds one image as three strings, fileType, fileUrl and fileData, each with a getter and setter
 * and each mapped by Gson to a JSON key of the same name; all start as null.
 */
package com.melleren.egoshe.bean.shopMange;

import com.google.gson.annotations.SerializedName;

/**
 * 发布商品或折扣时上传的图片
 */
public class ReleaseImageBean {

    @SerializedName("fileType")
    private String fileType;
    @SerializedName("fileUrl")
    private String fileUrl;
    @SerializedName("fileData")
    private String fileData;

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileData() {
        return fileData;
    }

    public void setFileData(String fileData) {
        this.fileData = fileData;
    }
}
