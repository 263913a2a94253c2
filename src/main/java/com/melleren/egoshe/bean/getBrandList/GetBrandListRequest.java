/*
 * Describes the brand list request. It holds the city code and brand name set by the client, and
 * from them builds the body that the InnovationRequestImpl base requests through
 * getInnovationRequestBody.
 */
package com.melleren.egoshe.bean.getBrandList;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 获取品牌列表
 */
public class GetBrandListRequest extends InnovationRequestImpl {

    /**
     * PATH and PATH_TEST are the full production and test URLs that GetBrandListClient chooses
     * between with its isTest flag.
     */
    public static final String PATH = "https://www.shop-service.example/egoshe-api/app/getIndexAllBrandPinYinList";
    private static final String PATH_OA_LOGIN = "/egoshe-api/app/getIndexAllBrandPinYinList";
    public static final String PATH_TEST = "https://testapi.shop-service.example/egoshe-api/app/getIndexAllBrandPinYinList";

    /**
     * 城市编码
     */
    private String adcode;
    /**
     * 品牌名
     */
    private String brandName;

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody body = new RequestBody();
        body.setAdcode(adcode);
        body.setBrandName(brandName);
        return body;
    }

    private class RequestBody extends InnovationRequestBody {

        @SerializedName("adcode")
        private String adcode;

        @SerializedName("brandName")
        private String brandName;

        public String getAdcode() {
            return adcode;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }
    }
}
