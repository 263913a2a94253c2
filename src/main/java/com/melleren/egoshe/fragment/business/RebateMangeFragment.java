/*
 * Shows a shop's rebate list, loaded from a server ten rows per page and filtered by the search
 * box text, and lets the user open, create, take online or offline, or delete rebates. dataList
 * backs the adapter: fetched pages are appended to it, and a new search or a returned edit clears
 * it. pageNum holds the last page requested, and positionFlag holds the row last long-pressed,
 * which the popup's actions then use. onCreateView must build the views before the adapter is
 * attached, and both before the first fetch runs.
 */
package com.melleren.egoshe.fragment.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.activity.business.EditRebateActivity;
import com.melleren.egoshe.adapter.ShopRebateListAdapter;
import com.melleren.egoshe.bean.shopMange.deleteRebate.DeleteRebateClient;
import com.melleren.egoshe.bean.shopMange.deleteRebate.DeleteRebateHandler;
import com.melleren.egoshe.bean.shopMange.getShopRebateList.GetShopRebateListClient;
import com.melleren.egoshe.bean.shopMange.getShopRebateList.GetShopRebateListHandler;
import com.melleren.egoshe.bean.shopMange.getShopRebateList.GetShopRebateListResponse;
import com.melleren.egoshe.bean.shopMange.getShopRebateList.ShopRebateListBean;
import com.melleren.egoshe.bean.shopMange.offLineRebate.OffLineRebateClient;
import com.melleren.egoshe.bean.shopMange.offLineRebate.OffLineRebateHandler;
import com.melleren.egoshe.bean.shopMange.onLineRebate.OnLineRebateClient;
import com.melleren.egoshe.bean.shopMange.onLineRebate.OnLineRebateHandler;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.fragment.ParentFragment;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;
import com.melleren.egoshe.widget.edittextwithdelete.EditTextWithDel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RebateMangeFragment extends ParentFragment implements View.OnClickListener, TextView.OnEditorActionListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Search box whose current text is sent as the filter on every list request.
     */
    private EditTextWithDel editTextWithDel;

    private ListView listView;

    /**
     * One-based page of the last list request; scrolling raises it, and an empty or failed page
     * lowers it again.
     */
    public int pageNum = 1;

    private RelativeLayout none_hint;

    /**
     * Rows shown by the adapter, in page order, since the last reset to page 1.
     */
    public List<ShopRebateListBean> dataList;

    public ShopRebateListAdapter adapter;

    private PopupWindow popupWindow;

    private View popupView;

    private TextView tv_state;

    /**
     * Index into dataList of the row last long-pressed; the popup's toggle and delete actions act
     * on this row.
     */
    private int positionFlag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rebate_mange, container, false);
        initView(view);
        initData();
        initPopupWindow();
        getRebateList();
        return view;
    }

    private void initView(View view) {
        TextView data_bar_text=view.findViewById(R.id.text_title);
        editTextWithDel=view.findViewById(R.id.rebateMange_search);
        listView=view.findViewById(R.id.rebateMange_listView);
        none_hint=view.findViewById(R.id.rebateMange_none_hint);
        data_bar_text.setText("折扣管理");
        editTextWithDel.setOnEditorActionListener(this);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        view.findViewById(R.id.icon_back).setVisibility(View.GONE);
        view.findViewById(R.id.rebateMange_release).setOnClickListener(this);
    }

    private void initData() {
        dataList=new ArrayList<>();
        // The adapter holds this same list object, so later adds, clears and removes on dataList
        // show up after notifyDataSetChanged without a new adapter.
        adapter=new ShopRebateListAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);
    }

    private void initPopupWindow() {
        popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_shop_rebate_option, null, false);
        // The popup is focusable and fills the screen, so taps outside its buttons land on the
        // pop_bg view, which dismisses it.
        popupWindow=new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
        // The pop_sell label is rewritten on each long press to offer either the online or the
        // offline action.
        tv_state=popupView.findViewById(R.id.pop_sell);
        popupView.findViewById(R.id.pop_bg).setOnClickListener(this);
        popupView.findViewById(R.id.pop_sell).setOnClickListener(this);
        popupView.findViewById(R.id.pop_delete).setOnClickListener(this);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    /**
     * Requests page pageNum with a page size of 10 for the current shop manager and search text,
     * and appends the result to the list.
     */
    public void getRebateList(){
        showProgressDialog(getActivity(),"");
        GetShopRebateListClient.request(getActivity(), SharedPreferencesHelper.getInstance().getShopManagerId(getActivity()), pageNum, 10, editTextWithDel.getText().toString(), new GetShopRebateListHandler() {
            @Override
            public void onRequestSuccess(GetShopRebateListResponse response) {
                super.onRequestSuccess(response);
                // A non-empty page is appended and hides the empty-state hint; it is not
                // deduplicated against rows already shown.
                if (response.getBeans().length>0){
                    Collections.addAll(dataList,response.getBeans());
                    adapter.notifyDataSetChanged();
                    listView.setVisibility(View.VISIBLE);
                    none_hint.setVisibility(View.GONE);
                }else {
                    // An empty page after earlier data undoes the scroll's increment, so the next
                    // scroll asks for the same page again; an empty first page shows the hint
                    // instead.
                    if (dataList.size()!=0){
                        pageNum--;
                        showToast(getActivity(),"没有更多数据了!");
                    }else {
                        listView.setVisibility(View.GONE);
                        none_hint.setVisibility(View.VISIBLE);
                    }
                }
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String message) {
                super.onInnovationFailure(message);
                // Rolls back the page that failed, but never below 1; for example, if loading page
                // 4 fails, pageNum returns to 3 and the next scroll to the end retries page 4.
                if (pageNum > 1) pageNum--;
                FailMessage.showFail(getActivity(), message);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String message) {
                super.onInnovationError(message);
                if (pageNum > 1) pageNum--;
                showToast(getActivity(), message);
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                if (pageNum > 1) pageNum--;
                showToast(getActivity(), "网络不好，请稍后重试");
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    /**
     * Puts the row at positionFlag online; the callback reads positionFlag when the response
     * arrives, not when the request was sent.
     */
    private void onLineRebate(){
        showProgressDialog(getActivity(),"");
        OnLineRebateClient.request(getActivity(), SharedPreferencesHelper.getInstance().getShopManagerId(getActivity()), dataList.get(positionFlag).getId(), new OnLineRebateHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
                showToast(getActivity(),"上架成功");
                // Updates the row locally instead of reloading, so the current page and scroll
                // position are kept; 0 is the value onItemLongClick treats as the state to offer
                // taking offline.
                dataList.get(positionFlag).setIsOnline(0);
                adapter.notifyDataSetChanged();
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String message) {
                super.onInnovationFailure(message);
                FailMessage.showFail(getActivity(), message);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String message) {
                super.onInnovationError(message);
                showToast(getActivity(), message);
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                showToast(getActivity(), "网络不好，请稍后重试");
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    private void offLineRebate(){
        showProgressDialog(getActivity(),"");
        OffLineRebateClient.request(getActivity(), SharedPreferencesHelper.getInstance().getShopManagerId(getActivity()), dataList.get(positionFlag).getId(), new OffLineRebateHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
                showToast(getActivity(),"下架成功");
                // Sets the row locally to 1, the value that makes the popup offer putting it
                // online again.
                dataList.get(positionFlag).setIsOnline(1);
                adapter.notifyDataSetChanged();
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String message) {
                super.onInnovationFailure(message);
                FailMessage.showFail(getActivity(), message);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String message) {
                super.onInnovationError(message);
                showToast(getActivity(), message);
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                showToast(getActivity(), "网络不好，请稍后重试");
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    private void deleteLineRebate(){
        showProgressDialog(getActivity(),"");
        DeleteRebateClient.request(getActivity(), SharedPreferencesHelper.getInstance().getShopManagerId(getActivity()), dataList.get(positionFlag).getId(), new DeleteRebateHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
                showToast(getActivity(),"删除成功");
                // Removes the row locally without a reload, so pageNum is unchanged and later
                // pages are still requested by number.
                dataList.remove(positionFlag);
                adapter.notifyDataSetChanged();
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String message) {
                super.onInnovationFailure(message);
                FailMessage.showFail(getActivity(), message);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String message) {
                super.onInnovationError(message);
                showToast(getActivity(), message);
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                showToast(getActivity(), "网络不好，请稍后重试");
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A hardware Enter key sends both a down and an up event; returning early on the up event
        // stops the search from running twice. A soft keyboard action passes a null event and goes
        // on to search.
        if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
            return true;
        }
        closeSoftInput();
        // Starts a new search from page 1, clearing the old rows first so that the new results are
        // not appended to them.
        pageNum=1;
        dataList.clear();
        adapter.notifyDataSetChanged();
        getRebateList();
        return true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads the next page only when scrolling stops with the last row in view, so one fling
        // triggers at most one request.
        if (scrollState == SCROLL_STATE_IDLE) {
            // 当滚动到最后一行
            if (listView.getLastVisiblePosition() == (listView.getCount() - 1)) {
                pageNum++;
                getRebateList();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        positionFlag=position;
        // A value of 0 offers taking the rebate offline; any other value offers putting it online,
        // matching the call chosen in onClick.
        if (dataList.get(positionFlag).getIsOnline()==0){
            tv_state.setText("下架");
        }else {
            tv_state.setText("上架");
        }
        popupWindow.showAtLocation(popupView, Gravity.NO_GRAVITY,0,0);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent();
        // The rebate id is passed as the "id" extra; the release button starts the same activity
        // without it.
        intent.putExtra("id",dataList.get(position).getId());
        intent.setClass(getActivity(), EditRebateActivity.class);
        startActivityForResult(intent,8);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result code of 8 reloads from page 1; any other result, including a cancel,
        // leaves the list and pageNum unchanged.
        if (resultCode==8){
            pageNum=1;
            dataList.clear();
            adapter.notifyDataSetChanged();
            getRebateList();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the release button on the main layout and the three popup buttons; each popup
        // action closes the popup.
        switch (v.getId()){
            case R.id.rebateMange_release:
                Intent intent=new Intent();
                intent.setClass(getActivity(), EditRebateActivity.class);
                startActivityForResult(intent,8);
                break;
            case R.id.pop_bg:
                popupWindow.dismiss();
                break;
            case R.id.pop_sell:
                // The same getIsOnline test as in onItemLongClick chooses the action, so the
                // request always matches the label shown on pop_sell.
                if (dataList.get(positionFlag).getIsOnline()==0){
                    offLineRebate();
                }else {
                    onLineRebate();
                }
                popupWindow.dismiss();
                break;
            case R.id.pop_delete:
                // The popup is dismissed right after the request is started, without waiting for
                // the response.
                deleteLineRebate();
                popupWindow.dismiss();
                break;
        }
    }
}
