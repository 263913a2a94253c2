/*
 * Gson target for the discount-details reply: the discountInfo object becomes a
 * GetRebateDetailsBean and the productList array becomes GetRecommendedProductBean entries, reused
 * from the recommended-product model. Either field stays null when its key is absent.
 */
package com.melleren.egoshe.bean.getRebateDetails;

import com.google.gson.annotations.SerializedName;
import com.melleren.egoshe.bean.getRecommendedProduct.GetRecommendedProductBean;

/**
 * <p>描述：获取折扣详情</p>
 */
public class GetRebateDetailsResponse {

    @SerializedName("discountInfo")
    private GetRebateDetailsBean detailsBean;
    @SerializedName("productList")
    private GetRecommendedProductBean[] productBeans;

    public GetRebateDetailsBean getDetailsBean() {
        return detailsBean;
    }

    public void setDetailsBean(GetRebateDetailsBean detailsBean) {
        this.detailsBean = detailsBean;
    }

    public GetRecommendedProductBean[] getProductBeans() {
        return productBeans;
    }

    public void setProductBeans(GetRecommendedProductBean[] productBeans) {
        this.productBeans = productBeans;
    }
}
