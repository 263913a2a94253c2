/*
 * Lets the user pick a shop to link to a topic from two panes: business circles on the left and
 * the shops of the selected circle on the right. On start the left list loads and its first row is
 * selected, which chains a fetch of that row's shops. A search replaces both panes with rows built
 * from one search response and keeps that response, so later left clicks read shops from it
 * instead of the server. A shop tap or a successful create request returns an id and name under
 * result code GlobalData.TOPIC_RELATION_SHOP and finishes.
 */
package com.melleren.egoshe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.adapter.TopicShopLeftAdapter;
import com.melleren.egoshe.adapter.TopicShopRightAdapter;
import com.melleren.egoshe.bean.topic.addTopicShop.AddTopicShopClient;
import com.melleren.egoshe.bean.topic.addTopicShop.AddTopicShopHandler;
import com.melleren.egoshe.bean.topic.getLeftShopList.BusinessCircleBean;
import com.melleren.egoshe.bean.topic.getLeftShopList.GetLeftShopListBean;
import com.melleren.egoshe.bean.topic.getLeftShopList.GetLeftShopListClient;
import com.melleren.egoshe.bean.topic.getLeftShopList.GetLeftShopListHandler;
import com.melleren.egoshe.bean.topic.getLeftShopList.GetLeftShopListResponse;
import com.melleren.egoshe.bean.topic.getRightShopList.GetRightShopListBean;
import com.melleren.egoshe.bean.topic.getRightShopList.GetRightShopListClient;
import com.melleren.egoshe.bean.topic.getRightShopList.GetRightShopListHandler;
import com.melleren.egoshe.bean.topic.getRightShopList.GetRightShopListResponse;
import com.melleren.egoshe.bean.topic.searchTopicShop.SearchTopicShopClient;
import com.melleren.egoshe.bean.topic.searchTopicShop.SearchTopicShopHandler;
import com.melleren.egoshe.bean.topic.searchTopicShop.SearchTopicShopResponse;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.config.GlobalData;
import com.melleren.egoshe.utils.TestOrNot;
import com.melleren.egoshe.widget.edittextwithdelete.EditTextWithDel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TopicRelationShopActivity extends ParentActivity implements View.OnClickListener, TextView.OnEditorActionListener, AdapterView.OnItemClickListener, TextWatcher {

    private Context context;
    private EditTextWithDel editTextWithDel;
    private ListView listView_left;
    private ListView listView_right;
    private LinearLayout ll_list;
    private LinearLayout ll_none;

    /**
     * These lists are handed once to the adapters in initData and then cleared and refilled in
     * place, never replaced. Each change must be followed by notifyDataSetChanged.
     */
    private List<BusinessCircleBean> leftList;
    private List<GetRightShopListBean> rightList;
    private TopicShopLeftAdapter leftAdapter;
    private TopicShopRightAdapter rightAdapter;
    /**
     * Id of the selected circle (the first one after a left-list load). addTopicShop sends this
     * value.
     */
    private long bizCircleId;
    /**
     * True from a search's answer until the search box is cleared. It decides whether a left-row
     * click fetches shops from the server or reads them from topicShopResponse.
     */
    private boolean isSearch;
    /**
     * Holds the box text at the last getSearchList call; addTopicShop sends it and returns it as
     * the shop name.
     */
    private String shopName;
    /**
     * Holds the latest accepted search answer. In search mode, row i of leftList is built from
     * getBeans()[i] here.
     */
    private SearchTopicShopResponse topicShopResponse;
    /**
     * Counts how often the search box has been cleared, so that a search answer that arrives
     * after a clear is dropped.
     */
    private int searchGeneration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_relation_shop);
        initView();
        initData();
        // getLeftList uses the lists and adapters that initData creates, so it must run after it.
        getLeftList();
    }

    private void initView() {
        // 初始化TEXT，ICON
        TextView textTitle = (TextView) findViewById(R.id.text_title);
        editTextWithDel = (EditTextWithDel) findViewById(R.id.topicRelationShop_edit);
        listView_left = (ListView) findViewById(R.id.topicRelationShop_left);
        listView_right = (ListView) findViewById(R.id.topicRelationShop_right);
        ll_list = (LinearLayout) findViewById(R.id.topicRelationShop_list);
        ll_none = (LinearLayout) findViewById(R.id.topicRelationShop_none);
        textTitle.setText("关联门店");
        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.topicRelationShop_search).setOnClickListener(this);
        findViewById(R.id.topicRelationShop_create).setOnClickListener(this);
        editTextWithDel.addTextChangedListener(this);
        editTextWithDel.setOnEditorActionListener(this);
        listView_left.setOnItemClickListener(this);
        listView_right.setOnItemClickListener(this);
    }


    private void initData() {
        // 初始化布局或数据
        context = this;
        leftList = new ArrayList<>();
        rightList = new ArrayList<>();
        leftAdapter = new TopicShopLeftAdapter(context, leftList);
        rightAdapter = new TopicShopRightAdapter(context, rightList);
        listView_left.setAdapter(leftAdapter);
        listView_right.setAdapter(rightAdapter);

    }

    /**
     * Shows the progress dialog and fetches circles for the current box text. On success the
     * dialog is left open for getRightList to close when the first circle's shops arrive, so the
     * screen stays blocked across both requests.
     */
    private void getLeftList() {
        showProgressDialog(context, "");
        GetLeftShopListClient.request(context, "120100", editTextWithDel.getText().toString(), new GetLeftShopListHandler() {
            @Override
            public void onRequestSuccess(GetLeftShopListResponse response, long requestCode) {
                super.onRequestSuccess(response, requestCode);
                leftList.clear();
                // Each response bean holds an array of circles, and all of them are flattened into
                // one list in order. For example, groups of 3 and 2 circles give 5 left rows.
                for (GetLeftShopListBean bean : response.getBeans()) {
                    leftList.addAll(Arrays.asList(bean.getBeans()));
                }
                // When no circle comes back, only the left pane is refreshed and the dialog
                // closed. The right list and the pane visibility keep their previous state.
                if (leftList.size() != 0) {
                    bizCircleId = leftList.get(0).getId();
                    leftList.get(0).setSelect(true);
                    getRightList(leftList.get(0).getId());
                } else {
                    leftAdapter.notifyDataSetChanged();
                    hideProgressDialog();
                }

            }

            // Each failure callback closes the dialog after reporting. Server failures go through
            // FailMessage, errors show as a toast, and exceptions show a fixed network toast.
            @Override
            public void onInnovationFailure(String message) {
                super.onInnovationFailure(message);
                FailMessage.showFail(context, message);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String message) {
                super.onInnovationError(message);
                showToast(context, message);
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                showToast(context, "网络不好，请稍后重试");
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    /**
     * Fetches one circle's shops and replaces rightList with them, showing no dialog of its own.
     * On success it shows the list pane and refreshes both adapters, which also displays the
     * selection flags the caller set before the request.
     */
    private void getRightList(long circleId) {
        GetRightShopListClient.request(context, circleId, new GetRightShopListHandler() {
            @Override
            public void onRequestSuccess(GetRightShopListResponse response, long requestCode) {
                super.onRequestSuccess(response, requestCode);
                rightList.clear();
                Collections.addAll(rightList, response.getBeans());
                ll_list.setVisibility(View.VISIBLE);
                ll_none.setVisibility(View.GONE);
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String message) {
                super.onInnovationFailure(message);
                FailMessage.showFail(context, message);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String message) {
                super.onInnovationError(message);
                showToast(context, message);
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                showToast(context, "网络不好，请稍后重试");
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    /**
     * Runs a search for the box text without showing a dialog. The generation is captured when the
     * request is sent and compared on success. For example, a search sent at generation 2 is
     * dropped if a clear raises the counter to 3 before the answer arrives.
     */
    private void getSearchList() {
        shopName = editTextWithDel.getText().toString();
        final int generation = searchGeneration;
        SearchTopicShopClient.request(context, "120100", shopName, new SearchTopicShopHandler() {
            @Override
            public void onRequestSuccess(SearchTopicShopResponse response, long requestCode) {
                super.onRequestSuccess(response, requestCode);
                if (generation != searchGeneration) {
                    return;
                }
                topicShopResponse = response;
                isSearch = true;
                // A non-empty answer becomes one left row per result, named by its store name with
                // only the first row selected, and the right pane gets the first result's shop
                // list. An empty answer hides the list and shows the empty view, but search mode
                // and the stored response are still set.
                if (response.getBeans().length != 0) {
                    leftList.clear();
                    rightList.clear();
                    for (int i = 0; i < response.getBeans().length; i++) {
                        // These rows get only a name and a selection flag. In search mode, left
                        // clicks therefore find shops by position in topicShopResponse rather than
                        // by row id.
                        BusinessCircleBean bean = new BusinessCircleBean();
                        bean.setBusinessCircleName(response.getBeans()[i].getStoreName());
                        if (i == 0) {
                            bean.setSelect(true);
                        } else {
                            bean.setSelect(false);
                        }
                        leftList.add(bean);
                    }

                    for (int i = 0; i < response.getBeans()[0].getShopListBeans().length; i++) {
                        GetRightShopListBean bean = new GetRightShopListBean();
                        bean.setId(response.getBeans()[0].getShopListBeans()[i].getId());
                        bean.setStoresName(response.getBeans()[0].getShopListBeans()[i].getStoresName());
                        rightList.add(bean);
                    }

                    ll_list.setVisibility(View.VISIBLE);
                    ll_none.setVisibility(View.GONE);
                    leftAdapter.notifyDataSetChanged();
                    rightAdapter.notifyDataSetChanged();
                } else {
                    ll_list.setVisibility(View.GONE);
                    ll_none.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onInnovationFailure(String message) {
                super.onInnovationFailure(message);
                FailMessage.showFail(context, message);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String message) {
                super.onInnovationError(message);
                showToast(context, message);
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                showToast(context, "网络不好，请稍后重试");
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    /**
     * Sends bizCircleId and shopName while the dialog is shown. On success the same two values go
     * back to the caller as shopId and shopName, and the dialog is closed before finish. On
     * failure the dialog closes and the screen stays open.
     */
    private void addTopicShop() {
        showProgressDialog(context, "");
        AddTopicShopClient.request(context, "120100", bizCircleId, shopName, new AddTopicShopHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
                Intent intent = new Intent();
                intent.putExtra("shopId", bizCircleId);
                intent.putExtra("shopName", shopName);
                TopicRelationShopActivity.this.setResult(GlobalData.TOPIC_RELATION_SHOP, intent);
                hideProgressDialog();
                finish();
            }

            @Override
            public void onInnovationFailure(String message) {
                super.onInnovationFailure(message);
                FailMessage.showFail(context, message);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String message) {
                super.onInnovationError(message);
                showToast(context, message);
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                showToast(context, "网络不好，请稍后重试");
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }


    @Override
    public void onClick(View v) {
        // 点击事件
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.topicRelationShop_search:
                // Hides the soft keyboard before searching, as the editor action path also does.
                closeSoftInput();
                getSearchList();
                break;
            case R.id.topicRelationShop_create:
                addTopicShop();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the box leaves search mode and reloads the full left list. The search itself
        // runs on the search button or an editor action.
        if (s != null && s.toString().equals("")) {
            isSearch = false;
            // Raising the counter makes any search still in flight drop its answer. The reload
            // then fetches circles for the now empty text.
            searchGeneration++;
            getLeftList();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A key press can deliver the action for both key down and key up. The up event is
        // consumed without searching, so one press starts one request, while an IME action with a
        // null event still searches.
        if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
            return true;
        }
        closeSoftInput();
        getSearchList();
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.topicRelationShop_left:
                // Selection is exclusive: every flag is cleared before the clicked row is marked.
                for (BusinessCircleBean bean : leftList) {
                    bean.setSelect(false);
                }
                leftList.get(position).setSelect(true);
                // Outside search mode the clicked circle becomes bizCircleId and its shops are
                // fetched. The new flags appear once that fetch succeeds and refreshes the left
                // adapter.
                if (!isSearch) {
                    bizCircleId = leftList.get(position).getId();
                    getRightList(leftList.get(position).getId());
                } else {
                    // In search mode the right pane is rebuilt from the stored response at the
                    // same position, and bizCircleId is left unchanged. For example, clicking the
                    // third row copies the id and name of each shop in getBeans()[2].
                    rightList.clear();
                    for (int i = 0; i < topicShopResponse.getBeans()[position].getShopListBeans().length; i++) {
                        GetRightShopListBean bean = new GetRightShopListBean();
                        bean.setId(topicShopResponse.getBeans()[position].getShopListBeans()[i].getId());
                        bean.setStoresName(topicShopResponse.getBeans()[position].getShopListBeans()[i].getStoresName());
                        rightList.add(bean);
                    }
                    leftAdapter.notifyDataSetChanged();
                    rightAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.topicRelationShop_right:
                // A shop tap returns that shop's id and name with the same result code and extra
                // keys as addTopicShop, so the caller handles both paths alike.
                Intent intent = new Intent();
                intent.putExtra("shopId", rightList.get(position).getId());
                intent.putExtra("shopName", rightList.get(position).getStoresName());
                setResult(GlobalData.TOPIC_RELATION_SHOP, intent);
                finish();
                break;
        }
    }
}
