/*
 * Within the "#" group and within the rest, the full pinyin strings decide the order through
 * String.compareTo. That comparison goes by character code, so it is case-sensitive.
 */
package com.melleren.egoshe.utils;

import com.melleren.egoshe.bean.getCityList.GetCityListBean;

import java.util.Comparator;

/**
 * 城市按拼音排序, 首字母为"#"的排在最后
 */
public class PinyinComparator_city implements Comparator<GetCityListBean> {

    @Override
    public int compare(GetCityListBean o1, GetCityListBean o2) {
        if (o1.getFirstPinYin().equals("#") && !o2.getFirstPinYin().equals("#")) {
            return 1;
        } else if (!o1.getFirstPinYin().equals("#") && o2.getFirstPinYin().equals("#")) {
            return -1;
        } else {
            return o1.getPinYin().compareTo(o2.getPinYin());
        }
    }
}
