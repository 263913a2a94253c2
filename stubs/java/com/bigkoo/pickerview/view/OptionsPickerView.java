/*
 * Stands in for the picker library's OptionsPickerView (com.bigkoo.pickerview, not served by any
 * registry). A small working replacement written from the app's calls: one wheel column with the
 * given items (each shown by its toString()); confirm reports the chosen index. The app passes
 * null for the second and third columns, so only the first column is shown.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private List<T> options1Items;
    private NumberPicker wheel;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        if (wheel != null) {
            fillWheel();
        }
    }

    @Override
    protected View createColumns(Context context) {
        wheel = createWheel(context);
        wheel.setWrapSelectorWheel(false);
        fillWheel();
        return wheel;
    }

    private void fillWheel() {
        int count = options1Items == null ? 0 : options1Items.size();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(count - 1, 0));
        if (count > 0) {
            String[] values = new String[count];
            for (int i = 0; i < count; i++) {
                values[i] = String.valueOf(options1Items.get(i));
            }
            wheel.setDisplayedValues(values);
        }
        wheel.setValue(Math.max(0, Math.min(options.option1, count - 1)));
        wheel.setWrapSelectorWheel(false);
    }

    @Override
    protected void returnData(View confirmView) {
        if (options.optionsSelectListener != null && options1Items != null && !options1Items.isEmpty()) {
            options.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, confirmView);
        }
    }
}
