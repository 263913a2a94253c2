/*
 * Stands in for the picker library's settings holder (com.bigkoo.pickerview, not served by any
 * registry). A small working replacement written from the app's calls: the builders fill it in,
 * the picker views read it.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    // top bar
    public String textContentCancel = "取消";
    public String textContentConfirm = "确定";
    public String textContentTitle = "";
    public int textColorCancel = Color.parseColor("#888888");
    public int textColorConfirm = Color.parseColor("#333333");
    public int textColorTitle = Color.BLACK;
    public int textSizeTitle = 18;              // sp

    // wheels
    public int textSizeContent = 18;            // sp
    public int textColorCenter = Color.BLACK;
    public int dividerColor = Color.LTGRAY;
    public int bgColorWheel = Color.WHITE;
    public boolean isCenterLabel = true;        // labels beside the column, not on each value

    // options picker
    public int option1, option2, option3;

    // time picker: year, month, day, hour, minute, second
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"年", "月", "日", "时", "分", "秒"};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
