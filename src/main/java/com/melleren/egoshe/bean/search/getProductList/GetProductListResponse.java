/*
 * Decoded product search reply: Gson fills beans from the productList array and leaves it null
 * when that key is absent.
 */
package com.melleren.egoshe.bean.search.getProductList;

import com.google.gson.annotations.SerializedName;
import com.melleren.egoshe.bean.getProductList.GetProductListBean;

public class GetProductListResponse {

	@SerializedName("productList")
	private GetProductListBean[] beans;

	public GetProductListBean[] getBeans() {
		return beans;
	}

	public void setBeans(GetProductListBean[] beans) {
		this.beans = beans;
	}

}
