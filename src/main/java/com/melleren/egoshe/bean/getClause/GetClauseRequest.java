/*
 * Holds the live and test URLs for the terms-of-service endpoint and supplies an empty body, since
 * the call takes no parameters.
 */
package com.melleren.egoshe.bean.getClause;

import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * @ClassName：获取服务条款
 * @Description:
 * 获取服务条款
 */
public class GetClauseRequest extends InnovationRequestImpl {


    private static final String PATH_OA_LOGIN = "/egoshe-api/app/getTermsOfService";

    public static final String PATH = "https://www.service-host.example" + PATH_OA_LOGIN;

    public static final String PATH_TEST = "https://testapi.service-host.example" + PATH_OA_LOGIN;

    /**
     * A new empty body object is made on each call, whereas the city request returns null instead.
     */
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        return new InnovationRequestBody();
    }
}
