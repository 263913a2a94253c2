/*
 * Lists discovery entries ten per page and loads the next page when scrolling stops at the last
 * row. A nonzero userId from the intent is sent as the owner filter, while 0 sends null. Each page
 * is appended to dataList, which backs the adapter, and a short or empty page ends paging through
 * isHaveMore. A failed request rolls pageNum back so the same page is asked for again on the next
 * scroll. Tapping a row opens that entry's topic details by id.
 */
package com.melleren.egoshe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.adapter.DiscoveryAdapter;
import com.melleren.egoshe.bean.personalPage.getDiscovery.DiscoveryListBean;
import com.melleren.egoshe.bean.personalPage.getDiscovery.GetDiscoveryClient;
import com.melleren.egoshe.bean.personalPage.getDiscovery.GetDiscoveryHandler;
import com.melleren.egoshe.bean.personalPage.getDiscovery.GetDiscoveryResponse;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.utils.TestOrNot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *
 * 发现
 */

public class DiscoveryActivity extends ParentActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener,AbsListView.OnScrollListener{
    private Context context;
    private DiscoveryAdapter adapter;
    private List<DiscoveryListBean> dataList;
    private ListView listView;
    private LinearLayout none_hint;
    
    /**
     * Set true in initData, and false once a page comes back with fewer than ten entries or none.
     */
    private boolean isHaveMore;
    /**
     * The page last requested, starting at 1; raised before each further request and lowered again
     * if that request fails.
     */
    private int pageNum = 1;
    
    private long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discovery);

        initView();
        initData();
        getDiscoveryList();
    }

    private void initView(){
        TextView tv_title = (TextView) findViewById(R.id.text_title);
        listView = (ListView) findViewById(R.id.discovery_listView);
        none_hint = (LinearLayout) findViewById(R.id.discovery_none);

        tv_title.setText("发现");
        findViewById(R.id.icon_back).setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
    }
    
    private void initData(){
        context = this;
        isHaveMore = true;
        userId = getIntent().getLongExtra("userId",0);
        dataList = new ArrayList<>();
        adapter = new DiscoveryAdapter(context,dataList);
        listView.setAdapter(adapter);
    }

    private void getDiscoveryList(){
        showProgressDialog(context,"");
        // A boxed Long so that a userId of 0 is sent as null rather than as 0.
        Long owerUserId = null;
        if (userId != 0){
            owerUserId = userId;
        }
        // Captured so the failure callbacks can tell whether pageNum has moved since this request
        // was sent.
        final int requestedPage = pageNum;
        GetDiscoveryClient.request(context, owerUserId, pageNum, 10, 
                new GetDiscoveryHandler() {
                    @Override
                    public void onRequestSuccess(GetDiscoveryResponse response, long pageVersion) {
                        super.onRequestSuccess(response, pageVersion);
                        // A missing or empty page ends paging. If rows are already shown it only
                        // toasts; with no rows at all, the list is replaced by the empty hint.
                        if (response.getPageInfoBean() == null || 
                                response.getPageInfoBean().getDiscoveryListBeans() == null || 
                                response.getPageInfoBean().getDiscoveryListBeans().length <= 0){
                            isHaveMore = false;//没有更多页数了
                            if (dataList.size() != 0){
                                showToast(context,"没有更多数据了!");
                            }else {
                                listView.setVisibility(View.GONE);
                                none_hint.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A page with fewer than ten entries is taken as the last: for
                            // example, 7 entries are added and no further page is requested.
                            if (response.getPageInfoBean().getDiscoveryListBeans().length < 10){
                                isHaveMore = false;
                            }
                            Collections.addAll(dataList, response.getPageInfoBean().getDiscoveryListBeans());
                            adapter.notifyDataSetChanged();
                            listView.setVisibility(View.VISIBLE);
                            none_hint.setVisibility(View.GONE);
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationFailure(String errorMsg) {
                        super.onInnovationFailure(errorMsg);
                        FailMessage.showFail(context,errorMsg);
                        restorePageNum(requestedPage);
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationError(String message) {
                        super.onInnovationError(message);
                        showToast(context,message);
                        restorePageNum(requestedPage);
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationExceptionFinish() {
                        super.onInnovationExceptionFinish();
                        showToast(context,"网络不好，请稍后重试");
                        restorePageNum(requestedPage);
                        hideProgressDialog();
                    }
        },TestOrNot.isTest);
    }

    /**
     * Rolls back only while pageNum still equals the failed page and that page is above 1. A
     * failed page 3 sets pageNum to 2, so the next load at the bottom asks for 3 again; a failed
     * first page leaves pageNum at 1.
     */
    private void restorePageNum(int requestedPage){
        // A page that did not load is asked for again on the next scroll.
        if (pageNum == requestedPage && requestedPage > 1){
            pageNum = requestedPage - 1;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //滚动监听
        if (scrollState == SCROLL_STATE_IDLE){
            //加载下一页
            if (listView.getLastVisiblePosition() == listView.getCount()-1){
                if (isHaveMore){
                    pageNum++;
                    getDiscoveryList();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The row position is used as the dataList index, and the entry's id goes to
        // TopicDetailsActivity as "id".
        intent.putExtra("id",dataList.get(position).getId());
        intent.setClass(context,TopicDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.icon_back://返回
                finish();
                break;
        }
    }
}
