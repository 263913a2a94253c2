/*
 * Collects constants shared across the app: a region code, package names of other apps, one shared
 * image-loading configuration, Handler message codes and broadcast action strings. imageOptions is
 * a public non-final static, so reassigning it changes the options for every user. Action strings
 * must match exactly between sender and receiver.
 */
package com.melleren.egoshe.config;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 主版本 公共参数
 */

public class GlobalData {

    public static final String AD_CODE = "120100";// 行政区域编码

    public static final String SINA_PACKAGE_NAME = "com.sina.weibo";// 新浪微博的包名
    public static final String WECHAT_PACKAGE_NAME = "com.tencent.mm";// 微信的包名
    public static final String TENCENT_QQ_PACKAGE_NAME = "com.tencent.mobileqq";// 腾讯QQ的包名

    // 图片显示配置
    public static DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)// 内存缓存（默认false）
            .cacheOnDisk(true)// sdcard缓存（默认false）
            .considerExifParams(true)// 考虑JPEG图像EXIF参数（旋转，翻转）
            .bitmapConfig(Bitmap.Config.RGB_565)// 图片的解码类型
            .build();

    // 常用Handler标志
    public static final int HANDLER_SEND_EMPTY_STATE = 0;// HandlerEditCard -- 发送空信息
    /**
     * Message codes 0 to 9 are all distinct, so one Handler can tell them apart by what. Any new
     * code needs an unused value.
     */
    public static final int SCAN_PHONE_PICTURE_FINISH = 1;// 逛一逛-扫描预览图完毕
    public static final int SELECT_PICTURE_FINISH = 2;// 选取图片完毕
    public static final int SELECT_BUSINESS_CIRCLE = 3;// 广场-选取商圈完毕
    public static final int SELECT_BRAND_CIRCLE = 4;// 广场-选取品牌完毕
    public static final int TAKE_PICTURE = 5;// 拍照
    public static final int TOPIC_RELATION_SHOP = 6;// 评论界面处理关联店铺数据
    public static final int REFRESH_TOPIC_LIST = 7;// 刷新话题列表
    public static final int AFTER_BANNER_NETWORK = 8;
    public static final int SET_NEW_COMMENT_BEAN_TO_COMMENT_LIST = 9;

    /**
     * Set at -100, outside the 0 to 9 range, so timer messages never collide with the codes above
     * in the same Handler.
     */
    public static final int HANDLER_TIMER_FLAG = -100;

    // 常用Action
    public static final String ACTION_COLLECT_OR_CANCEL = "action.collect.or.cancel";// 收藏或取消收藏
    /**
     * FailMessage.showFail broadcasts this action on error code -100, so the receiver that opens
     * the login dialog must register this exact string.
     */
    public static final String ACTION_LOGIN_DIALOG_SHOW = "action.login.dialog.show";// 显示登录框
    public static final String ACTION_CLOSE_LOGIN_DIALOG = "action.close.login.dialog";// 关闭登录框
    public static final String ACTION_UPDATE_DISCOVERY_DATA = "action.update.discovery.data";// 更新发现模块数据
    public static final String ACTION_DELETE_TOPIC = "action.delete.topic";
    public static final String ACTION_SEND_SELECT_PICTURE = "action.send.select.picture";
    public static final String ACTION_CLOSE_SELECT_PICTURE = "action.close.select.picture";
    public static final String ACTION_SELECT_PICTURE_FULL = "action.select.picture.full";
    public static final String ACTION_UPDATE_LOGIN_DATA = "action.update.login.data";
    public static final String ACTION_PRAISE_OR_CANCEL = "action.praise.or.cancel";
    // 收选图等广播的页面注册时要求发送方持有此签名级权限(见 AndroidManifest.xml), 别的应用发不进来
    public static final String PERMISSION_BROADCAST = "com.melleren.egoshe.permission.BROADCAST";

}
