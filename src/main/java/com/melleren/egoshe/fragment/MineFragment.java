/*
 * The fragment shows the signed-in user's profile (avatar, nickname and four counts) and opens
 * other activities when its rows are tapped. onCreateView binds the views and registers a receiver
 * on the host activity; onResume and that receiver both call getMyInfo. getMyInfo fetches the
 * profile, writes it into the bound views and stores the nickname and avatar URL in
 * SharedPreferencesHelper. The receiver is registered on the activity rather than the fragment, so
 * onDestroy must unregister it.
 */
package com.melleren.egoshe.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melleren.egoshe.R;
import com.melleren.egoshe.activity.CommentActivity;
import com.melleren.egoshe.activity.DiscoveryActivity;
import com.melleren.egoshe.activity.EditMyInfoActivity;
import com.melleren.egoshe.activity.FansActivity;
import com.melleren.egoshe.activity.FollowActivity;
import com.melleren.egoshe.activity.MyCollectActivity;
import com.melleren.egoshe.activity.MyPointsActivity;
import com.melleren.egoshe.activity.MyTaskActivity;
import com.melleren.egoshe.activity.SettingActivity;
import com.melleren.egoshe.activity.business.LoginShopActivity;
import com.melleren.egoshe.bean.personalPage.getPersonalPageInfo.GetPersonalPageInfoClient;
import com.melleren.egoshe.bean.personalPage.getPersonalPageInfo.GetPersonalPageInfoHandler;
import com.melleren.egoshe.bean.personalPage.getPersonalPageInfo.GetPersonalPageInfoResponse;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;
import com.melleren.egoshe.utils.Utils;
import com.melleren.egoshe.widget.roundimageview.RoundImageView;

public class MineFragment extends ParentFragment implements View.OnClickListener {

    /**
     * This field and the five after it are bound in initView and written by the getMyInfo success
     * callback. They are bound before any request, because onCreateView runs before onResume.
     */
    private RoundImageView roundImageView;
    private TextView tv_name;
    private TextView tv_discoveryCount;
    private TextView tv_commentCount;
    private TextView tv_fansCount;
    private TextView tv_followCount;
    /**
     * Stays null until registerBroadcastReceiver runs; that method's null check relies on this.
     */
    private HintBroadcastReceiver receiver;

    public MineFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_mine,container,false);

        initView(view);
        // The receiver is registered with the activity as its context, so it is not tied to this
        // view's lifetime and is only released in onDestroy.
        registerBroadcastReceiver();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the user is logged out, no request is made and the views keep whatever the layout
        // supplies.
        if(SharedPreferencesHelper.getInstance().getLoginState(getActivity())){
            getMyInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This balances the registerReceiver call made from onCreateView through
        // registerBroadcastReceiver.
        getActivity().unregisterReceiver(receiver);
    }



    private void initView(View view){
        roundImageView = (RoundImageView) view.findViewById(R.id.mine_logo);
        tv_name=(TextView)view.findViewById(R.id.mine_name);
        tv_discoveryCount=(TextView)view.findViewById(R.id.mine_discovery_count);
        tv_commentCount=(TextView)view.findViewById(R.id.mine_comment_count);
        tv_fansCount=(TextView)view.findViewById(R.id.mine_fans_count);
        tv_followCount=(TextView)view.findViewById(R.id.mine_follow_count);

        roundImageView.setOnClickListener(this);
        view.findViewById(R.id.mine_editMyInfo).setOnClickListener(this);
        view.findViewById(R.id.ll_mine_discovery).setOnClickListener(this);
        view.findViewById(R.id.ll_mine_comment).setOnClickListener(this);
        view.findViewById(R.id.ll_mine_fans).setOnClickListener(this);
        view.findViewById(R.id.ll_mine_follow).setOnClickListener(this);

        view.findViewById(R.id.tv_mine_point).setOnClickListener(this);
        view.findViewById(R.id.tv_mine_task).setOnClickListener(this);
        view.findViewById(R.id.tv_mine_collect).setOnClickListener(this);
        view.findViewById(R.id.tv_mine_verification).setOnClickListener(this);
        view.findViewById(R.id.tv_mine_coupon).setOnClickListener(this);
        view.findViewById(R.id.tv_mine_setting).setOnClickListener(this);
    }

    /**
     * Every callback path ends with hideProgressDialog, so each outcome of the request (success,
     * failure, error or exception) clears the dialog.
     */
    private void getMyInfo(){
        GetPersonalPageInfoClient.request(getActivity(), null, new GetPersonalPageInfoHandler() {
            @Override
            public void onRequestSuccess(GetPersonalPageInfoResponse responseObj, long requestSendTime) {
                super.onRequestSuccess(responseObj, requestSendTime);
                // The response can arrive after the fragment has detached. A null activity then
                // skips both Glide, which needs a context here, and the view updates.
                if (getActivity() == null) {
                    hideProgressDialog();
                    return;
                }
                // Glide shows the default logo both when the URL fails to load (error) and when it
                // is null (fallback). RESOURCE caches the decoded result on disk, not the original
                // download.
                Glide.with(getActivity())
                        .load(responseObj.getAvatarUrl())
                        .error(R.drawable.icon_mine_default_logo)
                        .fallback(R.drawable.icon_mine_default_logo)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(roundImageView);
                tv_name.setText(responseObj.getNickName());
                // The nickname and avatar URL are written to preferences as well as to the screen,
                // with every success overwriting the stored pair.
                SharedPreferencesHelper.getInstance().setNickName(getActivity(),responseObj.getNickName());
                SharedPreferencesHelper.getInstance().setAvatarURL(getActivity(),responseObj.getAvatarUrl());
                // Counts go through String.valueOf because TextView.setText(int) would treat a
                // bare int as a string resource id.
                tv_discoveryCount.setText(String.valueOf(responseObj.getThemeCount()));
                tv_commentCount.setText(String.valueOf(responseObj.getCommentCount()));
                tv_fansCount.setText(String.valueOf(responseObj.getFansCount()));
                // The follow total adds two fields: favor 3 and storeCount 2 display as "5".
                tv_followCount.setText(String.valueOf(responseObj.getFavor()+responseObj.getStoreCount()));

                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String message) {
                super.onInnovationFailure(message);
                FailMessage.showFail(getActivity(),message);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String message) {
                super.onInnovationError(message);
                showToast(getActivity(),message);
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                showToast(getActivity(),"网络不好，请稍后重试");
                hideProgressDialog();
            }
        },TestOrNot.isTest);
    }


    @Override
    public void onClick(View v) {
        // One fresh Intent is built per tap, and each case only sets its target class and extras
        // before starting it.
        Intent intent=new Intent();
        switch (v.getId()){
            // Tapping either the avatar or the edit row falls through to the same edit screen.
            case R.id.mine_logo:
            case R.id.mine_editMyInfo:
                intent.setClass(getActivity(), EditMyInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_mine_discovery:
                // The four count rows each pass a userId extra of 0 to their screen.
                intent.putExtra("userId",0);
                intent.setClass(getActivity(), DiscoveryActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_mine_comment:
                intent.putExtra("userId",0);
                intent.setClass(getActivity(), CommentActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_mine_fans:
                intent.putExtra("userId",0);
                intent.setClass(getActivity(), FansActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_mine_follow:
                intent.putExtra("userId",0);
                intent.setClass(getActivity(), FollowActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_mine_point:
                intent.setClass(getActivity(), MyPointsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_mine_collect:
                intent.setClass(getActivity(), MyCollectActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_mine_task:
                intent.setClass(getActivity(), MyTaskActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_mine_setting:
                intent.setClass(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_mine_verification:
                intent.setClass(getActivity(), LoginShopActivity.class);
                startActivity(intent);
                break;

            // Any view ID without a case here starts nothing, even if a listener was attached in
            // initView.
            default:
                break;
        }
    }


    /**
     * As an inner class, the receiver reaches the fragment's getActivity and getMyInfo directly.
     */
    private class HintBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are acted on only while Utils.isMainActivityTop reports true for the host
            // activity. Otherwise they are dropped, not deferred.
            if (Utils.isMainActivityTop(getActivity())) {
                String action = intent.getAction();
                switch (action) {
                    // This is the single action added to the filter in registerBroadcastReceiver,
                    // so the default branch is not expected for registered broadcasts.
                    case "action.update.login.data":
                        getMyInfo();
                        break;

                    default:
                        break;
                }
            }
        }
    }

    private void registerBroadcastReceiver(){
        // onCreateView can run more than once for the same fragment instance when its view is
        // recreated. This check keeps a second receiver from being registered alongside the first.
        if (receiver != null) {
            return;
        }
        receiver=new HintBroadcastReceiver();
        IntentFilter intentFilter=new IntentFilter();
        // The action string must match the case label in HintBroadcastReceiver.onReceive, or
        // matched broadcasts will be ignored.
        intentFilter.addAction("action.update.login.data");

        getActivity().registerReceiver(receiver,intentFilter);
    }
}
