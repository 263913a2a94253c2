/*
 * Signs a shop manager in. The login click checks that the account and password are non-empty and
 * then sends them with LoginShopClient. On success the response fields are saved through
 * SharedPreferencesHelper, a welcome toast names the user, MyShopActivity opens and this screen
 * finishes. The two call buttons share one confirmation dialog, which hands a phone number to the
 * dialer. The password, phone and discount-list screens read the manager id and shop id that are
 * saved here.
 */
package com.melleren.egoshe.activity.business;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.activity.ParentActivity;
import com.melleren.egoshe.bean.shopMange.loginShop.LoginShopClient;
import com.melleren.egoshe.bean.shopMange.loginShop.LoginShopHandler;
import com.melleren.egoshe.bean.shopMange.loginShop.LoginShopResponse;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;

public class LoginShopActivity extends ParentActivity implements View.OnClickListener{
    private Context  context;
    private EditText ed_account, ed_password;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_login_shop);
        initView ();
        initData ();
    }

    private void initView () {
        TextView text_title = (TextView) findViewById (R.id.text_title);
        ed_account          = (EditText) findViewById (R.id.loginShop_account);
        ed_password         = (EditText) findViewById (R.id.loginShop_password);

        text_title.setText ("登录");
        findViewById (R.id.icon_back).setOnClickListener (this);
        findViewById (R.id.loginShop_login).setOnClickListener (this);
        findViewById (R.id.loginShop_call_1).setOnClickListener (this);
        findViewById (R.id.loginShop_call_2).setOnClickListener (this);
    }

    private void initData () {
        context = this;
    }

    /**
     * 门店登录
     */
    private void getShopLoginInfo () {
        // The dialog is hidden on every callback path, including on success just before finishing.
        showProgressDialog (context, "");
        //false为正式,true为测试
        LoginShopClient.request (context,
                                 ed_account.getText ().toString (),
                                 ed_password.getText ().toString (),
                                 new LoginShopHandler () {
                                     @Override
                                     public void onRequestSuccess (LoginShopResponse response) {
                                         super.onRequestSuccess (response);
                                         // Eight values are persisted. ChangePasswordActivity and
                                         // JoinRebateListActivity read the manager id from here,
                                         // and ChangePhoneActivity also reads the shop id, so
                                         // these writes supply the ids those requests send.
                                         SharedPreferencesHelper spHelper = SharedPreferencesHelper.getInstance ();
                                         spHelper.setShopManagerId     (context, response.getStoresManagerId ());
                                         spHelper.setShopId            (context, response.getStoreId ());
                                         spHelper.setShopNickName      (context, response.getNickName ());
                                         spHelper.setShopName          (context, response.getStoresName ());
                                         spHelper.setBizCircleName     (context, response.getBizCircleName ());
                                         spHelper.setShopPic           (context, response.getStorePic ());
                                         spHelper.setBrandName         (context, response.getBrandName ());
                                         spHelper.setFansCount         (context, response.getFansCount ());
                                         // The nickname appears inside escaped double quotes in
                                         // the welcome text.
                                         showToast (context, "登录成功, 欢迎\"" + response.getNickName () + "\"");
                                         Intent intent = new Intent ();
                                         intent.setClass (context, MyShopActivity.class);
                                         startActivity (intent);
                                         hideProgressDialog ();
                                         // Finishing after starting MyShopActivity keeps the login
                                         // form off the back stack, so pressing back on the shop
                                         // screen does not land here.
                                         finish ();
                                     }

                                     @Override
                                     public void onInnovationFailure (String errorMessage) {
                                         super.onInnovationFailure (errorMessage);
                                         // Failures go through FailMessage, while the error branch
                                         // below shows the raw message as a toast.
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
            case R.id.icon_back:
                finish ();
                break;
            case R.id.loginShop_login:
                // The account is checked before the password, and only the first empty field is
                // reported; neither value is trimmed before sending.
                if (ed_account.getText ().toString ().equals ("")) {
                    showToast (context, "请输入账号");
                } else if (ed_password.getText ().toString ().equals ("")) {
                    showToast (context, "请输入密码");
                } else {
                    getShopLoginInfo ();
                }
                break;
            case R.id.loginShop_call_1:
            // Both call buttons fall through to the same case and show the identical dialog.
            case R.id.loginShop_call_2:
                // The dialog is built here and declared final so that both anonymous listeners can
                // capture it and dismiss it.
                final AlertDialog dialog = new AlertDialog.Builder (context, R.style.MyDialog).create ();
                // The first listener only cancels; the second opens the dialer and then dismisses
                // the dialog.
                showTwoButtonDialog (context, dialog, "是否呼叫13000000000?", "取消", "确定", new View.OnClickListener () {
                    @Override
                    public void onClick (View v) {
                        dialog.dismiss ();
                    }
                }, new View.OnClickListener () {
                    @Override
                    public void onClick (View v) {
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user, so no call permission is required.
                        Intent intent = new Intent (Intent.ACTION_DIAL, Uri.parse ("tel:13000000000"));
                        startActivity (intent);
                        dialog.dismiss ();
                    }
                });
                break;
            default:
                break;
        }
    }
}
