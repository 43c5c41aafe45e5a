// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry): year/month/day/hour/minute/second wheels within a range.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * 按 type 显示年月日时分秒滚轮；没有显示的部分取 setDate 的值，结果限制在 setRangDate 范围内。
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] mWheels = new NumberPicker[6];
    private final Calendar mStartDate;
    private final Calendar mEndDate;
    private final Calendar mDate;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        mStartDate = pickerOptions.startDate != null ? pickerOptions.startDate : newDate(1900, 0, 1);
        mEndDate = pickerOptions.endDate != null ? pickerOptions.endDate : newDate(2100, 11, 31);
        mDate = clamp(pickerOptions.date != null ? (Calendar) pickerOptions.date.clone() : Calendar.getInstance());

        for (int i = 0; i < 6; i++) {
            if (pickerOptions.type[i]) {
                mWheels[i] = addWheel(pickerOptions.isCenterLabel ? pickerOptions.labels[i] : null);
            }
        }
        fill(0, mStartDate.get(Calendar.YEAR), mEndDate.get(Calendar.YEAR));
        fill(1, 1, 12);
        fill(3, 0, 23);
        fill(4, 0, 59);
        fill(5, 0, 59);
        for (int i = 0; i < 6; i++) {
            if (mWheels[i] != null && i != 2) {
                mWheels[i].setValue(mDate.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
        }
        // 日的范围取决于已选的年、月
        refreshDays();
        if (mWheels[2] != null) {
            mWheels[2].setValue(mDate.get(Calendar.DAY_OF_MONTH));
        }
        NumberPicker.OnValueChangeListener dayRefresher = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshDays();
            }
        };
        if (mWheels[0] != null) {
            mWheels[0].setOnValueChangedListener(dayRefresher);
        }
        if (mWheels[1] != null) {
            mWheels[1].setOnValueChangedListener(dayRefresher);
        }
    }

    @Override
    protected void returnData(View submitView) {
        Calendar date = (Calendar) mDate.clone();
        date.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (mWheels[i] != null && i != 2) {
                date.set(FIELDS[i], mWheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        int day = mWheels[2] != null ? mWheels[2].getValue() : mDate.get(Calendar.DAY_OF_MONTH);
        date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(clamp(date).getTime(), submitView);
        }
    }

    /**
     * 日的个数随选中的年、月变化
     */
    private void refreshDays() {
        if (mWheels[2] == null) {
            return;
        }
        Calendar month = (Calendar) mDate.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        if (mWheels[0] != null) {
            month.set(Calendar.YEAR, mWheels[0].getValue());
        }
        if (mWheels[1] != null) {
            month.set(Calendar.MONTH, mWheels[1].getValue() - 1);
        }
        fill(2, 1, month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private void fill(int index, int min, int max) {
        NumberPicker wheel = mWheels[index];
        if (wheel == null) {
            return;
        }
        String[] displayed = null;
        if (!mPickerOptions.isCenterLabel) {
            // 每一项都带单位，如 “1990年”
            displayed = new String[max - min + 1];
            for (int value = min; value <= max; value++) {
                displayed[value - min] = (index >= 3 ? String.format("%02d", value) : String.valueOf(value))
                        + mPickerOptions.labels[index];
            }
        }
        int value = wheel.getValue();
        setRange(wheel, min, max, displayed, mPickerOptions.cyclic);
        wheel.setValue(Math.max(min, Math.min(max, value)));
    }

    private Calendar clamp(Calendar date) {
        if (date.before(mStartDate)) {
            return (Calendar) mStartDate.clone();
        }
        if (date.after(mEndDate)) {
            return (Calendar) mEndDate.clone();
        }
        return date;
    }

    private static Calendar newDate(int year, int month, int day) {
        Calendar date = Calendar.getInstance();
        date.set(year, month, day, 0, 0, 0);
        return date;
    }
}
