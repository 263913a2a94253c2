/*
 * Gson target for a suggestion reply: the JSON array productList fills beans, which stays null if
 * the field is absent.
 */
package com.melleren.egoshe.bean.search.getProductHint;

import com.google.gson.annotations.SerializedName;
import com.melleren.egoshe.bean.search.SearchHintBean;

public class GetProductHintResponse {
	@SerializedName("productList")
	private SearchHintBean[] beans;

	public SearchHintBean[] getBeans() {
		return beans;
	}

	public void setBeans(SearchHintBean[] beans) {
		this.beans = beans;
	}
}
