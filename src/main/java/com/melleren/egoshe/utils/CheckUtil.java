/*
 * Validates a phone number with one regex matched against the whole string. For example,
 * "12345678901" fails because its second digit is 2.
 */
package com.melleren.egoshe.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class CheckUtil {

    /**
     * 手机号: 11位, 1开头, 第二位3-9
     */
    public static boolean checkPhone(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }
}
