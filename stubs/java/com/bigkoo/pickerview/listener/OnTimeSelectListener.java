/*
 * Stands in for the picker library's OnTimeSelectListener (com.bigkoo.pickerview, not served by
 * any registry). A small working replacement written from the app's calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;
import java.util.Date;

public interface OnTimeSelectListener {

    /** Called on confirm with the chosen date and time. */
    void onTimeSelect(Date date, View v);
}
