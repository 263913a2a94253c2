/*
 * Bundles a store id with an image's fileType and fileData. Callers set the three values, then
 * getInnovationRequestBody copies them into a new private RequestBody, where Gson's keys are
 * storeId, fileType and fileData.
 */
package com.melleren.egoshe.bean.shopMange.uploadShopLogo;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 上传店铺图片请求参数拼接类
 */
public class UploadShopLogoRequest extends InnovationRequestImpl {

    private int storeId;
    private String fileType;
    /**
     * Kept as a String, so the image content must already be text before setFileData; this class
     * does no encoding or size check of its own.
     */
    private String fileData;

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileData() {
        return fileData;
    }

    public void setFileData(String fileData) {
        this.fileData = fileData;
    }

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        // storeId is an int and becomes 0 in the body if never set, while an unset fileType or
        // fileData stays null.
        RequestBody requestBody = new RequestBody();
        requestBody.setStoreId(storeId);
        requestBody.setFileType(fileType);
        requestBody.setFileData(fileData);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

        @SerializedName("storeId")
        private int storeId;

        @SerializedName("fileType")
        private String fileType;

        @SerializedName("fileData")
        private String fileData;

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getFileData() {
            return fileData;
        }

        public void setFileData(String fileData) {
            this.fileData = fileData;
        }
    }
}
