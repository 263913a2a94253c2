/*
 * Edits a short rebate tag for either a discount offer or a full-reduction offer. The category
 * comes from the discountType intent extra and picks the title and the example hint. A TextWatcher
 * keeps a live character count beside the field. Saving a non-empty tag broadcasts it, with the
 * same discountType, under a fixed action and then closes the screen, so the caller receives the
 * text through a receiver rather than through an activity result.
 */
package com.melleren.egoshe.activity.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.activity.ParentActivity;

public class EditRebateTagActivity extends ParentActivity implements View.OnClickListener,
                                                                     TextWatcher {
    private Context     context;
    private TextView    tv_title, tv_hint, tv_count;
    private EditText    editText;
    /**
     * Read once from the intent and sent back unchanged in the save broadcast, which tells the
     * receiver which category the text belongs to.
     */
    private int         discountType;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_edit_rebate_tag);
        initView ();
        initData ();
    }

    private void initView () {
        tv_title    = (TextView) findViewById (R.id.text_title);
        tv_hint     = (TextView) findViewById (R.id.rebateTag_hint);
        tv_count    = (TextView) findViewById (R.id.rebateTag_count);
        editText    = (EditText) findViewById (R.id.rebateTag_edit);

        // 输入时更新字数显示
        editText.addTextChangedListener (this);
        findViewById (R.id.icon_back).setOnClickListener (this);
        findViewById (R.id.rebateTag_save).setOnClickListener (this);
    }

    private void initData () {
        context      = this;
        //1: 折扣, 其他: 满减
        discountType = getIntent ().getIntExtra ("discountType", 0);
        // A missing extra gives 0, so any value other than 1, including no value at all, shows the
        // full-reduction title and hint.
        if (discountType == 1) {
            tv_title.setText  ("折扣类");
            tv_hint.setText   ("例如：全场八折  全场五折");
        } else {
            tv_title.setText  ("满减类");
            tv_hint.setText   ("例如：满1000返300  满3件减200");
        }

    }

    /**
     * Left empty, as is onTextChanged below; both exist to satisfy the TextWatcher interface,
     * since only afterTextChanged is needed.
     */
    @Override
    public void beforeTextChanged (CharSequence s,
                                   int          start,
                                   int          count,
                                   int          after) {

    }

    @Override
    public void onTextChanged (CharSequence s,
                               int          start,
                               int          before,
                               int          count) {

    }

    @Override
    public void afterTextChanged (Editable s) {
        // The count is the field's current length in chars; for example, five typed characters
        // display "5/8".
        tv_count.setText (s.length () + "/8");
    }

    @Override
    public void onClick (View v) {
        switch (v.getId ()) {
            case R.id.icon_back:
                finish ();
                break;
            case R.id.rebateTag_save:
                String rebateInfo = editText.getText ().toString ();
                // Only emptiness is checked, so text made only of whitespace is accepted and
                // broadcast.
                if (rebateInfo.equals ("")) {
                    showToast (context, "请输入折扣信息");
                } else {
                    Intent intent = new Intent ();
                    intent.putExtra ("rebateInfo", rebateInfo);
                    intent.putExtra ("discountType", discountType);
                    intent.setAction ("action.edit.rebate.info.finish");
                    // The opener must have registered a receiver for this action to get the text,
                    // because no activity result is set before finish.
                    sendBroadcast (intent);
                    finish ();
                }
                break;
            default:
                break;
        }
    }
}
