/*
 * One city name read from the JSON key city, plus pinYin and firstPinYin, which carry no
 * @SerializedName and have setters so callers can fill them after parsing.
 */
package com.melleren.egoshe.bean.getCityList;

import com.google.gson.annotations.SerializedName;

/**
 * 城市
 */
public class GetCityListBean {

    @SerializedName("city")
    private String city;
    private String pinYin;
    private String firstPinYin;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public String getFirstPinYin() {
        return firstPinYin;
    }

    public void setFirstPinYin(String firstPinYin) {
        this.firstPinYin = firstPinYin;
    }
}
