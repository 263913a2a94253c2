/*
 * Decoded discount search reply: Gson fills beans from the discountList array and leaves it null
 * when that key is absent.
 */
package com.melleren.egoshe.bean.search.getRebateList;

import com.google.gson.annotations.SerializedName;
import com.melleren.egoshe.bean.getRebateList.GetRebateListBean;

public class GetRebateListResponse {

	@SerializedName("discountList")
	private GetRebateListBean[] beans;

	public GetRebateListBean[] getBeans() {
		return beans;
	}

	public void setBeans(GetRebateListBean[] beans) {
		this.beans = beans;
	}

}
