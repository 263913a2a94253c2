/*
 * Supplies the request for the rules endpoint: the body it returns is a new, empty
 * InnovationRequestBody, so this request adds no fields of its own.
 */
package com.melleren.egoshe.bean.integralRule;

import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

public class IntegralRuleRequest extends InnovationRequestImpl {
public static final String PATH = "https://www.backend.example/egoshe-api/app/getRulesCont";                          //商点正式链接
	public static final String PATH_TEST = "https://testapi.backend.example/egoshe-api/app/getRulesCont";    //商点测试链接
	private static final String PATH_OA_LOGIN = "/egoshe-api/app/getRulesCont";

	@Override
	protected InnovationRequestBody getInnovationRequestBody() {
		InnovationRequestBody body = new InnovationRequestBody();
		return body;
	}

}
