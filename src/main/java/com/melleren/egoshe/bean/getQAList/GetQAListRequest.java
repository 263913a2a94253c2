/*
 * Describes the question-list call for InnovationClient: two full endpoint URLs that
 * GetQAListClient chooses between, and a request body with no fields, so the call carries no
 * parameters of its own.
 */
package com.melleren.egoshe.bean.getQAList;

import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * <p>描述：获取问答列表</p>
 */
public class GetQAListRequest extends InnovationRequestImpl {

    /**
     * PATH and PATH_TEST differ only in host. GetQAListClient picks one by isTest.
     */
    public static final String PATH = "https://www.api-host.example/egoshe-api/app/getFrequentlyAskedQuestion";
    public static final String PATH_TEST = "https://testapi.api-host.example/egoshe-api/app/getFrequentlyAskedQuestion";
    private static final String PATH_OA_LOGIN = "/egoshe-api/app/getFrequentlyAskedQuestion";

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {

        // Returned with nothing set, because the question list takes no input beyond the head
        // info.
        InnovationRequestBody postRequestBody = new InnovationRequestBody();

        return postRequestBody;
    }

}
