/*
 * Describes the discount-name lookup request. Setters store AD_CODE, the name and paging on the
 * outer object; when the base class asks for a body, getInnovationRequestBody copies them into a
 * fresh inner RequestBody whose Gson keys name the JSON fields. The outer fields only hold values;
 * the copy is what the base class receives.
 */
package com.melleren.egoshe.bean.search.getRebateHint;

import com.google.gson.annotations.SerializedName;
import com.brivivio.android.library.http.InnovationRequestBody;
import com.brivivio.android.library.http.InnovationRequestImpl;

public class GetRebateHintRequest extends InnovationRequestImpl{
    /**
     * PATH_OA_LOGIN is the endpoint path shared by both constants, so PATH_TEST and PATH differ
     * only in host.
     */
    private static final String PATH_OA_LOGIN = "/egoshe-api/app/getDiscountListByDiscountName";
    public static final String PATH_TEST = "https://testapi.shop.example" + PATH_OA_LOGIN;
    public static final String PATH = "https://www.shop.example" + PATH_OA_LOGIN;

    private String adCode;
	private String discountName;
    /**
     * pageNum and pageSize stay 0 unless their setters are called.
     */
    private int pageNum;
    private int pageSize;


	public String getAdCode() {
		return adCode;
	}

	public void setAdCode(String adCode) {
		this.adCode = adCode;
	}

	public String getDiscountName() {
		return discountName;
	}

	public void setDiscountName(String discountName) {
		this.discountName = discountName;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	/**
	 * A new body is built on each call, so setter calls made before the next call show up in it.
	 */
	@Override
	protected InnovationRequestBody getInnovationRequestBody() {
		RequestBody body = new RequestBody();
		body.setAdCode(adCode);
		body.setDiscountName(discountName);
		body.setPageNum(pageNum);
		body.setPageSize(pageSize);
		return body;
	}

	private class RequestBody extends InnovationRequestBody {
		/**
		 * The JSON key is adcode in lower case, unlike the Java field name.
		 */
		@SerializedName("adcode")
		private String adCode;
		@SerializedName("discountName")
		private String discountName;
		@SerializedName("pageNum")
		private int pageNum;
		@SerializedName("pageSize")
		private int pageSize;


		public String getAdCode() {
			return adCode;
		}

		public void setAdCode(String adCode) {
			this.adCode = adCode;
		}

		public String getDiscountName() {
			return discountName;
		}

		public void setDiscountName(String discountName) {
			this.discountName = discountName;
		}

		public int getPageNum() {
			return pageNum;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}

		public int getPageSize() {
			return pageSize;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

	}
}
