/*
 * Edits the user's nickname: the field is prefilled from SharedPreferencesHelper, saving sends the
 * text to the server, and on success the nickname from the response is stored locally before the
 * screen closes. Any failure keeps the screen open with the typed text intact and only reports the
 * problem.
 */
package com.melleren.egoshe.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.loginMange.changeNickName.ChangeNickNameClient;
import com.melleren.egoshe.bean.loginMange.changeNickName.ChangeNickNameHandler;
import com.melleren.egoshe.bean.loginMange.changeNickName.ChangeNickNameResponse;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;

/**
 * 修改昵称
 */

public class ChangeNickNameActivity extends ParentActivity implements View.OnClickListener {

    private Context context;
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_nick_name);

        initView();
        initData();
    }

    private void initView() {
        TextView tv_title = findViewById(R.id.text_title);
        editText = findViewById(R.id.changeNickName_edit);

        tv_title.setText("修改昵称");

        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.changeNickName_save).setOnClickListener(this);
    }

    private void initData() {
        context = this;

        // Runs after initView so editText already exists when the stored nickname is filled in.
        editText.setText(SharedPreferencesHelper.getInstance().getNickName(context));
    }

    /**
     * 修改昵称
     */
    private void changeNickName() {
        showProgressDialog(context, "");
        // The progress dialog shown above is hidden in every one of the four callbacks.
        ChangeNickNameClient.request(context, editText.getText().toString(), new ChangeNickNameHandler() {
            @Override
            public void onRequestSuccess(ChangeNickNameResponse response) {
                super.onRequestSuccess(response);
                showToast(context, "修改成功");
                // Stores response.getInfo(), the server's value rather than the typed text, so the
                // locally saved nickname matches whatever the server returns.
                SharedPreferencesHelper.getInstance().setNickName(context, response.getInfo());
                hideProgressDialog();
                // The dialog is hidden before finish, so it is not left attached to the closing
                // activity.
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.changeNickName_save:
                // Only an exactly empty field is rejected; text made only of spaces passes this
                // check and is sent.
                if (!editText.getText().toString().equals("")) {
                    changeNickName();
                } else {
                    showToast(context, "请输入昵称");
                }
                break;
        }
    }
}
