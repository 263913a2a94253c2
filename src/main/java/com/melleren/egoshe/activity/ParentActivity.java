/*
 * A base activity that subclasses extend to get shared UI helpers. It shows network warnings on
 * resume, reuses one toast and one progress dialog, and builds one-button and two-button dialogs.
 * It also opens a full-screen login popup (phone code or third-party sign-in) and a share popup
 * for WeChat, QQ and Weibo. A broadcast receiver lives from onCreate to onDestroy and opens the
 * login popup on "action.login.dialog.show", but only while isForeground (set in onResume, cleared
 * in onPause) is true. The login popup's send-code view is kept in the tv_timer field, and the
 * countdown runs on the handler field; getPhoneCode's callbacks reset both, so they depend on
 * showLoginPopupWindow and a send-code click having run first.
 */
package com.melleren.egoshe.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.melleren.egoshe.MyApplication;
import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.getPhoneCode.GetPhoneCodeClient;
import com.melleren.egoshe.bean.getPhoneCode.GetPhoneCodeHandler;
import com.melleren.egoshe.bean.loginMange.login.LoginClient;
import com.melleren.egoshe.bean.loginMange.login.LoginHandler;
import com.melleren.egoshe.bean.loginMange.login.LoginResponse;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.config.PluginConfig;
import com.melleren.egoshe.listener.TencentCallBackListener;
import com.melleren.egoshe.utils.CheckUtil;
import com.melleren.egoshe.utils.NetWorkInfoHelper;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;
import com.melleren.egoshe.utils.Utils;
import com.melleren.egoshe.utils.WxUtil;

public class ParentActivity extends AppCompatActivity {

    /**
     * One Toast reused by showToast, so quick successive messages replace the shown text instead
     * of queueing separate toasts.
     */
    private Toast toast;
    /**
     * Built lazily on the first showProgressDialog call and reused afterwards, so it stays bound
     * to the context passed that first time.
     */
    private Dialog progressDialog;
    /**
     * Created on the first send-code click and kept for the activity's lifetime; message 0 is the
     * once-a-second countdown tick. It is null until that click, and getPhoneCode's failure
     * callbacks call removeMessages on it.
     */
    private Handler handler;
    /**
     * Seconds left in the send-code countdown; set to 60 by a valid send-code click and lowered by
     * one per tick.
     */
    private int timer;
    /**
     * Send-code view of the most recently built login popup; each showLoginPopupWindow call
     * reassigns it, so the countdown and getPhoneCode callbacks always update the latest popup.
     */
    private TextView tv_timer;
    private HintBroadcastReceiver receiver;
    /**
     * True only between onResume and onPause; HintBroadcastReceiver reads it so a login popup
     * opens only over a visible activity.
     */
    private boolean isForeground;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and not in onResume, so the receiver stays registered while the activity
        // is paused; isForeground then decides whether a broadcast is acted on.
        registerBroadcastReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        // The first check catches no active network or an unavailable one and shows the
        // disconnected toast. Otherwise NetWorkInfoHelper judges whether the connection is usable
        // and a weak-network toast appears if not.
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isAvailable()) {
            Toast.makeText(this, "您已经断开网络连接,请检查网络设置", Toast.LENGTH_SHORT).show();
        } else {
            if (!NetWorkInfoHelper.isNetworkAvailable(this)) {
                Toast.makeText(this, "当前网络状况不佳,请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerBroadcastReceiver in onCreate; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, so the two calls must
        // stay together.
        unregisterReceiver(receiver);
    }

    /**
     * 关闭软键盘
     */
    protected void closeSoftInput() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so nothing is hidden when no view holds
        // focus.
        if (manager != null && getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Treats the keyboard as shown when the visible frame's bottom sits above two thirds of the
     * decor height. For example, a decor height of 1800 gives a threshold of 1200: rect.bottom
     * 1000 returns true, and 1800 returns false. The multiplication runs before the integer
     * division.
     */
    protected boolean isSoftShowing() {
        //获取当前屏幕的大小
        int screenHeight = this.getWindow().getDecorView().getHeight();
        //创建一个Rect对象，用来存储窗口的可视区域大小
        Rect rect = new Rect();
        //获取当前界面可视部分
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //比较screenHeight和rect.bottom值，大于1/3Height的偏差，系统默认输入键盘的高度一定超过1/3。
        return screenHeight * 2 / 3 > rect.bottom;
    }

    protected void showToast(Context context, String message) {
        // Only the first call's context is used to create the toast; later calls just change its
        // text, so their context argument is ignored.
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    protected void showProgressDialog(Context context, String msg) {

        // Built once: later calls skip this block and only update the message text. The dialog can
        // be closed with the back button but not by touching outside it.
        if (progressDialog == null) {
            progressDialog = new Dialog(context, R.style.progress_dialog);
            progressDialog.setContentView(R.layout.dialog_progress);
            progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        TextView tv_loadingmsg = progressDialog
                .findViewById(R.id.id_tv_loadingmsg);
        // An empty msg hides the text view so only the progress indicator shows. msg must not be
        // null, because equals is called on it.
        if (msg.equals("")) {
            tv_loadingmsg.setVisibility(View.GONE);
        } else {
            tv_loadingmsg.setVisibility(View.VISIBLE);
            tv_loadingmsg.setText(msg);
        }
        // progressDialog is always assigned by this point; the isShowing check keeps show from
        // being called again while the dialog is already visible.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();

        }
    }

    protected void hideProgressDialog() {
        // Does nothing if the dialog was never built or is already hidden, so every request
        // callback can call it unconditionally.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 一个按钮的共用dialog
     *
     * @param context  弹出dialog的上下文
     * @param dialog   传入的一个dialog
     * @param content  正文
     * @param button   按钮文字
     * @param listener 按钮的点击监听
     */
    protected void showOneButtonDialog(Context context, AlertDialog dialog, String content, String button, View.OnClickListener listener) {
        // The passed dialog supplies the window and the inflated layout supplies the content.
        // Because the dialog is made non-cancelable below, the listener is the only way out and
        // must dismiss the dialog itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_one_button, null);
        TextView tv_content = inflate.findViewById(R.id.tv_content);
        TextView tv_know = inflate.findViewById(R.id.tv_know);
        // An empty string keeps the layout's default text; content and button must be non-null
        // since equals is called on them.
        if (!content.equals("")) {
            tv_content.setText(content);
        }
        if (!button.equals("")) {
            tv_know.setText(button);
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The listener goes on the rl_know container rather than the text view, so taps anywhere
        // in that area count.
        inflate.findViewById(R.id.rl_know).setOnClickListener(listener);
        // show runs before setContentView because AlertDialog builds its own content on first
        // show; setting the custom view earlier would let that step replace it.
        dialog.show();
        dialog.setContentView(inflate);
    }

    /**
     * 两个按钮的共用dialog
     *
     * @param context      弹出dialog的上下文
     * @param dialog       传入的一个dialog
     * @param content      正文
     * @param cancel       取消按钮文字
     * @param commit       提交按钮文字
     * @param cancelClick  取消按钮监听
     * @param commitClick  提交按钮监听
     */
    protected void showTwoButtonDialog(Context context, AlertDialog dialog, String content, String cancel,
                                       String commit, View.OnClickListener cancelClick, View.OnClickListener commitClick) {
        // Works like showOneButtonDialog with two buttons; neither button dismisses the dialog by
        // itself, so both listeners must close it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_two_button, null);
        TextView tv_content = inflate.findViewById(R.id.tv_content);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        TextView tv_commit = inflate.findViewById(R.id.tv_commit);
        // Each empty string keeps the layout default for that text; all three strings must be
        // non-null.
        if (!content.equals("")) {
            tv_content.setText(content);
        }
        if (!cancel.equals("")) {
            tv_cancel.setText(cancel);
        }
        if (!commit.equals("")) {
            tv_commit.setText(commit);
        }
        //取消
        tv_cancel.setOnClickListener(cancelClick);
        //确认
        tv_commit.setOnClickListener(commitClick);
        // With back and outside-touch cancel disabled, the two button listeners are the only way
        // the dialog closes.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Same order as the one-button dialog: show first, then swap in the custom view.
        dialog.show();
        dialog.setContentView(inflate);
    }

    /**
     * Asks the server for a verification code for phoneNum. The caller has already started the
     * countdown, so success only shows a toast and lets the countdown run. The three failure paths
     * share the same rollback and differ only in the message: a fixed text, the server's message
     * m, or a network text.
     */
    private void getPhoneCode(@NonNull final String phoneNum) {
        GetPhoneCodeClient.request(this, phoneNum, new GetPhoneCodeHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
                showToast(ParentActivity.this, "验证码已发送");
            }

            @Override
            public void onInnovationFailure(String m) {
                super.onInnovationFailure(m);
                // Undoes what the countdown changed: re-enables the view and restores its label
                // and colour.
                tv_timer.setEnabled(true);
                tv_timer.setText("发送验证码");
                tv_timer.setTextColor(Color.parseColor("#DCB236"));
                // Each tick schedules the next one, so removing the pending message 0 ends the
                // whole chain.
                handler.removeMessages(0);
                showToast(ParentActivity.this, "验证码发送失败，请稍后重试");
                // No progress dialog is opened on this path; the call simply has no effect if none
                // is showing.
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String m) {
                super.onInnovationError(m);
                tv_timer.setEnabled(true);
                tv_timer.setText("发送验证码");
                tv_timer.setTextColor(Color.parseColor("#DCB236"));
                handler.removeMessages(0);
                showToast(ParentActivity.this, m);
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                tv_timer.setEnabled(true);
                tv_timer.setText("发送验证码");
                tv_timer.setTextColor(Color.parseColor("#DCB236"));
                handler.removeMessages(0);
                showToast(ParentActivity.this, "网络不好，请稍后重试");
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    /**
     * Logs in with phone and code, keeping a progress dialog up while the request runs. Only
     * success dismisses popupWindow, so after any failure the user can correct input and retry in
     * the same popup.
     */
    private void getLoginInfo(@NonNull final PopupWindow popupWindow, @NonNull final String phone, @NonNull final String code) {
        showProgressDialog(this, "");
        LoginClient.request(this, phone, code, new LoginHandler() {
            @Override
            public void onRequestSuccess(LoginResponse response) {
                super.onRequestSuccess(response);
                // Login flag and token are stored before the broadcast, so receivers that react to
                // it can already read them.
                SharedPreferencesHelper.getInstance().setLoginState(ParentActivity.this, true);
                SharedPreferencesHelper.getInstance().setToken(ParentActivity.this, response.getToken());
                // Tells other registered components that login data changed; nothing in this class
                // listens for this action.
                sendBroadcast(new Intent("action.update.login.data"));
                popupWindow.dismiss();
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String m) {
                super.onInnovationFailure(m);
                // Failures are routed through FailMessage, errors show the server message as is,
                // and network exceptions show a generic retry text.
                FailMessage.showFail(ParentActivity.this, m);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String m) {
                super.onInnovationError(m);
                showToast(ParentActivity.this, m);
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                showToast(ParentActivity.this, "网络不好，请稍后重试");
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    /**
     * Shares a WeChat mini program card with a thumbnail. Without a stored login it opens the
     * login popup, and without WeChat installed it shows a toast; either way nothing is shared.
     * With an image address the share is sent later from the loader callback; without one it is
     * sent at once with the launcher icon.
     */
    protected void shareToMiniProgram(final String url, final String title, final String dec, final String itemId) {
        if (!SharedPreferencesHelper.getInstance().getLoginState(this)) {
            showLoginPopupWindow();
            return;
        }
        final WxUtil wxUtil = new WxUtil(this);
        if (!Utils.isAPPInstall(ParentActivity.this, "com.tencent.mm")) {
            Toast.makeText(ParentActivity.this, "请先下载\"微信\"", Toast.LENGTH_SHORT).show();
            return;
        }
        if (url != null && !url.equals("")) {
            // The image is requested at a 200x150 target size; the thumbnail bytes come from
            // Utils.BitmapToBytes with argument 80 on both the success and fallback paths.
            ImageLoader.getInstance().loadImage(url, new ImageSize(200, 150), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    //获取小图片
                    Bitmap banner = BitmapFactory.decodeResource(
                            getResources(), R.drawable.ic_launcher);
                    byte[] bitmapByte = Utils.BitmapToBytes(banner, 80);
                    wxUtil.miniProgramShare(itemId, title, dec, bitmapByte);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    byte[] bitmapByte = Utils.BitmapToBytes(loadedImage, 80);
                    wxUtil.miniProgramShare(itemId, title, dec, bitmapByte);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        } else {
            //获取小图片
            Bitmap pic = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
            byte[] bitmapByte = Utils.BitmapToBytes(pic, 80);
            wxUtil.miniProgramShare(itemId, title, dec, bitmapByte);
        }
    }

    /**
     * 二次分享选择
     */
    protected void showSharePopupWindow(final String url, final String path, final String title, final String dec, final String itemId) {
        if (!SharedPreferencesHelper.getInstance().getLoginState(this)) {
            showLoginPopupWindow();
            return;
        }
        final WxUtil wxUtil = new WxUtil(this);
        // The QQ and Weibo API objects are created once per popup, before it opens, and captured
        // by the button listeners below; the Weibo app is registered here.
        final Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        IWeiboShareAPI mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(ParentActivity.this, MyApplication.SINA_APP_KEY);
        mWeiboShareAPI.registerApp();
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_share, null, false);
        // The last argument makes the popup focusable, so it receives touches and the back key
        // while open.
        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //好友
        inflate.findViewById(R.id.pop_share_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isAPPInstall(ParentActivity.this, "com.tencent.mm")) {
                    Toast.makeText(ParentActivity.this, "请先下载\"微信\"", Toast.LENGTH_SHORT).show();
                    return;
                }
                //发送小程序分享
                if (url != null && !url.equals("")) {
                    // The friend button sends the same mini program card as shareToMiniProgram,
                    // with a 200x150 image target.
                    ImageLoader.getInstance().loadImage(url, new ImageSize(200, 150), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            //获取小图片
                            Bitmap banner = BitmapFactory.decodeResource(
                                    getResources(), R.drawable.ic_launcher);
                            byte[] bitmapByte = Utils.BitmapToBytes(banner, 80);
                            wxUtil.miniProgramShare(itemId, title, dec, bitmapByte);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            byte[] bitmapByte = Utils.BitmapToBytes(loadedImage, 80);
                            wxUtil.miniProgramShare(itemId, title, dec, bitmapByte);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                } else {
                    //获取小图片
                    Bitmap pic = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                    byte[] bitmapByte = Utils.BitmapToBytes(pic, 80);
                    wxUtil.miniProgramShare(itemId, title, dec, bitmapByte);
                }
                // Dismissed right after starting the load; the loader callbacks still run
                // afterwards with the captured values.
                popupWindow.dismiss();
            }
        });
        //朋友圈
        inflate.findViewById(R.id.pop_share_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isAPPInstall(ParentActivity.this, "com.tencent.mm")) {
                    Toast.makeText(ParentActivity.this, "请先下载\"微信\"", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (url != null && !url.equals("")) {
                    // The moments button sends a link share to wechatShare with path as the link;
                    // its image target is 100x100 instead of 200x150.
                    ImageLoader.getInstance().loadImage(url, new ImageSize(100, 100), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            //获取小图片
                            Bitmap banner = BitmapFactory.decodeResource(
                                    getResources(), R.drawable.ic_launcher);
                            byte[] bitmapByte = Utils.BitmapToBytes(banner, 80);
                            wxUtil.wechatShare(1, path, title, dec, bitmapByte);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            byte[] bitmapByte = Utils.BitmapToBytes(loadedImage, 80);
                            wxUtil.wechatShare(1, path, title, dec, bitmapByte);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                } else {
                    //获取小图片
                    Bitmap pic = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                    byte[] bitmapByte = Utils.BitmapToBytes(pic, 80);
                    wxUtil.wechatShare(1, path, title, dec, bitmapByte);
                }
                popupWindow.dismiss();
            }
        });
        //QQ
        inflate.findViewById(R.id.pop_share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isAPPInstall(ParentActivity.this, "com.tencent.mobileqq")) {
                    Toast.makeText(ParentActivity.this, "请先下载\"QQ\"", Toast.LENGTH_SHORT).show();
                    return;
                }
                // QQ receives the image address as is; this branch loads no image locally.
                final Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", title);
                params.putString("summary", dec);
                params.putString("targetUrl", path);
                params.putString("imageUrl", url);
                // All three callbacks are empty, so success, error and cancel of the QQ share are
                // ignored here.
                mTencent.shareToQQ(ParentActivity.this, params, new IUiListener() {
                    @Override
                    public void onComplete(Object o) {

                    }

                    @Override
                    public void onError(UiError uiError) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                popupWindow.dismiss();
            }
        });
        //新浪微博
        inflate.findViewById(R.id.pop_share_sina).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isAPPInstall(ParentActivity.this, "com.sina.weibo")) {
                    Toast.makeText(ParentActivity.this, "请先下载\"新浪微博\"", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The Weibo message combines a webpage object (fresh GUID, title, description,
                // path as action URL) with a fixed text object; the transaction id is the current
                // time in milliseconds as a string.
                WebpageObject mediaObject = new WebpageObject();
                mediaObject.identify = Utility.generateGUID();
                mediaObject.title = title;
                mediaObject.description = dec;
                mediaObject.defaultText = "";
                mediaObject.actionUrl = path;
                final WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                TextObject textObject = new TextObject();
                textObject.text = "易购社APP";
                weiboMessage.textObject = textObject;
                SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                request.transaction = String.valueOf(System.currentTimeMillis());
                weiboMessage.mediaObject = mediaObject;
                request.multiMessage = weiboMessage;

                // The request goes once the picture is set: from the image callbacks, or at once
                // without a picture address.
                if (url != null && !url.equals("")) {
                    ImageLoader.getInstance().loadImage(url, new ImageSize(100, 100), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            //获取小图片
                            Bitmap banner = BitmapFactory.decodeResource(
                                    getResources(), R.drawable.ic_launcher);
                            // Both loader outcomes scale the chosen bitmap to 100x100 with
                            // Utils.changeBitmapSize before sending, so the thumbnail size does
                            // not depend on the source image.
                            mediaObject.setThumbImage(Utils.changeBitmapSize(banner, 100, 100));
                            mWeiboShareAPI.sendRequest(ParentActivity.this, request);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            mediaObject.setThumbImage(Utils.changeBitmapSize(loadedImage, 100, 100));
                            mWeiboShareAPI.sendRequest(ParentActivity.this, request);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                } else {
                    //获取小图片
                    Bitmap pic = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                    mediaObject.setThumbImage(Utils.changeBitmapSize(pic, 100, 100));
                    mWeiboShareAPI.sendRequest(ParentActivity.this, request);
                }

                // The picker closes right away even when the request is still waiting on the image
                // load.
                popupWindow.dismiss();
            }
        });

        //cancel
        inflate.findViewById(R.id.pop_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Shown at the origin with no gravity; with MATCH_PARENT size it covers the screen.
        popupWindow.showAtLocation(inflate, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Builds a new full-screen login popup each time it is called; nothing caches the previous
     * one. The login button stays disabled until the phone field is non-empty and the code is
     * exactly four characters. Phone login runs send-code, then getPhoneCode, then the login
     * button, then getLoginInfo. The WeChat and QQ buttons hand off to their SDKs and close the
     * popup at once.
     */
    protected void showLoginPopupWindow() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_login, null, false);
        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        final ImageView iv_phone = (ImageView) inflate.findViewById(R.id.login_phone_state);
        final EditText ed_phone = (EditText) inflate.findViewById(R.id.login_phone);
        // Stored in a field instead of a local because the handler's ticks and getPhoneCode's
        // callbacks update it from outside this method.
        tv_timer = (TextView) inflate.findViewById(R.id.login_sendCode);
        final ImageView iv_code = (ImageView) inflate.findViewById(R.id.login_code_state);
        final EditText ed_code = (EditText) inflate.findViewById(R.id.login_code);
        final Button bt_login = (Button) inflate.findViewById(R.id.login_login);
        // Starts disabled; only the two text watchers enable it.
        bt_login.setEnabled(false);
        //关闭
        inflate.findViewById(R.id.login_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //文本监听
        ed_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon shows whether the phone field is empty. Both watchers apply the same
                // enable rule, so a change to either field re-checks both. Example: phone filled
                // and code "123" gives length 3, so the button is disabled; typing a fourth
                // character enables it.
                if (ed_phone.getText().toString().equals("")) {
                    iv_phone.setImageResource(R.drawable.icon_login_phone_normal);
                } else {
                    iv_phone.setImageResource(R.drawable.icon_login_phone_select);
                }
                if (ed_phone.getText().toString().equals("") || ed_code.getText().toString().equals("") ||
                        ed_code.getText().toString().length() != 4) {
                    bt_login.setAlpha(0.7f);
                    bt_login.setEnabled(false);
                } else {
                    bt_login.setAlpha(1.0f);
                    bt_login.setEnabled(true);
                }
            }
        });
        ed_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same logic for the code field's icon, followed by the shared enable rule.
                if (ed_code.getText().toString().equals("")) {
                    iv_code.setImageResource(R.drawable.icon_login_password_normal);
                } else {
                    iv_code.setImageResource(R.drawable.icon_login_password_select);
                }
                if (ed_phone.getText().toString().equals("") || ed_code.getText().toString().equals("") ||
                        ed_code.getText().toString().length() != 4) {
                    bt_login.setAlpha(0.7f);
                    bt_login.setEnabled(false);
                } else {
                    bt_login.setAlpha(1.0f);
                    bt_login.setEnabled(true);
                }
            }
        });
        //获取验证码
        inflate.findViewById(R.id.login_sendCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created on the UI thread, so ticks run on the main looper and can touch views.
                // Each message 0 lowers timer and schedules the next tick a second later until
                // timer is 0, then restores the label. Example: timer 60 shows "59s" after one
                // second; after sixty ticks the send label is back and the view is enabled.
                if (handler == null) handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 0) {
                            if (timer > 0) {
                                timer--;
                                tv_timer.setText(timer + "s");
                                tv_timer.setEnabled(false);
                                tv_timer.setTextColor(Color.parseColor("#BCBCBC"));
                                handler.sendEmptyMessageDelayed(0, 1000);
                            } else {
                                tv_timer.setTextColor(Color.parseColor("#DCB236"));
                                tv_timer.setText("发送验证码");
                                tv_timer.setEnabled(true);
                            }
                        }
                    }
                };
                // removeMessages runs before sending so a repeat click restarts one chain instead
                // of adding a second one that would count down twice as fast. The view is only
                // disabled by the first tick a second later, so that repeat click is possible.
                if (CheckUtil.checkPhone(ed_phone.getText().toString())) {
                    timer = 60;
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 1000);
                    tv_timer.setText(timer + "s");
                    tv_timer.setTextColor(Color.parseColor("#BCBCBC"));
                    // The request is sent after the countdown starts; getPhoneCode's failure
                    // callbacks reverse the countdown.
                    getPhoneCode(ed_phone.getText().toString());
                } else {
                    showToast(ParentActivity.this, "请输入正确的手机号");
                }
            }
        });
        //条款
        inflate.findViewById(R.id.login_clause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ParentActivity.this, ClauseActivity.class);
                startActivity(intent);
            }
        });

        //登录
        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text watchers only check for empty input, so the phone format is validated
                // here before the request.
                if (!CheckUtil.checkPhone(ed_phone.getText().toString())) {
                    showToast(ParentActivity.this, "请输入正确的手机号");
                    return;
                }
                if (ed_code.getText().toString().equals("")) {
                    showToast(ParentActivity.this, "请输入验证码");
                    return;
                }
                if (ed_code.getText().toString().length() != 4) {
                    showToast(ParentActivity.this, "验证码输入有误");
                    return;
                }
                // The popup is dismissed only by getLoginInfo's success callback.
                getLoginInfo(popupWindow, ed_phone.getText().toString(), ed_code.getText().toString());
            }
        });

        //wechat
        inflate.findViewById(R.id.login_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static flag is set to "login" before the auth request, so it still holds
                // after this popup is gone when the WeChat response comes back.
                PluginConfig.WECHAT_SHARE_FLAG = "login";
                // The API is created and registered on every click; the request asks for the
                // snsapi_userinfo scope, and its result arrives outside this class after the popup
                // is already closed.
                IWXAPI api = WXAPIFactory.createWXAPI(ParentActivity.this, MyApplication.WECHAT_APP_ID, true);
                api.registerApp(MyApplication.WECHAT_APP_ID);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
                popupWindow.dismiss();
            }
        });

        //qq
        inflate.findViewById(R.id.login_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", ParentActivity.this);
                // QQ login results go to TencentCallBackListener, which receives this activity and
                // the Tencent instance.
                mTencent.login(ParentActivity.this, "all", new TencentCallBackListener(ParentActivity.this, mTencent));
                popupWindow.dismiss();
            }
        });
        //sina
        inflate.findViewById(R.id.login_sina).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Weibo login button only closes the popup.
                popupWindow.dismiss();
            }
        });
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(inflate, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * The filter holds just one action, so this receiver sees only login-popup requests.
     */
    private void registerBroadcastReceiver() {
        receiver = new HintBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.login.dialog.show");
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Opens the login popup on request; while the activity is paused the broadcast is dropped
     * rather than saved for later.
     */
    private class HintBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Switching on a String calls hashCode on it, so a broadcast whose action is null
            // would throw here; the filter normally delivers only the registered action.
            switch (action) {
                case "action.login.dialog.show":
                    // This check keeps background activities in the stack from each opening their
                    // own popup on the same broadcast.
                    if (isForeground) {
                        showLoginPopupWindow();
                    }
                    break;
            }
        }
    }
}
