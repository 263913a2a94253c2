package com.melleren.egoshe.bean.loginMange.changeAvatar;

/**
 * 修改头像返回数据
 */
public class ChangeAvatarResponse {
}
