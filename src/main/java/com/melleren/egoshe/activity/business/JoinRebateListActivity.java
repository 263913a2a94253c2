/*
 * Shows the discounts the shop manager can join and returns the one picked. The request fills a
 * list that is shared with the adapter. A synthetic "not participating" row goes first, followed
 * by every discount from the response, and the row whose id equals the discountId extra is marked
 * selected. Tapping any row returns that row's id and text with result code 5 and closes the
 * screen.
 */
package com.melleren.egoshe.activity.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.activity.ParentActivity;
import com.melleren.egoshe.adapter.JoinRebateListAdapter;
import com.melleren.egoshe.bean.shopMange.getJoinRebateList.GetJoinRebateListBean;
import com.melleren.egoshe.bean.shopMange.getJoinRebateList.GetJoinRebateListClient;
import com.melleren.egoshe.bean.shopMange.getJoinRebateList.GetJoinRebateListHandler;
import com.melleren.egoshe.bean.shopMange.getJoinRebateList.GetJoinRebateListResponse;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;

import java.util.ArrayList;
import java.util.List;

public class JoinRebateListActivity extends ParentActivity implements View.OnClickListener,
                                                                      AdapterView.OnItemClickListener{
    private Context                       context;
    /**
     * Comes from the intent and defaults to 0, which is the value that marks the synthetic first
     * row as selected.
     */
    private int                           discountId;
    private JoinRebateListAdapter         adapter;
    /**
     * The same list instance is handed to the adapter, so rows are added to it in place and then
     * announced with notifyDataSetChanged instead of building a new adapter.
     */
    private List<GetJoinRebateListBean>   dataList;
    private ListView                      listView;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_join_rebate_list);
        initView ();
        initData ();
        // Runs after initData because the success callback appends to dataList and notifies the
        // adapter, and both are created there.
        getJoinRebateList ();
    }

    private void initView () {
        TextView text_title = (TextView) findViewById (R.id.text_title);
        listView            = (ListView) findViewById (R.id.joinRebate_listView);

        text_title.setText ("参与折扣");
        findViewById (R.id.icon_back).setOnClickListener (this);
        listView.setOnItemClickListener (this);
    }

    private void initData () {
        context    = this;
        discountId = getIntent ().getIntExtra ("discountId", 0);
        dataList   = new ArrayList<> ();
        adapter    = new JoinRebateListAdapter (context, dataList);
        listView.setAdapter (adapter);
    }

    private void getJoinRebateList () {
        showProgressDialog (context, "");
        //false为正式,true为测试
        GetJoinRebateListClient.request (context,
                SharedPreferencesHelper.getInstance ().getShopManagerId (context),
                new GetJoinRebateListHandler () {
                    @Override
                    public void onRequestSuccess (GetJoinRebateListResponse response) {
                        super.onRequestSuccess (response);
                        // This row is built locally, so only its text is set and its id is
                        // whatever GetJoinRebateListBean holds by default.
                        GetJoinRebateListBean bean = new GetJoinRebateListBean ();
                        bean.setDiscountInfo ("不参与");
                        if (discountId == 0) bean.setSelect (true);
                        dataList.add (bean);
                        // For example, with discountId 7 and response ids 3 and 7, the list
                        // becomes the synthetic row, then 3, then 7 marked selected. If discountId
                        // is 0 and a returned discount also has id 0, both rows are marked.
                        for (GetJoinRebateListBean bean1 : response.getBean ()) {
                            if (bean1.getId () == discountId) bean1.setSelect (true);
                            dataList.add (bean1);
                        }
                        adapter.notifyDataSetChanged ();
                        hideProgressDialog ();
                    }

                    @Override
                    public void onInnovationFailure (String errorMessage) {
                        super.onInnovationFailure (errorMessage);
                        FailMessage.showFail (context,errorMessage);
                        hideProgressDialog ();
                    }

                    @Override
                    public void onInnovationError (String errorMessage) {
                        super.onInnovationError (errorMessage);
                        showToast (context, errorMessage);
                        hideProgressDialog ();
                    }

                    @Override
                    public void onInnovationExceptionFinish () {
                        super.onInnovationExceptionFinish ();
                        showToast (context, "网络不好，请稍后重试");
                        hideProgressDialog ();
                    }
                },
                TestOrNot.isTest);
    }

    @Override
    public void onItemClick (AdapterView<?> adapterView,
                             View           view,
                             int            i,
                             long           l) {
        Intent intent = new Intent ();
        // Position i indexes dataList directly because the adapter draws from this same list,
        // which makes position 0 the synthetic row.
        intent.putExtra ("discountId", dataList.get (i).getId ());
        intent.putExtra ("discountInfo", dataList.get (i).getDiscountInfo ());
        // Callers must check for result code 5; leaving through icon_back finishes without setting
        // any result.
        setResult (5, intent);
        finish ();
    }

    @Override
    public void onClick (View v) {
        switch (v.getId ()) {
            case R.id.icon_back:
                finish ();
                break;
            default:
                break;
        }
    }



}
