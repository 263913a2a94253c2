/*
 * Stand-in for the Tencent QQ SDK's UiError (not served by any registry; QQ sign-in and sharing
 * are not rebuilt here). The app reads nothing from it.
 */
package com.tencent.tauth;

public class UiError {
}
