/*
 * Shows a paged, pull-to-refresh list of products that can be narrowed by a tab (type 2, 1 or 0),
 * a business circle and a brand, and lets a logged-in user toggle a favourite on a row. onCreate
 * wires the views, binds ProductListAdapter to dataList, fetches the first page and the pull
 * label, then registers a receiver. Every filter change follows the same order: set pageNum to 1,
 * clear dataList, notify the adapter, then call getProductList, which appends the returned page
 * and advances pageNum. Favourite state lives in the shared beans and is changed by
 * collectProduct's success callback or by an "action.collect.or.cancel" broadcast.
 */
package com.melleren.egoshe.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melleren.egoshe.R;
import com.melleren.egoshe.adapter.ProductListAdapter;
import com.melleren.egoshe.bean.collectProduct.CollectProductClient;
import com.melleren.egoshe.bean.collectProduct.CollectProductHandler;
import com.melleren.egoshe.bean.getProductList.GetProductListBean;
import com.melleren.egoshe.bean.getProductList.GetProductListClient;
import com.melleren.egoshe.bean.getProductList.GetProductListHandler;
import com.melleren.egoshe.bean.getProductList.GetProductListResponse;
import com.melleren.egoshe.bean.getRefreshText.GetRefreshTextBean;
import com.melleren.egoshe.bean.getRefreshText.GetRefreshTextClient;
import com.melleren.egoshe.bean.getRefreshText.GetRefreshTextHandler;
import com.melleren.egoshe.bean.getRefreshText.GetRefreshTextResponse;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.config.GlobalData;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductListActivity extends ParentActivity implements View.OnClickListener, AbsListView.OnScrollListener,
		PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener, ProductListAdapter.OnProductCollectClickListener
{
	private TextView tv_address, tv_all, tv_rebate, tv_hot, tv_brand;
	private ImageView iv_location;
	private View line_all, line_rebate, line_hot;
	private PullToRefreshListView refreshListView;
	private RelativeLayout none_hint;
	private List<GetProductListBean> dataList;
	private Context context;
	private ProductListAdapter productListAdapter;
	/**
	 * pageNum is the page the next getProductList call asks for and only advances when a page
	 * comes back non-empty; type selects the tab and must match productListAdapter.type.
	 */
	private int pageNum = 1, type = 2;
	/**
	 * Sent with each refresh-text request and replaced by the index the server returns, so every
	 * request carries the previous answer's index.
	 */
	private long index = 1;
	/**
	 * Pull label shown until getRefreshText replaces it with server text.
	 */
	private String textString = "下拉可以加载更多";
	/**
	 * -1 means no filter for either id; onActivityResult turns a returned -2 back into -1.
	 */
	private long bizCircleId = -1, brandId = -1;
	/**
	 * Kept in a field so onDestroy can unregister the same instance that registerBroadcastReceiver
	 * registered.
	 */
	private HintBroadcastReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_list);
		initView();
		initData();
		getProductList();
		getRefreshText();
		registerBroadcastReceiver();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	private void initView()
	{
		TextView tv_title = (TextView) findViewById(R.id.text_title);
		tv_address = (TextView) findViewById(R.id.tv_productList_address);
		iv_location = (ImageView) findViewById(R.id.productList_location);
		tv_all = (TextView) findViewById(R.id.tv_productList_all);
		tv_rebate = (TextView) findViewById(R.id.tv_productList_rebate);
		tv_hot = (TextView) findViewById(R.id.tv_productList_hot);
		line_all = findViewById(R.id.productList_all_line);
		line_rebate = findViewById(R.id.productList_rebate_line);
		line_hot = findViewById(R.id.productList_hot_line);
		tv_brand = (TextView) findViewById(R.id.productList_brand);
		refreshListView = (PullToRefreshListView) findViewById(R.id.productList_list);
		none_hint = (RelativeLayout) findViewById(R.id.productList_none_hint);

		tv_title.setText("商品");
		findViewById(R.id.icon_back).setOnClickListener(this);
		findViewById(R.id.productList_address).setOnClickListener(this);
		findViewById(R.id.productList_edit).setOnClickListener(this);
		findViewById(R.id.productList_location).setOnClickListener(this);
		findViewById(R.id.productList_all).setOnClickListener(this);
		findViewById(R.id.productList_rebate).setOnClickListener(this);
		findViewById(R.id.productList_hot).setOnClickListener(this);
		findViewById(R.id.productList_choose_brand).setOnClickListener(this);
		findViewById(R.id.levitate_main).setOnClickListener(this);
	}

	private void initData()
	{
		context = this;
		dataList = new ArrayList<>();
		productListAdapter = new ProductListAdapter(context, dataList);
		productListAdapter.setOnProductCollectClickListener(this);
		// Starts at 2 to match the type field's initial value, so the adapter and the request
		// agree on the tab.
		productListAdapter.type = 2;
		refreshListView.setAdapter(productListAdapter);
		// Only pulling down triggers onRefresh; further pages are loaded by onScrollStateChanged
		// instead.
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshListView.setOnRefreshListener(this);
		refreshListView.setOnScrollListener(this);
		refreshListView.setOnItemClickListener(this);
		// (true, false) selects only the start-side loading layout, the one PULL_FROM_START shows.
		ILoadingLayout startLabels = refreshListView.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel(textString);
		startLabels.setRefreshingLabel("加载中...");
		startLabels.setReleaseLabel("松开加载更多");
	}

	private void getRefreshText()
	{
		// The fixed "2" and the current index go to the server; the success callback stores the
		// returned index for the next call and sets pull and release labels to the returned text.
		GetRefreshTextClient.request(context, "2", index, new GetRefreshTextHandler()
		{
			@Override
			public void onRequestSuccess(GetRefreshTextResponse getRefreshTextResponse)
			{
				super.onRequestSuccess(getRefreshTextResponse);
				GetRefreshTextBean getRefreshTextBean = getRefreshTextResponse.getBean();
				textString = getRefreshTextBean.getTextString();
				index = getRefreshTextBean.getIndex();
				ILoadingLayout startLabels = refreshListView.getLoadingLayoutProxy(true, false);
				startLabels.setPullLabel(textString);
				startLabels.setRefreshingLabel("加载中");
				startLabels.setReleaseLabel(textString);
			}

			@Override
			public void onInnovationFailure(String str)
			{
				super.onInnovationFailure(str);
				FailMessage.showFail(context, str);
			}

			@Override
			public void onInnovationError(String str)
			{
				super.onInnovationError(str);
				showToast(context, str);
			}

			@Override
			public void onInnovationExceptionFinish()
			{
				super.onInnovationExceptionFinish();
				showToast(context, "网络不好，请稍后重试");
			}
		}, TestOrNot.isTest);
	}

	private void getProductList()
	{
		showProgressDialog(context, "");
		// Asks for page pageNum of size 10 for the current type, passing bizCircleId and brandId,
		// where -1 means that filter is off.
		GetProductListClient.request(context, type, "120100", pageNum, 10, bizCircleId, brandId,
				new GetProductListHandler()
				{
					@Override
					public void onRequestSuccess(GetProductListResponse getProductListResponse, long timestamp)
					{
						super.onRequestSuccess(getProductListResponse, timestamp);
						if (getProductListResponse.getBeans().length > 0)
						{
							// Advancing only on a non-empty page means an empty page or a failure
							// leaves pageNum as it was, so the next request asks for the same page
							// again.
							pageNum++;
							// Each page overwrites the adapter's timestamp, so it always holds the
							// value from the latest successful page.
							productListAdapter.timestamp = timestamp;
							Collections.addAll(dataList, getProductListResponse.getBeans());
							productListAdapter.notifyDataSetChanged();
							refreshListView.onRefreshComplete();
							refreshListView.setVisibility(View.VISIBLE);
							none_hint.setVisibility(View.GONE);
						} else
						{
							refreshListView.onRefreshComplete();
							// An empty page with rows already shown means the end was reached;
							// with no rows at all, the list is hidden and the empty hint shown.
							if (dataList.size() != 0)
							{
								showToast(context, "没有更多数据了!");
							} else
							{
								refreshListView.setVisibility(View.GONE);
								none_hint.setVisibility(View.VISIBLE);
							}
						}
						hideProgressDialog();
					}

					@Override
					public void onInnovationFailure(String str)
					{
						super.onInnovationFailure(str);
						FailMessage.showFail(context, str);
						// Every failure path also ends the refresh animation and hides the dialog,
						// since the success branch that would do so never runs.
						refreshListView.onRefreshComplete();
						hideProgressDialog();
					}

					@Override
					public void onInnovationError(String str)
					{
						super.onInnovationError(str);
						showToast(context, str);
						refreshListView.onRefreshComplete();
						hideProgressDialog();
					}

					@Override
					public void onInnovationExceptionFinish()
					{
						super.onInnovationExceptionFinish();
						showToast(context, "网络不好，请稍后重试");
						refreshListView.onRefreshComplete();
						hideProgressDialog();
					}
				}, TestOrNot.isTest);
	}

	/**
	 * The row at position is captured when the request is sent, and that same row is toggled once
	 * the server succeeds.
	 */
	private void collectProduct(final int position)
	{
		final GetProductListBean bean = dataList.get(position);
		CollectProductClient.request(context, bean.getId(), new CollectProductHandler()
		{
			@Override
			public void onRequestSuccess()
			{
				super.onRequestSuccess();
				// Toggles locally after the server accepts; e.g. favorites 0 and count 5 become 1
				// and 6, while favorites 1 and count 6 become 0 and 5.
				if (bean.getFavorites() == 0)
				{
					bean.setFavorites(1);
					bean.setFavoritesCount(bean.getFavoritesCount() + 1);
				} else
				{
					bean.setFavorites(0);
					bean.setFavoritesCount(bean.getFavoritesCount() - 1);
				}
				productListAdapter.notifyDataSetChanged();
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
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
		{
			// 判断是否滚动到底部
			if (refreshListView.getRefreshableView().getLastVisiblePosition() == refreshListView.getRefreshableView().getCount() - 1)
			{
				getProductList();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// positions here are one ahead of dataList indices, so position 1 opens dataList.get(0);
		// the size check skips clicks while the list is empty.
		if (dataList.size() != 0)
		{
			Intent intent = new Intent();
			intent.putExtra("id", dataList.get(position - 1).getId());
			intent.setClass(context, ProductDetailsActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView)
	{
		getRefreshText();
		// With no business circle and no brand chosen, the request is sent with page -1; with
		// either filter set it is sent with page 1. pageNum is then set to 1 right after the call
		// is issued.
		if (bizCircleId == -1 && brandId == -1)
		{
			pageNum = -1;
		} else
		{
			pageNum = 1;
		}
		// Clearing before the request makes the fresh page the only rows in dataList instead of
		// being appended to the old ones.
		dataList.clear();
		productListAdapter.notifyDataSetChanged();
		getProductList();
		pageNum = 1;
	}

	@Override
	public void onProductCollectClick(int position)
	{
		// Logged-out users get the login popup instead of a request.
		if (SharedPreferencesHelper.getInstance().getLoginState(context))
		{
			collectProduct(position);
		} else
		{
			showLoginPopupWindow();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (data != null)
		{
			// The branch is chosen by resultCode, so the picker activities must finish with
			// GlobalData.SELECT_BUSINESS_CIRCLE or SELECT_BRAND_CIRCLE as their result code.
			switch (resultCode)
			{
				case GlobalData.SELECT_BUSINESS_CIRCLE:
				{
					bizCircleId = data.getLongExtra("bizCircleId", -1);
					// A missing extra (-1) changes nothing; any other id selects that circle, and
					// -2 clears the filter back to -1 with the normal icon before reloading from
					// page 1.
					if (bizCircleId != -1)
					{
						iv_location.setImageResource(R.drawable.icon_location_select);
						if (bizCircleId == -2)
						{
							bizCircleId = -1;
							iv_location.setImageResource(R.drawable.icon_location_normal);
						}
						pageNum = 1;
						dataList.clear();
						productListAdapter.notifyDataSetChanged();
						getProductList();
					}
					break;
				}
				case GlobalData.SELECT_BRAND_CIRCLE:
				{
					brandId = data.getLongExtra("brandId", -1);
					String brandName = data.getStringExtra("brandName");
					if (brandId != -1)
					{
						// -2 clears the brand filter, but the returned brandName is still shown in
						// tv_brand.
						if (brandId == -2)
						{
							brandId = -1;
						}
						tv_brand.setText(brandName);
						pageNum = 1;
						dataList.clear();
						productListAdapter.notifyDataSetChanged();
						getProductList();
					}
					break;
				}
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		// One Intent serves every case; the tab cases and back never use it.
		Intent intent = new Intent();
		switch (v.getId())
		{
			case R.id.icon_back:
			{
				finish();
				break;
			}
			case R.id.levitate_main:
			{
				MainActivity.current = 0;
				intent.setClass(context, MainActivity.class);
				startActivity(intent);
				break;
			}
			case R.id.productList_address:
			{
				intent.setClass(context, CityActivity.class);
				startActivity(intent);
				break;
			}
			case R.id.productList_edit:
			{
				// Opens search with its type selector hidden and search type 1.
				intent.putExtra("isVisibleType", false);
				intent.putExtra("hintText", "商品名称");
				intent.putExtra("type", 1);
				intent.setClass(context, SearchActivity.class);
				startActivity(intent);
				break;
			}
			case R.id.productList_location:
			{
				intent.setClass(context, BusinessCircleListActivity.class);
				startActivityForResult(intent, GlobalData.SELECT_BUSINESS_CIRCLE);
				break;
			}
			case R.id.productList_all:
			{
				// Each tab resets paging, sets the same type on the activity and the adapter,
				// reloads, then shows its own label at 18 bold with its underline and the other
				// two at 14 normal.
				pageNum = 1;
				type = 2;
				productListAdapter.type = 2;
				dataList.clear();
				productListAdapter.notifyDataSetChanged();
				getProductList();
				tv_all.setTextSize(18);
				tv_all.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				line_all.setVisibility(View.VISIBLE);
				tv_rebate.setTextSize(14);
				tv_rebate.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				line_rebate.setVisibility(View.GONE);
				tv_hot.setTextSize(14);
				tv_hot.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				line_hot.setVisibility(View.GONE);
				break;
			}
			case R.id.productList_rebate:
			{
				pageNum = 1;
				type = 1;
				productListAdapter.type = 1;
				dataList.clear();
				productListAdapter.notifyDataSetChanged();
				getProductList();
				tv_all.setTextSize(14);
				tv_all.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				line_all.setVisibility(View.GONE);
				tv_rebate.setTextSize(18);
				tv_rebate.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				line_rebate.setVisibility(View.VISIBLE);
				tv_hot.setTextSize(14);
				tv_hot.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				line_hot.setVisibility(View.GONE);
				break;
			}
			case R.id.productList_hot:
			{
				pageNum = 1;
				type = 0;
				productListAdapter.type = 0;
				dataList.clear();
				productListAdapter.notifyDataSetChanged();
				getProductList();
				tv_all.setTextSize(14);
				tv_all.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				line_all.setVisibility(View.GONE);
				tv_rebate.setTextSize(14);
				tv_rebate.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				line_rebate.setVisibility(View.GONE);
				tv_hot.setTextSize(18);
				tv_hot.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				line_hot.setVisibility(View.VISIBLE);
				break;
			}
			case R.id.productList_choose_brand:
			{
				intent.setClass(context, BrandListActivity.class);
				startActivityForResult(intent, GlobalData.SELECT_BRAND_CIRCLE);
				break;
			}
		}
	}

	private void registerBroadcastReceiver()
	{
		receiver = new HintBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.collect.or.cancel");
		registerReceiver(receiver, filter);
	}

	private class HintBroadcastReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			switch (intent.getAction())
			{
				case "action.collect.or.cancel":
				{
					// Missing extras default to 0; the loop keeps going after a match, so every
					// row with that id gets the broadcast favorites and count.
					long id = intent.getLongExtra("id", 0);
					int favorites = intent.getIntExtra("favorites", 0);
					int favoritesCount = intent.getIntExtra("favoritesCount", 0);
					for (GetProductListBean productListBean : dataList)
					{
						if (productListBean.getId() == id)
						{
							productListBean.setFavorites(favorites);
							productListBean.setFavoritesCount(favoritesCount);
							productListAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		}
	}
}
