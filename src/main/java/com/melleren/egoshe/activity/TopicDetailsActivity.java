/*
 * Shows one topic, looked up by the "id" extra of the launching intent, and lets the user like,
 * follow, report, share or delete it and read, post, reply to and delete its comments. onCreate
 * binds the views, then creates the comment list and its adapter, then asks for the topic details.
 * The details callback starts the first comment page and builds the image pager, author block,
 * shop block and bottom bar. commentList and detailsAdapter.adapters are kept index-aligned, one
 * TopicReplyAdapter per top-level comment, and are rebuilt together whenever comments are added or
 * removed at the top level. commentPosition, replyPosition, parentId and firstCommentId are set by
 * the tap that opens the input bar, and releaseComment reads them to decide between a new comment
 * and a reply.
 */
package com.melleren.egoshe.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.melleren.egoshe.bean.deleteComment.DeleteCommentClient;
import com.melleren.egoshe.bean.deleteComment.DeleteCommentHandler;
import com.melleren.egoshe.bean.fansAndFollow.followOrCancel.FollowOrCancelClient;
import com.melleren.egoshe.bean.fansAndFollow.followOrCancel.FollowOrCancelHandler;
import com.melleren.egoshe.bean.getCommentList.ChildCommentListBean;
import com.melleren.egoshe.bean.getCommentList.GetCommentListBean;
import com.melleren.egoshe.bean.getCommentList.GetCommentListClient;
import com.melleren.egoshe.bean.getCommentList.GetCommentListHandler;
import com.melleren.egoshe.bean.getCommentList.GetCommentListResponse;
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
import com.melleren.egoshe.bean.topic.deleteTopic.DeleteTopicClient;
import com.melleren.egoshe.bean.topic.deleteTopic.DeleteTopicHandler;
import com.melleren.egoshe.bean.topic.getTopicDetails.GetTopicDetailsBean;
import com.melleren.egoshe.bean.topic.getTopicDetails.GetTopicDetailsClient;
import com.melleren.egoshe.bean.topic.getTopicDetails.GetTopicDetailsHandler;
import com.melleren.egoshe.bean.topic.getTopicDetails.GetTopicDetailsResponse;
import com.melleren.egoshe.bean.topic.getTopicDetails.TopicShopBrandVoListBean;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.config.GlobalData;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;
import com.melleren.egoshe.widget.childviewpager.ImageChildViewPager;
import com.melleren.egoshe.widget.noscrolllistview.NoScrollListView;
import com.melleren.egoshe.widget.roundimageview.RoundCornerImageView;
import com.melleren.egoshe.widget.roundimageview.RoundImageView;
import com.melleren.egoshe.widget.scrollviewwithlistener.ScrollViewWithListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Implements every listener it registers, so one object handles view clicks, keyboard detection
 * through global layout, scroll paging, the send key, list item taps and the per-comment callbacks
 * of TopicDetailsAdapter.
 */
public class TopicDetailsActivity extends ParentActivity implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, ScrollViewWithListener.OnScrollViewChangedListener, TextView.OnEditorActionListener, AdapterView.OnItemClickListener, TopicDetailsAdapter.OnCommentListener {
    /**
     * Assigned in initData, not in onCreate, so it stays null while initView runs; initView does
     * not use it.
     */
    private Context context;
    private ScrollViewWithListener scrollView;               //监听的ScrollView
    private RoundImageView iv_userLogo;                     //用户头像
    private TextView tv_userName;                           //用户昵称
    private TextView tv_time;                               //发布时间
    private TextView tv_delete;                             //删除
    private TextView tv_follow;                             //关注
    private TextView tv_report;                             //投诉
    /**
     * Image pager for the topic pictures; its height is reset per page in onPageSelected.
     */
    private ImageChildViewPager imageChildViewPager;        //图片滑动列表
    /**
     * Holds one dot per picture, and dot index i matches pager page i; it stays empty when the
     * topic has no picture paths.
     */
    private LinearLayout picture_hint;                      //图片指示图标
    private TextView tv_count;                              //图片计数
    private TextView tv_theme;                              //话题主题
    private RoundCornerImageView iv_shopLogo;               //商家头像
    private TextView tv_shopName;                           //商家名称
    private TextView tv_shopBrand;                          //所经营品牌
    private TextView tv_shopAddress;                        //所在位置或地址
    private TextView tv_in_shop;                            //商店详情
    private LinearLayout ll_newComment;                     //最新评论
    private NoScrollListView listView;                      //listview

    private RelativeLayout viewGroup;                       //最外层布局
    private RelativeLayout comment_show;                    //评论Layout
    private RelativeLayout comment_edit;                    //输入Layout
    private EditText comment_editText;                      //输入框
    private TextView comment_praiseCount;                   //点赞数量
    private TextView comment_commentCount;                  //评论数量
    private ImageView comment_praiseState;                  //点赞状态

    /**
     * Topic id from the intent extra "id", defaulting to 0 when the extra is absent; also sent as
     * the topic id when posting comments and in share paths.
     */
    private long id;                                        //话题id
    /**
     * Index into both commentList and detailsAdapter.adapters of the comment being answered; -1
     * means the next post is a new top-level comment.
     */
    private int commentPosition = -1;                       //评论位置
    /**
     * Index of the child reply being answered inside the comment at commentPosition; -1 means the
     * answer goes to the top-level comment itself.
     */
    private int replyPosition = -1;                         //回复位置
    /**
     * Comment page to request, starting at 1; scrolling to the bottom raises it and a failed
     * request lowers it again, never below 1.
     */
    private int pageNum = 1;                                //加载第几页
    /**
     * Icon used when sharing: the first topic picture, or the author avatar when the topic has no
     * picture paths.
     */
    private String iconPath;                                //分享图标
    /**
     * Total page count shown as "current/total"; 1 when there are no pictures, matching the single
     * empty pager page.
     */
    private int imageCount;                                 //图片总数
    /**
     * Id of the comment or reply being answered, sent as parent on release; 0 when the post is a
     * new top-level comment.
     */
    private long parentId;                                  //父评论id

    private GetTopicDetailsBean topicDetailsBean;           //详情实体类
    /**
     * Holds every loaded page of top-level comments in order; new comments go to the front and
     * deleted ones are removed, with the reply adapters rebuilt each time.
     */
    private List<GetCommentListBean> commentList;           //评论实体类
    /**
     * One entry per pager page, in page order, handed whole to the preview screen with the tapped
     * page as the default position.
     */
    private List<PictureBean> previewList;                  //浏览图片集合
    /**
     * Id of the top-level comment a reply belongs to; equals parentId when answering a comment
     * directly and stays 0 for a new top-level post.
     */
    private long firstCommentId;
    private TopicDetailsAdapter detailsAdapter;
    /**
     * True while onGlobalLayout measures a keyboard-sized gap; onScrollChanged reads it to close
     * the input bar on scroll.
     */
    private boolean isInputShow;
    /**
     * Index of the currently enabled indicator dot; starts at 0, matching the first dot being
     * enabled in initChildViewPager.
     */
    private int hintNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_details);
        initView();
        initData();
        getTopicDetails();
    }

    private void initView() {
        TextView title = findViewById(R.id.text_title);
        scrollView = findViewById(R.id.topicDetails_scrollView);
        iv_userLogo = findViewById(R.id.topicDetails_logo);
        tv_userName = findViewById(R.id.topicDetails_name);
        tv_time = findViewById(R.id.topicDetails_time);
        tv_delete = findViewById(R.id.topicDetails_delete);
        tv_follow = findViewById(R.id.topicDetails_follow);
        tv_report = findViewById(R.id.topicDetails_report);
        imageChildViewPager = findViewById(R.id.topicDetails_childViewPager);
        picture_hint = findViewById(R.id.topicDetails_picture_hint);
        tv_count = findViewById(R.id.topicDetails_count);
        tv_theme = findViewById(R.id.topicDetails_theme);
        iv_shopLogo = findViewById(R.id.topicDetails_shopLogo);
        tv_shopName = findViewById(R.id.topicDetails_shopName);
        tv_shopBrand = findViewById(R.id.topicDetails_shopBrand);
        tv_shopAddress = findViewById(R.id.topicDetails_shopAddress);
        tv_in_shop = findViewById(R.id.topicDetails_inShop);
        ll_newComment = findViewById(R.id.topicDetails_newComment);
        listView = findViewById(R.id.topicDetails_listView);

        title.setText("话题详情");

        // Scroll callbacks drive both comment paging (onScrolledToBottom) and closing an open
        // input bar (onScrollChanged).
        scrollView.setOnScrollViewChangedListener(this);
        iv_userLogo.setOnClickListener(this);
        tv_userName.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_follow.setOnClickListener(this);
        tv_report.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.levitate_main).setOnClickListener(this);

        initBottomCommentView();
    }

    /**
     * The bottom area has two mutually exclusive states, the comment_show bar with counts and the
     * comment_edit input row; the root layout listener is what detects the keyboard.
     */
    private void initBottomCommentView() {
        viewGroup = findViewById(R.id.viewGroup);
        comment_show = findViewById(R.id.comment_show);
        comment_edit = findViewById(R.id.comment_edit);
        comment_praiseCount = findViewById(R.id.comment_praise_count);
        comment_commentCount = findViewById(R.id.comment_comment_count);
        comment_praiseState = findViewById(R.id.comment_praise_state);
        comment_editText = findViewById(R.id.comment_editText);

        viewGroup.getViewTreeObserver().addOnGlobalLayoutListener(this);
        comment_editText.setOnEditorActionListener(this);
        findViewById(R.id.comment_click).setOnClickListener(this);
        findViewById(R.id.comment_praise_click).setOnClickListener(this);
        findViewById(R.id.comment_comment_click).setOnClickListener(this);
        findViewById(R.id.comment_share_click).setOnClickListener(this);
        findViewById(R.id.comment_edit_cancel).setOnClickListener(this);
    }

    /**
     * Runs after initView, since it attaches the adapter to listView.
     */
    private void initData() {
        context = this;
        commentList = new ArrayList<>();
        previewList = new ArrayList<>();
        id = getIntent().getLongExtra("id", 0L);
        detailsAdapter = new TopicDetailsAdapter(context, commentList);
        // The reply-adapter list starts empty here; every later change to top-level comments
        // clears and refills it so that entry i always serves commentList entry i.
        detailsAdapter.adapters = new ArrayList<>();
        listView.setAdapter(detailsAdapter);
        detailsAdapter.setListViewHeightBasedOnChildren(listView);
        detailsAdapter.setOnCommentListener(this);
        listView.setFocusable(false);
    }

    /**
     * Builds one ImageView per picture path, or a single view with a null path when the topic has
     * no paths, and feeds them to a pager adapter that reuses those views. Example: 3 paths give 3
     * pages, 3 preview entries and 3 dots.
     */
    private void initChildViewPager(final GetTopicDetailsBean bean) {
        initIndicator(bean);
        final List<ImageView> imageViewList = new ArrayList<>();
        // With null paths the loop still runs once, so the pager has one page and previewList gets
        // one entry whose path is null.
        for (int i = 0; i < (bean.getMultipleImgPaths() == null ? 1 : bean.getMultipleImgPaths().length); i++) {
            PictureBean pictureBean = new PictureBean();
            pictureBean.setImagePath(bean.getMultipleImgPaths() == null ? null : bean.getMultipleImgPaths()[i]);
            previewList.add(pictureBean);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader.getInstance().displayImage(bean.getMultipleImgPaths() == null ? null : bean.getMultipleImgPaths()[i], imageView, GlobalData.imageOptions);
            // The loop index is copied to a final local so each click listener remembers its own
            // page for the preview's default position.
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap while the keyboard is up only dismisses it; the preview screen opens
                    // only when no keyboard is showing.
                    if (isSoftShowing()) {
                        closeSoftInput();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("pathList", (Serializable) previewList);
                        intent.putExtra("defaultPosition", finalI);
                        intent.setClass(context, PreviewSelectedPictureActivity.class);
                        startActivity(intent);
                    }
                }
            });
            imageViewList.add(imageView);
        }

        // Pages are the prebuilt ImageViews: instantiateItem attaches the view for the position
        // and returns that same view as the key, so isViewFromObject can compare by identity.
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViewList.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                container.addView(imageViewList.get(position), params);
                return imageViewList.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(imageViewList.get(position));
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        };
        // The offscreen limit equals the page count, so every page stays attached and destroyItem
        // is not reached while paging.
        imageChildViewPager.setOffscreenPageLimit(bean.getMultipleImgPaths() == null ? 1 : bean.getMultipleImgPaths().length);
        imageChildViewPager.setAdapter(pagerAdapter);
        imageChildViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Example: moving from page 0 to page 2 of 3 disables dot 0, enables dot 2, stores
                // hintNum 2 and shows "3/3".
                imageChildViewPager.resetHeight(i);
                picture_hint.getChildAt(hintNum).setEnabled(false);
                picture_hint.getChildAt(i).setEnabled(true);
                hintNum = i;
                tv_count.setText((i + 1) + "/" + imageCount);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // FOCUS_BLOCK_DESCENDANTS stops the page views from receiving focus.
        imageChildViewPager.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The first dot starts enabled, which matches hintNum starting at 0.
        // A topic without pictures has one empty page and no dot.
        if (picture_hint.getChildAt(0) != null)
            picture_hint.getChildAt(0).setEnabled(true);
    }

    /**
     * Adds one 10x10 pixel dot per picture with a 10 pixel left gap before every dot except the
     * first; all start disabled and the first is enabled later by initChildViewPager.
     */
    private void initIndicator(final GetTopicDetailsBean bean) {
        for (int i = 0; i < (bean.getMultipleImgPaths() == null ? 0 : bean.getMultipleImgPaths().length); i++) {
            View view = new View(context);
            view.setBackgroundResource(R.drawable.viewpager_indicator);
            view.setEnabled(false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
            if (i != 0) {
                params.leftMargin = 10;
            }
            picture_hint.addView(view, params);
        }
    }

    /**
     * Shows the progress dialog and loads the topic by id; on success it fills every
     * topic-dependent view, and each of the three failure callbacks shows a message and hides the
     * dialog.
     */
    private void getTopicDetails() {
        showProgressDialog(context, "");
        GetTopicDetailsClient.request(context, id, new GetTopicDetailsHandler() {
            @Override
            public void onRequestSuccess(GetTopicDetailsResponse response, long loadKey) {
                super.onRequestSuccess(response, loadKey);
                // The bean must be stored before getTopicComment runs, because the comment request
                // reads its id.
                topicDetailsBean = response.getBean();
                //获取话题评论
                getTopicComment();
                //初始化图片轮播
                initChildViewPager(topicDetailsBean);
                //显示用户头像
                Glide.with(context)
                        .load(topicDetailsBean.getAvatarUrl())
                        .error(R.drawable.icon_mine_default_logo)
                        .fallback(R.drawable.icon_mine_default_logo)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(iv_userLogo);
                // Example: paths ["a","b"] give iconPath "a" and imageCount 2; null paths give the
                // avatar URL and a count of 1.
                iconPath = topicDetailsBean.getMultipleImgPaths() != null ? topicDetailsBean.getMultipleImgPaths()[0] : topicDetailsBean.getAvatarUrl();
                imageCount = topicDetailsBean.getMultipleImgPaths() != null ? topicDetailsBean.getMultipleImgPaths().length : 1;
                tv_count.setText("1/" + imageCount);
                tv_userName.setText(topicDetailsBean.getNickName());
                tv_time.setText(topicDetailsBean.getPublishTime());
                // isFans 0 shows "+关注", 1 shows "已关注", and any other value hides follow and report
                // and shows delete instead.
                if (topicDetailsBean.getIsFans() == 0) {
                    tv_delete.setVisibility(View.GONE);
                    tv_follow.setVisibility(View.VISIBLE);
                    tv_follow.setText("+关注");
                    tv_report.setVisibility(View.VISIBLE);
                } else if (topicDetailsBean.getIsFans() == 1) {
                    tv_delete.setVisibility(View.GONE);
                    tv_follow.setVisibility(View.VISIBLE);
                    tv_follow.setText("已关注");
                    tv_report.setVisibility(View.VISIBLE);
                } else {
                    tv_delete.setVisibility(View.VISIBLE);
                    tv_follow.setVisibility(View.GONE);
                    tv_report.setVisibility(View.GONE);
                }
                tv_theme.setText(topicDetailsBean.getSubjectInfo());
                //显示商店头像
                Glide.with(context)
                        .load(topicDetailsBean.getShopInfoBean().getImgPath())
                        .error(R.drawable.icon_default_logo)
                        .fallback(R.drawable.icon_default_logo)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(iv_shopLogo);
                tv_shopName.setText(topicDetailsBean.getShopInfoBean().getStoresName());
                // A shop with userType 0 or storesState 2 hides brand, address and the shop entry,
                // and the shop click listener is only attached in the other branch.
                if (topicDetailsBean.getShopInfoBean().getUserType() == 0 ||
                        topicDetailsBean.getShopInfoBean().getStoresState() == 2) {
                    tv_shopBrand.setVisibility(View.GONE);
                    tv_shopAddress.setVisibility(View.GONE);
                    tv_in_shop.setVisibility(View.GONE);
                } else {
                    //进入商店
                    findViewById(R.id.topicDetails_in_shop).setOnClickListener(TopicDetailsActivity.this);
                    //显示品牌
                    tv_shopBrand.setVisibility(View.VISIBLE);
                    //显示地址
                    tv_shopAddress.setVisibility(View.VISIBLE);
                    //进入商店
                    tv_in_shop.setVisibility(View.VISIBLE);
                    // Joins brand names with ", " placed only after the first name. Example:
                    // brands A, B, C give "A, B, C"; a null brand list leaves the label with
                    // nothing after the colon.
                    String brandStr = "";
                    if (topicDetailsBean.getShopInfoBean().getBrandVoListBean() != null) {
                        for (TopicShopBrandVoListBean result : topicDetailsBean.getShopInfoBean().getBrandVoListBean()) {
                            brandStr = brandStr + (brandStr.equals("") ? "" : ", ") + result.getBrandName();
                        }
                    }
                    tv_shopBrand.setText("经营品牌:" + brandStr);
                    tv_shopAddress.setText(topicDetailsBean.getShopInfoBean().getStoresAddress());
                }
                // The bottom bar is seeded from the server counts; later like, comment and delete
                // actions edit these displayed values locally.
                comment_praiseCount.setText(String.valueOf(topicDetailsBean.getPraiseCount()));
                comment_commentCount.setText(String.valueOf(topicDetailsBean.getCommentsCount()));
                if (topicDetailsBean.getIsPraise() == 0)
                    comment_praiseState.setImageResource(R.drawable.icon_topic_praise_normal);
                else
                    comment_praiseState.setImageResource(R.drawable.icon_topic_praise_select);
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String failureMsg) {
                super.onInnovationFailure(failureMsg);
                FailMessage.showFail(context, failureMsg);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String errorMsg) {
                super.onInnovationError(errorMsg);
                showToast(context, errorMsg);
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
     * Requests page pageNum with 10 items for the loaded topic; results are appended, never
     * replacing earlier pages.
     */
    private void getTopicComment() {
        GetCommentListClient.request(context, topicDetailsBean.getId(), 2, pageNum, 10, new GetCommentListHandler() {
            @Override
            public void onRequestSuccess(GetCommentListResponse response, long loadKey) {
                super.onRequestSuccess(response, loadKey);
                // A non-empty page is appended and all reply adapters are rebuilt from scratch,
                // one per comment. Example: page 1 with 10 comments, then page 2 with 4 comments,
                // gives 14 comments and 14 adapters.
                if (response.getBeans() != null && response.getBeans().length > 0) {
                    detailsAdapter.adapters.clear();
                    Collections.addAll(commentList, response.getBeans());
                    for (int i = 0; i < commentList.size(); i++) {
                        List<ChildCommentListBean> childBeans = new ArrayList<>();
                        if (commentList.get(i).getChildBeans() != null)
                            childBeans = new ArrayList<>(Arrays.asList(commentList.get(i).getChildBeans()));
                        TopicReplyAdapter replyAdapter = new TopicReplyAdapter(context, childBeans);
                        detailsAdapter.adapters.add(replyAdapter);
                    }
                    ll_newComment.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    detailsAdapter.notifyDataSetChanged();
                } else if (commentList.size() != 0) {
                    showToast(context, "没有更多数据了!");
                } else {
                    // No comments at all hides both the "latest comments" header and the list.
                    ll_newComment.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                }
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String failureMsg) {
                super.onInnovationFailure(failureMsg);
                // Undoes the increment from onScrolledToBottom so the next scroll retries the same
                // page; page 1 is never lowered.
                if (pageNum > 1) pageNum--;
                FailMessage.showFail(context, failureMsg);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String errorMsg) {
                super.onInnovationError(errorMsg);
                if (pageNum > 1) pageNum--;
                showToast(context, errorMsg);
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                if (pageNum > 1) pageNum--;
                showToast(context, "网络不好，请稍后重试");
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    /**
     * Deletes the topic by id; on success it broadcasts "action.delete.topic" with the id for any
     * receiver registered for that action, then closes the screen.
     */
    private void deleteTopic() {
        showProgressDialog(context, "");
        DeleteTopicClient.request(context, topicDetailsBean.getId(), new DeleteTopicHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
                showToast(context, "删除成功");
                Intent intent = new Intent();
                intent.putExtra("id", topicDetailsBean.getId());
                intent.setAction("action.delete.topic");
                sendBroadcast(intent);
                hideProgressDialog();
                finish();
            }

            @Override
            public void onInnovationFailure(String failureMsg) {
                super.onInnovationFailure(failureMsg);
                FailMessage.showFail(context, failureMsg);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String errorMsg) {
                super.onInnovationError(errorMsg);
                showToast(context, errorMsg);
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
     * Sends 1 to follow when isFans is 0 and 0 otherwise; on success only the states 0 and 1 are
     * flipped, and the button label follows the new state.
     */
    private void followOrCancel() {
        showProgressDialog(context, "");
        FollowOrCancelClient.request(context, topicDetailsBean.getUserId(), topicDetailsBean.getIsFans() == 0 ? 1 : 0, new FollowOrCancelHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
                if (topicDetailsBean.getIsFans() == 0) {
                    topicDetailsBean.setIsFans(1);
                    tv_follow.setText("已关注");
                } else if (topicDetailsBean.getIsFans() == 1) {
                    topicDetailsBean.setIsFans(0);
                    tv_follow.setText("+关注");
                }
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String failureMsg) {
                super.onInnovationFailure(failureMsg);
                FailMessage.showFail(context, failureMsg);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String errorMsg) {
                super.onInnovationError(errorMsg);
                showToast(context, errorMsg);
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
     * 获取举报列表
     */
    private void getReportList() {
        showProgressDialog(context, "");
        GetReportListClient.request(context, 5, new GetReportListHandler() {
            @Override
            public void onRequestSuccess(GetReportListResponse response) {
                super.onRequestSuccess(response);
                final List<ReportListBean> reportList = new ArrayList<>();
                Collections.addAll(reportList, response.getBeans());
                List<String> list = new ArrayList<>();
                // Labels are added in the same order as reportList, so the picker's first index
                // options1 picks the matching bean in the confirm handler.
                for (ReportListBean bean : reportList) {
                    list.add(bean.getOptionContent());
                }
                OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(final int options1, int options2, int options3, View v) {
                        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.MyDialog).create();
                        showTwoButtonDialog(context, dialog, "是否投诉", "取消", "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                submitReport(reportList.get(options1).getId());
                            }
                        });
                    }
                })
                        .setCancelText("取消")
                        .setCancelColor(Color.parseColor("#888888"))
                        .setSubmitText("确定")
                        .setSubmitColor(Color.parseColor("#DCB236"))
                        .setDividerColor(Color.parseColor("#DBDBDB"))
                        .setBgColor(Color.parseColor("#F5F5F5"))
                        .setLineSpacingMultiplier(1.8f)
                        .setTextColorCenter(Color.parseColor("#DCB236"))
                        .isCenterLabel(true)
                        .setTitleText("")
                        .setSelectOptions(0, 0, 0)
                        .build();
                // Only the first picker column gets data; the second and third are null.
                pvOptions.setPicker(list, null, null);
                pvOptions.show();
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String failureMsg) {
                super.onInnovationFailure(failureMsg);
                FailMessage.showFail(context, failureMsg);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String errorMsg) {
                super.onInnovationError(errorMsg);
                showToast(context, errorMsg);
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
     * 提交举报
     */
    private void submitReport(final long reason) {
        showProgressDialog(context, "");
        SubmitReportClient.request(context, 5, null, topicDetailsBean.getUserId(), reason, new SubmitReportHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
                showToast(context, "投诉成功");
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String failureMsg) {
                super.onInnovationFailure(failureMsg);
                FailMessage.showFail(context, failureMsg);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String errorMsg) {
                super.onInnovationError(errorMsg);
                showToast(context, errorMsg);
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
     * Sends 1 to like when isPraise is 0 and 0 otherwise, then mirrors the change locally.
     * Example: count 7 and isPraise 0 send 1; on success isPraise becomes 1, the count 8, and both
     * are broadcast.
     */
    private void topicPraiseOrCancel() {
        showProgressDialog(context, "");
        PraiseOrCancelClient.request(context, topicDetailsBean.getId(), 2, topicDetailsBean.getNickName(), topicDetailsBean.getIsPraise() == 0 ? 1 : 0, new PraiseOrCancelHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
                if (topicDetailsBean.getIsPraise() == 0) {
                    topicDetailsBean.setIsPraise(1);
                    topicDetailsBean.setPraiseCount(topicDetailsBean.getPraiseCount() + 1);
                    comment_praiseState.setImageResource(R.drawable.icon_topic_praise_select);
                    showToast(context, "点赞成功");
                } else {
                    topicDetailsBean.setIsPraise(0);
                    topicDetailsBean.setPraiseCount(topicDetailsBean.getPraiseCount() - 1);
                    comment_praiseState.setImageResource(R.drawable.icon_topic_praise_normal);
                    showToast(context, "取消成功");
                }
                // The "action.praise.or.cancel" broadcast carries id, new count and new state for
                // any receiver registered for that action.
                Intent intent = new Intent();
                intent.putExtra("id", topicDetailsBean.getId());
                intent.putExtra("praiseCount", topicDetailsBean.getPraiseCount());
                intent.putExtra("isPraise", topicDetailsBean.getIsPraise());
                intent.setAction("action.praise.or.cancel");
                sendBroadcast(intent);
                comment_praiseCount.setText(String.valueOf(topicDetailsBean.getPraiseCount()));
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String failureMsg) {
                super.onInnovationFailure(failureMsg);
                FailMessage.showFail(context, failureMsg);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String errorMsg) {
                super.onInnovationError(errorMsg);
                showToast(context, errorMsg);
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
     * Posts the input text with the topic id, parentId and firstCommentId as set by the tap that
     * opened the bar. commentPosition 0 or above inserts a reply, and -1 inserts a top-level
     * comment.
     */
    private void releaseComment() {
        showProgressDialog(context, "");
        ReleaseCommentClient.request(context, id, parentId, firstCommentId, 2, comment_editText.getText().toString(), SharedPreferencesHelper.getInstance().getNickName(context), new ReleaseCommentHandler() {
            @Override
            public void onRequestSuccess(ReleaseCommentResponse response) {
                super.onRequestSuccess(response);
                // Reply path: a child bean is built from the response and put at the front of both
                // the comment's child array and its reply adapter's list, keeping the two in the
                // same order.
                if (commentPosition >= 0) {
                    if (commentList.get(commentPosition).getChildBeans() != null) {
                        ChildCommentListBean[] childCommentListBeans = new ChildCommentListBean[commentList.get(commentPosition).getChildBeans().length + 1];
                        ChildCommentListBean newBean = new ChildCommentListBean();
                        newBean.setId(response.getBean().getId());
                        newBean.setParentId(response.getBean().getParentId());
                        newBean.setBizId(response.getBean().getBizId());
                        newBean.setContent(response.getBean().getComment());
                        newBean.setReplyUserId(response.getBean().getUserId());
                        newBean.setReplyUser(response.getBean().getUserName());
                        // The answered reply is read from the old array before it is replaced, so
                        // replyPosition still indexes the array it came from. -1 makes the
                        // top-level comment's author the one replied to.
                        if (replyPosition >= 0) {
                            newBean.setByReplyUser(commentList.get(commentPosition).getChildBeans()[replyPosition].getReplyUser());
                            newBean.setByReplyUserId(commentList.get(commentPosition).getChildBeans()[replyPosition].getReplyUserId());
                        } else {
                            newBean.setByReplyUser(commentList.get(commentPosition).getReplyUser());
                            newBean.setByReplyUserId(commentList.get(commentPosition).getReplyUserId());
                        }
                        newBean.setCreateTimeStr(response.getBean().getCreateTimeStr());
                        newBean.setIsCurrent(response.getBean().getIsCurrent());
                        // Example: a comment with replies [r0, r1] becomes [new, r0, r1], and
                        // dataList gets new at index 0.
                        childCommentListBeans[0] = newBean;
                        for (int i = 0; i < commentList.get(commentPosition).getChildBeans().length; i++)
                            childCommentListBeans[i + 1] = commentList.get(commentPosition).getChildBeans()[i];
                        commentList.get(commentPosition).setChildBeans(childCommentListBeans);
                        detailsAdapter.adapters.get(commentPosition).dataList.add(0, newBean);
                    } else {
                        ChildCommentListBean[] childCommentListBeans = new ChildCommentListBean[1];
                        ChildCommentListBean newBean = new ChildCommentListBean();
                        newBean.setId(response.getBean().getId());
                        newBean.setParentId(response.getBean().getParentId());
                        newBean.setBizId(response.getBean().getBizId());
                        newBean.setContent(response.getBean().getComment());
                        newBean.setReplyUserId(response.getBean().getUserId());
                        newBean.setReplyUser(response.getBean().getUserName());
                        newBean.setByReplyUser(commentList.get(commentPosition).getReplyUser());
                        newBean.setByReplyUserId(commentList.get(commentPosition).getReplyUserId());
                        newBean.setCreateTimeStr(response.getBean().getCreateTimeStr());
                        newBean.setIsCurrent(response.getBean().getIsCurrent());
                        childCommentListBeans[0] = newBean;
                        commentList.get(commentPosition).setChildBeans(childCommentListBeans);
                        detailsAdapter.adapters.get(commentPosition).dataList.add(0, newBean);
                    }
                    // Both adapters are notified: the inner one for its rows and the outer one
                    // because the comment row height changes.
                    detailsAdapter.adapters.get(commentPosition).notifyDataSetChanged();
                    detailsAdapter.notifyDataSetChanged();
                } else {
                    // Top-level path: the avatar comes from local preferences, and the new comment
                    // is put at the front of the list.
                    GetCommentListBean newComment = new GetCommentListBean();
                    newComment.setId(response.getBean().getId());
                    newComment.setParentId(response.getBean().getParentId());
                    newComment.setBizId(response.getBean().getBizId());
                    newComment.setContent(response.getBean().getComment());
                    newComment.setReplyUserId(response.getBean().getUserId());
                    newComment.setReplyUser(response.getBean().getUserName());
                    newComment.setReplyUserImg(SharedPreferencesHelper.getInstance().getAvatarURL(context));
                    newComment.setCreateTimeStr(response.getBean().getCreateTimeStr());
                    newComment.setIsCurrent(response.getBean().getIsCurrent());
                    commentList.add(0, newComment);
                    // The shown count rises by one; a reply leaves it unchanged.
                    comment_commentCount.setText(String.valueOf(Integer.parseInt(comment_commentCount.getText().toString()) + 1));
                    // Prepending shifts every index by one, so all reply adapters are rebuilt to
                    // keep adapter i paired with comment i.
                    detailsAdapter.adapters.clear();
                    for (int i = 0; i < commentList.size(); i++) {
                        List<ChildCommentListBean> childBeans = new ArrayList<>();
                        if (commentList.get(i).getChildBeans() != null)
                            childBeans = new ArrayList<>(Arrays.asList(commentList.get(i).getChildBeans()));
                        TopicReplyAdapter replyAdapter = new TopicReplyAdapter(context, childBeans);
                        detailsAdapter.adapters.add(replyAdapter);
                    }
                    ll_newComment.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    detailsAdapter.notifyDataSetChanged();
                    // The scroll listener is detached during the programmatic jump so it cannot
                    // trigger paging or the input reset in onScrollChanged; it is re-attached
                    // inside the posted task after scrolling to the comments header.
                    scrollView.setOnScrollViewChangedListener(null);
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.scrollTo(0, ll_newComment.getTop());
                            scrollView.setOnScrollViewChangedListener(TopicDetailsActivity.this);
                        }
                    });
                }
                // Both paths end by restoring the bar and clearing the reply target; parentId and
                // firstCommentId keep their values until the next tap that opens the bar.
                comment_show.setVisibility(View.VISIBLE);
                comment_edit.setVisibility(View.GONE);
                comment_editText.setText("");
                comment_editText.setHint("来了怎能不评论");
                commentPosition = -1;
                replyPosition = -1;
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String failureMsg) {
                super.onInnovationFailure(failureMsg);
                FailMessage.showFail(context, failureMsg);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String errorMsg) {
                super.onInnovationError(errorMsg);
                showToast(context, errorMsg);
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
     * Likes or unlikes the comment at position; the position is captured when the request starts
     * and is used to update the same entry on success. Example: a comment with 3 likes not yet
     * liked sends 1, then shows 4 and liked.
     */
    private void commentPraiseOrCancel(final int position) {
        showProgressDialog(context, "");
        PraiseOrCancelClient.request(context, commentList.get(position).getId(), 3, SharedPreferencesHelper.getInstance().getNickName(context), !commentList.get(position).isLoginUserPraise() ? 1 : 0, new PraiseOrCancelHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
                if (commentList.get(position).isLoginUserPraise()) {
                    commentList.get(position).setLoginUserPraise(false);
                    commentList.get(position).setPraiseCount(commentList.get(position).getPraiseCount() - 1);
                    showToast(context, "取消成功");
                } else {
                    commentList.get(position).setLoginUserPraise(true);
                    commentList.get(position).setPraiseCount(commentList.get(position).getPraiseCount() + 1);
                    showToast(context, "点赞成功");
                }
                detailsAdapter.notifyDataSetChanged();
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String failureMsg) {
                super.onInnovationFailure(failureMsg);
                FailMessage.showFail(context, failureMsg);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String errorMsg) {
                super.onInnovationError(errorMsg);
                showToast(context, errorMsg);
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
     * childPosition -1 deletes a top-level comment; any other value deletes that reply inside the
     * comment at position. parentId is passed as given: "main" for comments and an empty string
     * for replies.
     */
    private void deleteComment(final long id, String parentId, final int position, final int childPosition) {
        showProgressDialog(context, "");
        DeleteCommentClient.request(context, id, parentId, new DeleteCommentHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
                showToast(context, "删除成功");
                if (childPosition != -1) {
                    // Copies the child array without the deleted index. Example: [r0, r1, r2] with
                    // childPosition 1 becomes [r0, r2], and the adapter list drops index 1 to
                    // match.
                    ChildCommentListBean[] childCommentListBeans = new ChildCommentListBean[commentList.get(position).getChildBeans().length - 1];
                    List<ChildCommentListBean> childCommentList = new ArrayList<>();
                    for (int i = 0; i < commentList.get(position).getChildBeans().length; i++) {
                        if (i != childPosition) {
                            childCommentList.add(commentList.get(position).getChildBeans()[i]);
                        }
                    }
                    for (int i = 0; i < childCommentList.size(); i++) {
                        childCommentListBeans[i] = childCommentList.get(i);
                    }
                    commentList.get(position).setChildBeans(childCommentListBeans);
                    detailsAdapter.adapters.get(position).dataList.remove(childPosition);
                    detailsAdapter.adapters.get(position).notifyDataSetChanged();
                    detailsAdapter.notifyDataSetChanged();
                } else {
                    // Removing a top-level comment shifts later indexes, so the reply adapters are
                    // rebuilt and the shown count drops by one.
                    detailsAdapter.adapters.clear();
                    commentList.remove(position);
                    for (int i = 0; i < commentList.size(); i++) {
                        List<ChildCommentListBean> childBeans = new ArrayList<>();
                        if (commentList.get(i).getChildBeans() != null)
                            childBeans = new ArrayList<>(Arrays.asList(commentList.get(i).getChildBeans()));
                        TopicReplyAdapter replyAdapter = new TopicReplyAdapter(context, childBeans);
                        detailsAdapter.adapters.add(replyAdapter);
                    }
                    comment_commentCount.setText(String.valueOf(Integer.parseInt(comment_commentCount.getText().toString()) - 1));
                    detailsAdapter.notifyDataSetChanged();
                }
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String failureMsg) {
                super.onInnovationFailure(failureMsg);
                FailMessage.showFail(context, failureMsg);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String errorMsg) {
                super.onInnovationError(errorMsg);
                showToast(context, errorMsg);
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
        int keyHeight = viewGroup.getRootView().getHeight() - viewGroup.getHeight();
        if (keyHeight > 400) {
            isInputShow = true;
            comment_editText.setFocusable(true);
            comment_editText.setFocusableInTouchMode(true);
            comment_editText.requestFocus();
        } else {
            isInputShow = false;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
            return true;
        }
        if (SharedPreferencesHelper.getInstance().getLoginState(context)) {
            // Only exactly empty text is rejected; text made of spaces is sent. Logged-out users
            // get the login popup instead.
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
    public void onScrolledToBottom() {
        pageNum++;
        getTopicComment();
    }

    @Override
    public void onScrolledToTop() {

    }

    @Override
    public void onScrollChanged(final int l, final int t) {
        if (isInputShow) {
            closeSoftInput();
            comment_show.setVisibility(View.VISIBLE);
            comment_edit.setVisibility(View.GONE);
            comment_editText.setText("");
            comment_editText.setHint("来了怎能不评论");
            commentPosition = -1;
            replyPosition = -1;
        }
    }

    /**
     * Opens the profile of the top-level comment's author.
     */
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
        shareToMiniProgram(iconPath,
                topicDetailsBean.getSubjectName(),
                topicDetailsBean.getSubjectName(),
                "pages/index/index?shareType=subject&bizId=" + id);
    }

    @Override
    public void onCommentDelete(int position) {
        deleteComment(commentList.get(position).getId(), "main", position, -1);
    }

    @Override
    public void onReplyAllClick(int position) {
        commentPosition = position;
        Intent intent = new Intent();
        intent.putExtra("replyComments", commentList.get(position));
        intent.putExtra("bizType", 3);
        intent.putExtra("shareId", id);
        intent.putExtra("shareIcon", iconPath);
        intent.putExtra("shareTitle", topicDetailsBean.getSubjectName());
        intent.setClass(context, CommentReplyActivity.class);
        // onActivityResult matches this constant against the result code, not the request code.
        startActivityForResult(intent, GlobalData.SET_NEW_COMMENT_BEAN_TO_COMMENT_LIST);
    }

    @Override
    public void onReplyCommentClick(int position, int pos) {
        commentPosition = position;
        replyPosition = pos;
        parentId = commentList.get(position).getChildBeans()[pos].getId();
        firstCommentId = commentList.get(position).getId();
        // toggleSoftInput would hide a keyboard that is already up, so it is only called when none
        // is showing.
        if (!isSoftShowing()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        comment_show.setVisibility(View.GONE);
        comment_edit.setVisibility(View.VISIBLE);
        comment_editText.setHint("回复 " + commentList.get(position).getChildBeans()[pos].getReplyUser());
    }

    @Override
    public void onReplyDelete(int position, int pos) {
        deleteComment(detailsAdapter.adapters.get(position).dataList.get(pos).getId(), "", position, pos);
    }

    @Override
    public void onReplyNameClick(int position, int pos) {
        Intent intent = new Intent();
        intent.putExtra("userId", commentList.get(position).getChildBeans()[pos].getReplyUserId());
        intent.setClass(context, PersonalPageActivity.class);
        startActivity(intent);
    }

    @Override
    public void onByReplyNameClick(int position, int pos) {
        Intent intent = new Intent();
        intent.putExtra("userId", commentList.get(position).getChildBeans()[pos].getByReplyUserId());
        intent.setClass(context, PersonalPageActivity.class);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        commentPosition = position;
        replyPosition = -1;
        parentId = commentList.get(position).getId();
        firstCommentId = commentList.get(position).getId();
        if (!isSoftShowing()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        comment_show.setVisibility(View.GONE);
        comment_edit.setVisibility(View.VISIBLE);
        comment_editText.setHint("回复 " + commentList.get(position).getReplyUser());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == GlobalData.SET_NEW_COMMENT_BEAN_TO_COMMENT_LIST) {
            if (data != null) {
                GetCommentListBean serializable = (GetCommentListBean) data.getSerializableExtra("commentBean");
                detailsAdapter.adapters.clear();
                // The returned comment replaces the stored one, and the reply adapters are rebuilt
                // so the pairing stays aligned. No comment comes back when the reply screen deleted
                // it: the entry goes.
                if (serializable == null) {
                    commentList.remove(commentPosition);
                    comment_commentCount.setText(String.valueOf(Integer.parseInt(comment_commentCount.getText().toString()) - 1));
                } else {
                    commentList.set(commentPosition, serializable);
                }
                for (int i = 0; i < commentList.size(); i++) {
                    List<ChildCommentListBean> childBeans = new ArrayList<>();
                    if (commentList.get(i).getChildBeans() != null)
                        childBeans = new ArrayList<>(Arrays.asList(commentList.get(i).getChildBeans()));
                    TopicReplyAdapter replyAdapter = new TopicReplyAdapter(context, childBeans);
                    detailsAdapter.adapters.add(replyAdapter);
                }
                // Only a surviving comment has an adapter at that index to refresh; after a
                // removal the outer refresh covers the list.
                if (serializable != null)
                    detailsAdapter.adapters.get(commentPosition).notifyDataSetChanged();
                detailsAdapter.notifyDataSetChanged();
            }
            commentPosition = -1;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.levitate_main:
                // Sets the static MainActivity.current to 0 before opening MainActivity.
                MainActivity.current = 0;
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.topicDetails_logo:
            case R.id.topicDetails_name:
                intent.putExtra("userId", topicDetailsBean.getUserId());
                intent.setClass(context, PersonalPageActivity.class);
                startActivity(intent);
                break;
            case R.id.topicDetails_delete:
                final AlertDialog dialog = new AlertDialog.Builder(context, R.style.MyDialog).create();
                showTwoButtonDialog(context, dialog, "是否删除该话题?", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        deleteTopic();
                    }
                });
                break;
            case R.id.topicDetails_follow:
                if (SharedPreferencesHelper.getInstance().getLoginState(context)) {
                    followOrCancel();
                } else {
                    showLoginPopupWindow();
                }
                break;
            case R.id.topicDetails_report:
                if (SharedPreferencesHelper.getInstance().getLoginState(context)) {
                    getReportList();
                } else {
                    showLoginPopupWindow();
                }
                break;
            case R.id.topicDetails_in_shop:
                intent.putExtra("shopId", topicDetailsBean.getShopInfoBean().getId());
                intent.setClass(context, ShopDetailsActivity.class);
                startActivity(intent);
                break;
            // Both entry points target a new top-level comment, so the reply target and both ids
            // are cleared before the input row is shown.
            case R.id.comment_click:
            case R.id.comment_comment_click:
                commentPosition = -1;
                replyPosition = -1;
                parentId = 0L;
                firstCommentId = 0L;
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                comment_show.setVisibility(View.GONE);
                comment_edit.setVisibility(View.VISIBLE);
                break;
            // Hides the keyboard and restores the bar, dropping typed text and the reply target.
            case R.id.comment_edit_cancel:
                closeSoftInput();
                comment_show.setVisibility(View.VISIBLE);
                comment_edit.setVisibility(View.GONE);
                comment_editText.setText("");
                comment_editText.setHint("来了怎能不评论");
                commentPosition = -1;
                replyPosition = -1;
                break;
            case R.id.comment_praise_click:
                // Liking the topic requires login; otherwise the login popup is shown.
                if (SharedPreferencesHelper.getInstance().getLoginState(context)) {
                    topicPraiseOrCancel();
                } else {
                    showLoginPopupWindow();
                }
                break;
            // Same share as onShareClick: the topic icon, its subject name as title and
            // description, and a path holding the topic id.
            case R.id.comment_share_click:
                shareToMiniProgram(iconPath,
                        topicDetailsBean.getSubjectName(),
                        topicDetailsBean.getSubjectName(),
                        "pages/index/index?shareType=subject&bizId=" + id);
                break;
            default:
                break;
        }
    }
}
