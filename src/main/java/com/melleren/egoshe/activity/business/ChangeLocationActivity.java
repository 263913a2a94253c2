/*
 * Lets a shop manager submit a new longitude and latitude for the shop. onClick parses both fields
 * and checks how many digits each value has before and after the decimal point. Only then does it
 * call changeAccount, which parses the fields again and sends them with the stored manager and
 * shop ids. A successful reply closes the screen.
 */
package com.melleren.egoshe.activity.business;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.activity.ParentActivity;
import com.melleren.egoshe.bean.shopMange.changeLocation.ChangeLocationClient;
import com.melleren.egoshe.bean.shopMange.changeLocation.ChangeLocationHandler;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;

/**
 * @desc 更改店铺经纬度的页面
 */
public class ChangeLocationActivity extends ParentActivity implements View.OnClickListener {
    private Context context;
    /**
     * Longitude and latitude input fields; their text is read both in onClick and in
     * changeAccount.
     */
    private EditText editText_lng, editText_lat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_location);

        initView();
        initData();
    }

    /**
     * @desc 初始化控件
     */
    private void initView(){
        TextView tv_title = findViewById(R.id.text_title);
        editText_lng = findViewById(R.id.changeLocation_lng);
        editText_lat = findViewById(R.id.changeLocation_lat);

        tv_title.setText("经纬度修改");

        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.changeLocation_save).setOnClickListener(this);
    }

    /**
     * @desc 初始化数据
     */
    private void initData(){
        context = this;
    }

    /**
     * @desc 更改经纬度
     */
    private void changeAccount(){
        showProgressDialog(context, "");
        // The same text was already parsed in onClick before this method is called.
        double lng = Double.parseDouble(editText_lng.getText().toString());
        double lat = Double.parseDouble(editText_lat.getText().toString());
        ChangeLocationClient.request(context, SharedPreferencesHelper.getInstance().getShopManagerId(context),
                SharedPreferencesHelper.getInstance().getShopId(context), lng, lat,
                new ChangeLocationHandler() {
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
            case R.id.changeLocation_save:
                double lng, lat;
                try {
                    lng = Double.parseDouble(editText_lng.getText().toString());
                    lat = Double.parseDouble(editText_lat.getText().toString());
                } catch (NumberFormatException e) {
                    showToast(context, "请输入正确的经纬度");
                    break;
                }
                // split takes a regular expression, so the dot is bracketed to match only a
                // literal dot; String.valueOf of a double includes a fractional part, so 116
                // becomes "116.0" and splits into "116" and "0".
                String[] strings1 = String.valueOf(lng).split("[.]");
                String[] strings2 = String.valueOf(lat).split("[.]");

                // The integer part is limited to three characters and the fraction to two: 116.4
                // passes, 116.404 fails the fraction check and 1160.5 fails the integer check.
                if(strings1[0].length() > 3 || strings2[0].length() > 3){
                    showToast(context, "小数点前最多输入三位数");
                }else {
                    if(strings1[1].length() > 2 || strings2[1].length() > 2){
                        showToast(context, "小数点后最多输入俩位数");
                    }else {
                        changeAccount();
                    }
                }
                break;

            case R.id.icon_back:
                finish();
                break;
        }
    }
}
