/*
 * Holds the inputs of the change-coordinates call and converts them into the body the base class
 * sends. The client sets the manager id, store id, longitude and latitude, then asks for the path
 * with head info and the params. getInnovationRequestBody copies the four values into a private
 * RequestBody, whose SerializedName keys name the JSON fields.
 */
package com.melleren.egoshe.bean.shopMange.changeLocation;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

/**
 * Describe:修改经纬度
 */
public class ChangeLocationRequest extends InnovationRequestImpl {
    /**
     * PATH and PATH_TEST share this endpoint path and differ only in the host in front of it.
     */
    private static final String PATH_OA_LOGIN = "/egoshe-api/appStoreManager/updateLatLng";
    public static final String PATH_TEST = "http://192.168.18.132"+ ChangeLocationRequest.PATH_OA_LOGIN;
    public static final String PATH = "https://www.store-api.example"+ ChangeLocationRequest.PATH_OA_LOGIN;
    //店铺管理员id
    private String storesManagerId;
    //店铺id
    private int storeId;
    //经度
    private double lng;
    //纬度
    private double lat;

    public String getStoresManagerId() {
        return storesManagerId;
    }

    public void setStoresManagerId(String storesManagerId) {
        this.storesManagerId = storesManagerId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * Builds a fresh body from the current fields on each call. lng and lat are doubles and
     * storeId is an int, so values never set go out as 0.0 and 0.
     */
    @Override
    protected InnovationRequestBody getInnovationRequestBody() {
        RequestBody body = new RequestBody();
        body.setStoresManagerId(storesManagerId);
        body.setStoreId(storeId);
        body.setLng(lng);
        body.setLat(lat);
        return body;
    }

    private class  RequestBody extends InnovationRequestBody{

        @SerializedName("storesManagerId")
        private String storesManagerId;
        @SerializedName("storeId")
        private int storeId;
        /**
         * The keys lng and lat match the Java fields, and the values pass through exactly as
         * given, with no range check.
         */
        @SerializedName("lng")
        private double lng;
        @SerializedName("lat")
        private double lat;


        public String getStoresManagerId() {
            return storesManagerId;
        }

        public void setStoresManagerId(String storesManagerId) {
            this.storesManagerId = storesManagerId;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }
    }
}
