/*
 * Lets a shop manager replace an old account value with a new one, then sends them to the shop
 * login screen. The save button runs checkInput, which stops at the first failed rule with a toast
 * and otherwise calls changeAccount. changeAccount sends the stored manager id with both values.
 * On success it broadcasts an update, opens the login screen and finishes.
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
import com.melleren.egoshe.bean.shopMange.changeAccount.ChangeAccountClient;
import com.melleren.egoshe.bean.shopMange.changeAccount.ChangeAccountHandler;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;

/**
 * @desc 修改登录信息的页面
 */
public class ChangeLoginInfoActivity extends ParentActivity implements View.OnClickListener{
    private Context context;
    private EditText editText_old, editText_new;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login_info);

        initView();
        initData();
    }

    /**
     * @desc 初始化控件
     */
    private void initView(){
        TextView tv_title = findViewById(R.id.text_title);
        editText_old = findViewById(R.id.changeLoginInfo_old);
        editText_new = findViewById(R.id.changeLoginInfo_new);

        tv_title.setText("密码修改");

        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.changeLoginInfo_save).setOnClickListener(this);
    }

    /**
     * @desc 初始化数据
     */
    private void initData(){
        context = this;
    }

    /**
     * @desc 校验输入后提交修改
     */
    private void checkInput(){
        // The checks run in order and only the first failure is reported: old value empty, new
        // value empty, both equal, then new length outside 6 to 24.
        String oldAccount = editText_old.getText().toString();
        String newAccount = editText_new.getText().toString();
        if(oldAccount.equals("")){
            showToast(context, "请输入原账号");
        }else {
            if(newAccount.equals("")){
                showToast(context, "请输入新账号");
            }else {
                if(oldAccount.equals(newAccount)){
                    showToast(context, "新旧账号相同");
                }else {
                    // Both bounds are inclusive, so "abc123" with 6 characters passes while
                    // "abc12" is rejected; only the new value's length is checked.
                    if(newAccount.length() < 6 || newAccount.length() > 24){
                        showToast(context, "账号长度限制6~24位");
                    }else {
                        changeAccount(oldAccount, newAccount);
                    }
                }
            }
        }
    }

    /**
     * @desc 修改账号
     * @param oldAccount 原账号
     * @param newAccount 新账号
     */
    private void changeAccount(String oldAccount, String newAccount){
        showProgressDialog(context, "");
        // Only the manager id comes from SharedPreferencesHelper; no shop id is sent with this
        // request.
        ChangeAccountClient.request(context, SharedPreferencesHelper.getInstance().getShopManagerId(context),
                oldAccount, newAccount, new ChangeAccountHandler() {
                    @Override
                    public void onRequestSuccess() {
                        super.onRequestSuccess();
                        showToast(context, "修改成功, 请重新登录");
                        // The broadcast with action "action.update.shop.account.password" is sent
                        // before the login screen is started and this screen finishes.
                        sendBroadcast(new Intent("action.update.shop.account.password"));
                        Intent intent = new Intent();
                        intent.setClass(context, LoginShopActivity.class);
                        startActivity(intent);
                        hideProgressDialog();
                        finish();
                    }

                    @Override
                    public void onInnovationFailure(String message) {
                        super.onInnovationFailure(message);
                        FailMessage.showFail(context, message);
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationError(String message) {
                        super.onInnovationError(message);
                        showToast(context, message);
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.changeLoginInfo_save:
                checkInput();
                break;

            case R.id.icon_back:
                finish();
                break;
        }
    }
}
