/*
 * Sends a file type and the file's data, both as strings, under the keys "fileType" and "fileData"
 * for the avatar change. The strings are passed through as given. getInnovationRequestBody copies
 * them into a fresh inner body that Gson serializes.
 */
package com.melleren.egoshe.bean.loginMange.changeAvatar;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 修改头像请求参数拼接类
 */
public class ChangeAvatarRequest extends InnovationRequestImpl {

    private String fileType;
    /**
     * Holds the whole file content in memory as one string. The body built from it keeps the same
     * reference, so a large file stays in memory until both the request and the body are released.
     */
    private String fileData;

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
        RequestBody requestBody = new RequestBody();
        requestBody.setFileType(fileType);
        requestBody.setFileData(fileData);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

        @SerializedName("fileType")
        private String fileType;

        @SerializedName("fileData")
        private String fileData;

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
