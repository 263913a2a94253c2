/*
 * Holds one picture for a topic being posted: a file type, an address and the file's data as a
 * string, each read and written by Gson under a JSON key equal to its field name. Serializable, so
 * it can be put in a Bundle.
 */
package com.melleren.egoshe.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 发布话题时上传的图片
 */
public class ReleaseImageBean implements Serializable {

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
