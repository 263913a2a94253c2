/*
 * Holds the file type and data a caller sets for an image upload. When asked for a request body,
 * it copies them into a new private body object, and Gson writes that object's fields under the
 * "fileType" and "data" keys. The outer fields have no @SerializedName, so only the inner body's
 * annotations decide the JSON names.
 */
package com.melleren.egoshe.bean.uploadImage;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 上传网络图片请求参数拼接类
 */
public class UploadImageRequest extends InnovationRequestImpl {

    private String fileType;
    private String data;

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        // A new body is built on every call, so a setter called after one body was made shows up
        // only in the next one.
        RequestBody requestBody = new RequestBody();
        requestBody.setFileType(fileType);
        requestBody.setData(data);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

        @SerializedName("fileType")
        private String fileType;

        @SerializedName("data")
        private String data;

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
