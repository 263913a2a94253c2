/*
 * Shows the common-questions list: onCreate wires the back button, binds QAAdapter to an empty
 * dataList, then makes one request whose beans are appended and displayed. A progress dialog shows
 * while the request runs and every outcome hides it; a failure leaves the list empty and shows a
 * message.
 */
package com.melleren.egoshe.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.adapter.QAAdapter;
import com.melleren.egoshe.bean.getQAList.GetQAListClient;
import com.melleren.egoshe.bean.getQAList.GetQAListHandler;
import com.melleren.egoshe.bean.getQAList.GetQAListResponse;
import com.melleren.egoshe.bean.getQAList.QuestionListBean;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.utils.TestOrNot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QAActivity extends ParentActivity implements View.OnClickListener
{
	private ListView listView;
	private List<QuestionListBean> dataList;
	private QAAdapter adapter;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qa);
		initView();
		initData();
		getQAList();
	}

	private void initView()
	{
		TextView tv_title = (TextView) findViewById(R.id.text_title);
		listView = (ListView) findViewById(R.id.QA_listView);
		tv_title.setText("常见问题");
		findViewById(R.id.icon_back).setOnClickListener(this);
	}

	private void initData()
	{
		context = this;
		dataList = new ArrayList<>();
		adapter = new QAAdapter(context, dataList);
		listView.setAdapter(adapter);
	}

	private void getQAList()
	{
		showProgressDialog(context, "");
		// Called once from onCreate with no paging, so the first response is the whole list shown.
		GetQAListClient.request(context, new GetQAListHandler()
		{
			@Override
			public void onRequestSuccess(GetQAListResponse getQAListResponse)
			{
				super.onRequestSuccess(getQAListResponse);
				// Appends to the list the adapter already holds, so notifying the adapter is
				// enough to show the new rows.
				Collections.addAll(dataList, getQAListResponse.getBeans());
				adapter.notifyDataSetChanged();
				hideProgressDialog();
			}

			@Override
			public void onInnovationFailure(String str)
			{
				super.onInnovationFailure(str);
				FailMessage.showFail(context, str);
				hideProgressDialog();
			}

			@Override
			public void onInnovationError(String str)
			{
				super.onInnovationError(str);
				showToast(context, str);
				hideProgressDialog();
			}

			@Override
			public void onInnovationExceptionFinish()
			{
				super.onInnovationExceptionFinish();
				showToast(context, "网络不好，请稍后重试");
				hideProgressDialog();
			}
		}, TestOrNot.isTest);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.icon_back:
				finish();
				break;
		}
	}
}
