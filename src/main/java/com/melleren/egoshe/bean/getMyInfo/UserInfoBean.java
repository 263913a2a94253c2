package com.melleren.egoshe.bean.getMyInfo;

/**
 * 我的信息
 */
public class UserInfoBean {
}
