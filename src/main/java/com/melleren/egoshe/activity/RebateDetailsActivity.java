/*
 * Shows one discount: an image pager with dot indicator and counter, a countdown to its end time,
 * shop details, a horizontally paged grid of recommended products, and a paged two-level comment
 * list with a bottom bar for posting, replying, praising, deleting, reporting and sharing.
 * onCreate finds the views, builds the adapters, then requests the details. That response fills
 * the header, starts the one-second countdown in handler, carries the first product page, and only
 * then triggers the first comment fetch. commentList and detailsAdapter.adapters are kept
 * parallel, with one TopicReplyAdapter per top-level comment at the same index, and each edit
 * either patches both or rebuilds the adapters from commentList. commentPosition, replyPosition,
 * parentId and firstCommentId record which comment the bottom editor answers, and they go back to
 * the top-level state after a post or a cancel.
 */
package com.melleren.egoshe.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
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
import com.melleren.egoshe.adapter.RecommendAdapter;
import com.melleren.egoshe.adapter.TopicDetailsAdapter;
import com.melleren.egoshe.adapter.TopicReplyAdapter;
import com.melleren.egoshe.bean.albumPictureBean.PictureBean;
import com.melleren.egoshe.bean.deleteComment.DeleteCommentClient;
import com.melleren.egoshe.bean.deleteComment.DeleteCommentHandler;
import com.melleren.egoshe.bean.getCommentList.ChildCommentListBean;
import com.melleren.egoshe.bean.getCommentList.GetCommentListBean;
import com.melleren.egoshe.bean.getCommentList.GetCommentListClient;
import com.melleren.egoshe.bean.getCommentList.GetCommentListHandler;
import com.melleren.egoshe.bean.getCommentList.GetCommentListResponse;
import com.melleren.egoshe.bean.getRebateDetails.GetRebateDetailsBean;
import com.melleren.egoshe.bean.getRebateDetails.GetRebateDetailsClient;
import com.melleren.egoshe.bean.getRebateDetails.GetRebateDetailsHandler;
import com.melleren.egoshe.bean.getRebateDetails.GetRebateDetailsResponse;
import com.melleren.egoshe.bean.getRecommendedProduct.GetRecommendedProductBean;
import com.melleren.egoshe.bean.getRecommendedProduct.GetRecommendedProductClient;
import com.melleren.egoshe.bean.getRecommendedProduct.GetRecommendedProductHandler;
import com.melleren.egoshe.bean.getRecommendedProduct.GetRecommendedProductResponse;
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
import com.melleren.egoshe.utils.DateUtil;
import com.melleren.egoshe.utils.DensityUtils;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;
import com.melleren.egoshe.widget.childviewpager.ImageChildViewPager;
import com.melleren.egoshe.widget.noscrollgridview.NoScrollGridView;
import com.melleren.egoshe.widget.noscrolllistview.NoScrollListView;
import com.melleren.egoshe.widget.roundimageview.RoundCornerImageView;
import com.melleren.egoshe.widget.scrollviewwithlistener.HorizontalScrollViewWithListener;
import com.melleren.egoshe.widget.scrollviewwithlistener.ScrollViewWithListener;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Acts as its own click, item-click, editor-action, global-layout and comment-row listener, so the
 * handlers below switch on view ids. It also implements the scroll-view listener so it can be
 * installed on scrollView after a new top-level comment is posted.
 */
public class RebateDetailsActivity extends ParentActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ScrollViewWithListener.OnScrollViewChangedListener, TextView.OnEditorActionListener, ViewTreeObserver.OnGlobalLayoutListener, TopicDetailsAdapter.OnCommentListener {
    private Context context;
    private ScrollViewWithListener scrollView;
    private LinearLayout ll_newComment;
    private ImageChildViewPager imageChildViewPager;
    private LinearLayout picture_hint;
    /**
     * Index of the indicator dot currently enabled. It starts at 0 to match the dot enabled at the
     * end of initChildViewPager, and onPageSelected disables this dot before enabling the new
     * page's dot.
     */
    private int hintNum;
    private TextView tv_count;
    private TextView tv_introduce;
    private TextView tv_name;
    private TextView tv_address;
    private TextView tv_shop_name;
    private TextView tv_shop_brand;
    private TextView tv_shop_address;
    private TextView tv_timer;
    private RoundCornerImageView iv_shop_picture;
    private NoScrollGridView gridView;
    private RecommendAdapter adapter;
    private List<GetRecommendedProductBean> dataList;
    private NoScrollListView listView;
    private TopicDetailsAdapter detailsAdapter;
    private List<GetCommentListBean> commentList;
    private RelativeLayout viewGroup,rl_product;
    private RelativeLayout comment_show;
    private RelativeLayout comment_edit;
    private TextView comment_commentCount;
    private EditText comment_editText;
    /**
     * Index in commentList of the top-level comment the editor is replying to, or -1 for a new
     * top-level comment. releaseComment and onActivityResult address commentList and the reply
     * adapters by this index.
     */
    private int commentPosition = -1;
    /**
     * Index, in that comment's child array, of the reply being answered, or -1 when answering the
     * top-level comment itself. releaseComment uses it to choose whose name goes into the by-reply
     * fields.
     */
    private int replyPosition = -1;
    /**
     * id is the discount taken from the launching intent and is sent with every request and share.
     * serverTime comes from the details response and is then advanced 1000 ms per tick by handler.
     * endTime is the parsed end date in epoch milliseconds. shopId is handed to the shop page.
     */
    private long id, serverTime, endTime, shopId;
    /**
     * Sent with releaseComment. Both are 0 for a new top-level comment, both equal the top-level
     * id when replying to it, and they are the reply's id plus the top-level id when replying to a
     * reply.
     */
    private long parentId, firstCommentId;
    /**
     * Image paths in pager order, main image first, handed whole to the preview screen together
     * with the tapped page index.
     */
    private List<PictureBean> previewList;
    private String iconPath;
    /**
     * pageNum is the next recommended-product page, shared by getRebateDetails and
     * getRecommendedProduct, and it grows only when a page returns items. commentPageNum is raised
     * before each scroll-triggered comment fetch and lowered again by the failure callbacks, which
     * never take it below 1.
     */
    private int pageNum = 1,
            commentPageNum = 1;
    /**
     * Number of pager pages, one for the main image plus one per small image, used as the total in
     * the "n/total" counter.
     */
    private int imageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebate_details);

        // initView must run first because initData sets adapters on gridView and listView, which
        // are found there. initData must come before getRebateDetails because it assigns context
        // and id, both of which the request uses.
        initView();
        initData();
        getRebateDetails();
    }
    /**
     * Drives the countdown. Each message advances serverTime by one second rather than reading a
     * clock, and reposts itself while time remains. With 2000 ms left, the first tick leaves 1000
     * and reposts, the second leaves 0 and reposts, and the third finds no time left and shows the
     * ended text.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.what==GlobalData.HANDLER_TIMER_FLAG){
                if (endTime - serverTime > 0) {
                    serverTime+=1000L;
                    handler.sendEmptyMessageDelayed(GlobalData.HANDLER_TIMER_FLAG,1000);
                    tv_timer.setText(DateUtil.getRebateDetailsTimer(serverTime, endTime));
                }else {
                    tv_timer.setText("活动已结束");
                    handler.removeMessages(-100);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(-100);
        // With handler null, a details response that arrives after destroy does not start the
        // countdown, because getRebateDetails checks for null before posting.
        handler=null;
    }


    private void initView(){
        TextView center_title=(TextView)findViewById(R.id.text_title);
        scrollView=(ScrollViewWithListener)findViewById(R.id.rebateDetails_container);
        imageChildViewPager=(ImageChildViewPager)findViewById(R.id.rebateDetails_childViewPager);
        picture_hint=(LinearLayout)findViewById(R.id.rebateDetails_picture_hint);
        tv_name=(TextView)findViewById(R.id.rebateDetails_name);
        tv_address=(TextView)findViewById(R.id.rebateDetails_address);
        tv_timer=(TextView)findViewById(R.id.rebateDetails_timer);
        tv_shop_name=(TextView)findViewById(R.id.rebateDetails_shop_name);
        tv_shop_brand=(TextView)findViewById(R.id.rebateDetails_shop_brand);
        tv_shop_address=(TextView)findViewById(R.id.rebateDetails_shop_address);
        tv_introduce=(TextView)findViewById(R.id.rebateDetails_introduce);
        tv_count=(TextView)findViewById(R.id.rebateDetails_count);
        iv_shop_picture=(RoundCornerImageView)findViewById(R.id.rebateDetails_shop_picture);
        rl_product=(RelativeLayout)findViewById(R.id.rebateDetails_product);
        HorizontalScrollViewWithListener horizontalScrollView=(HorizontalScrollViewWithListener)findViewById(R.id.rebateDetails_scrollView);
        gridView=(NoScrollGridView)findViewById(R.id.rebateDetails_gridView);
        ll_newComment=(LinearLayout)findViewById(R.id.rebateDetails_comment);
        listView=(NoScrollListView)findViewById(R.id.rebateDetails_listView);

        center_title.setText("折扣详情");
        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.rebateDetails_report).setOnClickListener(this);
        findViewById(R.id.rebateDetails_in_shop).setOnClickListener(this);
        findViewById(R.id.levitate_main).setOnClickListener(this);
        // Reaching the right end of the horizontal product strip loads the next product page using
        // the current pageNum.
        horizontalScrollView.setOnScrollViewChangedListener(new HorizontalScrollViewWithListener.OnScrollViewChangedListener() {
            @Override
            public void onScrolledToTop() {
            }

            @Override
            public void onScrolledToBottom() {
                getRecommendedProduct();
            }

            @Override
            public void onScrollChanged(int dx, int dy) {
            }
        });
        scrollView.setOnScrollViewChangedListener(new ScrollViewWithListener.OnScrollViewChangedListener() {
            @Override
            public void onScrolledToTop() {
            }

            @Override
            public void onScrolledToBottom() {
                // The page number is raised before the request. getTopicComment's failure
                // callbacks step it back, so the next scroll asks for the same page again.
                commentPageNum++;
                getTopicComment();
            }

            @Override
            public void onScrollChanged(int dx, int dy) {
            }
        });
        gridView.setOnItemClickListener(this);
        listView.setOnItemClickListener(this);

        initBottomCommentView();
    }

    private void initBottomCommentView() {
        viewGroup = (RelativeLayout) findViewById(R.id.viewGroup);
        comment_show = (RelativeLayout) findViewById(R.id.comment_show);
        comment_edit = (RelativeLayout) findViewById(R.id.comment_edit);
        comment_commentCount = (TextView) findViewById(R.id.comment_comment_count);
        comment_editText = (EditText) findViewById(R.id.comment_editText);

        // Every layout pass calls onGlobalLayout, which compares root and container heights to
        // decide when to focus the editor.
        viewGroup.getViewTreeObserver().addOnGlobalLayoutListener(this);
        comment_editText.setOnEditorActionListener(this);
        findViewById(R.id.comment_click).setOnClickListener(this);
        findViewById(R.id.comment_comment_click).setOnClickListener(this);
        findViewById(R.id.comment_share_click).setOnClickListener(this);
        findViewById(R.id.comment_edit_cancel).setOnClickListener(this);
    }
    private void initData(){
        context=this;
        dataList = new ArrayList<>();
        commentList = new ArrayList<>();
        previewList = new ArrayList<>();
        // Defaults to 0 when the launcher put no id extra.
        id=getIntent().getLongExtra("id", 0);
        adapter = new RecommendAdapter(context, dataList);
        gridView.setAdapter(adapter);

        detailsAdapter = new TopicDetailsAdapter(context, commentList);
        // Holds one TopicReplyAdapter per entry of commentList, at the same index. The code below
        // relies on adapters.size() matching commentList.size() whenever it indexes by position.
        detailsAdapter.adapters = new ArrayList<>();
        listView.setAdapter(detailsAdapter);
        detailsAdapter.setListViewHeightBasedOnChildren(listView);
        detailsAdapter.setOnCommentListener(this);
        gridView.setFocusable(false);
        listView.setFocusable(false);
    }
    private void initChildViewPager(final GetRebateDetailsBean bean){
        initIndicator(bean);

        final List<ImageView> imageViewList=new ArrayList<>();
        // Page count is 1 plus the number of small images, or 1 when there are none. With three
        // small images there are four pages: page 0 shows getImgPath, and pages 1 to 3 show small
        // images 0 to 2, which is why the else branch reads index i-1.
        for (int i=0;i<(bean.getSmallImg()==null?1:(1+bean.getSmallImg().length));i++){
            final PictureBean pictureBean=new PictureBean();

            final ImageView imageView=new ImageView(context);
            final int finalI=i;
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (i==0){
                pictureBean.setImagePath(bean.getImgPath());
                ImageLoader.getInstance().displayImage(bean.getImgPath(),imageView,GlobalData.imageOptions);
            }else {
                pictureBean.setImagePath(bean.getSmallImg()[i-1]);
                ImageLoader.getInstance().displayImage(bean.getSmallImg()[i-1],imageView,GlobalData.imageOptions);
            }
            // previewList gets one entry per page in the same order, so the page index finalI is
            // also the index of that page's path in the preview list.
            previewList.add(pictureBean);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While the keyboard is open, a tap on an image only closes it. A second tap
                    // then opens the preview at this page.
                    if (isSoftShowing()){
                        closeSoftInput();
                    }else {
                        Intent intent=new Intent();
                        intent.putExtra("pathList",(Serializable)previewList);
                        intent.putExtra("defaultPosition", finalI);
                        intent.setClass(context,PreviewSelectedPictureActivity.class);
                        startActivity(intent);
                    }
                }
            });
            imageViewList.add(imageView);
        }
        PagerAdapter pagerAdapter=new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViewList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view==o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The same prebuilt ImageView is added on instantiate and removed on destroy. Each
                // position therefore maps to one view, and isViewFromObject can compare by
                // identity.
                container.addView(imageViewList.get(position),layoutParams);
                return imageViewList.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(imageViewList.get(position));
            }
        };
        // The offscreen limit equals the page count, so the pager keeps every page alive while
        // swiping instead of destroying and re-adding views.
        imageChildViewPager.setOffscreenPageLimit(bean.getSmallImg()==null?1:(1+bean.getSmallImg().length));
        imageChildViewPager.setAdapter(pagerAdapter);
        imageChildViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                imageChildViewPager.resetHeight(i);
                // picture_hint must hold as many dots as there are pages, as initIndicator builds
                // them, because the page index is used directly as a child index. Moving from page
                // 0 to page 2 of 4 disables dot 0, enables dot 2 and shows 3/4.
                picture_hint.getChildAt(hintNum).setEnabled(false);
                picture_hint.getChildAt(i).setEnabled(true);
                hintNum=i;
                tv_count.setText((i+1)+"/"+imageCount);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        imageChildViewPager.setDescendantFocusability(ViewPager.FOCUS_BLOCK_DESCENDANTS);
        // No page-change event fires for the first page, so its dot is enabled here. Every dot
        // starts disabled in initIndicator.
        picture_hint.getChildAt(0).setEnabled(true);
    }

    private void initIndicator(GetRebateDetailsBean bean) {

        // Builds one 10 x 10 px dot per pager page, using the same count formula as
        // initChildViewPager, with a 10 px gap before every dot except the first.
        for (int i=0;i<(bean.getSmallImg()==null?1:(1+bean.getSmallImg().length));i++){
            View radio=new View(context);
            radio.setBackgroundResource(R.drawable.viewpager_indicator);
            radio.setEnabled(false);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(10,10);
            if (i!=0){
                params.leftMargin=10;
            }
            picture_hint.addView(radio,params);
        }
    }
    /**
     * Lays the products out as a horizontal strip two rows tall. Each column is the screen width
     * less 30 dp, and the column count is half the item count rounded up. With 5 items on a 1080
     * px screen where 30 dp is 90 px, itemWidth is 990, there are 3 columns and the grid is 2970
     * px wide; items 0 to 2 form the first row and 3 to 4 the second.
     */
    private void changeGridView(){
        WindowManager wm=getWindowManager();
        DisplayMetrics dm=new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth=dm.widthPixels;
        int itemWidth=screenWidth-DensityUtils.dp2px(context,30);

        int horizontalSpacing= DensityUtils.dp2px(context,0);
        int allSpacing=horizontalSpacing;
        int listSize=dataList.size();
        // (listSize + 1) / 2 rounds up: 4 items give 2 columns, 5 give 3, and 0 give 0.
        int columnSize=(listSize+1)/2;
        int gridViewWidth=((itemWidth+allSpacing)*columnSize);

        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(gridViewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(itemWidth);
        gridView.setHorizontalSpacing(horizontalSpacing);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(columnSize);
    }

    private void getRebateDetails(){
        showProgressDialog(context, "");
        // Sends the current pageNum and 4, the same arguments getRecommendedProduct passes. The
        // response carries product beans alongside the details, so the product strip's first page
        // comes from here.
        GetRebateDetailsClient.request(context, id, pageNum, 4, new GetRebateDetailsHandler() {
            @Override
            public void onRequestSuccess(GetRebateDetailsResponse response, long serverTime) {
                super.onRequestSuccess(response,serverTime);
                // The server time from this response seeds the countdown. The comment list is
                // requested only now, once the details have arrived.
                RebateDetailsActivity.this.serverTime=serverTime;
                getTopicComment();

                GetRebateDetailsBean bean=response.getDetailsBean();
                initChildViewPager(bean);
                iconPath=bean.getImgPath();
                imageCount=bean.getSmallImg()==null?1:(1+bean.getSmallImg().length);
                tv_count.setText("1/"+imageCount);
                tv_name.setText(bean.getDiscountInfo());
                tv_address.setText(bean.getBusinessCircleName());
                adapter.businessCircleName = bean.getBusinessCircleName();
                SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    // The end time is parsed as local date-time text in yyyy-MM-dd HH:mm:ss. If
                    // parsing fails, endTime keeps its earlier value, which is 0 on first load;
                    // with a positive server time the countdown is then not started and the ended
                    // text shows.
                    endTime=format.parse(bean.getEndTime()).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // serverTime here is the callback parameter, the same value just copied into the
                // field. The repeating tick reads and advances the field.
                if (endTime - serverTime > 0) {
                    tv_timer.setText(DateUtil.getRebateDetailsTimer(serverTime, endTime));
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(GlobalData.HANDLER_TIMER_FLAG,1000);
                    }
                }else {
                    tv_timer.setText("活动已结束");
                }
                Glide.with(context)
                        .load(bean.getStoresImgPath())
                        .error(R.drawable.icon_default_logo_long)
                        .fallback(R.drawable.icon_default_logo_long)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(iv_shop_picture);
                tv_shop_name.setText(bean.getStoresName());
                tv_shop_brand.setText("经营品牌:"+bean.getBrandNames());
                tv_shop_address.setText(bean.getStoresAddress());
                // The description text and its enclosing row are shown or hidden together,
                // depending on whether the description is empty.
                if (!bean.getDiscountDesc().equals("")){
                    tv_introduce.setText(bean.getDiscountDesc());
                    findViewById(R.id.ll_rebateDetails_introduce).setVisibility(View.VISIBLE);
                    tv_introduce.setVisibility(View.VISIBLE);
                }else {
                    findViewById(R.id.ll_rebateDetails_introduce).setVisibility(View.GONE);
                    tv_introduce.setVisibility(View.GONE);
                }
                shopId=bean.getStoresId();
                // A non-empty page advances pageNum so the strip's next scroll asks for the
                // following page. An empty page hides the product section only when no products
                // were loaded before.
                if (response.getProductBeans().length > 0) {
                    pageNum++;
                    Collections.addAll(dataList, response.getProductBeans());
                    changeGridView();
                    adapter.notifyDataSetChanged();
                }else if (dataList.size() == 0){
                    gridView.setVisibility(View.GONE);
                    rl_product.setVisibility(View.GONE);
                }
                // Seeds the count in the bottom bar. Later posts and deletes of top-level comments
                // adjust this text by parsing it and writing it back.
                comment_commentCount.setText(String.valueOf(bean.getCommentsCount()));
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String failureMessage) {
                super.onInnovationFailure(failureMessage);
                FailMessage.showFail(context, failureMessage);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String code) {
                super.onInnovationError(code);
                showToast(context, code);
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
    private void getRecommendedProduct(){
        showProgressDialog(context, "");
        GetRecommendedProductClient.request(context, id, pageNum, 4,
                new GetRecommendedProductHandler() {
                    @Override
                    public void onRequestSuccess(GetRecommendedProductResponse response) {
                        super.onRequestSuccess(response);
                        // An empty page leaves pageNum unchanged, so the next scroll to the end
                        // requests the same page again. The toast appears only if some products
                        // are already shown.
                        if (response.getBeans().length > 0) {
                            pageNum++;
                            Collections.addAll(dataList, response.getBeans());
                            changeGridView();
                            adapter.notifyDataSetChanged();
                        } else if (dataList.size() != 0) {
                            showToast(context, "没有更多数据了!");
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationFailure(String failureMessage) {
                        super.onInnovationFailure(failureMessage);
                        FailMessage.showFail(context, failureMessage);
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationError(String code) {
                        super.onInnovationError(code);
                        showToast(context, code);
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
    private void getReportList(){
        showProgressDialog(context, "");
        GetReportListClient.request(context, 3, new GetReportListHandler() {
            @Override
            public void onRequestSuccess(GetReportListResponse response) {
                super.onRequestSuccess(response);
                // reportList and optionList share their order, so the wheel's first-column index
                // options1 picks the matching bean in submitReport.
                final List<ReportListBean> reportList = new ArrayList<>();
                Collections.addAll(reportList, response.getBeans());

                List<String> optionList = new ArrayList<>();
                for (ReportListBean bean : reportList) {
                    optionList.add(bean.getOptionContent());
                }

                OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(final int options1, int option2, int options3, View v) {
                        // Picking an option only opens a confirm dialog. The report is submitted
                        // from its confirm button, and cancel just dismisses the dialog.
                        final AlertDialog deleteDialog = new AlertDialog.Builder(context, R.style.MyDialog).create();
                        showTwoButtonDialog(context, deleteDialog, "是否投诉", "取消", "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteDialog.dismiss();
                                submitReport(reportList.get(options1).getId());
                            }
                        });
                    }
                }).setCancelText("取消")
                        .setCancelColor(Color.parseColor("#888888"))
                        .setSubmitText("确定")
                        .setSubmitColor(Color.parseColor("#DCB236"))
                        .setDividerColor(Color.parseColor("#DBDBDB"))
                        .setBgColor(Color.parseColor("#F5F5F5"))
                        .setLineSpacingMultiplier(1.8f)
                        .setTextColorCenter(Color.parseColor("#DCB236"))
                        .isCenterLabel(true)
                        .setTitleText("")
                        .setSelectOptions(0,0,0)
                        .build();
                pickerView.setPicker(optionList, null, null);
                pickerView.show();
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String failureMessage) {
                super.onInnovationFailure(failureMessage);
                FailMessage.showFail(context, failureMessage);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String code) {
                super.onInnovationError(code);
                showToast(context, code);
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
    private void submitReport(long reportOptionId){
        showProgressDialog(context, "");
        // Sends the same 3 used to fetch the options, a null argument, the discount id and the
        // chosen option id.
        SubmitReportClient.request(context, 3, null, id, reportOptionId,
                new SubmitReportHandler() {
                    @Override
                    public void onRequestSuccess() {
                        super.onRequestSuccess();
                        showToast(context, "投诉成功");
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationFailure(String failureMessage) {
                        super.onInnovationFailure(failureMessage);
                        FailMessage.showFail(context, failureMessage);
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationError(String code) {
                        super.onInnovationError(code);
                        showToast(context, code);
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

    private void getTopicComment() {
        // Requests page commentPageNum. Each non-empty page is appended to commentList, and then
        // every reply adapter is rebuilt from scratch so each index matches its top-level comment
        // again.
        GetCommentListClient.request(context, id, 1, commentPageNum, 10, new GetCommentListHandler() {
            @Override
            public void onRequestSuccess(GetCommentListResponse response, long serverTime) {
                super.onRequestSuccess(response, serverTime);

                if (response.getBeans() != null && response.getBeans().length > 0) {
                    // Clearing first and adding one adapter per comment keeps adapters.size()
                    // equal to commentList.size(). Each reply adapter gets its own new list copied
                    // from the child array, which is why later edits must update both.
                    detailsAdapter.adapters.clear();

                    Collections.addAll(commentList, response.getBeans());
                    //创建adapter用来专门加载二级留言
                    for (int i = 0; i < commentList.size(); i++) {
                        List<ChildCommentListBean> dataList = new ArrayList<>();
                        if (commentList.get(i).getChildBeans() != null) {
                            dataList = new ArrayList<>(Arrays.asList(commentList.get(i).getChildBeans()));
                        }
                        TopicReplyAdapter replyAdapter = new TopicReplyAdapter(context, dataList);
                        detailsAdapter.adapters.add(replyAdapter);
                    }

                    ll_newComment.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);

                    detailsAdapter.notifyDataSetChanged();
                } else if (commentList.size() != 0) {
                    showToast(context, "没有更多数据了!");
                } else {
                    ll_newComment.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                }
                // getTopicComment shows no dialog of its own, and this call hides whatever
                // progress dialog is showing.
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String failureMessage) {
                super.onInnovationFailure(failureMessage);
                // Undoes the increment made before a scroll-triggered fetch. The first fetch, made
                // from getRebateDetails with page 1, is left alone.
                if (commentPageNum > 1) commentPageNum--;
                FailMessage.showFail(context, failureMessage);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String code) {
                super.onInnovationError(code);
                if (commentPageNum > 1) commentPageNum--;
                showToast(context, code);
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                if (commentPageNum > 1) commentPageNum--;
                showToast(context, "网络不好，请稍后重试");
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    private void releaseComment() {
        showProgressDialog(context, "");
        // Sends parentId and firstCommentId as set by whichever click opened the editor, along
        // with the typed text and the stored nickname.
        ReleaseCommentClient.request(context, id, parentId, firstCommentId, 1, comment_editText.getText().toString(),
                SharedPreferencesHelper.getInstance().getNickName(context),
                new ReleaseCommentHandler() {
                    @Override
                    public void onRequestSuccess(ReleaseCommentResponse response) {
                        super.onRequestSuccess(response);
                        // A non-negative commentPosition means a reply. The new reply is shown
                        // first under its top-level comment, both in the comment's child array and
                        // in its reply adapter's own list.
                        if (commentPosition >= 0) {//回复一级留言或二级留言,再往相应位置插入留言内容
                            if (commentList.get(commentPosition).getChildBeans() != null) {
                                // Builds an array one longer, puts the new reply at index 0 and
                                // shifts the old replies up by one, so children [a, b] become
                                // [new, a, b].
                                ChildCommentListBean[] childBeans = new ChildCommentListBean[commentList.get(commentPosition).getChildBeans().length + 1];

                                ChildCommentListBean bean = new ChildCommentListBean();
                                bean.setId(response.getBean().getId());
                                bean.setParentId(response.getBean().getParentId());
                                bean.setBizId(response.getBean().getBizId());
                                bean.setContent(response.getBean().getComment());
                                bean.setReplyUserId(response.getBean().getUserId());
                                bean.setReplyUser(response.getBean().getUserName());
                                // The by-reply fields name the author of the reply at
                                // replyPosition when answering a reply, and otherwise the author
                                // of the top-level comment.
                                if (replyPosition >= 0) {//回复二级留言
                                    bean.setByReplyUser(commentList.get(commentPosition).getChildBeans()[replyPosition].getReplyUser());
                                    bean.setByReplyUserId(commentList.get(commentPosition).getChildBeans()[replyPosition].getReplyUserId());
                                } else {                //回复一级留言
                                    bean.setByReplyUser(commentList.get(commentPosition).getReplyUser());
                                    bean.setByReplyUserId(commentList.get(commentPosition).getReplyUserId());
                                }
                                bean.setCreateTimeStr(response.getBean().getCreateTimeStr());
                                bean.setIsCurrent(response.getBean().getIsCurrent());
                                childBeans[0] = bean;
                                for (int i = 0; i < commentList.get(commentPosition).getChildBeans().length; i++) {
                                    childBeans[i + 1] = commentList.get(commentPosition).getChildBeans()[i];
                                }
                                commentList.get(commentPosition).setChildBeans(childBeans);

                                detailsAdapter.adapters.get(commentPosition).dataList.add(0, bean);
                            } else {
                                // A comment with no replies gets a one-element array, and its
                                // by-reply fields take the top-level comment's author.
                                ChildCommentListBean[] childBeans = new ChildCommentListBean[1];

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
                                childBeans[0] = bean;
                                commentList.get(commentPosition).setChildBeans(childBeans);

                                detailsAdapter.adapters.get(commentPosition).dataList.add(0, bean);
                            }
                            detailsAdapter.adapters.get(commentPosition).notifyDataSetChanged();
                            detailsAdapter.notifyDataSetChanged();
                        } else {
                            // A new top-level comment is built from the response plus the stored
                            // avatar URL and inserted at index 0, so every existing comment moves
                            // down one position.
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
                            commentList.add(0, bean);
                            // The shown count rises by one; a reply leaves it unchanged.
                            comment_commentCount.setText(String.valueOf(Integer.parseInt(comment_commentCount.getText().toString()) + 1));

                            // Because every index moved, the reply adapters are rebuilt rather
                            // than patched.
                            detailsAdapter.adapters.clear();
                            for (int i = 0; i < commentList.size(); i++) {
                                List<ChildCommentListBean> dataList = new ArrayList<>();
                                if (commentList.get(i).getChildBeans() != null) {
                                    dataList = new ArrayList<>(Arrays.asList(commentList.get(i).getChildBeans()));
                                }
                                TopicReplyAdapter replyAdapter = new TopicReplyAdapter(context, dataList);
                                detailsAdapter.adapters.add(replyAdapter);
                            }

                            ll_newComment.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.VISIBLE);

                            detailsAdapter.notifyDataSetChanged();

                            // The scroll listener is removed while jumping to the comment section,
                            // so the jump cannot trigger a page load. The jump is posted so it
                            // runs after the new row is laid out, and then the activity is
                            // installed as the listener.
                            scrollView.setOnScrollViewChangedListener(null);
                            scrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    scrollView.scrollTo(0, ll_newComment.getTop());
                                    scrollView.setOnScrollViewChangedListener(RebateDetailsActivity.this);
                                }
                            });
                        }

                        // After any successful post the bar returns to its collapsed state and the
                        // target resets to a top-level comment. parentId and firstCommentId are
                        // not cleared here; the comment buttons in onClick set them to 0 before
                        // the next top-level post.
                        comment_show.setVisibility(View.VISIBLE);
                        comment_edit.setVisibility(View.GONE);
                        comment_editText.setText("");
                        comment_editText.setHint("来了怎能不评论");
                        commentPosition = -1;
                        replyPosition = -1;

                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationFailure(String failureMessage) {
                        super.onInnovationFailure(failureMessage);
                        FailMessage.showFail(context, failureMessage);
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationError(String code) {
                        super.onInnovationError(code);
                        showToast(context, code);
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

    private void commentPraiseOrCancel(final int position) {
        showProgressDialog(context, "");
        // Sends 0 when the current user has already praised the comment and 1 otherwise. The local
        // flag and count change only after the server accepts, so "praised, count 7" becomes "not
        // praised, count 6".
        PraiseOrCancelClient.request(context, commentList.get(position).getId(), 5, SharedPreferencesHelper.getInstance().getNickName(context),
                commentList.get(position).isLoginUserPraise() ? 0 : 1,
                new PraiseOrCancelHandler() {
                    @Override
                    public void onRequestSuccess() {
                        super.onRequestSuccess();
                        if (commentList.get(position).isLoginUserPraise()) {
                            commentList.get(position).setLoginUserPraise(false);
                            commentList.get(position).setPraiseCount(commentList.get(position).getPraiseCount() - 1);
                        } else {
                            commentList.get(position).setLoginUserPraise(true);
                            commentList.get(position).setPraiseCount(commentList.get(position).getPraiseCount() + 1);
                        }

                        detailsAdapter.notifyDataSetChanged();
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationFailure(String failureMessage) {
                        super.onInnovationFailure(failureMessage);
                        FailMessage.showFail(context, failureMessage);
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationError(String code) {
                        super.onInnovationError(code);
                        showToast(context, code);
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

    private void deleteComment(long id, String type, final int position, final int replyPosition) {
        showProgressDialog(context, "");
        DeleteCommentClient.request(context, id, type, new DeleteCommentHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();

                // replyPosition -1 marks a top-level delete, as onCommentDelete passes; any other
                // value removes one reply.
                if (replyPosition != -1) {
                    // The replacement array is one shorter and keeps the other replies in order,
                    // so children [a, b, c] with replyPosition 1 become [a, c]. The same index is
                    // removed from the reply adapter's own list so the two stay aligned.
                    ChildCommentListBean[] childBeans = new ChildCommentListBean[commentList.get(position).getChildBeans().length - 1];

                    List<ChildCommentListBean> beanList = new ArrayList<>();
                    for (int i = 0; i < commentList.get(position).getChildBeans().length; i++) {//删除原本一级留言下的相应二级留言
                        if (i != replyPosition) {
                            beanList.add(commentList.get(position).getChildBeans()[i]);
                        }
                    }
                    for (int i = 0; i < beanList.size(); i++) {
                        childBeans[i] = beanList.get(i);
                    }
                    commentList.get(position).setChildBeans(childBeans);

                    detailsAdapter.adapters.get(position).dataList.remove(replyPosition);
                    detailsAdapter.adapters.get(position).notifyDataSetChanged();
                    detailsAdapter.notifyDataSetChanged();
                } else {
                    // Removing a top-level comment shifts later indexes, so the reply adapters are
                    // rebuilt and the shown count drops by one.
                    detailsAdapter.adapters.clear();
                    commentList.remove(position);

                    for (int i = 0; i < commentList.size(); i++) {
                        List<ChildCommentListBean> dataList = new ArrayList<>();
                        if (commentList.get(i).getChildBeans() != null) {
                            dataList = new ArrayList<>(Arrays.asList(commentList.get(i).getChildBeans()));
                        }
                        TopicReplyAdapter replyAdapter = new TopicReplyAdapter(context, dataList);
                        detailsAdapter.adapters.add(replyAdapter);
                    }
                    comment_commentCount.setText(String.valueOf(Integer.parseInt(comment_commentCount.getText().toString()) - 1));
                    detailsAdapter.notifyDataSetChanged();
                }
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String failureMessage) {
                super.onInnovationFailure(failureMessage);
                FailMessage.showFail(context, failureMessage);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String code) {
                super.onInnovationError(code);
                showToast(context, code);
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
    public void onGlobalLayout() {
        // A gap of more than 400 px between the root view's height and viewGroup's height is taken
        // as the keyboard being open, and the editor is given focus. With a 2000 px root and a
        // 1200 px container the gap is 800, so the editor takes focus.
        int heightDiff = viewGroup.getRootView().getHeight() - viewGroup.getHeight();
        if (heightDiff > 400) {
            comment_editText.setFocusable(true);
            comment_editText.setFocusableInTouchMode(true);
            comment_editText.requestFocus();
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // A hardware Enter reaches this method for both key down and key up, and returning early
        // on up means one press posts once. Actions from the keyboard's action button pass a null
        // event and continue.
        if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            return true;
        }
        // Logged-out users get the login prompt, and an empty text is refused before any request
        // is made.
        if (SharedPreferencesHelper.getInstance().getLoginState(context)) {
            if (comment_editText.getText().toString().equals("")) {
                showToast(context, "评论内容不能为空");
            } else {
                releaseComment();
            }
        } else {
            showLoginPopupWindow();
        }
        return true;
    }

    @Override
    public void onCommentUserClick(int position) {
        Intent intent = new Intent();
        intent.putExtra("userId", commentList.get(position).getReplyUserId());
        intent.setClass(context, PersonalPageActivity.class);
        startActivity(intent);
    }

    @Override
    public void onPraiseClick(int position) {
        if (SharedPreferencesHelper.getInstance().getLoginState(context)) {
            commentPraiseOrCancel(position);
        } else {
            showLoginPopupWindow();
        }
    }

    @Override
    public void onShareClick(int position) {
        // Every row's share button shares the discount itself, not the comment at position, using
        // the main image and the title and description texts.
        shareToMiniProgram(iconPath, tv_name.getText().toString(), tv_introduce.getText().toString(),
                "pages/index/index?shareType=discount&bizId=" + id);
    }

    @Override
    public void onCommentDelete(int position) {
        // "main" marks a top-level delete; onReplyDelete deletes replies with an empty type.
        deleteComment(commentList.get(position).getId(), "main", position, -1);
    }

    @Override
    public void onReplyAllClick(int position) {
        // Recorded so onActivityResult knows which entry to replace or remove when the reply
        // screen returns.
        commentPosition = position;

        Intent intent = new Intent();
        intent.putExtra("replyComments", commentList.get(position));
        intent.putExtra("bizType", 5);
        intent.putExtra("shareId", id);
        intent.putExtra("shareIcon", iconPath);
        intent.putExtra("shareTitle", tv_name.getText().toString());
        intent.setClass(context, CommentReplyActivity.class);
        startActivityForResult(intent, GlobalData.SET_NEW_COMMENT_BEAN_TO_COMMENT_LIST);
    }

    @Override
    public void onReplyCommentClick(int position, int replyPosition) {
        commentPosition = position;
        this.replyPosition = replyPosition;

        // When replying to a reply, parentId is that reply's id and firstCommentId is the
        // top-level comment's id.
        parentId = commentList.get(position).getChildBeans()[replyPosition].getId();
        firstCommentId = commentList.get(position).getId();

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard when it is hidden. The bottom bar then switches from
        // the summary to the editor, with a hint naming the user being answered.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        comment_show.setVisibility(View.GONE);
        comment_edit.setVisibility(View.VISIBLE);
        comment_editText.setHint("回复 " + commentList.get(position).getChildBeans()[replyPosition].getReplyUser());
    }

    @Override
    public void onReplyDelete(int position, int replyPosition) {
        // The id is read from the reply adapter's list, which holds the same reply as the child
        // array at that index.
        deleteComment(detailsAdapter.adapters.get(position).dataList.get(replyPosition).getId(), "", position, replyPosition);
    }

    @Override
    public void onReplyNameClick(int position, int replyPosition) {
        Intent intent = new Intent();
        intent.putExtra("userId", commentList.get(position).getChildBeans()[replyPosition].getReplyUserId());
        intent.setClass(context, PersonalPageActivity.class);
        startActivity(intent);
    }

    @Override
    public void onByReplyNameClick(int position, int replyPosition) {
        Intent intent = new Intent();
        intent.putExtra("userId", commentList.get(position).getChildBeans()[replyPosition].getByReplyUserId());
        intent.setClass(context, PersonalPageActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The check is on resultCode, against the same constant onReplyAllClick uses as its
        // request code; requestCode is not read.
        if (resultCode == GlobalData.SET_NEW_COMMENT_BEAN_TO_COMMENT_LIST) {
            if (data != null) {
                GetCommentListBean commentListBean = (GetCommentListBean) data.getSerializableExtra("commentBean");
                detailsAdapter.adapters.clear();

                // The returned bean replaces the entry, and then all reply adapters are rebuilt so
                // they match the new child array. No bean comes back when the reply screen deleted
                // the comment: the entry goes.
                if (commentListBean == null) {
                    commentList.remove(commentPosition);
                    comment_commentCount.setText(String.valueOf(Integer.parseInt(comment_commentCount.getText().toString()) - 1));
                } else {
                    commentList.set(commentPosition, commentListBean);
                }
                for (int i = 0; i < commentList.size(); i++) {
                    List<ChildCommentListBean> dataList = new ArrayList<>();
                    if (commentList.get(i).getChildBeans() != null) {
                        dataList = new ArrayList<>(Arrays.asList(commentList.get(i).getChildBeans()));
                    }
                    TopicReplyAdapter replyAdapter = new TopicReplyAdapter(context, dataList);
                    detailsAdapter.adapters.add(replyAdapter);
                }

                // When the entry was removed, commentPosition may now equal commentList.size();
                // removing the only comment, for example, leaves size 0 and position 0. That is
                // why the per-entry notify runs only when a bean came back.
                if (commentListBean != null) {
                    detailsAdapter.adapters.get(commentPosition).notifyDataSetChanged();
                }
                detailsAdapter.notifyDataSetChanged();
            }
            // Reset for any result with this code, even when no data came back.
            commentPosition = -1;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()){
            case R.id.rebateDetails_gridView:
                Intent intent = new Intent();
                // i indexes dataList because the grid's adapter was built on that same list.
                intent.putExtra("id", dataList.get(i).getId());
                intent.setClass(context, ProductDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.rebateDetails_listView:
                // Tapping a top-level row makes it the reply target: parentId and firstCommentId
                // are both its id, and replyPosition is -1.
                commentPosition = i;
                replyPosition = -1;

                parentId = commentList.get(i).getId();
                firstCommentId = commentList.get(i).getId();

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                comment_show.setVisibility(View.GONE);
                comment_edit.setVisibility(View.VISIBLE);
                comment_editText.setHint("回复 " + commentList.get(i).getReplyUser());
                break;
        }
    }

    /**
     * The paging logic lives in the anonymous listener set in initView. The activity is installed
     * as listener only after a top-level comment is posted; from then on onScrolledToBottom pages
     * the comments as that listener did.
     */
    @Override
    public void onScrolledToTop() {
    }

    @Override
    public void onScrolledToBottom() {
        commentPageNum++;
        getTopicComment();
    }

    @Override
    public void onScrollChanged(int l, int t) {
    }

    @Override
    public void onClick(View view) {
        // One Intent is created up front and used only by the branches that open another screen.
        Intent intent=new Intent();
        switch (view.getId()){
            case R.id.icon_back:
                finish();
                break;
            case R.id.rebateDetails_report:
                if (SharedPreferencesHelper.getInstance().getLoginState(context)) {
                    getReportList();
                } else {
                    showLoginPopupWindow();
                }
                break;
            case R.id.rebateDetails_in_shop:
                intent.putExtra("shopId",shopId);
                intent.setClass(context,ShopDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.comment_click:
            case R.id.comment_comment_click:
                // Opening the editor from the bar targets a new top-level comment, so both ids go
                // to 0 and both positions to -1.
                commentPosition = -1;
                replyPosition = -1;
                parentId = 0L;
                firstCommentId = 0L;

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                comment_show.setVisibility(View.GONE);
                comment_edit.setVisibility(View.VISIBLE);
                break;
            case R.id.comment_share_click:
                // The share popup gets the main image, a download page address carrying the
                // discount id, the title and description, and the same path as onShareClick.
                showSharePopupWindow(iconPath, "https://www.app.example/api/h5/download.html?discountid=" + id,
                        tv_name.getText().toString(), tv_introduce.getText().toString(),
                        "pages/index/index?shareType=discount&bizId=" + id);
                break;
            case R.id.comment_edit_cancel:
                // Cancel closes the keyboard, clears the text, and restores the default hint and a
                // top-level target. parentId and firstCommentId keep their old values until the
                // next opening of the editor sets them.
                closeSoftInput();

                comment_show.setVisibility(View.VISIBLE);
                comment_edit.setVisibility(View.GONE);
                comment_editText.setText("");
                comment_editText.setHint("来了怎能不评论");
                commentPosition = -1;
                replyPosition = -1;
                break;
            case R.id.levitate_main:
                MainActivity.current = 0;
                intent.setClass(context, MainActivity.class);
                startActivity(intent);
                break;
        }
    }
}
