/*
 * Gson target for a comment reply; the JSON field info fills bean, which stays null when the field
 * is absent.
 */
package com.melleren.egoshe.bean.releaseComment;

import com.google.gson.annotations.SerializedName;

public class ReleaseCommentResponse {
	@SerializedName("info")
	private ReleaseCommentBean bean;

	public ReleaseCommentBean getBean() {
		return bean;
	}

	public void setBean(ReleaseCommentBean bean) {
		this.bean = bean;
	}
}
