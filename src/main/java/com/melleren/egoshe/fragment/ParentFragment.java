/*
 * Gives fragment subclasses protected helpers: one reused toast, a progress dialog built on first
 * use, custom one- and two-button alert dialogs, a full-screen share popup and a full-screen phone
 * login popup. The login popup runs a two-step flow. The send-code button calls getPhoneCode with
 * a checked phone number, and the login button calls getLoginInfo once a four-character code is
 * entered. Both requests answer through handler callbacks that show toasts and hide the shared
 * progress dialog. A successful login stores the login state and token and sends a broadcast
 * before closing the popup, while the share popup hands each choice to WxUtil, the Tencent SDK or
 * the Weibo SDK.
 */
package com.melleren.egoshe.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.melleren.egoshe.MyApplication;
import com.melleren.egoshe.R;
import com.melleren.egoshe.activity.ClauseActivity;
import com.melleren.egoshe.bean.getPhoneCode.GetPhoneCodeClient;
import com.melleren.egoshe.bean.getPhoneCode.GetPhoneCodeHandler;
import com.melleren.egoshe.bean.loginMange.login.LoginClient;
import com.melleren.egoshe.bean.loginMange.login.LoginHandler;
import com.melleren.egoshe.bean.loginMange.login.LoginResponse;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.utils.CheckUtil;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;
import com.melleren.egoshe.utils.Utils;
import com.melleren.egoshe.utils.WxUtil;

public class ParentFragment extends Fragment {

    /**
     * Single toast shared by every showToast call on this fragment; it is created on the first
     * call and after that only gets new text.
     */
    private Toast toast;
    /**
     * Built on the first showProgressDialog call and kept for the fragment's life, so the context
     * given to that first call stays the dialog's owner.
     */
    private Dialog progressDialog;

    /**
     * 关闭软键盘
     */
    protected void closeSoftInput() {
        // A detached fragment has no activity to ask for the input method service, so nothing is
        // done.
        if (getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so when nothing has focus there is no
        // token and the hide call is skipped.
        if (getActivity() != null && imm != null && getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    protected void showToast(Context context, String msg) {
        // One Toast is reused, so a new message replaces the current text rather than queueing
        // behind it. The context is used only on the first call. A fragment that has left its
        // activity passes null, and then nothing is shown.
        if (context == null) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * Later calls reuse the dialog built here and only change its message. An empty msg hides the
     * message line instead of showing blank text, so showProgressDialog(ctx, "") gives a dialog
     * without a message. The back key can cancel it, but a touch outside cannot.
     */
    protected void showProgressDialog(Context context, String msg) {
        if (progressDialog == null) {
            progressDialog = new Dialog(context, R.style.progress_dialog);
            progressDialog.setContentView(R.layout.dialog_progress);
            progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        TextView tv = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        if (msg.equals("")) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(msg);
        }
        // Calling again while the dialog is up only updates the text, so repeated calls never
        // stack dialogs; hideProgressDialog closes it.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Does nothing when the dialog was never built or is already hidden, which lets each failure
     * callback call it whether or not a dialog was shown.
     */
    protected void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Fills an AlertDialog owned by the caller with the one-button layout; an empty content or
     * buttonText keeps the layout's own text. The back key and outside touches are both disabled,
     * so the listener on the whole rl_know area is the only way out and must dismiss the dialog
     * itself.
     */
    protected void showOneButtonDialog(Context context, AlertDialog dialog, String content, String buttonText, View.OnClickListener onClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_one_button, null);
        TextView contentTv = (TextView) view.findViewById(R.id.tv_content);
        TextView knowTv = (TextView) view.findViewById(R.id.tv_know);
        if (!content.equals("")) {
            contentTv.setText(content);
        }
        if (!buttonText.equals("")) {
            knowTv.setText(buttonText);
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.rl_know).setOnClickListener(onClickListener);
        // The view is set after show because an AlertDialog installs its own layout when it is
        // first shown, and that layout would replace a view set earlier.
        dialog.show();
        dialog.setContentView(view);
    }

    /**
     * Follows the showOneButtonDialog pattern with two listeners, attached to the text views
     * themselves rather than a container. Since the back key and outside touches are disabled,
     * each listener has to dismiss the caller's dialog.
     */
    protected void showTwoButtonDialog(Context context, AlertDialog dialog, String content, String cancel, String commit, View.OnClickListener onCancelListener, View.OnClickListener onCommitListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_two_button, null);
        TextView contentTv = (TextView) view.findViewById(R.id.tv_content);
        TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        TextView commitTv = (TextView) view.findViewById(R.id.tv_commit);
        if (!content.equals("")) {
            contentTv.setText(content);
        }
        if (!cancel.equals("")) {
            cancelTv.setText(cancel);
        }
        if (!commit.equals("")) {
            commitTv.setText(commit);
        }
        cancelTv.setOnClickListener(onCancelListener);
        commitTv.setOnClickListener(onCommitListener);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setContentView(view);
    }

    /***
     * 获取验证码
     */
    private void getPhoneCode(String phone) {
        // The application context is taken before the request, so the callbacks do not need the
        // fragment's activity when the reply arrives. Success only shows a toast. The other
        // callbacks also hide the progress dialog, which has no effect when none is showing.
        final Context appContext = getActivity().getApplicationContext();
        GetPhoneCodeClient.request(getActivity(), phone, new GetPhoneCodeHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
                showToast(appContext, "验证码已发送");
            }

            @Override
            public void onInnovationFailure(String message) {
                super.onInnovationFailure(message);
                showToast(appContext, "验证码发送失败，请稍后重试");
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String message) {
                super.onInnovationError(message);
                // The error path shows the handler's message as it is, while the failure and
                // exception paths show fixed texts.
                showToast(appContext, message);
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                showToast(appContext, "网络不好，请稍后重试");
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    /***
     * 获取登录验证
     */
    private void getLoginInfo(final PopupWindow popupWindow, String phone, String code) {
        // Shown without a message; every callback below hides it again, so it covers the time the
        // login request is running.
        showProgressDialog(getActivity(), "");
        final Context appContext = getActivity().getApplicationContext();
        LoginClient.request(getActivity(), phone, code, new LoginHandler() {
            @Override
            public void onRequestSuccess(LoginResponse response) {
                super.onRequestSuccess(response);
                // Success marks the user as logged in and stores the returned token. It then sends
                // the update broadcast through the application context so other components can
                // refresh. Only this path closes the login popup.
                SharedPreferencesHelper.getInstance().setLoginState(appContext, true);
                SharedPreferencesHelper.getInstance().setToken(appContext, response.getToken());
                appContext.sendBroadcast(new Intent("action.update.login.data"));
                popupWindow.dismiss();
                hideProgressDialog();
            }

            // Failures leave the popup open so the user can correct the phone or code and try
            // again; this path passes the message to FailMessage instead of showing a toast.
            @Override
            public void onInnovationFailure(String message) {
                super.onInnovationFailure(message);
                FailMessage.showFail(appContext, message);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String message) {
                super.onInnovationError(message);
                showToast(appContext, message);
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                showToast(appContext, "网络不好，请稍后重试");
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    /**
     * Builds a full-screen, focusable share popup in which each option starts its share and then
     * dismisses the popup. The WxUtil, Tencent and Weibo objects are created, and the Weibo app
     * registered, on every call, before the popup is shown.
     */
    protected void showSharePopupWindow(final String iconPath, final String path, final String title, final String dec, final String miniProgramPath) {
        final WxUtil wxUtil = new WxUtil(getActivity());
        final Tencent tencentShareAPI = Tencent.createInstance("YOUR_TENCENT_APP_ID", getActivity());
        final IWeiboShareAPI mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(getActivity(), MyApplication.SINA_APP_KEY);
        mWeiboShareAPI.registerApp();

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_share, null, false);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        view.findViewById(R.id.pop_share_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an icon path the launcher icon becomes the thumbnail. With one,
                // ImageLoader fetches the image at a 120 by 100 target size and shares it from the
                // callback, falling back to the launcher icon if loading fails.
                if (iconPath == null || iconPath.equals("")) {
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                    byte[] thumb = Utils.BitmapToBytes(bmp, 80);
                    wxUtil.miniProgramShare(miniProgramPath, title, dec, thumb);
                } else {
                    // Loading is asynchronous, so the dismiss after this block runs before the
                    // share starts; a cancelled load shares nothing.
                    ImageLoader.getInstance().loadImage(iconPath, new ImageSize(120, 100), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                            byte[] thumb = Utils.BitmapToBytes(bmp, 80);
                            wxUtil.miniProgramShare(miniProgramPath, title, dec, thumb);
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            byte[] thumb = Utils.BitmapToBytes(bitmap, 60);
                            wxUtil.miniProgramShare(miniProgramPath, title, dec, thumb);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {
                        }
                    });
                }
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.pop_share_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses the thumbnail the same way as the friend option, but the icon is loaded
                // at 100 by 100 and wechatShare receives path rather than miniProgramPath.
                if (iconPath == null || iconPath.equals("")) {
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                    byte[] thumb = Utils.BitmapToBytes(bmp, 80);
                    wxUtil.wechatShare(1, path, title, dec, thumb);
                } else {
                    ImageLoader.getInstance().loadImage(iconPath, new ImageSize(100, 100), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                            byte[] thumb = Utils.BitmapToBytes(bmp, 80);
                            wxUtil.wechatShare(1, path, title, dec, thumb);
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            byte[] thumb = Utils.BitmapToBytes(bitmap, 60);
                            wxUtil.wechatShare(1, path, title, dec, thumb);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {
                        }
                    });
                }
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.pop_share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // iconPath goes in as the image URL without the empty check used by the other two
                // options. All three listener results are ignored, so the popup closes whatever
                // the outcome.
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", title);
                params.putString("summary", dec);
                params.putString("targetUrl", path);
                params.putString("imageUrl", iconPath);
                tencentShareAPI.shareToQQ(getActivity(), params, new IUiListener() {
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
        view.findViewById(R.id.pop_share_sina).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Weibo share uses none of this method's arguments. Title, description and
                // text are fixed strings, and the thumbnail is always the launcher icon scaled to
                // 100 by 100.
                WebpageObject mediaObject = new WebpageObject();
                mediaObject.identify = Utility.generateGUID();
                mediaObject.title = "给你分享一个APP";
                mediaObject.description = "快来下载吧";
                mediaObject.defaultText = "";
                mediaObject.actionUrl = "";
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                TextObject textObject = new TextObject();
                textObject.text = "怡生活微文章";
                weiboMessage.textObject = textObject;
                SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                // The current time in milliseconds serves as the transaction id, and identify gets
                // a fresh GUID for each share.
                request.transaction = String.valueOf(System.currentTimeMillis());
                mediaObject.setThumbImage(Utils.changeBitmapSize(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher), 100, 100));
                weiboMessage.mediaObject = mediaObject;
                request.multiMessage = weiboMessage;

                mWeiboShareAPI.sendRequest(getActivity(), request);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.pop_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // ADJUST_RESIZE lets the popup window resize when the keyboard opens. Gravity 0 with zero
        // offsets places the full-screen popup at the top-left of the view's window.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(view, 0, 0, 0);
    }

    /**
     * Opens a full-screen, focusable login popup. The login button is enabled only while the phone
     * field is non-empty and the code has exactly four characters, and the send-code and login
     * buttons check their input again before any request.
     */
    protected void showLoginPopupWindow() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_login, null, false);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        final ImageView iv_phone = (ImageView) view.findViewById(R.id.login_phone_state);
        final EditText ed_phone = (EditText) view.findViewById(R.id.login_phone);
        final ImageView iv_code = (ImageView) view.findViewById(R.id.login_code_state);
        final EditText ed_code = (EditText) view.findViewById(R.id.login_code);
        final Button bt_login = (Button) view.findViewById(R.id.login_login);
        view.findViewById(R.id.login_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ed_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phone icon shows only whether the field is empty, not whether the number is
                // valid.
                if (ed_phone.getText().toString().equals("")) {
                    iv_phone.setImageResource(R.drawable.icon_login_phone_normal);
                } else {
                    iv_phone.setImageResource(R.drawable.icon_login_phone_select);
                }
                // Both watchers recompute the same rule, because a change in either field can flip
                // it. With any non-empty phone and code "123" the button stays disabled at 0.7
                // alpha, and typing a fourth code character enables it at full alpha.
                if (!ed_phone.getText().toString().equals("") && !ed_code.getText().toString().equals("") && ed_code.getText().toString().length() == 4) {
                    bt_login.setAlpha(1f);
                    bt_login.setEnabled(true);
                } else {
                    bt_login.setAlpha(0.7f);
                    bt_login.setEnabled(false);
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
                // The code icon, like the phone icon, tracks only whether its field is empty.
                if (ed_code.getText().toString().equals("")) {
                    iv_code.setImageResource(R.drawable.icon_login_password_normal);
                } else {
                    iv_code.setImageResource(R.drawable.icon_login_password_select);
                }
                if (!ed_phone.getText().toString().equals("") && !ed_code.getText().toString().equals("") && ed_code.getText().toString().length() == 4) {
                    bt_login.setAlpha(1f);
                    bt_login.setEnabled(true);
                } else {
                    bt_login.setAlpha(0.7f);
                    bt_login.setEnabled(false);
                }
            }
        });
        view.findViewById(R.id.login_sendCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number must pass CheckUtil.checkPhone before a code is requested; an invalid
                // number only shows a toast and sends nothing.
                if (CheckUtil.checkPhone(ed_phone.getText().toString())) {
                    getPhoneCode(ed_phone.getText().toString());
                } else {
                    showToast(getActivity(), "请输入正确的手机号");
                }
            }
        });
        view.findViewById(R.id.login_clause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ClauseActivity without dismissing the popup.
                Intent intent = new Intent();
                intent.setClass(getActivity(), ClauseActivity.class);
                startActivity(intent);
            }
        });
        // Checks run in a fixed order: phone format first, then an empty code, then a code length
        // other than four, each with its own toast. A phone that passes with code "123" reaches
        // the third branch. Only when all checks pass does getLoginInfo run, and it closes the
        // popup on success.
        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CheckUtil.checkPhone(ed_phone.getText().toString())) {
                    showToast(getActivity(), "请输入正确的手机号");
                } else if (ed_code.getText().toString().equals("")) {
                    showToast(getActivity(), "请输入验证码");
                } else if (ed_code.getText().toString().length() != 4) {
                    showToast(getActivity(), "验证码输入有误");
                } else {
                    getLoginInfo(popupWindow, ed_phone.getText().toString(), ed_code.getText().toString());
                }
            }
        });
        view.findViewById(R.id.login_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        view.findViewById(R.id.login_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        view.findViewById(R.id.login_sina).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(view, 0, 0, 0);
    }
}
