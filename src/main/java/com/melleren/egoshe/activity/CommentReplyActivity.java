/*
 * Shows one top-level comment with its replies and lets the user reply, praise, delete, share or
 * open profiles. The top comment arrives as a GetCommentListBean in the launching intent, and its
 * child array is copied into dataList, which backs the adapter. Each praise, delete or send runs a
 * request. On success it edits bean and dataList in place, rebuilding bean's child array from
 * dataList so the two match. The reply-target fields decide where the next send goes, and pressing
 * back returns the edited bean to the caller under "commentBean".
 */
package com.melleren.egoshe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melleren.egoshe.R;
import com.melleren.egoshe.adapter.CommentReplyAdapter;
import com.melleren.egoshe.bean.deleteComment.DeleteCommentClient;
import com.melleren.egoshe.bean.deleteComment.DeleteCommentHandler;
import com.melleren.egoshe.bean.getCommentList.ChildCommentListBean;
import com.melleren.egoshe.bean.getCommentList.GetCommentListBean;
import com.melleren.egoshe.bean.praiseOrCancel.PraiseOrCancelClient;
import com.melleren.egoshe.bean.praiseOrCancel.PraiseOrCancelHandler;
import com.melleren.egoshe.bean.releaseComment.ReleaseCommentClient;
import com.melleren.egoshe.bean.releaseComment.ReleaseCommentHandler;
import com.melleren.egoshe.bean.releaseComment.ReleaseCommentResponse;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.config.GlobalData;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;
import com.melleren.egoshe.widget.roundimageview.RoundImageView;
import com.melleren.egoshe.widget.scrollviewwithlistener.ScrollViewWithListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *
 *  评论回复
 */

public class CommentReplyActivity extends ParentActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, TextView.OnEditorActionListener,ScrollViewWithListener.OnScrollViewChangedListener,
        CommentReplyAdapter.OnReplyListener {
    /**
     * Set to this in initData; initView runs before that and does not read it.
     */
    private Context context;
    private ScrollViewWithListener scrollView;
    private RoundImageView roundImageView;
    private TextView tv_name,tv_count,tv_content,tv_time,tv_delete;
    private ImageView iv_like;
    private ListView listView;
    private EditText comment_editText;
    private CommentReplyAdapter adapter;
    /**
     * Shared with the adapter, so changes show only after notifyDataSetChanged; after a send,
     * index 0 holds the newest reply.
     */
    private List<ChildCommentListBean> dataList;
    /**
     * The top comment taken from the intent; praise, delete and send edit it in place, and it is
     * returned to the caller on back.
     */
    private GetCommentListBean bean;
    
    /**
     * parentId, firstCommentId, replyUser and replyUserId together say who the next reply goes to.
     * They start at the top comment. An item click, the cancel button or a successful send fills
     * them.
     */
    private long parentId;//评论父级id
    private long firstCommentId;
    private String replyUser;
    private long replyUserId;//被评论的人id
    /**
     * Taken from the intent, default 0; it picks the comment type sent with a reply and the share
     * path.
     */
    private int bizType;
    /**
     * Also sent by releaseComment as the item a new reply belongs to.
     */
    private long shareId;
    private String shareIcon;
    private String shareTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_reply);

        // initView must run first, because initData sets the adapter and the hint on views found
        // there.
        initView();
        initData();
    }

    private void initView(){
        TextView tv_title = (TextView) findViewById(R.id.text_title);
        scrollView = (ScrollViewWithListener) findViewById(R.id.commentReply_scrollView);
        roundImageView = (RoundImageView) findViewById(R.id.commentReply_logo);
        tv_name = (TextView) findViewById(R.id.commentReply_name);
        iv_like = (ImageView) findViewById(R.id.commentReply_like);
        tv_count = (TextView) findViewById(R.id.commentReply_count);
        tv_content = (TextView) findViewById(R.id.commentReply_content);
        tv_time = (TextView) findViewById(R.id.commentReply_time);
        tv_delete = (TextView) findViewById(R.id.commentReply_delete);
        listView = (ListView) findViewById(R.id.commentReply_listView);
        comment_editText = (EditText) findViewById(R.id.comment_editText);

        tv_title.setText("话题回复");
        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.commentReply_likeClick).setOnClickListener(this);
        findViewById(R.id.commentReply_share).setOnClickListener(this);
        findViewById(R.id.comment_edit_cancel).setOnClickListener(this);
        comment_editText.setOnEditorActionListener(this);
        scrollView.setOnScrollViewChangedListener(this);
        roundImageView.setOnClickListener(this);
        tv_name.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        // Item clicks choose the reply target; name taps and deletes inside a row come back
        // through the OnReplyListener callbacks.
        listView.setOnItemClickListener(this);

        listView.setFocusable(false);
    }

    private void initData(){
        context = this;
        dataList = new ArrayList<>();

        // The caller must supply "replyComments"; a missing extra, or a null child array further
        // down, makes these lines throw.
        bean = (GetCommentListBean) getIntent().getSerializableExtra("replyComments");
        bizType = getIntent().getIntExtra("bizType",0);
        //回复目标从一级评论开始
        parentId = bean.getId();
        firstCommentId = bean.getId();
        replyUserId = bean.getReplyUserId();
        replyUser = bean.getReplyUser();
        shareId = getIntent().getLongExtra("shareId",0);
        shareIcon = getIntent().getStringExtra("shareIcon");
        shareTitle = getIntent().getStringExtra("shareTitle");

        // Copied into a list so rows can be added and removed; bean keeps its own array until a
        // delete or send rebuilds it.
        dataList.addAll(Arrays.asList(bean.getChildBeans()));
        adapter = new CommentReplyAdapter(context,dataList);
        adapter.setOnReplyListener(this);
        listView.setAdapter(adapter);
        comment_editText.setHint("回复 "+bean.getReplyUser()+":");

        initIntentData();
    }

    private void initIntentData(){
        // Running this again after a praise keeps the reply target picked from the list.
        Glide.with(context).load(bean.getReplyUserImg()).
                error(R.drawable.icon_mine_default_logo).
                fallback(R.drawable.icon_mine_default_logo).
                diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                into(roundImageView);
        tv_name.setText(bean.getReplyUser());
        if (bean.isLoginUserPraise()){
            iv_like.setImageResource(R.drawable.icon_topic_praise_select);
        }else {
            iv_like.setImageResource(R.drawable.icon_topic_praise_normal);
        }
        tv_count.setText(String.valueOf(bean.getPraiseCount()));
        tv_content.setText(bean.getContent());
        tv_time.setText(bean.getCreateTimeStr());

        // The delete label shows only when getIsCurrent is nonzero; tapping it calls deleteComment
        // with position -1.
        if (bean.getIsCurrent() == 0){
            tv_delete.setVisibility(View.GONE);
        }else {
            tv_delete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends 0 when the user has already praised and 1 when not, then mirrors that locally on
     * success: for example, praised with a count of 5 becomes unpraised with 4. On failure bean is
     * left as it was. initIntentData then redraws the header from the edited bean.
     */
    private void commentPraiseOrCancel(){
        showProgressDialog(context,"");
        PraiseOrCancelClient.request(context, bean.getId(), bizType,
                SharedPreferencesHelper.getInstance().getNickName(context),
                bean.isLoginUserPraise() ? 0 : 1, new PraiseOrCancelHandler() {
                    @Override
                    public void onRequestSuccess() {
                        super.onRequestSuccess();
                        if (bean.isLoginUserPraise()){
                            bean.setLoginUserPraise(false);
                            bean.setPraiseCount(bean.getPraiseCount()-1);
                            showToast(context,"取消成功");
                        }else {
                            bean.setLoginUserPraise(true);
                            bean.setPraiseCount(bean.getPraiseCount()+1);
                            showToast(context,"点赞成功");
                        }
                        initIntentData();
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationFailure(String errorMsg) {
                        super.onInnovationFailure(errorMsg);
                        FailMessage.showFail(context,errorMsg);
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationError(String message) {
                        super.onInnovationError(message);
                        showToast(context,message);
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationExceptionFinish() {
                        super.onInnovationExceptionFinish();
                        showToast(context,"网络不好，请稍后重试");
                        hideProgressDialog();
                    }
                }, TestOrNot.isTest);
    }

    /**
     * position is the list index at the time of the request. The same index is removed on success.
     * -1 deletes the top comment: the screen closes, and with no bean coming back the details
     * screen drops its row.
     */
    private void deleteComment(long id, final int position){
        showProgressDialog(context,"");
        // The top comment is flagged with "main", and a reply sends an empty string.
        DeleteCommentClient.request(context, id, position == -1 ? "main" : "", new DeleteCommentHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
                showToast(context,"删除成功");
                // This path hides the dialog itself, since the return skips the shared
                // hideProgressDialog below.
                if (position == -1){
                    hideProgressDialog();
                    setResult(GlobalData.SET_NEW_COMMENT_BEAN_TO_COMMENT_LIST,new Intent());
                    finish();
                    return;
                }
                //移除数据刷新
                dataList.remove(position);
                adapter.notifyDataSetChanged();
                //重新赋值，每次删除或者添加评论，替换原对象
                ChildCommentListBean[] replyComments = new ChildCommentListBean[dataList.size()];
                for (int i=0;i<dataList.size();i++){
                    replyComments[i] = dataList.get(i);
                }
                bean.setChildBeans(replyComments);

                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String errorMsg) {
                super.onInnovationFailure(errorMsg);
                FailMessage.showFail(context,errorMsg);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String message) {
                super.onInnovationError(message);
                showToast(context,message);
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                showToast(context,"网络不好，请稍后重试");
                hideProgressDialog();
            }
        },TestOrNot.isTest);
    }

    /**
     * Maps bizType to the comment type sent: 3 gives 2, 5 gives 1, and any other value gives 0.
     * The reply goes to shareId under parentId and firstCommentId as they stand when the request
     * starts, with the edit text as its content.
     */
    private void releaseComment(){
        showProgressDialog(context,"");
        int commentBizType = 0;
        if (bizType == 3){
            commentBizType = 2;
        }else if (bizType == 5){
            commentBizType = 1;
        }
        ReleaseCommentClient.request(context,shareId,parentId,firstCommentId,commentBizType,
                comment_editText.getText().toString(),SharedPreferencesHelper.getInstance().getNickName(context),
                new ReleaseCommentHandler() {
                    @Override
                    public void onRequestSuccess(ReleaseCommentResponse response) {
                        super.onRequestSuccess(response);
                        //添加数据刷新
                        ChildCommentListBean bean = new ChildCommentListBean();
                        bean.setId(response.getBean().getId());
                        bean.setParentId(response.getBean().getParentId());
                        bean.setBizId(response.getBean().getBizId());
                        bean.setContent(response.getBean().getComment());
                        bean.setReplyUserId(response.getBean().getUserId());
                        bean.setReplyUser(response.getBean().getUserName());
                        // The name and id of the person being answered come from the current
                        // target fields, not from the response.
                        bean.setByReplyUser(replyUser);
                        bean.setByReplyUserId(replyUserId);
                        bean.setCreateTimeStr(response.getBean().getCreateTimeStr());
                        bean.setIsCurrent(response.getBean().getIsCurrent());
                        // Inserted at index 0, so the new reply heads the list, and the scroll to
                        // the top below brings it into view.
                        dataList.add(0,bean);
                        adapter.notifyDataSetChanged();

                        // The listener is detached so the scroll to the top does not reach
                        // onScrollChanged and its closeSoftInput. The posted runnable runs in a
                        // later pass of the UI thread's queue, scrolls, then reattaches the
                        // listener.
                        scrollView.setOnScrollViewChangedListener(null);
                        scrollView.post(new Runnable() {
                            public void run() {
                                scrollView.scrollTo(0,0);
                                scrollView.setOnScrollViewChangedListener(CommentReplyActivity.this);
                            }
                        });

                        //重新赋值，每次删除或者添加评论，替换原对象
                        ChildCommentListBean[] replyComments = new ChildCommentListBean[dataList.size()];
                        for (int i=0;i<dataList.size();i++){
                            replyComments[i] = dataList.get(i);
                        }
                        // Rebuilt the same way as after a delete, so the array always matches
                        // dataList, including the new row at index 0.
                        CommentReplyActivity.this.bean.setChildBeans(replyComments);

                        //重置数据
                        parentId = CommentReplyActivity.this.bean.getId();
                        firstCommentId = CommentReplyActivity.this.bean.getId();
                        replyUserId = CommentReplyActivity.this.bean.getReplyUserId();
                        replyUser = CommentReplyActivity.this.bean.getReplyUser();
                        comment_editText.setText("");
                        comment_editText.setHint("回复 "+CommentReplyActivity.this.bean.getReplyUser());
                        
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationFailure(String errorMsg) {
                        super.onInnovationFailure(errorMsg);
                        FailMessage.showFail(context,errorMsg);
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationError(String message) {
                        super.onInnovationError(message);
                        showToast(context,message);
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationExceptionFinish() {
                        super.onInnovationExceptionFinish();
                        showToast(context,"网络不好，请稍后重试");
                        hideProgressDialog();
                    }
                    
                }, TestOrNot.isTest);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // An Enter key press can reach this method on key down and again on key up; returning
        // early on the up event keeps one press from sending twice.
        if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
            return true;
        }
        if (isSoftShowing()){
            closeSoftInput();
        }
        // Logged-out users get the login popup and nothing is sent; an empty text is rejected, but
        // text made only of spaces still passes this check.
        if (SharedPreferencesHelper.getInstance().getLoginState(context)){
            if (comment_editText.getText().toString().equals("")){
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
    public void onScrollChanged(int l, int t) {
        // Any scroll, whether by the user or by code, hides the keyboard while it is showing.
        if (isSoftShowing()){
            closeSoftInput();
        }
    }

    @Override
    public void onScrolledToBottom() {

    }

    @Override
    public void onScrolledToTop() {

    }

    @Override
    public void onReplyNameClick(int position) {
        //进入里层一级评论人主页
        Intent intent = new Intent();
        // Opens the author of the tapped reply; onByReplyNameClick below opens the person that
        // reply answered instead.
        intent.putExtra("userId",dataList.get(position).getReplyUserId());
        intent.setClass(context,PersonalPageActivity.class);
        startActivity(intent);
    }

    @Override
    public void onByReplyNameClick(int position) {
        //进入一级评论人主页
        Intent intent = new Intent();
        intent.putExtra("userId",dataList.get(position).getByReplyUserId());
        intent.setClass(context,PersonalPageActivity.class);
        startActivity(intent);
    }

    @Override
    public void onReplyDelete(int position) {
        //删除自己的评论
        deleteComment(dataList.get(position).getId(),position);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //回复评论
        if (!SharedPreferencesHelper.getInstance().getLoginState(context)){
            showLoginPopupWindow();
            return;
        }
        // The clicked reply becomes the parent while firstCommentId stays the top comment, so a
        // reply to a reply still belongs to this thread.
        parentId = dataList.get(position).getId();
        firstCommentId = bean.getId();
        replyUserId = dataList.get(position).getReplyUserId();
        replyUser = dataList.get(position).getReplyUser();
        if (!isSoftShowing()){
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Opens the keyboard; the check above ensures it was hidden, so the toggle cannot
            // close it.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        comment_editText.setHint("回复 "+dataList.get(position).getReplyUser());
    }

    @Override
    public void onBackPressed() {
        //传递数据刷新
        Intent intent = new Intent();
        // Returns the edited bean so the caller can replace its row; the delete of the top comment
        // uses the same result code but sends an intent with no bean.
        intent.putExtra("commentBean",bean);
        setResult(GlobalData.SET_NEW_COMMENT_BEAN_TO_COMMENT_LIST,intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the profile cases below put anything into this intent.
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.icon_back://返回
                onBackPressed();
                break;
            case R.id.commentReply_logo://用户头像
            case R.id.commentReply_name://用户昵称
                //进入一级评论人个人主页
                intent.putExtra("userId",bean.getReplyUserId());
                intent.setClass(context,PersonalPageActivity.class);
                startActivity(intent);
                break;
            case R.id.commentReply_delete://删除
                deleteComment(bean.getId(),-1);
                break;
            case R.id.commentReply_likeClick://点赞
                if (SharedPreferencesHelper.getInstance().getLoginState(context)){
                    commentPraiseOrCancel();
                }else {
                    showLoginPopupWindow();
                }
                break;
            // Clears the text and points the reply target back at the top comment.
            case R.id.comment_edit_cancel://取消回复
                if (isSoftShowing()){
                    closeSoftInput();
                }
                //重置数据
                parentId = bean.getId();
                firstCommentId = bean.getId();
                replyUserId = bean.getReplyUserId();
                replyUser = bean.getReplyUser();
                comment_editText.setText("");
                comment_editText.setHint("回复 "+bean.getReplyUser());
                break;
            case R.id.commentReply_share://分享
                // The shareType in the path follows bizType: 3 is subject, 4 product, 5 discount,
                // and any other value shares nothing. shareTitle is passed twice, with shareId as
                // the bizId.
                if (bizType == 3){
                    shareToMiniProgram(shareIcon,shareTitle,shareTitle,
                            "pages/index/index?shareType=subject&bizId="+shareId);
                }else if (bizType == 4){
                    shareToMiniProgram(shareIcon,shareTitle,shareTitle,
                            "pages/index/index?shareType=product&bizId="+shareId);
                }else if (bizType == 5){
                    shareToMiniProgram(shareIcon,shareTitle,shareTitle,
                            "pages/index/index?shareType=discount&bizId="+shareId);
                }
                break;
        }
    }
}
