/*
 * Holds one mutable, app-wide flag marking a test build; it is set to true here.
 */
package com.melleren.egoshe.utils;

public class TestOrNot {
    //是否为测试版本
    public static boolean isTest = true;
}
