/*
 * Lets the shop manager change the account password. The save button runs checkInput, which checks
 * the three fields in a fixed order and calls changePassword only when every check passes.
 * changePassword sends the old and new password together with the manager id read from
 * SharedPreferencesHelper. On success the screen broadcasts a password-changed action, opens
 * LoginShopActivity and finishes itself. Each of the three error callbacks shows a message and
 * hides the progress dialog, so the user stays on the form and can retry.
 */
package com.melleren.egoshe.activity.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.activity.ParentActivity;
import com.melleren.egoshe.bean.shopMange.changePassword.ChangePasswordClient;
import com.melleren.egoshe.bean.shopMange.changePassword.ChangePasswordHandler;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;

public class ChangePasswordActivity extends ParentActivity implements View.OnClickListener{
    /**
     * Set to the activity itself in initData, and used by the toasts, the progress dialog, the
     * broadcast and the intents inside the request callbacks.
     */
    private Context    context;
    private EditText  editText_old, editText_new, editText_again;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.activity_change_password);
        // initView wires the click listeners before context is assigned. This works because no
        // click can arrive until onCreate has returned.
        initView ();
        initData ();
    }

    private void initView () {
        TextView text_title = (TextView) findViewById (R.id.text_title);
        editText_old        = (EditText) findViewById (R.id.changePassword_old);
        editText_new        = (EditText) findViewById (R.id.changePassword_new);
        editText_again      = (EditText) findViewById (R.id.changePassword_again);


        text_title.setText ("密码修改");
        findViewById (R.id.icon_back).setOnClickListener (this);
        findViewById (R.id.changePassword_save).setOnClickListener (this);
    }

    private void initData () {
        context = this;
    }

    //***********************************************************
    //修改密码
    //***********************************************************
    private void checkInput () {
        // Text is read as typed, without trimming, so a password made of spaces counts as
        // non-empty and its spaces count toward the length.
        String old_password    = editText_old.getText ().toString ();
        String new_password    = editText_new.getText ().toString ();
        String again_password  = editText_again.getText ().toString ();
        // Only the first failing check shows a toast. For example, new "abc" with confirmation
        // "abd" reports the mismatch, while "abc" typed twice passes the match and then fails the
        // length rule.
        if (old_password.equals ("")) {
            showToast (context, "请输入原密码");
        } else if (new_password.equals ("")) {
            showToast (context, "请输入新密码");
        } else if (again_password.equals ("")) {
            showToast (context, "请再次确认新密码");
        } else if (!again_password.equals (new_password)) {
            showToast (context, "新密码与确认密码不一致");
        } else if (new_password.length () < 6 || new_password.length () > 24) {
            showToast (context, "密码长度限制6~24位");
        } else {
            changePassword (old_password, new_password);
        }
    }

    private void changePassword (String old_password, String new_password) {
        // The progress dialog opened here is hidden in every callback below, so any callback added
        // to the handler must also call hideProgressDialog.
        showProgressDialog (context, "");
        //false为正式,true为测试
        ChangePasswordClient.request (context,
                SharedPreferencesHelper.getInstance ().getShopManagerId (context),
                old_password,
                new_password,
                new ChangePasswordHandler () {
                    @Override
                    public void onRequestSuccess () {
                        super.onRequestSuccess ();
                        showToast (context, "修改成功, 请重新登录");
                        //改完密码, 跳转到登录界面重新登陆
                        context.sendBroadcast (new Intent ("action.update.shop.account.password"));
                        Intent intent = new Intent ();
                        intent.setClass (context, LoginShopActivity.class);
                        startActivity (intent);
                        hideProgressDialog ();
                        // Finishing removes this form from the back stack, so pressing back on the
                        // login screen does not return here.
                        finish ();
                    }

                    @Override
                    public void onInnovationFailure (String errorMessage) {
                        super.onInnovationFailure (errorMessage);
                        // Failures are routed through FailMessage, while the error callback below
                        // shows the raw message text as a toast.
                        FailMessage.showFail (context,errorMessage);
                        hideProgressDialog ();
                    }

                    @Override
                    public void onInnovationError (String errorMessage) {
                        super.onInnovationError (errorMessage);
                        showToast (context, errorMessage);
                        hideProgressDialog ();
                    }

                    @Override
                    public void onInnovationExceptionFinish () {
                        super.onInnovationExceptionFinish ();
                        showToast (context, "网络不好，请稍后重试");
                        hideProgressDialog ();
                    }
                },
                TestOrNot.isTest);
    }

    @Override
    public void onClick (View v) {
        switch (v.getId ()) {
            case R.id.icon_back:                   //返回
                finish ();
                break;
            case R.id.changePassword_save:         //保存
                checkInput ();
                break;
            default:
                break;
        }
    }
}
