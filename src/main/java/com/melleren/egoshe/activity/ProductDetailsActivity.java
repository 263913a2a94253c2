/*
 * Shows one product's details screen together with its comment thread and a bottom bar for
 * collecting, commenting and sharing. onCreate binds the views, reads the product id and requests
 * the product; that response fills the image pager, shop, description and rebate sections and
 * starts loading comment page 1. Top-level comments live in commentList, paired index by index
 * with detailsAdapter.adapters, which holds one TopicReplyAdapter per comment for its replies;
 * every change to the rows keeps the two lists aligned. commentPosition, replyPosition, parentId
 * and firstCommentId record what the next sent comment answers. They are set when a row or reply
 * is tapped and reset after sending or cancelling.
 */
package com.melleren.egoshe.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melleren.egoshe.R;
import com.melleren.egoshe.adapter.TopicDetailsAdapter;
import com.melleren.egoshe.adapter.TopicReplyAdapter;
import com.melleren.egoshe.bean.albumPictureBean.PictureBean;
import com.melleren.egoshe.bean.collectProduct.CollectProductClient;
import com.melleren.egoshe.bean.collectProduct.CollectProductHandler;
import com.melleren.egoshe.bean.deleteComment.DeleteCommentClient;
import com.melleren.egoshe.bean.deleteComment.DeleteCommentHandler;
import com.melleren.egoshe.bean.getCommentList.ChildCommentListBean;
import com.melleren.egoshe.bean.getCommentList.GetCommentListBean;
import com.melleren.egoshe.bean.getCommentList.GetCommentListClient;
import com.melleren.egoshe.bean.getCommentList.GetCommentListHandler;
import com.melleren.egoshe.bean.getCommentList.GetCommentListResponse;
import com.melleren.egoshe.bean.getProductDetails.GetProductDetailsClient;
import com.melleren.egoshe.bean.getProductDetails.GetProductDetailsHandler;
import com.melleren.egoshe.bean.getProductDetails.GetProductDetailsResponse;
import com.melleren.egoshe.bean.getProductDetails.productInfoBean;
import com.melleren.egoshe.bean.getReportList.GetReportListClient;
import com.melleren.egoshe.bean.getReportList.GetReportListHandler;
import com.melleren.egoshe.bean.getReportList.GetReportListResponse;
import com.melleren.egoshe.bean.getReportList.ReportListBean;
import com.melleren.egoshe.bean.praiseOrCancel.PraiseOrCancelClient;
import com.melleren.egoshe.bean.praiseOrCancel.PraiseOrCancelHandler;
import com.melleren.egoshe.bean.releaseComment.ReleaseCommentClient;
import com.melleren.egoshe.bean.releaseComment.ReleaseCommentHandler;
import com.melleren.egoshe.bean.releaseComment.ReleaseCommentResponse;
import com.melleren.egoshe.bean.submitReport.SubmitReportClient;
import com.melleren.egoshe.bean.submitReport.SubmitReportHandler;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.config.GlobalData;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;
import com.melleren.egoshe.widget.childviewpager.ImageChildViewPager;
import com.melleren.egoshe.widget.noscrolllistview.NoScrollListView;
import com.melleren.egoshe.widget.roundimageview.RoundCornerImageView;
import com.melleren.egoshe.widget.scrollviewwithlistener.ScrollViewWithListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 商品详情页
 */

public class ProductDetailsActivity extends ParentActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        TextView.OnEditorActionListener, ScrollViewWithListener.OnScrollViewChangedListener, ViewTreeObserver.OnGlobalLayoutListener, TopicDetailsAdapter.OnCommentListener
{
    /**
     * Assigned to the activity itself in initData. It is still null while initView runs, which
     * does not use it.
     */
    private Context context;
    private ScrollViewWithListener scrollView;
    /**
     * id is the product id from the launching intent, or 0 when the extra is missing. shopId and
     * rebateId are copied from the product response for the shop and rebate taps. parentId and
     * firstCommentId go with releaseComment: both are 0 for a new top-level comment, both are the
     * comment's id when answering a top-level comment, and they are the reply's id and its
     * comment's id when answering a reply.
     */
    private long id,shopId,rebateId,parentId, firstCommentId;
    private ImageChildViewPager imageChildViewPager;
    private LinearLayout picture_hint,ll_introduce,ll_rebate,ll_newComment;
    /**
     * One PictureBean per pager page, in page order, so a page index is also a valid index into
     * this list for the preview screen.
     */
    private List<PictureBean> previewList;
    /**
     * hintNum is the index of the indicator dot that is currently enabled. favorites is 0 when the
     * product is not collected and nonzero when it is. commentPosition of -1 means the next
     * comment is top level. replyPosition of -1 means a reply answers the comment itself rather
     * than one of its replies.
     */
    private int hintNum, favorites, imageCount,commentPosition = -1, replyPosition = -1;
    private TextView tv_count,tv_name,tv_price,tv_oldPrice,tv_shopName,tv_shopBrand,tv_shopAddress,tv_introduce,tv_rebate,comment_praiseCount,comment_commentCount;
    private ImageView iv_rebate,comment_praiseState;
    private RoundCornerImageView iv_shopLogo;
    private String iconPath;
    private NoScrollListView listView;
    private TopicDetailsAdapter detailsAdapter;
    private List<GetCommentListBean> commentList;
    /**
     * Becomes false once a comment page returns fewer than 10 items or none; after that, reaching
     * the bottom no longer loads pages.
     */
    private boolean isHaveMore;
    /**
     * One-based page number for the comment list. It is raised before each extra load and lowered
     * again if that load fails.
     */
    private int commentPageNum = 1;
    /**
     * comment_show and comment_edit are the two bottom strips; every handler that shows one of
     * them hides the other. viewGroup's layout changes drive onGlobalLayout.
     */
    private RelativeLayout viewGroup, comment_show, comment_edit;
    private EditText comment_editText;

    /**
     * The order matters: initView binds listView, which initData hands to the adapter, and
     * getProductDetails needs the id that initData reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        initView();
        initData();
        getProductDetails();
    }

    /**
     * Only looks up views and registers this activity as their listener; each click is dispatched
     * by id in onClick.
     */
    private void initView()
    {
        TextView tv_title = findViewById(R.id.text_title);
        scrollView = findViewById(R.id.productDetails_scrollView);
        imageChildViewPager = findViewById(R.id.productDetails_childViewPager);
        picture_hint = findViewById(R.id.productDetails_picture_hint);
        tv_count = findViewById(R.id.productDetails_count);
        tv_name = findViewById(R.id.productDetails_name);
        tv_price = findViewById(R.id.productDetails_price);
        tv_oldPrice = findViewById(R.id.productDetails_oldPrice);
        iv_shopLogo = findViewById(R.id.productDetails_shop_picture);
        tv_shopName = findViewById(R.id.productDetails_shop_name);
        tv_shopBrand = findViewById(R.id.productDetails_shop_brand);
        tv_shopAddress = findViewById(R.id.productDetails_shop_address);
        ll_introduce = findViewById(R.id.ll_productDetails_introduce);
        tv_introduce = findViewById(R.id.productDetails_introduce);
        ll_rebate = findViewById(R.id.productDetails_rebate);
        iv_rebate = findViewById(R.id.productDetails_rebate_logo);
        tv_rebate = findViewById(R.id.productDetails_rebate_info);
        ll_newComment = findViewById(R.id.productDetails_comment);
        listView = findViewById(R.id.productDetails_listView);
        tv_title.setText("商品详情");
        // Scroll callbacks drive comment paging through onScrolledToBottom.
        scrollView.setOnScrollViewChangedListener(this);
        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.productDetails_report).setOnClickListener(this);
        findViewById(R.id.productDetails_in_shop).setOnClickListener(this);
        findViewById(R.id.levitate_main).setOnClickListener(this);
        iv_rebate.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        initBottomCommentView();
    }

    //初始化底部相关评论视图
    private void initBottomCommentView()
    {
        viewGroup = findViewById(R.id.viewGroup);
        comment_show = findViewById(R.id.comment_show);
        comment_edit = findViewById(R.id.comment_edit);
        comment_praiseCount = findViewById(R.id.comment_praise_count);
        comment_commentCount = findViewById(R.id.comment_comment_count);
        comment_praiseState = findViewById(R.id.comment_praise_state);
        comment_editText = findViewById(R.id.comment_editText);
        // Every layout pass of the window now calls onGlobalLayout, which can move focus into the
        // comment box.
        viewGroup.getViewTreeObserver().addOnGlobalLayoutListener(this);
        comment_editText.setOnEditorActionListener(this);
        findViewById(R.id.comment_click).setOnClickListener(this);
        findViewById(R.id.comment_praise_click).setOnClickListener(this);
        findViewById(R.id.comment_comment_click).setOnClickListener(this);
        findViewById(R.id.comment_share_click).setOnClickListener(this);
        findViewById(R.id.comment_edit_cancel).setOnClickListener(this);
    }

    /**
     * context is set first because the adapter constructor receives it. The outer adapter's
     * adapters list is created here and must exist before any comment page arrives, because
     * getTopicComment only clears it and adds to it.
     */
    private void initData()
    {
        context = this;
        isHaveMore = true;
        commentList = new ArrayList<>();
        previewList = new ArrayList<>();
        // A missing extra yields 0, and that 0 is then sent in every product, comment and report
        // request.
        id = getIntent().getLongExtra("id", 0);
        detailsAdapter = new TopicDetailsAdapter(context, commentList);
        detailsAdapter.adapters = new ArrayList<>();
        listView.setAdapter(detailsAdapter);
        detailsAdapter.setListViewHeightBasedOnChildren(listView);
        detailsAdapter.setOnCommentListener(this);
        listView.setFocusable(false);
    }

    /**
     * Builds one ImageView per product image: page 0 shows the main image and pages 1..n show the
     * small images, so a product with 3 small paths gets 4 pages, 4 dots and 4 preview entries. If
     * the small-image array is null, there is a single page. A tap on a page opens the preview
     * screen at that page, unless the keyboard is open.
     */
    private void initChildViewPager(final productInfoBean bean)
    {
        initIndicator(bean);
        final List<ImageView> imageViewList = new ArrayList<>();
        // The same page-count rule as initIndicator and imageCount, so dots, pages and the counter
        // always agree.
        for(int i=0; i<(bean.getSmallImgPaths() == null ? 1 : bean.getSmallImgPaths().length+1); i++)
        {
            final PictureBean bean1 = new PictureBean();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if(i == 0)
            {
                bean1.setImagePath(bean.getImgPath());
                ImageLoader.getInstance().displayImage(bean.getImgPath(), imageView, GlobalData.imageOptions);
            }
            else
            {
                bean1.setImagePath(bean.getSmallImgPaths()[i - 1]);
                ImageLoader.getInstance().displayImage(bean.getSmallImgPaths()[i - 1], imageView, GlobalData.imageOptions);
            }
            // Appended, never cleared; this method runs once per activity, from the single product
            // request made in onCreate, so the entries match the pages.
            previewList.add(bean1);
            // The loop variable changes between iterations and cannot be captured; this final copy
            // gives each listener its own page index.
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // While the keyboard is up, a tap only dismisses it, so leaving the comment
                    // box by tapping the picture does not also open the preview.
                    if(isSoftShowing())
                    {
                        closeSoftInput();
                    }
                    else
                    {
                        Intent intent = new Intent();
                        // previewList was created as an ArrayList, which is Serializable, so the
                        // cast succeeds.
                        intent.putExtra("pathList", (Serializable) previewList);
                        intent.putExtra("defaultPosition", finalI);
                        intent.setClass(context, PreviewSelectedPictureActivity.class);
                        startActivity(intent);
                    }
                }
            });
            imageViewList.add(imageView);
        }
        // Serves the prebuilt image views. instantiateItem adds the view to the container and
        // returns that same view as the page key, so isViewFromObject can compare by identity.
        PagerAdapter pagerAdapter = new PagerAdapter()
        {
            @Override
            public int getCount()
            {
                return imageViewList.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position)
            {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                container.addView(imageViewList.get(position), params);
                return  imageViewList.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object){
                // Only detaches the view; imageViewList keeps it, so the page can be added again
                // later.
                container.removeView(imageViewList.get(position));
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object)
            {
                return view == object;
            }
        };

        // The limit equals the page count, so the pager keeps every page attached; with 4 images
        // the limit is 4.
        imageChildViewPager.setOffscreenPageLimit(bean.getSmallImgPaths() == null ? 1 : bean.getSmallImgPaths().length+1);
        imageChildViewPager.setAdapter(pagerAdapter);
        imageChildViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                imageChildViewPager.resetHeight(position);
                // Disables the previously selected dot and enables the new one; hintNum starts at
                // 0, matching the dot enabled below. Selecting index 2 of 4 pages shows 3/4.
                picture_hint.getChildAt(hintNum).setEnabled(false);
                picture_hint.getChildAt(position).setEnabled(true);
                hintNum = position;
                tv_count.setText((position+1)+"/"+imageCount);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
        // Keeps the pager's image views from taking focus.
        imageChildViewPager.setDescendantFocusability(ViewPager.FOCUS_BLOCK_DESCENDANTS);
        // initIndicator leaves all dots disabled, so the first page's dot is enabled here to match
        // the initial page.
        picture_hint.getChildAt(0).setEnabled(true);
    }

    /**
     * Adds one dot per page, disabled, sized 10 by 10 pixels, with a 10 pixel left gap on every
     * dot except the first. The dot count equals the page count, so getChildAt(position) in
     * onPageSelected is always in range.
     */
    private void initIndicator(final productInfoBean bean)
    {
        for(int i=0; i<(bean.getSmallImgPaths() == null ? 1 : bean.getSmallImgPaths().length+1); i++)
        {
            View view = new View(context);
            view.setBackgroundResource(R.drawable.viewpager_indicator);
            view.setEnabled(false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
            if(i != 0)
            {
                params.leftMargin = 10;
            }
            picture_hint.addView(view, params);
        }
    }

    /**
     * The progress dialog shown here is also closed by the comment request started on success,
     * which shows none of its own.
     */
    private void getProductDetails()
    {
        showProgressDialog(context, "");
        GetProductDetailsClient.request(context, id, new GetProductDetailsHandler()
        {
            @Override
            public void onRequestSuccess(GetProductDetailsResponse response)
            {
                super.onRequestSuccess(response);
                // Comment page 1 is requested only after the product has loaded.
                getTopicComment();
                final productInfoBean bean = response.getBean();
                initChildViewPager(bean);
                favorites = bean.getFavorites();
                iconPath = bean.getStoreInfoBean().getImgPath();
                // The counter starts at 1 of n; for example, 2 small images give 1/3.
                imageCount = bean.getSmallImgPaths() != null ? bean.getSmallImgPaths().length+1 : 1;
                tv_count.setText("1/"+imageCount);
                tv_name.setText(bean.getProductInfo());
                // Only exactly 0 shows the uncollected icon; any other value shows the collected
                // one.
                if(favorites == 0)
                {
                    comment_praiseState.setImageResource(R.drawable.icon_topic_praise_normal);
                }
                else
                {
                    comment_praiseState.setImageResource(R.drawable.icon_topic_praise_select);
                }
                // Drops a trailing ".0" so that a whole price such as 12.0 shows as 12; 12.5 and
                // 10.05 are left unchanged.
                tv_price.setText(String.valueOf(bean.getPrice()).replaceAll("\\.0$", ""));
                // An original price of 0 hides the old-price line. Otherwise it is shown with a ¥
                // sign, the same trailing-.0 trimming as the price, and struck through.
                if(bean.getOriginalPrice() == 0)
                {
                    tv_oldPrice.setVisibility(View.GONE);
                }
                else
                {
                    tv_oldPrice.setVisibility(View.VISIBLE);
                    tv_oldPrice.setText("¥" + String.valueOf(bean.getOriginalPrice()).replaceAll("\\.0$", ""));
                    tv_oldPrice.getPaint().setAntiAlias(true);
                    tv_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
                // Glide shows the same default drawable when the load fails (error) and when the
                // path is null (fallback), and caches the decoded result on disk.
                Glide.with(context).load(bean.getStoreInfoBean().getImgPath()).error(R.drawable.icon_default_logo_long).fallback(R.drawable.icon_default_logo_long).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(iv_shopLogo);
                shopId = bean.getStoreInfoBean().getId();
                tv_shopName.setText(bean.getStoreInfoBean().getStoresName());
                // Only the first brand in the shop's brand array is shown.
                tv_shopBrand.setText("经营品牌: " + bean.getStoreInfoBean().getBrandVoListBeans()[0].getBrandName());
                tv_shopAddress.setText(bean.getStoreInfoBean().getStoresAddress());
                // A null or empty description hides both the section and its text; otherwise both
                // are shown with the text.
                if(bean.getProductDesc() == null || bean.getProductDesc().equals(""))
                {
                    ll_introduce.setVisibility(View.GONE);
                    tv_introduce.setVisibility(View.GONE);
                }
                else
                {
                    tv_introduce.setText(bean.getProductDesc());
                    ll_introduce.setVisibility(View.VISIBLE);
                    tv_introduce.setVisibility(View.VISIBLE);
                }
                // The rebate section appears only when a discount is attached; rebateId stays 0
                // otherwise, but its logo is then hidden and cannot be tapped.
                if(bean.getDiscountBean() != null)
                {
                    ll_rebate.setVisibility(View.VISIBLE);
                    rebateId = bean.getDiscountBean().getId();
                    Glide.with(context).load(bean.getDiscountBean().getImgPath()).error(R.drawable.icon_default_logo_long).fallback(R.drawable.icon_default_logo_long).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(iv_rebate);
                    tv_rebate.setText(bean.getDiscountBean().getDiscountInfo());
                }
                else
                {
                    ll_rebate.setVisibility(View.GONE);
                }
                // These texts seed the bottom bar; the collect and comment handlers later parse
                // them back as integers to step them by one.
                comment_praiseCount.setText(String.valueOf(bean.getFavoritesCount()));
                comment_commentCount.setText(String.valueOf(bean.getCommentsCount()));
                hideProgressDialog();
            }

            // Each request in this class has the same three failure paths: a failure payload goes
            // to FailMessage, an error message is toasted as is, and an exception shows a fixed
            // network message. Each of them closes the progress dialog.
            @Override
            public void onInnovationFailure(String json)
            {
                super.onInnovationFailure(json);
                FailMessage.showFail(context, json);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String json)
            {
                super.onInnovationError(json);
                showToast(context, json);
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

    /**
     * Loads the report options and shows them in a one-column picker. Picking an option asks for
     * confirmation, and confirming submits that option's id. The 2 passed here is the same first
     * argument that submitReport sends.
     */
    private void getReportList()
    {
        showProgressDialog(context, "");
        GetReportListClient.request(context, 2, new GetReportListHandler()
        {
            @Override
            public void onRequestSuccess(GetReportListResponse response)
            {
                super.onRequestSuccess(response);
                // beanList and reportList are filled in the same order, so the picker's selected
                // index points at the matching bean for its id.
                final List<ReportListBean> beanList = new ArrayList<>();
                Collections.addAll(beanList, response.getBeans());
                final List<String> reportList = new ArrayList<>();
                for(ReportListBean bean : beanList)
                {
                    reportList.add(bean.getOptionContent());
                }
                OptionsPickerView pickerView = new OptionsPickerBuilder(ProductDetailsActivity.this, new OnOptionsSelectListener()
                {
                    @Override
                    public void onOptionsSelect(final int options1, int options2, int options3, View v)
                    {
                        // The dialog is created here and handed to showTwoButtonDialog; both of
                        // its buttons dismiss it, and only the second one submits.
                        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.MyDialog).create();
                        showTwoButtonDialog(context, dialog, "是否投诉", "取消", "确定", new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                dialog.dismiss();
                            }
                        }, new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                dialog.dismiss();
                                // options1 is the picked row in reportList, which is the same
                                // index in beanList.
                                submitReport(beanList.get(options1).getId());
                            }
                        });
                    }
                })
                        .setCancelText("取消").setCancelColor(Color.parseColor("#888888"))
                        .setSubmitText("确定").setSubmitColor(Color.parseColor("#DCB236"))
                        .setDividerColor(Color.parseColor("#DBDBDB"))
                        .setBgColor(Color.parseColor("#F5F5F5"))
                        .setLineSpacingMultiplier(1.8f)
                        .setTextColorCenter(Color.parseColor("#DCB236"))
                        .isCenterLabel(true)
                        .setTitleText("").setSelectOptions(0, 0, 0).build();
                // Only the first-level list is given, so the picker shows a single column.
                pickerView.setPicker(reportList, null, null);
                pickerView.show();
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String json)
            {
                super.onInnovationFailure(json);
                FailMessage.showFail(context, json);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String json)
            {
                super.onInnovationError(json);
                showToast(context, json);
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

    /**
     * Sends the selected option id against this product, with the same leading 2 as getReportList.
     * On success, it only shows a toast; no local state changes.
     */
    private void submitReport(long reportId)
    {
        showProgressDialog(context, "");
        SubmitReportClient.request(context, 2, null, id, reportId, new SubmitReportHandler()
        {
            @Override
            public void onRequestSuccess()
            {
                super.onRequestSuccess();
                showToast(context, "投诉成功");
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String json)
            {
                super.onInnovationFailure(json);
                FailMessage.showFail(context, json);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String json)
            {
                super.onInnovationError(json);
                showToast(context, json);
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

    /**
     * Loads page commentPageNum with 10 items per page and appends it to commentList. A short page
     * marks the end. For example, 10 items on page 1 keep paging on; 4 items on page 2 are
     * appended, set isHaveMore to false and show the no-more toast, because the list was already
     * non-empty. If the first page holds 4, no toast appears.
     */
    private void getTopicComment()
    {
        GetCommentListClient.request(context, id, 0, commentPageNum, 10, new GetCommentListHandler()
        {
            @Override
            public void onRequestSuccess(GetCommentListResponse response, long bizId)
            {
                super.onRequestSuccess(response, bizId);
                if(response.getBeans() != null && response.getBeans().length > 0)
                {
                    if(response.getBeans().length < 10)
                    {
                        isHaveMore = false;
                        // The size is checked before this page is appended, so a short first page
                        // stays silent and only later short pages show the toast.
                        if(commentList.size() != 0)
                        {
                            showToast(context, "没有更多数据了!");
                        }
                    }
                    // The reply adapters are rebuilt for every row, not just the new ones, so
                    // adapters.get(i) always belongs to commentList.get(i). They are rebuilt from
                    // each bean's reply array, which the reply and delete handlers keep current.
                    detailsAdapter.adapters.clear();
                    Collections.addAll(commentList, response.getBeans());
                    for(int i=0; i<commentList.size(); i++)
                    {
                        List<ChildCommentListBean> childList = new ArrayList<>();
                        if(commentList.get(i).getChildBeans() != null)
                        {
                            // Arrays.asList alone returns a fixed-size view of the array; wrapping
                            // it in an ArrayList gives a list that can grow and shrink.
                            childList = new ArrayList<>(Arrays.asList(commentList.get(i).getChildBeans()));
                        }
                        TopicReplyAdapter adapter = new TopicReplyAdapter(context, childList);
                        detailsAdapter.adapters.add(adapter);
                    }
                    ll_newComment.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    detailsAdapter.notifyDataSetChanged();
                }
                else
                {
                    // An empty or null page ends paging. If nothing has ever loaded, the whole
                    // comment section is hidden instead of showing the toast.
                    isHaveMore = false;
                    if(commentList.size() != 0)
                    {
                        showToast(context, "没有更多数据了!");
                    }
                    else
                    {
                        ll_newComment.setVisibility(View.GONE);
                        listView.setVisibility(View.GONE);
                    }
                }
                // This method shows no dialog itself; on the first load, this closes the one
                // opened by getProductDetails.
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String json)
            {
                super.onInnovationFailure(json);
                // onScrolledToBottom raises the page number before calling here, so a failed load
                // steps it back and the next bottom reach asks for the same page again; page 1 is
                // never lowered.
                if (commentPageNum > 1) commentPageNum--;
                FailMessage.showFail(context, json);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String json)
            {
                super.onInnovationError(json);
                if (commentPageNum > 1) commentPageNum--;
                showToast(context, json);
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish()
            {
                super.onInnovationExceptionFinish();
                if (commentPageNum > 1) commentPageNum--;
                showToast(context, "网络不好，请稍后重试");
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    /**
     * Sends the edit box's text with parentId and firstCommentId and the stored nickname. A
     * non-negative commentPosition means a reply: the new reply is put first under that row
     * without reloading. Otherwise, a new top-level comment is put first in the list, the count is
     * raised, and the view scrolls to the comment section. Either way, the edit strip is then
     * closed and the targets are cleared.
     */
    private void releaseComment()
    {
        showProgressDialog(context, "");
        ReleaseCommentClient.request(context, id, parentId, firstCommentId, 0, comment_editText.getText().toString(), SharedPreferencesHelper.getInstance().getNickName(context), new ReleaseCommentHandler()
        {
            @Override
            public void onRequestSuccess(ReleaseCommentResponse response)
            {
                super.onRequestSuccess(response);
                if(commentPosition >= 0)
                {
                    if(commentList.get(commentPosition).getChildBeans() != null)
                    {
                        // The new array is one longer and the new reply goes first; with 2
                        // existing replies it becomes [new, old0, old1].
                        ChildCommentListBean[] beans1 = new ChildCommentListBean[commentList.get(commentPosition).getChildBeans().length+1];
                        ChildCommentListBean bean = new ChildCommentListBean();
                        bean.setId(response.getBean().getId());
                        bean.setParentId(response.getBean().getParentId());
                        bean.setBizId(response.getBean().getBizId());
                        bean.setContent(response.getBean().getComment());
                        bean.setReplyUserId(response.getBean().getUserId());
                        bean.setReplyUser(response.getBean().getUserName());
                        // When a specific reply was answered, its author becomes the person
                        // replied to; otherwise, the top-level comment's author does.
                        if(replyPosition >= 0)
                        {
                            bean.setByReplyUser(commentList.get(commentPosition).getChildBeans()[replyPosition].getReplyUser());
                            bean.setByReplyUserId(commentList.get(commentPosition).getChildBeans()[replyPosition].getReplyUserId());
                        }
                        else
                        {
                            bean.setByReplyUser(commentList.get(commentPosition).getReplyUser());
                            bean.setByReplyUserId(commentList.get(commentPosition).getReplyUserId());
                        }
                        bean.setCreateTimeStr(response.getBean().getCreateTimeStr());
                        bean.setIsCurrent(response.getBean().getIsCurrent());
                        beans1[0] = bean;
                        for(int k=0; k<commentList.get(commentPosition).getChildBeans().length; k++)
                        {
                            beans1[k+1] = commentList.get(commentPosition).getChildBeans()[k];
                        }
                        commentList.get(commentPosition).setChildBeans(beans1);
                        // The same bean is put first in the row adapter's list too, so the array
                        // and the adapter keep the same order without a rebuild.
                        detailsAdapter.adapters.get(commentPosition).dataList.add(0, bean);
                    }
                    else
                    {
                        // The row had no replies yet, so the new one forms a one-element array.
                        // replyPosition cannot point at a reply here, so the person replied to is
                        // always the top-level author.
                        ChildCommentListBean[] beans1 = new ChildCommentListBean[1];
                        ChildCommentListBean bean = new ChildCommentListBean();
                        bean.setId(response.getBean().getId());
                        bean.setParentId(response.getBean().getParentId());
                        bean.setBizId(response.getBean().getBizId());
                        bean.setContent(response.getBean().getComment());
                        bean.setReplyUserId(response.getBean().getUserId());
                        bean.setReplyUser(response.getBean().getUserName());
                        bean.setByReplyUser(commentList.get(commentPosition).getReplyUser());
                        bean.setByReplyUserId(commentList.get(commentPosition).getReplyUserId());
                        bean.setCreateTimeStr(response.getBean().getCreateTimeStr());
                        bean.setIsCurrent(response.getBean().getIsCurrent());
                        beans1[0] = bean;
                        commentList.get(commentPosition).setChildBeans(beans1);
                        detailsAdapter.adapters.get(commentPosition).dataList.add(0, bean);
                    }
                    // The row's own reply list is refreshed first, then the outer list that
                    // contains it.
                    detailsAdapter.adapters.get(commentPosition).notifyDataSetChanged();
                    detailsAdapter.notifyDataSetChanged();
                }
                else
                {
                    // The avatar comes from the stored profile, not from the response.
                    GetCommentListBean bean = new GetCommentListBean();
                    bean.setId(response.getBean().getId());
                    bean.setParentId(response.getBean().getParentId());
                    bean.setBizId(response.getBean().getBizId());
                    bean.setContent(response.getBean().getComment());
                    bean.setReplyUserId(response.getBean().getUserId());
                    bean.setReplyUser(response.getBean().getUserName());
                    bean.setReplyUserImg(SharedPreferencesHelper.getInstance().getAvatarURL(context));
                    bean.setCreateTimeStr(response.getBean().getCreateTimeStr());
                    bean.setIsCurrent(response.getBean().getIsCurrent());
                    // Inserting at index 0 shifts every existing row by one, which is why all
                    // reply adapters are rebuilt below rather than one being inserted.
                    commentList.add(0, bean);
                    // The shown count rises by one; a reply leaves it unchanged.
                    comment_commentCount.setText(String.valueOf(Integer.parseInt(comment_commentCount.getText().toString()) + 1));
                    detailsAdapter.adapters.clear();
                    for(int i=0; i<commentList.size(); i++)
                    {
                        List<ChildCommentListBean> childList = new ArrayList<>();
                        if(commentList.get(i).getChildBeans() != null)
                        {
                            childList = new ArrayList<>(Arrays.asList(commentList.get(i).getChildBeans()));
                        }
                        TopicReplyAdapter adapter = new TopicReplyAdapter(context, childList);
                        detailsAdapter.adapters.add(adapter);
                    }
                    ll_newComment.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    detailsAdapter.notifyDataSetChanged();
                    // The scroll listener is detached so that the programmatic jump cannot fire
                    // onScrolledToBottom and load a page. Posting defers the scroll until queued
                    // UI work, such as the new layout, has run, and the listener is reattached
                    // after the jump.
                    scrollView.setOnScrollViewChangedListener(null);
                    scrollView.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            scrollView.scrollTo(0, ll_newComment.getTop());
                            scrollView.setOnScrollViewChangedListener(ProductDetailsActivity.this);
                        }
                    });
                }
                // commentPosition and replyPosition return to -1; parentId and firstCommentId are
                // not reset here because every path that opens the edit strip sets them again.
                comment_show.setVisibility(View.VISIBLE);
                comment_edit.setVisibility(View.GONE);
                comment_editText.setText("");
                comment_editText.setHint("来了怎能不评论");
                commentPosition = -1;
                replyPosition = -1;
                hideProgressDialog();
            }

            // On any failure, the edit strip keeps its text and targets, so sending again retries
            // the same comment.
            @Override
            public void onInnovationFailure(String json)
            {
                super.onInnovationFailure(json);
                FailMessage.showFail(context, json);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String json)
            {
                super.onInnovationError(json);
                showToast(context, json);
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

    /**
     * Sends 1 when the current user has not praised this comment and 0 to cancel, with the type
     * value 4 that onReplyAllClick also passes as bizType. Success flips the local flag and steps
     * the count; for example, an unpraised count of 5 becomes a praised 6.
     */
    private void commentPraiseOrCancel(final int position)
    {
        showProgressDialog(context, "");
        PraiseOrCancelClient.request(context, commentList.get(position).getId(), 4, SharedPreferencesHelper.getInstance().getNickName(context), !commentList.get(position).isLoginUserPraise() ? 1 : 0, new PraiseOrCancelHandler()
        {
            @Override
            public void onRequestSuccess()
            {
                super.onRequestSuccess();
                if(commentList.get(position).isLoginUserPraise())
                {
                    commentList.get(position).setLoginUserPraise(false);
                    commentList.get(position).setPraiseCount(commentList.get(position).getPraiseCount()-1);
                }
                else
                {
                    commentList.get(position).setLoginUserPraise(true);
                    commentList.get(position).setPraiseCount(commentList.get(position).getPraiseCount()+1);
                }
                detailsAdapter.notifyDataSetChanged();
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String json)
            {
                super.onInnovationFailure(json);
                FailMessage.showFail(context, json);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String json)
            {
                super.onInnovationError(json);
                showToast(context, json);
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

    /**
     * A childPosition of -1 deletes a top-level comment; any other value deletes that reply under
     * row position. Callers pass "main" as the level for top-level deletes and an empty string for
     * replies.
     */
    private void deleteComment(long bizId, String level, final int position, final int childPosition)
    {
        showProgressDialog(context, "");
        DeleteCommentClient.request(context, bizId, level, new DeleteCommentHandler()
        {
            @Override
            public void onRequestSuccess()
            {
                super.onRequestSuccess();
                if(childPosition != -1)
                {
                    // Copies every reply except childPosition into an array one shorter; for
                    // example, [a, b, c] with childPosition 1 becomes [a, c]. The row adapter
                    // loses the same index, so both stay aligned. Deleting a reply leaves the
                    // shown comment count unchanged.
                    ChildCommentListBean[] beans = new ChildCommentListBean[commentList.get(position).getChildBeans().length-1];
                    List<ChildCommentListBean> listBeans = new ArrayList<>();
                    for(int k=0; k<commentList.get(position).getChildBeans().length; k++)
                    {
                        if(k != childPosition)
                        {
                            listBeans.add(commentList.get(position).getChildBeans()[k]);
                        }
                    }
                    for(int k=0; k<listBeans.size(); k++)
                    {
                        beans[k] = listBeans.get(k);
                    }
                    commentList.get(position).setChildBeans(beans);
                    detailsAdapter.adapters.get(position).dataList.remove(childPosition);
                    detailsAdapter.adapters.get(position).notifyDataSetChanged();
                    detailsAdapter.notifyDataSetChanged();
                }
                else
                {
                    // Removing a row shifts every later index, so all reply adapters are rebuilt
                    // to keep adapters.get(i) paired with commentList.get(i), and the shown count
                    // drops by one.
                    detailsAdapter.adapters.clear();
                    commentList.remove(position);
                    for(int i=0; i<commentList.size(); i++)
                    {
                        List<ChildCommentListBean> childList = new ArrayList<>();
                        if(commentList.get(i).getChildBeans() != null)
                        {
                            childList = new ArrayList<>(Arrays.asList(commentList.get(i).getChildBeans()));
                        }
                        TopicReplyAdapter adapter = new TopicReplyAdapter(context, childList);
                        detailsAdapter.adapters.add(adapter);
                    }
                    comment_commentCount.setText(String.valueOf(Integer.parseInt(comment_commentCount.getText().toString()) - 1));
                    detailsAdapter.notifyDataSetChanged();
                }
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String json)
            {
                super.onInnovationFailure(json);
                FailMessage.showFail(context, json);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String json)
            {
                super.onInnovationError(json);
                showToast(context, json);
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

    /**
     * The request carries only the product id; the local favorites flag alone decides which way
     * the icon and count move. After success, a broadcast with action action.collect.or.cancel
     * carries the id, the new flag and the new count to any receiver registered for that action.
     */
    private void productPraiseOrCancel()
    {
        showProgressDialog(context, "");
        CollectProductClient.request(context, id, new CollectProductHandler()
        {
            @Override
            public void onRequestSuccess()
            {
                super.onRequestSuccess();
                if(favorites == 0)
                {
                    favorites = 1;
                    // The count is read back from the label set by getProductDetails and stepped
                    // by one; 7 becomes 8 when collecting and 6 when cancelling.
                    int num = Integer.parseInt(comment_praiseCount.getText().toString())+1;
                    comment_praiseCount.setText(String.valueOf(num));
                    comment_praiseState.setImageResource(R.drawable.icon_topic_praise_select);
                }
                else
                {
                    favorites = 0;
                    int num = Integer.parseInt(comment_praiseCount.getText().toString())-1;
                    comment_praiseCount.setText(String.valueOf(num));
                    comment_praiseState.setImageResource(R.drawable.icon_topic_praise_normal);
                }
                Intent intent = new Intent();
                intent.setAction("action.collect.or.cancel");
                intent.putExtra("id", id);
                intent.putExtra("favorites", favorites);
                intent.putExtra("favoritesCount", Integer.parseInt(comment_praiseCount.getText().toString()));
                sendBroadcast(intent);
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String json)
            {
                super.onInnovationFailure(json);
                FailMessage.showFail(context, json);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String json)
            {
                super.onInnovationError(json);
                showToast(context, json);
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
    public void onScrollChanged(int l, int t)
    {

    }

    @Override
    public void onScrolledToTop()
    {

    }

    /**
     * Each bottom reach loads the next page while more pages remain; getTopicComment steps the
     * number back if the load fails.
     */
    @Override
    public void onScrolledToBottom()
    {
        if(isHaveMore)
        {
            commentPageNum = commentPageNum+1;
            getTopicComment();
        }
    }

    @Override
    public void onGlobalLayout()
    {
        // When the root view is more than 400 pixels taller than viewGroup, the edit text is made
        // focusable and given focus. For example, a root of 1920 and a viewGroup of 1100 give 820,
        // which focuses it; a gap of 300 does nothing.
        int heightDiff = viewGroup.getRootView().getHeight() - viewGroup.getHeight();
        if(heightDiff > 400)
        {
            comment_editText.setFocusable(true);
            comment_editText.setFocusableInTouchMode(true);
            comment_editText.requestFocus();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Key-up events are swallowed, so a hardware Enter, which sends down and up, submits once.
        // An editor action with no key event still goes through.
        if (event != null && event.getAction() == KeyEvent.ACTION_UP)
        {
            return true;
        }
        // Sending needs a logged-in user; otherwise, the login popup is shown. An empty box only
        // shows a toast. Returning true in every case consumes the action.
        if(SharedPreferencesHelper.getInstance().getLoginState(context))
        {
            if(comment_editText.getText().toString().equals(""))
            {
                showToast(context, "评论内容不能为空");
            }
            else
            {
                releaseComment();
            }
        }
        else
        {
            showLoginPopupWindow();
        }
        return true;
    }

    /**
     * Opens the personal page of the top-level comment's author.
     */
    @Override
    public void onCommentUserClick(int position)
    {
        Intent intent = new Intent();
        intent.putExtra("userId", commentList.get(position).getReplyUserId());
        intent.setClass(context, PersonalPageActivity.class);
        startActivity(intent);
    }

    @Override
    public void onPraiseClick(int position)
    {
        if(SharedPreferencesHelper.getInstance().getLoginState(context))
        {
            commentPraiseOrCancel(position);
        }
        else
        {
            showLoginPopupWindow();
        }
    }

    @Override
    public void onShareClick(int position)
    {
        // The comment row's position is not used; the product itself is shared with its icon,
        // name, introduction and a page path carrying the product id.
        shareToMiniProgram(iconPath, tv_name.getText().toString(), tv_introduce.getText().toString(), "pages/index/index?shareType=product&bizId=" + id);
    }

    @Override
    public void onCommentDelete(int position)
    {
        // "main" and a childPosition of -1 make deleteComment remove the whole row.
        deleteComment(commentList.get(position).getId(), "main", position, -1);
    }

    @Override
    public void onReplyAllClick(int position)
    {
        // Stored so that onActivityResult knows which row the reply screen's result replaces or
        // removes.
        commentPosition = position;
        Intent intent = new Intent();
        // The whole comment bean is passed to the reply screen, together with the share details,
        // and its result comes back through onActivityResult.
        intent.putExtra("replyComments", (Serializable) commentList.get(position));
        intent.putExtra("bizType", 4);
        intent.putExtra("shareId", id);
        intent.putExtra("shareIcon", iconPath);
        intent.putExtra("shareTitle", tv_name.getText().toString());
        intent.setClass(context, CommentReplyActivity.class);
        startActivityForResult(intent, GlobalData.SET_NEW_COMMENT_BEAN_TO_COMMENT_LIST);
    }

    @Override
    public void onReplyCommentClick(int position, int position1)
    {
        // Targets a reply: parentId becomes the reply's id, firstCommentId becomes the top-level
        // id, and replyPosition lets releaseComment name the reply's author as the person replied
        // to.
        commentPosition = position;
        replyPosition = position1;
        parentId = commentList.get(position).getChildBeans()[position1].getId();
        firstCommentId = commentList.get(position).getId();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard and swaps to the edit strip, with a hint naming the reply's author.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        comment_show.setVisibility(View.GONE);
        comment_edit.setVisibility(View.VISIBLE);
        comment_editText.setHint("回复 "+commentList.get(position).getChildBeans()[position1].getReplyUser());
    }

    @Override
    public void onReplyDelete(int position, int position1)
    {
        // The reply id is taken from the row adapter's list, which holds the same replies in the
        // same order as the bean's array.
        deleteComment(detailsAdapter.adapters.get(position).dataList.get(position1).getId(), "", position, position1);
    }

    @Override
    public void onReplyNameClick(int position, int position1)
    {
        Intent intent = new Intent();
        // Opens the page of the reply's author.
        intent.putExtra("userId", commentList.get(position).getChildBeans()[position1].getReplyUserId());
        intent.setClass(context, PersonalPageActivity.class);
        startActivity(intent);
    }

    @Override
    public void onByReplyNameClick(int position, int position1)
    {
        Intent intent = new Intent();
        // Opens the page of the person that reply answered.
        intent.putExtra("userId", commentList.get(position).getChildBeans()[position1].getByReplyUserId());
        intent.setClass(context, PersonalPageActivity.class);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
    {
        // Targets the top-level comment itself: parentId and firstCommentId are both its id, and
        // replyPosition of -1 makes its author the person replied to.
        commentPosition = position;
        replyPosition = -1;
        parentId = commentList.get(position).getId();
        firstCommentId = commentList.get(position).getId();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        comment_show.setVisibility(View.GONE);
        comment_edit.setVisibility(View.VISIBLE);
        comment_editText.setHint("回复 "+commentList.get(position).getReplyUser());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        // Only a resultCode equal to this constant is handled. Data with no bean removes the row;
        // data with a bean replaces it.
        if(resultCode == GlobalData.SET_NEW_COMMENT_BEAN_TO_COMMENT_LIST)
        {
            if(data != null)
            {
                GetCommentListBean bean = (GetCommentListBean) data.getSerializableExtra("commentBean");
                detailsAdapter.adapters.clear();
                // The returned bean replaces the whole row, replies included, so that row's
                // adapter is rebuilt along with the rest. No bean comes back when the reply screen
                // deleted the comment: the row goes.
                if(bean == null)
                {
                    commentList.remove(commentPosition);
                    // The row is gone, so the shown comment count drops by one.
                    comment_commentCount.setText(String.valueOf(Integer.parseInt(comment_commentCount.getText().toString()) - 1));
                }
                else
                {
                    commentList.set(commentPosition, bean);
                }
                for(int i=0; i<commentList.size(); i++)
                {
                    List<ChildCommentListBean> childList = new ArrayList<>();
                    if(commentList.get(i).getChildBeans() != null)
                    {
                        childList = new ArrayList<>(Arrays.asList(commentList.get(i).getChildBeans()));
                    }
                    TopicReplyAdapter adapter = new TopicReplyAdapter(context, childList);
                    detailsAdapter.adapters.add(adapter);
                }
                // The row's own adapter is refreshed only when the row was replaced; after a
                // removal, commentPosition can be past the end, for example index 2 in a list that
                // now has 2 rows.
                if(bean != null)
                {
                    detailsAdapter.adapters.get(commentPosition).notifyDataSetChanged();
                }
                detailsAdapter.notifyDataSetChanged();
            }
            // Reset even when no data came back, so a later send is not treated as a reply to this
            // row.
            commentPosition = -1;
        }
    }

    @Override
    public void onClick(View v)
    {
        // One Intent per click, used only by the cases that start another screen.
        Intent intent = new Intent();
        switch (v.getId())
        {
            case R.id.icon_back:
                finish();
                break;
            case R.id.productDetails_report:
                // Reporting needs a logged-in user; otherwise, the login popup is shown.
                if(SharedPreferencesHelper.getInstance().getLoginState(context))
                {
                    getReportList();
                }
                else
                {
                    showLoginPopupWindow();
                }
                break;
            case R.id.productDetails_in_shop:
                intent.putExtra("shopId", shopId);
                intent.setClass(context, ShopDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.productDetails_rebate_logo:
                intent.putExtra("id", rebateId);
                intent.setClass(context, RebateDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.comment_share_click:
                // The share popup gets the icon, a download page address carrying the product id,
                // the name, the introduction, and the same page path used by onShareClick.
                showSharePopupWindow(iconPath, "https://www.shop.example/h5/download.html?productid="+id, tv_name.getText().toString(), tv_introduce.getText().toString(), "pages/index/index?shareType=product&bizId=" + id);
                break;
            case R.id.comment_click:
            case R.id.comment_comment_click:
                // Both buttons start a new top-level comment: the targets are cleared, so
                // releaseComment takes its top-level branch and sends parentId and firstCommentId
                // as 0.
                commentPosition = -1;
                replyPosition = -1;
                parentId = 0;
                firstCommentId = 0;
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                comment_show.setVisibility(View.GONE);
                comment_edit.setVisibility(View.VISIBLE);
                break;
            case R.id.comment_edit_cancel:
                // Cancelling closes the keyboard, restores the display strip, empties the box,
                // restores the default hint and clears the row targets.
                closeSoftInput();
                comment_show.setVisibility(View.VISIBLE);
                comment_edit.setVisibility(View.GONE);
                comment_editText.setText("");
                comment_editText.setHint("来了怎能不评论");
                commentPosition = -1;
                replyPosition = -1;
                break;
            case R.id.comment_praise_click:
                // Collecting needs a logged-in user; otherwise, the login popup is shown.
                if(SharedPreferencesHelper.getInstance().getLoginState(context))
                {
                    productPraiseOrCancel();
                }
                else
                {
                    showLoginPopupWindow();
                }
                break;
            case R.id.levitate_main:
                MainActivity.current = 0;
                intent.setClass(context, MainActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
