/*
 * Stand-in for the Tencent QQ SDK's IUiListener (not served by any registry; QQ sign-in and
 * sharing are not rebuilt here). It lets the app's code run.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
