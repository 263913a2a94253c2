/*
 * Collects written feedback behind an image captcha drawn by RandomCodeUtil. realCode holds the
 * lowercased code of the image currently shown. A new image and code are fetched at start, when
 * the image is tapped, after a wrong entry and after a successful submit. Submit checks the
 * captcha first and the content second, and only when both pass does submitFeedback send the text.
 */
package com.melleren.egoshe.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.submitFeedback.SubmitFeedbackClient;
import com.melleren.egoshe.bean.submitFeedback.SubmitFeedbackHandler;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.utils.RandomCodeUtil;
import com.melleren.egoshe.utils.TestOrNot;

public class FeedbackActivity extends ParentActivity implements View.OnClickListener {

    private Context context;
    private EditText editText_content,editText_code;
    private ImageView iv_code;
    /**
     * Stored lowercased, as is the user's entry, so the comparison ignores case: "aB3d" typed as
     * "AB3D" gives "ab3d" on both sides. Every refresh calls createBitmap before getCode.
     */
    private String realCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initView();
        initData();
    }

    private void initView() {
        TextView tv_title = (TextView) findViewById(R.id.text_title);
        editText_content = (EditText) findViewById(R.id.feedback_content);
        editText_code=(EditText) findViewById(R.id.feedback_editCode);
        iv_code=(ImageView) findViewById(R.id.feedback_code);

        tv_title.setText("意见反馈");

        iv_code.setOnClickListener(this);
        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.feedback_submit).setOnClickListener(this);
    }

    private void initData() {
        context = this;
        iv_code.setImageBitmap(RandomCodeUtil.getInstance().createBitmap());
        realCode= RandomCodeUtil.getInstance().getCode().toLowerCase();
    }

    //提交反馈意见
    private void submitFeedback(String content) {
        showProgressDialog(context, "");
        // Every callback hides the progress dialog. Only success clears both inputs and draws a
        // new captcha, so the next submit needs the new code.
        SubmitFeedbackClient.request(context, content, new SubmitFeedbackHandler() {
            @Override
            public void onRequestSuccess() {
                super.onRequestSuccess();
                showToast(context, "提交成功! 感谢您对\"易购社\"的支持");
                iv_code.setImageBitmap(RandomCodeUtil.getInstance().createBitmap());
                realCode= RandomCodeUtil.getInstance().getCode().toLowerCase();
                editText_code.setText("");
                editText_content.setText("");
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String Return_no) {
                super.onInnovationFailure(Return_no);
                FailMessage.showFail(context, Return_no);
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
        },TestOrNot.isTest);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.icon_back) {
            finish();
        } else if (id == R.id.feedback_submit) {
            String str = editText_code.getText().toString().toLowerCase();
            // An empty entry only shows a hint and keeps the current captcha. A wrong entry
            // replaces the image and code, so the user must read the new one.
            if(str.equals("")){
                showToast(context,"请输入验证码");
            }else if(!str.equals(realCode)){
                showToast(context,"验证码输入错误");
                iv_code.setImageBitmap(RandomCodeUtil.getInstance().createBitmap());
                realCode= RandomCodeUtil.getInstance().getCode().toLowerCase();
            }else {
                // Content is checked only after the captcha matches. It is compared with ""
                // without trimming, so text made only of spaces is sent.
                String content = editText_content.getText().toString();
                if (content.equals("")) {
                    showToast(context, "反馈内容不能为空");
                } else {
                    submitFeedback(content);
                }
            }
        } else if(id==R.id.feedback_code){
            iv_code.setImageBitmap(RandomCodeUtil.getInstance().createBitmap());
            realCode= RandomCodeUtil.getInstance().getCode().toLowerCase();
        }
    }

}
