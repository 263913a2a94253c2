/*
 * Lets the shop manager replace the shop's contact phone. The save click refuses an empty field
 * and otherwise calls changePhone. changePhone sends the typed number together with the manager id
 * and shop id that the login screen stored in SharedPreferencesHelper. Success shows a toast and
 * closes the screen. The error callbacks only show a message and hide the progress dialog, which
 * leaves the typed number in place for another try.
 */
package com.melleren.egoshe.activity.business;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.activity.ParentActivity;
import com.melleren.egoshe.bean.shopMange.changePhone.ChangePhoneClient;
import com.melleren.egoshe.bean.shopMange.changePhone.ChangePhoneHandler;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;

public class ChangePhoneActivity extends ParentActivity implements View.OnClickListener{
    private Context   context;
    private EditText  editText_phone;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_change_phone);
        initView ();
        initData ();
    }

    private void initView () {
        TextView text_title   = (TextView) findViewById (R.id.text_title);
        editText_phone        = (EditText) findViewById (R.id.changePhone_edit);

        text_title.setText ("电话修改");
        findViewById (R.id.icon_back).setOnClickListener (this);
        findViewById (R.id.changePhone_save).setOnClickListener (this);
    }

    private void initData () {
        context = this;
    }

    //***********************************************************
    //修改电话
    //***********************************************************
    private void changePhone () {
        // Shown before the request and hidden in each of the four callbacks, so every path out of
        // the request closes it.
        showProgressDialog (context, "");
        //false为正式,true为测试
        ChangePhoneClient.request (context,
                SharedPreferencesHelper.getInstance ().getShopManagerId (context),
                SharedPreferencesHelper.getInstance ().getShopId (context),
                editText_phone.getText().toString(),
                new ChangePhoneHandler () {
                    @Override
                    public void onRequestSuccess () {
                        super.onRequestSuccess ();
                        showToast (context, "修改成功");
                        hideProgressDialog ();
                        // Only the success branch finishes the activity; every other outcome keeps
                        // the form open.
                        finish ();
                    }

                    @Override
                    public void onInnovationFailure (String errorMessage) {
                        super.onInnovationFailure (errorMessage);
                        // Failures go through FailMessage, while the error branch below shows the
                        // raw message as a toast.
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
        // Validation runs in the click handler before changePhone, so an empty field never starts
        // a request or opens the progress dialog.
        switch (v.getId ()) {
            case R.id.icon_back:                   //返回
                finish ();
                break;
            case R.id.changePhone_save:            //保存
                // The only check is for an empty string. No trimming or number-format validation
                // is done, so any non-empty text is sent exactly as typed.
                if (editText_phone.getText().toString().equals("")) {
                    showToast (context, "输入的电话不能为空");
                } else {
                    changePhone ();
                }
                break;
            default:
                break;
        }
    }
}
