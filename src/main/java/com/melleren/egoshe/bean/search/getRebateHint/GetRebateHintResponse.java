/*
 * Decoded discount-name reply: Gson fills beans from the discountList array and leaves it null
 * when that key is absent.
 */
package com.melleren.egoshe.bean.search.getRebateHint;

import com.google.gson.annotations.SerializedName;
import com.melleren.egoshe.bean.search.SearchHintBean;

public class GetRebateHintResponse {

	@SerializedName("discountList")
	private SearchHintBean[] beans;

	public SearchHintBean[] getBeans() {
		return beans;
	}

	public void setBeans(SearchHintBean[] beans) {
		this.beans = beans;
	}

}
