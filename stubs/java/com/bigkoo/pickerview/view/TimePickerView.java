/*
 * Stands in for the picker library's TimePickerView (com.bigkoo.pickerview, not served by any
 * registry). A small working replacement written from the app's calls: one wheel column for each
 * field the type switches on (year, month, day, hour, minute, second), starting at the given
 * date and kept inside the given range; confirm reports the chosen date.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private Calendar current;

    public TimePickerView(PickerOptions options) {
        super(options);
    }

    @Override
    protected View createColumns(Context context) {
        current = clamp(options.date == null ? Calendar.getInstance() : (Calendar) options.date.clone());
        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        columns.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) {
                continue;
            }
            final int index = i;
            final String label = options.labels[i] == null ? "" : options.labels[i];
            NumberPicker wheel = createWheel(context);
            wheels[i] = wheel;
            if (!options.isCenterLabel && label.length() > 0) {
                // 每一项都带label
                wheel.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return value + label;
                    }
                });
            }
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setField(index, newVal);
                    updateWheels();
                }
            });
            columns.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (options.isCenterLabel && label.length() > 0) {
                TextView labelView = new TextView(context);
                labelView.setText(label);
                labelView.setTextColor(options.textColorCenter);
                columns.addView(labelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        updateWheels();
        return columns;
    }

    /** Writes a wheel's value (months shown 1-12) into the current date, day kept in its month. */
    private void setField(int index, int value) {
        if (index == 0 || index == 1) {
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[index], index == 1 ? value - 1 : value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else if (index == 2) {
            current.set(Calendar.DAY_OF_MONTH, Math.min(value, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(FIELDS[index], value);
        }
        current = clamp(current);
    }

    /** Sets each wheel's range and value from the current date. */
    private void updateWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            int min;
            int max;
            switch (i) {
                case 0:
                    min = options.startDate == null ? 1900 : options.startDate.get(Calendar.YEAR);
                    max = options.endDate == null ? 2100 : options.endDate.get(Calendar.YEAR);
                    break;
                case 1:
                    min = 1;
                    max = 12;
                    break;
                case 2:
                    min = 1;
                    max = current.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case 3:
                    min = 0;
                    max = 23;
                    break;
                default:
                    min = 0;
                    max = 59;
                    break;
            }
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setValue(i == 1 ? current.get(Calendar.MONTH) + 1 : current.get(FIELDS[i]));
        }
    }

    private Calendar clamp(Calendar calendar) {
        if (options.startDate != null && calendar.before(options.startDate)) {
            return (Calendar) options.startDate.clone();
        }
        if (options.endDate != null && calendar.after(options.endDate)) {
            return (Calendar) options.endDate.clone();
        }
        return calendar;
    }

    @Override
    protected void returnData(View confirmView) {
        // The wheels' values, also when set without a scroll (which reports no change).
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                setField(i, wheels[i].getValue());
            }
        }
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(current.getTime(), confirmView);
        }
    }
}
