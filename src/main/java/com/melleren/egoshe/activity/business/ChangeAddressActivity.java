/*
 * Lets a shop manager submit a new shop address and closes the screen once the server accepts it.
 * The save button rejects an empty field; otherwise changeAddress sends the stored manager id and
 * shop id together with the text. A TextWatcher keeps a length counter beside the field.
 */
package com.melleren.egoshe.activity.business;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.activity.ParentActivity;
import com.melleren.egoshe.bean.shopMange.changeAddress.ChangeAddressClient;
import com.melleren.egoshe.bean.shopMange.changeAddress.ChangeAddressHandler;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;

/**
 * @desc 更改商家地址页
 */
public class ChangeAddressActivity extends ParentActivity implements View.OnClickListener, TextWatcher {
    private Context context;
    private EditText editText_address;
    private TextView tv_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_address);

        initView();
        initData();
    }

    /**
     * @desc 初始化控件
     */
    private void initView(){
        TextView tv_title = findViewById(R.id.text_title);
        editText_address = findViewById(R.id.changeAddress_address);
        tv_count = findViewById(R.id.changeAddress_count);

        tv_title.setText("地址修改");

        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.changeAddress_save).setOnClickListener(this);

        // The activity itself listens for edits so afterTextChanged can refresh the counter.
        editText_address.addTextChangedListener(this);
    }

    /**
     * @desc 初始化数据
     */
    private void initData(){
        context = this;
    }

    /**
     * @desc 更改商家地址
     */
    private void changeAddress(){
        showProgressDialog(context, "");
        // Both ids are read from SharedPreferencesHelper at the moment the request is made.
        ChangeAddressClient.request(context, SharedPreferencesHelper.getInstance().getShopManagerId(context),
                SharedPreferencesHelper.getInstance().getShopId(context), editText_address.getText().toString(),
                new ChangeAddressHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
                showToast(context, "修改成功");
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
            case R.id.icon_back:
                finish();
                break;

            case R.id.changeAddress_save:
                // Only an entirely empty field is rejected; an address made of spaces still passes
                // this check.
                if(editText_address.getText().toString().equals("")){
                    showToast(context, "输入的地址不能为空");
                }else {
                    changeAddress();
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Writes the current length over a fixed 40, e.g. 12 characters typed shows "12/40"; the
        // counter is updated only when the text changes.
        String content = s.length() + "/" + 40;
        tv_count.setText(content);
    }
}
