/*
 * Lets the user bind a phone number: it checks the number, asks for a verification code, runs a
 * 60-second resend countdown on the send label, then submits number and code and opens
 * MainActivity on success. The countdown lives in the timer field and is driven by the handler's
 * what-0 messages. The code request's failure callbacks cancel those messages and restore the
 * label, and onDestroy clears any that are still queued. Closing or skipping also leads to
 * MainActivity, with MainActivity.current set to 0 first.
 */
package com.melleren.egoshe.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.getPhoneCode.GetPhoneCodeClient;
import com.melleren.egoshe.bean.getPhoneCode.GetPhoneCodeHandler;
import com.melleren.egoshe.bean.loginMange.bindingPhone.BindingPhoneClient;
import com.melleren.egoshe.bean.loginMange.bindingPhone.BindingPhoneHandler;
import com.melleren.egoshe.bean.loginMange.bindingPhone.BindingPhoneResponse;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.utils.CheckUtil;
import com.melleren.egoshe.utils.TestOrNot;

public class BindingPhoneActivity extends ParentActivity implements View.OnClickListener {
    /**
     * The activity itself, set in initData and passed to every toast, dialog, request and intent
     * below.
     */
    private Context context;
    private TextView tv_timer;
    private EditText ed_phone, ed_code;
    /**
     * Seconds left before a new code can be requested; set to 60 on each accepted send click and
     * counted down by the handler.
     */
    private int timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);

        initView();
        initData();
    }

    private void initView() {
        ImageView iv_back = findViewById(R.id.icon_back);
        TextView tv_title = findViewById(R.id.text_title);
        tv_timer = findViewById(R.id.bindingPhone_sendCode);
        ed_phone = findViewById(R.id.bindingPhone_account);
        ed_code = findViewById(R.id.bindingPhone_code);

        // The back icon gets a close image and the title is emptied; clicking that icon goes to
        // MainActivity, the same as the skip button.
        iv_back.setImageResource(R.drawable.icon_binding_phone_close);
        tv_title.setText("");

        tv_timer.setOnClickListener(this);
        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.bindingPhone_in).setOnClickListener(this);
        findViewById(R.id.bindingPhone_jump).setOnClickListener(this);
    }

    private void initData() {
        // Must be set before any click is handled, because every toast and request reads context.
        context = this;

    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick so none runs against this activity's views after it is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 获取手机验证码
     *
     * @param phone 手机号
     */
    private void getPhoneCode(String phone) {
        // The countdown is already running when this is called, so each failure path undoes it: it
        // re-enables the label, restores its text and color, and removes queued what-0 messages so
        // the handler stops ticking. Success only shows a toast and lets the countdown continue.
        GetPhoneCodeClient.request(context, phone, new GetPhoneCodeHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
                showToast(context, "验证码已发送");
            }

            @Override
            public void onInnovationFailure(String message) {
                super.onInnovationFailure(message);
                tv_timer.setEnabled(true);
                tv_timer.setText("发送验证码");
                tv_timer.setTextColor(Color.parseColor("#DCB236"));
                handler.removeMessages(0);
                showToast(context, "验证码发送失败，请稍后重试");
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String message) {
                super.onInnovationError(message);
                tv_timer.setEnabled(true);
                tv_timer.setText("发送验证码");
                tv_timer.setTextColor(Color.parseColor("#DCB236"));
                handler.removeMessages(0);
                showToast(context, message);
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                tv_timer.setEnabled(true);
                tv_timer.setText("发送验证码");
                tv_timer.setTextColor(Color.parseColor("#DCB236"));
                handler.removeMessages(0);
                showToast(context, "网络不好，请稍后重试");
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    /**
     * 绑定手机号
     */
    private void bindingPhone() {
        showProgressDialog(context, "");
        // Sends the raw text of both fields; onClick has already checked the phone format and that
        // the code is exactly four characters long.
        BindingPhoneClient.request(context, ed_phone.getText().toString(),ed_code.getText().toString(), new BindingPhoneHandler() {
            @Override
            public void onRequestSuccess(BindingPhoneResponse bean) {
                super.onRequestSuccess(bean);
                // Finishing after starting MainActivity keeps the back button from returning to
                // this screen.
                MainActivity.current = 0;
                Intent intent = new Intent();
                intent.setClass(context, MainActivity.class);
                startActivity(intent);
                showToast(context, "绑定手机号成功");
                finish();
                hideProgressDialog();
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
        switch (v.getId()) {
            case R.id.bindingPhone_sendCode:
                // An invalid number only shows a toast; the label stays clickable and no countdown
                // or request starts.
                if (CheckUtil.checkPhone(ed_phone.getText().toString())) {
                    timer = 60;
                    // The label shows 60s and the button is disabled at once; the first tick
                    // comes one second later.
                    tv_timer.setEnabled(false);
                    handler.sendEmptyMessageDelayed(0, 1000);
                    tv_timer.setText(timer + "s");
                    tv_timer.setTextColor(Color.parseColor("#BCBCBC"));

                    // The code request is sent only after the countdown UI is in place, so its
                    // failure callbacks always have a countdown to undo.
                    getPhoneCode(ed_phone.getText().toString());
                } else {
                    showToast(context, "请输入正确的手机号");
                }
                break;
            // Close and skip share one path: nothing is bound, MainActivity opens with current set
            // to 0 and this activity finishes.
            case R.id.icon_back:
            case R.id.bindingPhone_jump:
                MainActivity.current = 0;
                Intent intent = new Intent();
                intent.setClass(context, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.bindingPhone_in:
                // The checks run in order and stop at the first problem: empty phone, bad format
                // per CheckUtil.checkPhone, empty code, then a code length other than 4. For
                // example, a valid phone with the code "12345" shows the wrong-code toast and
                // sends nothing; only a valid phone plus a four-character code reaches
                // bindingPhone.
                if (ed_phone.getText().toString().equals("")) {
                    showToast(context, "请输入手机号");
                } else {
                    if (!CheckUtil.checkPhone(ed_phone.getText().toString())) {
                        showToast(context, "请输入正确的手机号");
                    } else {
                        if (ed_code.getText().toString().equals("")) {
                            showToast(context, "请输入验证码");
                        } else {
                            if (ed_code.getText().toString().length() != 4) {
                                showToast(context, "验证码输入有误");
                            } else {
                                bindingPhone();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Each what-0 message either counts the timer down and schedules the next tick one second
     * later, or, at zero, restores the send label. Trace from 60: the ticks show 59s down to 0s,
     * and the tick after 0s re-enables the label, about 61 seconds after the click.
     */
    Handler handler = new Handler() {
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
                    tv_timer.setText("发送验证码");
                    tv_timer.setEnabled(true);
                    tv_timer.setTextColor(Color.parseColor("#DCB236"));
                }
            }
        }
    };
}
