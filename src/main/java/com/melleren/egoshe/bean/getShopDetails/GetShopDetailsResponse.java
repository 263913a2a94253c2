/*
 * Maps a shop-details reply: storesInfo becomes one ShopDetailsBean, discountList becomes
 * RebateListBean entries, and productList uses the same product bean type as the
 * related-new-products reply.
 */
package com.melleren.egoshe.bean.getShopDetails;

import com.google.gson.annotations.SerializedName;
import com.melleren.egoshe.bean.getRelevantNewProductList.GetRelevantNewProductBean;

public class GetShopDetailsResponse {
    /**
     * Any of the three keys missing from the JSON leaves its field null, so code reading these
     * getters has to handle null.
     */
    @SerializedName("storesInfo")
    private ShopDetailsBean shopDetailsBean;
    /**
     * The JSON key is discountList, although the Java field and its accessors use the rebate
     * naming.
     */
    @SerializedName("discountList")
    private RebateListBean[] rebateListBeans;
    @SerializedName("productList")
    private GetRelevantNewProductBean[] productBeans;

    public ShopDetailsBean getShopDetailsBean() {
        return shopDetailsBean;
    }

    public void setShopDetailsBean(ShopDetailsBean shopDetailsBean) {
        this.shopDetailsBean = shopDetailsBean;
    }

    public RebateListBean[] getRebateListBeans() {
        return rebateListBeans;
    }

    public void setRebateListBeans(RebateListBean[] rebateListBeans) {
        this.rebateListBeans = rebateListBeans;
    }

    public GetRelevantNewProductBean[] getProductBeans() {
        return productBeans;
    }

    public void setProductBeans(GetRelevantNewProductBean[] productBeans) {
        this.productBeans = productBeans;
    }
}
