/*
 * Builds a paged home-page request filtered by an area code and a type. Each
 * getInnovationRequestBody call copies the four values into a new body that Gson writes as adcode,
 * type, pageNum and pageSize. The int fields go out as 0 if unset, while adCode stays null.
 */
package com.melleren.egoshe.bean.getHomePageInfo;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 获取首页信息请求参数拼接类
 */
public class GetHomePageInfoRequest extends InnovationRequestImpl {

    /**
     * The Java name is adCode but the JSON key is adcode, fixed on the body field; renaming either
     * Java field leaves the key unchanged.
     */
    private String adCode;
    private int type;
    private int pageNum;
    private int pageSize;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * The body is rebuilt from current field values on each call, so the same request object can
     * serve the next page once pageNum is changed before the next body is built.
     */
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody requestBody = new RequestBody();
        requestBody.setAdCode(adCode);
        requestBody.setType(type);
        requestBody.setPageNum(pageNum);
        requestBody.setPageSize(pageSize);
        return requestBody;
    }

    private class RequestBody extends InnovationRequestBody {

        @SerializedName("adcode")
        private String adCode;

        @SerializedName("type")
        private int type;

        @SerializedName("pageNum")
        private int pageNum;

        @SerializedName("pageSize")
        private int pageSize;

        public String getAdCode() {
            return adCode;
        }

        public void setAdCode(String adCode) {
            this.adCode = adCode;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
