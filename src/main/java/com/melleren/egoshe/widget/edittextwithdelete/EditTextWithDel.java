/*
 * Works through the right-hand compound-drawable slot. init stores the control drawable, and a
 * TextWatcher puts it into or takes it out of that slot as the text becomes non-empty or empty.
 * onTouchEvent treats an ACTION_UP inside the control's horizontal span as a tap on it.
 */
package com.melleren.egoshe.widget.edittextwithdelete;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear control at its right end. The control shows while there is text; a tap
 * on it empties the text. A drawableRight given in the layout is used as the control, otherwise
 * the system's clear icon.
 */
public class EditTextWithDel extends EditText {

    private Drawable deleteDrawable;

    public EditTextWithDel(Context context) {
        super(context);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor, after the superclass has applied the layout's drawables and
     * text.
     */
    private void init() {
        deleteDrawable = getCompoundDrawables()[2];
        if (deleteDrawable == null) {
            deleteDrawable = getContext().getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
            // setCompoundDrawables uses the drawable's own bounds, so they must be set here; a 40
            // px text size gives a 48 px square.
            int size = (int) (getTextSize() * 1.2f);
            deleteDrawable.setBounds(0, 0, size, size);
        } else if (deleteDrawable.getBounds().isEmpty()) {
            deleteDrawable.setBounds(0, 0, deleteDrawable.getIntrinsicWidth(), deleteDrawable.getIntrinsicHeight());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDelete(s.length() > 0);
            }
        });
        // Covers text already set from the layout, which arrived before the watcher was added.
        showDelete(length() > 0);
    }

    // 有文字时显示删除图标
    private void showDelete(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], show ? deleteDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // 点击删除图标清空文字
            int right = getWidth() - getPaddingRight();
            // Only x is checked, at any height. With a width of 600, paddingRight 20 and a 48 px
            // icon, taps at x 532–580 clear the text; setText then fires the watcher, which hides
            // the icon, and super still receives the event.
            if (event.getX() <= right && event.getX() >= right - deleteDrawable.getBounds().width()) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }
}
