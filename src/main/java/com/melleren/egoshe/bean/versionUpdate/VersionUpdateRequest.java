/*
 * Describes the version-check request: a production address and a test address, which
 * VersionUpdateClient chooses between, plus an empty body.
 */
package com.melleren.egoshe.bean.versionUpdate;

import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * 主版本 版本升级
 */

public class VersionUpdateRequest extends InnovationRequestImpl{
    private static final String PATH_OA_LOGIN = "/egoshe-api/appv1.2.1/commen/getAndroidAppVersion";
    public static final String PATH = "https://www.app.example/egoshe-api/appv1.2.1/commen/getAndroidAppVersion";// 地址
    public static final String PATH_TEST = "https://testapi.app.example/egoshe-api/appv1.2.1/commen/getAndroidAppVersion";// 测试环境地址

    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        // Returns a fresh empty body on each call, so this request adds no fields of its own.
        return new InnovationRequestBody();
    }
}
