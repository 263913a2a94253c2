package com.melleren.egoshe.bean.shopMange.getShopFansList;

/**
 * 店铺粉丝
 */
public class ShopFansBean {
}
