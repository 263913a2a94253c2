/*
 * Builds and posts one comment submission. A ReleaseCommentRequest gets head info, the target's
 * bizId and bizType, the parentId and firstCommentId links, the comment text and the user name. It
 * then goes through the shared InnovationClient, and ReleaseCommentHandler receives the reply. The
 * isTest flag picks the host and, when true, logs the final URL and parameters.
 */
package com.melleren.egoshe.bean.releaseComment;

import android.content.Context;
import android.util.Log;

import com.brivivio.android.library.http.HeadInfo;
import com.brivivio.android.library.http.InnovationClient;
import com.brivivio.android.library.httpclient.RequestHandle;
import com.brivaza.oa.android.library.util.Installation;

public class ReleaseCommentClient {


	/**
	 * Values go into the request as given, with no checks on the ids or on an empty or null
	 * comment; the parsed reply comes later through the handler.
	 */
	public static RequestHandle request(Context context, long bizId, long parentId, long firstCommentId, int bizType,
										String comment, String userName,
										ReleaseCommentHandler handler,boolean isTest) {
		ReleaseCommentRequest request = new ReleaseCommentRequest();
		HeadInfo.Builder builder = new HeadInfo.Builder(context);
		builder.appID(Installation.id(context));
		request.setHeadInfo(builder.build());
		request.setParentId(parentId);
		request.setBizId(bizId);
		request.setBizType(bizType);
		request.setComment(comment);
		request.setUserName(userName);
		request.setFirstCommentId(firstCommentId);
		InnovationClient client = InnovationClient.getInstance();
		client.setSSLSocketFactory();
		String path = "https://testapi.service.example/egoshe-api/appv1.2.1/comment/doSubjectComments";

		if(!isTest){
			path = "https://www.service.example/egoshe-api/appv1.2.1/comment/doSubjectComments";
		}
		if(isTest){
			Log.e("HeadInfo", request.getPathWithHeadInfo(path));
			Log.e("Params", request.getRequestParams().toString());
		}
		RequestHandle handle = client.post(context,request.getPathWithHeadInfo(path), request.getRequestParams(),handler);
		return handle;
	}

	
}
