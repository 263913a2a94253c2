/*
 * Describes the my-info call: the two full endpoint constants that the client chooses between, and
 * a request body built fresh with nothing added to it.
 */
package com.melleren.egoshe.bean.getMyInfo;

import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

public class GetMyInfoRequest extends InnovationRequestImpl {

    public static final String PATH = "https://www.service.example/egoshe-api/app/getMyInfo";
    public static final String PATH_TEST = "https://testapi.service.example/egoshe-api/app/getMyInfo";

    private static final String PATH_OA_LOGIN = "/egoshe-api/app/getMyInfo";
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        InnovationRequestBody requestBody = new InnovationRequestBody();
        return requestBody;
    }


}
