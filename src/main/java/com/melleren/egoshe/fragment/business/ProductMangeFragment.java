/*
 * Shows the shop's product list with keyword search, page-by-page loading and per-item actions.
 * Pages of 10 products are appended to dataList, which the adapter displays. Scrolling to the last
 * row requests the next page, while a search or a result code of 7 from the editor clears the list
 * and starts again at page 1. A long press stores the row index in positionFlag and opens a
 * full-screen popup whose buttons take the product on or off shelf or delete it. Each action reads
 * positionFlag both when its request is sent and when it succeeds.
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
import com.melleren.egoshe.activity.business.EditProductActivity;
import com.melleren.egoshe.adapter.ShopProductListAdapter;
import com.melleren.egoshe.bean.shopMange.deleteProduct.DeleteProductClient;
import com.melleren.egoshe.bean.shopMange.deleteProduct.DeleteProductHandler;
import com.melleren.egoshe.bean.shopMange.getShopProductList.GetShopProductListClient;
import com.melleren.egoshe.bean.shopMange.getShopProductList.GetShopProductListHandler;
import com.melleren.egoshe.bean.shopMange.getShopProductList.GetShopProductListResponse;
import com.melleren.egoshe.bean.shopMange.getShopProductList.ShopProductListBean;
import com.melleren.egoshe.bean.shopMange.offLineProduct.OffLineProductClient;
import com.melleren.egoshe.bean.shopMange.offLineProduct.OffLineProductHandler;
import com.melleren.egoshe.bean.shopMange.onLineProduct.OnLineProductClient;
import com.melleren.egoshe.bean.shopMange.onLineProduct.OnLineProductHandler;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.fragment.ParentFragment;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;
import com.melleren.egoshe.widget.edittextwithdelete.EditTextWithDel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductMangeFragment extends ParentFragment implements View.OnClickListener, TextView.OnEditorActionListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private EditTextWithDel editTextWithDel;
    /**
     * Backing list shared with the adapter; every append, clear, removal or flag change here is
     * followed by notifyDataSetChanged.
     */
    public List<ShopProductListBean> dataList;
    private ListView listView;
    public ShopProductListAdapter adapter;
    /**
     * Next page to fetch, counted from 1: scrolling increments it, a search or refresh resets it
     * to 1, and rollBackPage steps it back when a page request fails.
     */
    public int pageNum = 1;
    private View popupView;
    private PopupWindow popupWindow;
    /**
     * Index into dataList of the last long-pressed row; the popup actions and their success
     * callbacks use it to find the product.
     */
    private int positionFlag;
    private TextView tv_state;
    private RelativeLayout none_hint;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_mange, container, false);
        // The order matters: initData needs the listView from initView, and getProductList reads
        // the search box and the adapter, so the first page is requested only once both exist.
        initView(view);
        initData();
        initPopupWindow();
        getProductList();
        return view;
    }


    private void initView(View view) {
        ((TextView) view.findViewById(R.id.text_title)).setText("商品管理");
        editTextWithDel = view.findViewById(R.id.productMange_search);
        listView = view.findViewById(R.id.productMange_listView);
        none_hint = view.findViewById(R.id.productMange_none_hint);
        editTextWithDel.setOnEditorActionListener(this);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        view.findViewById(R.id.icon_back).setVisibility(View.GONE);
        view.findViewById(R.id.productMange_release).setOnClickListener(this);
    }


    private void initData() {
        dataList = new ArrayList<>();
        adapter = new ShopProductListAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);
    }

    private void initPopupWindow() {
        popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_shop_rebate_option, null, false);
        // Both sizes of -1 are MATCH_PARENT, so the popup covers the window and takes focus;
        // tapping its pop_bg background dismisses it.
        popupWindow = new PopupWindow(popupView, -1, -1, true);
        tv_state = popupView.findViewById(R.id.pop_sell);
        popupView.findViewById(R.id.pop_bg).setOnClickListener(this);
        popupView.findViewById(R.id.pop_sell).setOnClickListener(this);
        popupView.findViewById(R.id.pop_delete).setOnClickListener(this);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void getProductList() {
        showProgressDialog(getActivity(), "");
        // The page is captured before the call so the failure callbacks can step back exactly the
        // page this request asked for, even if pageNum changes while it is in flight. The search
        // text is sent as the keyword, with the page size fixed at 10.
        final int requestedPage = pageNum;
        GetShopProductListClient.request(getActivity(), SharedPreferencesHelper.getInstance().getShopManagerId(getActivity()), pageNum, 10, editTextWithDel.getText().toString(), new GetShopProductListHandler() {
            @Override
            public void onRequestSuccess(GetShopProductListResponse getShopProductListResponse) {
                super.onRequestSuccess(getShopProductListResponse);
                // A non-empty page is appended after the rows already shown. An empty page means
                // either no more pages, when rows are already present and only a toast appears, or
                // no matches at all, when the list is hidden and the empty hint is shown.
                if (getShopProductListResponse.getBeans().length > 0) {
                    Collections.addAll(dataList, getShopProductListResponse.getBeans());
                    adapter.notifyDataSetChanged();
                    listView.setVisibility(View.VISIBLE);
                    none_hint.setVisibility(View.GONE);
                } else {
                    if (dataList.size() != 0) {
                        showToast(getActivity(), "没有更多数据了!");
                    } else {
                        listView.setVisibility(View.GONE);
                        none_hint.setVisibility(View.VISIBLE);
                    }
                }
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String response) {
                super.onInnovationFailure(response);
                // All three failure paths undo the page advance made for this request before
                // reporting the problem.
                rollBackPage(requestedPage);
                FailMessage.showFail(getActivity(), response);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String error) {
                super.onInnovationError(error);
                rollBackPage(requestedPage);
                showToast(getActivity(), error);
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                rollBackPage(requestedPage);
                showToast(getActivity(), "网络不好，请稍后重试");
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    /**
     * Steps pageNum back only if it still equals the failed page and that page is above 1.
     * Example: scrolling moves pageNum from 2 to 3, the request fails, and pageNum returns to 2,
     * so the next scroll asks for page 3 again. If a search has meanwhile reset pageNum to 1, then
     * 1 != 3 and nothing changes.
     */
    private void rollBackPage(int requestedPage) {
        if (requestedPage > 1 && pageNum == requestedPage) {
            pageNum = requestedPage - 1;
        }
    }

    /**
     * Puts the selected product on shelf; on success its row is marked isOnline 0, the value the
     * popup treats as on-shelf, so the list updates without a reload.
     */
    private void onLineProduct() {
        showProgressDialog(getActivity(), "");
        OnLineProductClient.request(getActivity(), SharedPreferencesHelper.getInstance().getShopManagerId(getActivity()), dataList.get(positionFlag).getId(), new OnLineProductHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
                showToast(getActivity(), "上架成功");
                dataList.get(positionFlag).setIsOnline(0);
                adapter.notifyDataSetChanged();
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String response) {
                super.onInnovationFailure(response);
                FailMessage.showFail(getActivity(), response);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String error) {
                super.onInnovationError(error);
                showToast(getActivity(), error);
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


    /**
     * Takes the selected product off shelf; on success its row is marked isOnline 1 so the next
     * long press offers putting it back.
     */
    private void offLineProduct() {
        showProgressDialog(getActivity(), "");
        OffLineProductClient.request(getActivity(), SharedPreferencesHelper.getInstance().getShopManagerId(getActivity()), dataList.get(positionFlag).getId(), new OffLineProductHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
                showToast(getActivity(), "下架成功");
                dataList.get(positionFlag).setIsOnline(1);
                adapter.notifyDataSetChanged();
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String response) {
                super.onInnovationFailure(response);
                FailMessage.showFail(getActivity(), response);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String error) {
                super.onInnovationError(error);
                showToast(getActivity(), error);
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

    /**
     * Deletes the selected product and, on success, removes its row at positionFlag from the list.
     */
    private void deleteLineProduct() {
        showProgressDialog(getActivity(), "");
        DeleteProductClient.request(getActivity(), SharedPreferencesHelper.getInstance().getShopManagerId(getActivity()), dataList.get(positionFlag).getId(), new DeleteProductHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
                showToast(getActivity(), "删除成功");
                dataList.remove(positionFlag);
                adapter.notifyDataSetChanged();
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String response) {
                super.onInnovationFailure(response);
                FailMessage.showFail(getActivity(), response);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String error) {
                super.onInnovationError(error);
                showToast(getActivity(), error);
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
        // Key events can arrive for both press and release; a release is consumed without acting,
        // so a hardware Enter starts only one search, while a null event from a soft-keyboard
        // action or a key press falls through.
        if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
            return true;
        }
        closeSoftInput();
        // Any editor action other than a key release starts a new search from page 1. It returns
        // true for every actionId.
        pageNum = 1;
        // Clearing before the request makes the new results replace the old ones instead of
        // extending them, and lets an empty result show the no-match hint.
        dataList.clear();
        adapter.notifyDataSetChanged();
        getProductList();
        return true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads the next page once scrolling stops with the last row visible. Example: with 10
        // rows loaded, getCount() is 10, so when the row at index 9 is the last one visible,
        // pageNum goes from 1 to 2 and page 2 is requested.
        if (scrollState == SCROLL_STATE_IDLE && listView.getLastVisiblePosition() == listView.getCount() - 1) {
            pageNum++;
            getProductList();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        positionFlag = position;
        // isOnline 0 marks an on-shelf product, so the button offers 下架 (take off shelf); any
        // other value offers 上架 (put on shelf).
        if (dataList.get(position).getIsOnline() == 0) {
            tv_state.setText("下架");
        } else {
            tv_state.setText("上架");
        }
        popupWindow.showAtLocation(popupView, Gravity.NO_GRAVITY, 0, 0);
        // Returning true consumes the long press, so onItemClick does not also fire for it.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Opens the editor for this product by passing its ID, using the same request code 7 as
        // creating a new product.
        intent.putExtra("id", dataList.get(position).getId());
        intent.setClass(getActivity(), EditProductActivity.class);
        startActivityForResult(intent, 7);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 7 from the editor clears the list and reloads from page 1, the same
        // reset a search does; any other result keeps the current rows.
        if (resultCode == 7) {
            pageNum = 1;
            dataList.clear();
            adapter.notifyDataSetChanged();
            getProductList();
        }
    }

     @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_bg:
                popupWindow.dismiss();
                break;
            case R.id.pop_sell:
                // The same isOnline test as the long press picks the action, so the request
                // matches the label shown; the popup closes right after the request is sent, while
                // the progress dialog stays up.
                if (dataList.get(positionFlag).getIsOnline() == 0) {
                    offLineProduct();
                } else {
                    onLineProduct();
                }
                popupWindow.dismiss();
                break;
            case R.id.pop_delete:
                deleteLineProduct();
                popupWindow.dismiss();
                break;
            // Opens the editor without an ID to create a product, using request code 7 as editing
            // does.
            case R.id.productMange_release:
                Intent intent = new Intent();
                intent.setClass(getActivity(), EditProductActivity.class);
                startActivityForResult(intent, 7);
            default:
                break;

        }
    }
}
