/*
 * Draws the 27 entries of LETTERS in equal slots down the padded height and turns each touch's y
 * position into a slot. onTouchEvent sets choose, shows the letter in the optional TextView and
 * tells the listener only when the slot changes. Lifting or cancelling the touch clears choose and
 * hides the TextView. onDraw reads choose to colour the selected letter, so every change of choose
 * is followed by invalidate.
 */
package com.melleren.egoshe.widget.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母快速索引: draws A-Z and # from top to bottom. Touching or dragging over it reports the
 * letter under the finger and shows it in the given TextView until the finger is lifted.
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private TextView textDialog;        //显示当前字母
    /**
     * -1 matches no index, so nothing is highlighted, and the first touch always counts as a
     * change of slot.
     */
    private int choose = -1;            //当前选中的字母
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int width = getWidth();
        // Height of each slot. For example, 540 px of padded height gives 20 px per letter.
        float singleHeight = (float) height / LETTERS.length;
        // Text fills 80% of a slot but is never larger than 14sp. A 20 px slot gives 16 px, unless
        // 14sp is smaller on that screen.
        paint.setTextSize(Math.min(singleHeight * 0.8f, 14 * getResources().getDisplayMetrics().scaledDensity));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#DCB236") : Color.parseColor("#666666"));
            // The slot's centre, minus half of descent plus ascent, gives a baseline that centres
            // the letter vertically. ascent is negative, so this moves the baseline down.
            float y = getPaddingTop() + singleHeight * i + singleHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], width / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Maps y to a slot. For example, with no padding and a height of 540, y = 95 gives 95 /
        // 540 * 27 = 4.75, which becomes 4, the letter "E". If the height is zero or less, the
        // index is 0 and no division takes place.
        int index = height <= 0 ? 0 : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        // Clamped, so a drag above or below the bar selects the first or the last letter.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (textDialog != null) {
                    textDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            // DOWN, MOVE and every other action apart from UP and CANCEL select the letter under
            // the finger.
            default:
                if (index != choose) {
                    choose = index;
                    if (textDialog != null) {
                        textDialog.setText(LETTERS[index]);
                        textDialog.setVisibility(View.VISIBLE);
                    }
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true keeps the rest of the gesture, its moves and the final lift, coming to
        // this view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
