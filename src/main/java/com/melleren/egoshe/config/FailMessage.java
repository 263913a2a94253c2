package com.melleren.egoshe.config;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * 主版本  接口错误消息提示
 */

public class FailMessage {

    /**
     * Codes match only as exact strings with the minus sign, so "100" or " -100" will not match
     * any case.
     */
    private static final  String FAILURE_100 = "-100";//未登录
    private static final  String FAILURE_99 = "-99";//接口返回结果失败
    private static final  String FAILURE_2 = "-2";//请求过于频繁,请稍后再试
    private static final  String FAILURE_10 = "-10";//单播验证码-错误或者超时
    private static final  String FAILURE_11 = "-11";//Num-店长机构编号重新提交验证
    private static final  String FAILURE_12 = "-12";//验证码验证失败
    private static final  String FAILURE_13 = "-13";//改用户(手机号）已经被其他openid绑定过了
    private static final  String FAILURE_20 = "-20";//内容有特殊符号 （只限相关接口）
    private static final  String FAILURE_21 = "-21";//内容有特殊词语 （只限相关接口）
    private static final  String FAILURE_22 = "-22";//所提交的内容中含有违规字符或词语 （只限相关接口）
    private static final  String FAILURE_30 = "-30";//活动token验证失败
    private static final  String FAILURE_31 = "-31";//活动积分余额不够 （只限相关接口）
    private static final  String FAILURE_32 = "-32";//活动抽奖次数不够 （只限相关接口）
    private static final  String FAILURE_8 = "-8";//店长端登录失败
    private static final  String FAILURE_76 = "-76";//用户名被占用
    private static final  String FAILURE_77 = "-77";//原密码不一致

    /**
     * 显示错误信息
     *
     * @param context 上下文
     * @param errorCode 错误码
     */
    public static void showFail(Context context, String errorCode) {
        // A switch on a String throws NullPointerException for a null errorCode. Codes with no
        // case show nothing, because there is no default. Toast.makeText needs a thread with a
        // Looper, so call this from the UI thread. A fragment that has left its activity passes a
        // null context, and then nothing is shown.
        if (context == null) {
            return;
        }
        switch (errorCode) {
            case FAILURE_100:// 未登录
                Toast.makeText(context, "登录验证失败，请重新登录或授权", Toast.LENGTH_SHORT).show();
                // Only -100 does more than show a toast. After the toast it broadcasts
                // ACTION_LOGIN_DIALOG_SHOW, which has effect only if some receiver is registered
                // for that exact action string.
                context.sendBroadcast(new Intent(GlobalData.ACTION_LOGIN_DIALOG_SHOW));// 弹出登录
                break;
            case FAILURE_99:// 接口返回结果失败
                Toast.makeText(context, "接口返回结果失败", Toast.LENGTH_SHORT).show();
                break;
            case FAILURE_2:// 请求过于频繁
                Toast.makeText(context, "请求过于频繁, 请稍后再试", Toast.LENGTH_SHORT).show();
                break;
            case FAILURE_10:// 单播验证码-错误或者超时
                Toast.makeText(context, "验证码或手机号错误", Toast.LENGTH_SHORT).show();
                break;
            case FAILURE_11:// Num-店长机构编号重新提交验证
                Toast.makeText(context, "店长重复审核", Toast.LENGTH_SHORT).show();
                break;
            case FAILURE_12:// 验证码验证失败
                Toast.makeText(context, "验证码验证失败", Toast.LENGTH_SHORT).show();
                break;
            case FAILURE_13:// 改用户(手机号）已经被其他openid绑定过了
                Toast.makeText(context, "该用户已经绑定手机号", Toast.LENGTH_SHORT).show();
                break;
            case FAILURE_20:// 内容有特殊符号 （只限相关接口）
                Toast.makeText(context, "内容含有特殊符号", Toast.LENGTH_SHORT).show();
                break;
            case FAILURE_21:// 内容有特殊词语 （只限相关接口）
                Toast.makeText(context, "内容含有特殊词语", Toast.LENGTH_SHORT).show();
                break;
            case FAILURE_22:// 所提交的内容中含有违规字符或词语 （只限相关接口）
                Toast.makeText(context, "所提交内容中含有违规字符或词语", Toast.LENGTH_SHORT).show();
                break;
            case FAILURE_30:// 活动token验证失败
                Toast.makeText(context, "活动token验证失败", Toast.LENGTH_SHORT).show();
                break;
            case FAILURE_31:// 活动积分余额不够 （只限相关接口）
                Toast.makeText(context, "活动积分余额不够", Toast.LENGTH_SHORT).show();
                break;
            case FAILURE_32:// 活动抽奖次数不够 （只限相关接口）
                Toast.makeText(context, "活动抽奖次数不够", Toast.LENGTH_SHORT).show();
                break;
            case FAILURE_8:// 店长端登录失败
                Toast.makeText(context, "店长端登录失败", Toast.LENGTH_SHORT).show();
                break;
            case FAILURE_76:// 用户名被占用
                Toast.makeText(context, "用户名被占用", Toast.LENGTH_SHORT).show();
                break;
            case FAILURE_77:// 原密码不一致
                Toast.makeText(context, "原密码输入错误", Toast.LENGTH_SHORT).show();
                break;

        }
    }
}
