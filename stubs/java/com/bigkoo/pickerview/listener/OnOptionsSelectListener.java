/*
 * Stands in for the picker library's OnOptionsSelectListener (com.bigkoo.pickerview, not served by
 * any registry). A small working replacement written from the app's calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /**
     * Called on confirm with the index chosen in each column (0 for columns not shown).
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
