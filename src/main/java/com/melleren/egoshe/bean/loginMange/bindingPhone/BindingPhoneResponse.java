package com.melleren.egoshe.bean.loginMange.bindingPhone;

/**
 * 绑定手机号返回数据
 */
public class BindingPhoneResponse {
}
