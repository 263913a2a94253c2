/*
 * Shows a user's profile page: a header with avatar, name and counts, a follow, unfollow or
 * edit-profile button, share and report actions, and a paged list of that user's discovery posts.
 * onCreate looks up the views, reads the userId extra (0 means the viewer's own page, which
 * requests send as null) and starts the profile and first-page requests. The profile response sets
 * pageState, and onClick and followOrCancel use it to decide what the header button does. Reaching
 * the bottom of the sticky scroll view loads the next page while isHaveMore holds. A receiver
 * registered in onCreate and unregistered in onDestroy drops deleted topics from the list.
 */
package com.melleren.egoshe.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melleren.egoshe.R;
import com.melleren.egoshe.adapter.DiscoveryAdapter;
import com.melleren.egoshe.bean.fansAndFollow.followOrCancel.FollowOrCancelClient;
import com.melleren.egoshe.bean.fansAndFollow.followOrCancel.FollowOrCancelHandler;
import com.melleren.egoshe.bean.getReportList.GetReportListClient;
import com.melleren.egoshe.bean.getReportList.GetReportListHandler;
import com.melleren.egoshe.bean.getReportList.GetReportListResponse;
import com.melleren.egoshe.bean.getReportList.ReportListBean;
import com.melleren.egoshe.bean.personalPage.getDiscovery.DiscoveryListBean;
import com.melleren.egoshe.bean.personalPage.getDiscovery.GetDiscoveryClient;
import com.melleren.egoshe.bean.personalPage.getDiscovery.GetDiscoveryHandler;
import com.melleren.egoshe.bean.personalPage.getDiscovery.GetDiscoveryResponse;
import com.melleren.egoshe.bean.personalPage.getPersonalPageInfo.GetPersonalPageInfoClient;
import com.melleren.egoshe.bean.personalPage.getPersonalPageInfo.GetPersonalPageInfoHandler;
import com.melleren.egoshe.bean.personalPage.getPersonalPageInfo.GetPersonalPageInfoResponse;
import com.melleren.egoshe.bean.submitReport.SubmitReportClient;
import com.melleren.egoshe.bean.submitReport.SubmitReportHandler;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;
import com.melleren.egoshe.widget.noscrolllistview.NoScrollListView;
import com.melleren.egoshe.widget.roundimageview.RoundImageView;
import com.melleren.egoshe.widget.stickyscrollview.StickyScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 个人主页
 */
public class PersonalPageActivity extends ParentActivity implements View.OnClickListener, AdapterView.OnItemClickListener, StickyScrollView.OnScrollViewChangedListener {
    private StickyScrollView stickyScrollView;
    private RoundImageView roundImageView;
    private ImageView iv_share, iv_report;
    private TextView tv_follow, tv_name, tv_discoveryCount, tv_commentCount,
            tv_fansCount, tv_followCount;
    private NoScrollListView listView;
    private LinearLayout none_hint;
    private Context context;

    /**
     * Profile owner's id taken from the intent; 0 stands for the viewer's own page and is sent to
     * the server as null.
     */
    private long userId;
    private String iconPath;
    /**
     * Written only by the profile response and by a successful followOrCancel; onClick reads it to
     * choose between the follow request and the edit screen.
     */
    private int pageState;//1 已关注、0 加关注 、 2 编辑资料

    /**
     * Backing list shared by reference with the adapter, so pages appended here and removals by
     * the receiver show up after notifyDataSetChanged.
     */
    private List<DiscoveryListBean> dataList;
    private DiscoveryAdapter adapter;
    private HintBroadcastReceiver receiver;
    /**
     * Starts true and is cleared once a page comes back with fewer than 10 items or none; after
     * that, bottom scrolls stop requesting.
     */
    private boolean isHaveMore;
    /**
     * 1-based page index for discovery requests; onScrolledToBottom raises it before requesting,
     * and failure callbacks lower it again so the same page is asked for next time.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_page);

        // Order matters: initData attaches the adapter to the listView found in initView, and both
        // requests' callbacks write to context and to these views.
        initView();
        initData();
        getPersonalPageInfo();
        getDiscoveryList();

        // Paired with unregisterReceiver in onDestroy, which expects this receiver to exist.
        registerBroadcastReceiver();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * Finds the header and list views and routes every click to onClick; each count text view and
     * its enclosing container lead to the same screen.
     */
    private void initView() {
        TextView tv_title = (TextView) findViewById(R.id.text_title);
        stickyScrollView = (StickyScrollView) findViewById(R.id.personalPage_stickyScrollView);
        roundImageView = (RoundImageView) findViewById(R.id.personalPage_logo);
        iv_share = (ImageView) findViewById(R.id.personalPage_share);
        iv_report = (ImageView) findViewById(R.id.personalPage_report);
        tv_follow = (TextView) findViewById(R.id.personalPage_add_follow);
        tv_name = (TextView) findViewById(R.id.personalPage_name);
        tv_discoveryCount = (TextView) findViewById(R.id.personalPage_discovery_count);
        tv_commentCount = (TextView) findViewById(R.id.personalPage_comment_count);
        tv_fansCount = (TextView) findViewById(R.id.personalPage_fans_count);
        tv_followCount = (TextView) findViewById(R.id.personalPage_follow_count);
        listView = (NoScrollListView) findViewById(R.id.personalPage_listView);
        none_hint = (LinearLayout)findViewById(R.id.personalPage_none);

        tv_title.setText("个人主页");

        tv_fansCount.setOnClickListener(this);
        tv_followCount.setOnClickListener(this);
        tv_follow.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_report.setOnClickListener(this);
        // Scroll callbacks drive paging through onScrolledToBottom.
        stickyScrollView.setOnScrollViewChangedListener(this);
        listView.setOnItemClickListener(this);

        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.personalPage_discovery).setOnClickListener(this);
        findViewById(R.id.personalPage_comment).setOnClickListener(this);
        findViewById(R.id.personalPage_fans).setOnClickListener(this);
        findViewById(R.id.personalPage_follow).setOnClickListener(this);
        //悬浮球
        findViewById(R.id.levitate_main).setOnClickListener(this);
    }

    /**
     * Sets up paging state and binds the adapter to dataList before any page arrives.
     */
    private void initData() {
        context = this;
        isHaveMore = true;
        dataList = new ArrayList<>();
        // A missing extra defaults to 0, which the rest of the class treats as the viewer's own
        // page.
        userId = getIntent().getLongExtra("userId", 0);

        adapter = new DiscoveryAdapter(context, dataList);
        listView.setAdapter(adapter);
        listView.setFocusable(false);
    }

    /**
     * 获取个人主页数据
     */
    private void getPersonalPageInfo() {
        // Sends null instead of 0 so the server answers for the logged-in user.
        GetPersonalPageInfoClient.request(context, userId != 0 ? userId : null, new GetPersonalPageInfoHandler() {
            @Override
            public void onRequestSuccess(GetPersonalPageInfoResponse response, long requestId) {
                super.onRequestSuccess(response, requestId);
                // Kept for the share popup, which uses the avatar as its image.
                iconPath = response.getAvatarUrl();
                // If the URL is null or fails to load, the default logo is shown instead.
                Glide.with(context).load(response.getAvatarUrl())
                        .error(R.drawable.icon_mine_default_logo)
                        .fallback(R.drawable.icon_mine_default_logo)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(roundImageView);
                tv_name.setText(response.getNickName());
                tv_discoveryCount.setText(String.valueOf(response.getThemeCount()));
                tv_commentCount.setText(String.valueOf(response.getCommentCount()));

                tv_fansCount.setText(String.valueOf(response.getFansCount()));
                tv_followCount.setText(String.valueOf(response.getFavor()));
                // isFans 0 means not followed and 1 means followed; for example isFans -1 falls to
                // the last branch and turns the button into the edit-profile entry with share and
                // report hidden.
                if (response.getIsFans() == 0) {
                    //加关注
                    pageState = 0;
                    tv_follow.setText("加关注");
                    tv_follow.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_follow.setBackgroundResource(R.drawable.button_main_color_20);
                    iv_share.setVisibility(View.VISIBLE);
                    iv_report.setVisibility(View.VISIBLE);
                } else if (response.getIsFans() == 1) {
                    //已关注
                    pageState = 1;
                    tv_follow.setText("已关注");
                    tv_follow.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_follow.setBackgroundResource(R.drawable.button_light_gray_20);
                    iv_share.setVisibility(View.VISIBLE);
                    iv_report.setVisibility(View.VISIBLE);
                } else if (response.getIsFans() < 0 || userId == 0) {
                    //编辑资料
                    pageState = 2;
                    userId = 0;//如果是查看自己的需要把 id 置为默认
                    tv_follow.setText("编辑资料");
                    tv_follow.setTextColor(Color.parseColor("#888888"));
                    tv_follow.setBackgroundResource(R.drawable.light_gray_circle_bg_20);
                    iv_share.setVisibility(View.GONE);
                    iv_report.setVisibility(View.GONE);
                }
            }

            @Override
            public void onInnovationFailure(String error) {
                super.onInnovationFailure(error);
                FailMessage.showFail(context, error);
                // This request shows no dialog of its own; the dialog hidden here is the one
                // getDiscoveryList opens right after it.
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String error) {
                super.onInnovationError(error);
                showToast(context, error);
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
     * 获取发现列表
     */
    private void getDiscoveryList() {
        // Hidden in every callback below, including the empty-page case.
        showProgressDialog(context, "");
        // Asks for pageNum with a page size of 10; the value 10 must match the short-page check
        // below.
        GetDiscoveryClient.request(context, userId != 0 ? userId : null, pageNum, 10, new GetDiscoveryHandler() {
            @Override
            public void onRequestSuccess(GetDiscoveryResponse response, long requestId) {
                super.onRequestSuccess(response, requestId);
                // The page counts only when it is present and has at least one item; otherwise it
                // goes to the empty branch.
                if (response.getPageInfoBean() != null && response.getPageInfoBean().getDiscoveryListBeans() != null && response.getPageInfoBean().getDiscoveryListBeans().length > 0) {
                    // A short page ends paging but its items are still appended; for example 7
                    // items set isHaveMore false and add all 7.
                    if (response.getPageInfoBean().getDiscoveryListBeans().length < 10) {
                        isHaveMore = false;
                    }
                    Collections.addAll(dataList, response.getPageInfoBean().getDiscoveryListBeans());
                    adapter.notifyDataSetChanged();

                    listView.setVisibility(View.VISIBLE);
                    none_hint.setVisibility(View.GONE);
                } else {
                    // An empty page after earlier pages only tells the user there is no more; an
                    // empty first page hides the list and shows the none hint.
                    isHaveMore = false;
                    if(dataList.size() != 0) {
                        showToast(context, "没有更多数据了!");
                    }else {
                        listView.setVisibility(View.GONE);
                        none_hint.setVisibility(View.VISIBLE);
                    }
                }
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String error) {
                super.onInnovationFailure(error);
                // Undoes the raise from onScrolledToBottom, e.g. 3 back to 2, so the next bottom
                // scroll retries page 3; page 1 is never lowered.
                if (pageNum > 1) pageNum--;
                FailMessage.showFail(context, error);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String error) {
                super.onInnovationError(error);
                if (pageNum > 1) pageNum--;
                showToast(context, error);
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

    //关注或取消关注
    private void followOrCancel() {
        // Called from onClick only when pageState is 0 or 1.
        showProgressDialog(context, "");
        //当前是关注状态就把状态改为取消关注、否者相反
        FollowOrCancelClient.request(context, userId, (pageState == 0? 1 : 0), new FollowOrCancelHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
                // Flips pageState and restyles the button locally instead of refetching the
                // profile.
                if (pageState == 0) {
                    pageState = 1;//原来是0加关注，现在变为1 已关注
                    // Adjusts the shown fan count by parsing its text, e.g. "12" becomes "13" on
                    // follow and "11" on cancel.
                    tv_fansCount.setText(String.valueOf(Integer.parseInt(tv_fansCount.getText().toString()) + 1));
                    tv_follow.setText("已关注");
                    tv_follow.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_follow.setBackgroundResource(R.drawable.button_light_gray_20);
                } else if (pageState == 1) {
                    pageState = 0;//原来是1已关注，现在变为0 加关注
                    tv_fansCount.setText(String.valueOf(Integer.parseInt(tv_fansCount.getText().toString()) - 1));
                    tv_follow.setText("加关注");
                    tv_follow.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_follow.setBackgroundResource(R.drawable.button_main_color_20);
                }
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String error) {
                super.onInnovationFailure(error);
                FailMessage.showFail(context, error);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String error) {
                super.onInnovationError(error);
                showToast(context, error);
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
        // Closed after the picker is shown on success, or in any failure callback.
        showProgressDialog(context, "");
        //为 4 的时候为个人主页标识
        GetReportListClient.request(context, 4, new GetReportListHandler() {
            @Override
            public void onRequestSuccess(GetReportListResponse response) {
                super.onRequestSuccess(response);
                // reportList and sourceList share indices, so the picker's options1 indexes
                // reportList directly in the confirm handler.
                List<ReportListBean> reportList = new ArrayList<>();
                Collections.addAll(reportList, response.getBeans());

                List<String> sourceList = new ArrayList<>();
                for (ReportListBean bean : reportList) {
                    sourceList.add(bean.getOptionContent());
                }
                // Picking a reason only opens a confirm dialog; submitReport runs only when the
                // user presses the confirm button.
                OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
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
                                //调用提交举报接口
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
                        //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .isCenterLabel(true)
                        .setTitleText("")
                        .setSelectOptions(0, 0, 0)
                        .build();
                // Single-column picker, so the second and third option lists are null.
                pvOptions.setPicker(sourceList, null, null);
                pvOptions.show();

                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String error) {
                super.onInnovationFailure(error);
                FailMessage.showFail(context, error);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String error) {
                super.onInnovationError(error);
                showToast(context, error);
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
     * 提交投诉
     */
    private void submitReport(long typeId) {
        showProgressDialog(context, "");
        //为 4 的时候为个人主页标识
        SubmitReportClient.request(context, 4, null, userId, typeId, new SubmitReportHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
                showToast(context, "投诉成功");
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String error) {
                super.onInnovationFailure(error);
                FailMessage.showFail(context, error);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String error) {
                super.onInnovationError(error);
                showToast(context, error);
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
    public void onScrolledToTop() {

    }

    @Override
    public void onScrolledToBottom() {
        // Each bottom scroll while more pages remain asks for the next page; a failure rolls
        // pageNum back in getDiscoveryList.
        if (isHaveMore) {
            pageNum++;
            getDiscoveryList();
        }
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY) {

    }

    //点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes dataList directly because the adapter is built on the same list.
        intent.putExtra("id", dataList.get(position).getId());
        intent.setClass(context, TopicDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.personalPage_share:
                // Shares the avatar, a link and a mini-program path that both carry userId, using
                // the same title and description text built from the shown name.
                showSharePopupWindow(iconPath,
                        "https://www.app-share.example/app-api/h5/download.html?personalid=" + userId,
                        tv_name.getText().toString() + "的个人主页",
                        tv_name.getText().toString() + "的个人主页",
                        "pages/index/index?shareType=homePage&bizId=" + userId);
                break;
            case R.id.personalPage_report:
                //未登录时弹出登录提示框，否则获取举报列表
                if (SharedPreferencesHelper.getInstance().getLoginState(context)) {
                    getReportList();
                } else {
                    showLoginPopupWindow();
                }
                break;
            case R.id.personalPage_add_follow:
                //如果是关注或者已关注则调用接口，否则跳转到编辑资料页面
                if (pageState == 0 || pageState == 1) {
                    followOrCancel();
                } else {
                    intent.setClass(context, EditMyInfoActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.personalPage_discovery:
                // Passes userId on unchanged, so 0 still means the viewer's own page in the opened
                // screen.
                intent.putExtra("userId", userId);
                intent.setClass(context, DiscoveryActivity.class);
                startActivity(intent);
                break;
            case R.id.personalPage_comment:
                intent.putExtra("userId", userId);
                intent.setClass(context, CommentActivity.class);
                startActivity(intent);
                break;
            case R.id.personalPage_fans:
            case R.id.personalPage_fans_count:
                intent.putExtra("userId", userId);
                intent.setClass(context, FansActivity.class);
                startActivity(intent);
                break;
            case R.id.personalPage_follow:
            case R.id.personalPage_follow_count:
                intent.putExtra("userId", userId);
                intent.setClass(context, FollowActivity.class);
                startActivity(intent);
                break;
            case R.id.levitate_main:
                //返回首页
                MainActivity.current = 0;
                intent.setClass(context, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.icon_back:
                finish();
                break;
            default:break;
        }
    }

    //-----------------广播接收器内部类---------------------
    private class HintBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only action.delete.topic is registered, so other actions fall to default and do
            // nothing.
            switch (intent.getAction()) {
                case "action.delete.topic":
                    long id = intent.getLongExtra("id", 0);
                    //遍历列表删除对应id的数据
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getId() == id) {
                            dataList.remove(i);
                            // When the list still has items it is refreshed; removing the last one
                            // hides the list and shows the none hint instead.
                            if (dataList.size() != 0) {
                                listView.setVisibility(View.VISIBLE);
                                none_hint.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                            } else {
                                listView.setVisibility(View.GONE);
                                none_hint.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                    }
                    break;
                default:break;
            }
        }
    }

    /**
     * 用于注册广播接受者
     */
    private void registerBroadcastReceiver() {
        // Listens only for topic deletions; the reference is kept so onDestroy can unregister it.
        receiver = new PersonalPageActivity.HintBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.delete.topic");
        registerReceiver(receiver, intentFilter);
    }
}
