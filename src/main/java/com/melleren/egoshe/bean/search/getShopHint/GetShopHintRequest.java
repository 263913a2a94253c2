/*
 * Holds the parameters for the shop-hint lookup and hands them to the base request class as a
 * serialisable body. GetShopHintClient fills the four fields through the setters.
 * getInnovationRequestBody copies their current values into a fresh inner RequestBody on each
 * call, so a body already built does not see later setter calls. The two public URL constants give
 * the production and test address of the same path. The client chooses between them.
 */
package com.melleren.egoshe.bean.search.getShopHint;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

public class GetShopHintRequest extends InnovationRequestImpl {

    /**
     * Production address, used by GetShopHintClient when isDebug is false.
     */
    public static final String PATH = "https://www.shop.example" + "/egoshe-api/app/getStoresListByStoresName";//正式环境
    private static final String PATH_OA_LOGIN = "/egoshe-api/app/getStoresListByStoresName";
    /**
     * Test address: the same path as PATH_OA_LOGIN, on the test host. It is used when isDebug is
     * true.
     */
    public static final String PATH_TEST = "https://testapi.shop.example" + PATH_OA_LOGIN;//测试环境

    /**
     * The strings stay null and the ints stay 0 until their setters run, and those values are what
     * the body then carries.
     */
    private String adCode;
    private String storesName;
    private int pageNum;
    private int pageSize;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getStoresName() {
        return storesName;
    }

    public void setStoresName(String storesName) {
        this.storesName = storesName;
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
     * The SerializedName keys on this class fix the JSON parameter names, so renaming its Java
     * fields does not change what is sent.
     */
    private class RequestBody extends InnovationRequestBody {

        /**
         * Sent under the lowercase key adcode, while the other three keys match their field names
         * exactly.
         */
        @SerializedName("adcode")
        private String adCode;

        @SerializedName("storesName")
        private String storesName;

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

        public String getStoresName() {
            return storesName;
        }

        public void setStoresName(String storesName) {
            this.storesName = storesName;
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

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody requestBody = new RequestBody();
        requestBody.setAdCode(adCode);
        requestBody.setStoresName(storesName);
        requestBody.setPageNum(pageNum);
        requestBody.setPageSize(pageSize);
        return requestBody;
    }
}
