/*
 * Holds the live and test URLs for the getTopDiscount endpoint; the request has no fields of its
 * own.
 */
package com.melleren.egoshe.bean.getCityList;

import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * @ClassName：获取热门城市
 * @Description:
 * 获取热门城市
 */
public class GetCityListRequest extends InnovationRequestImpl {


    private static final String PATH_OA_LOGIN = "/egoshe-api/index/getTopDiscount";

    public static final String PATH = "https://www.service-host.example" + PATH_OA_LOGIN;

    public static final String PATH_TEST = "https://testapi.service-host.example" + PATH_OA_LOGIN;

    /**
     * Returns null rather than an empty body, unlike GetClauseRequest.
     */
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        return null;
    }
}
