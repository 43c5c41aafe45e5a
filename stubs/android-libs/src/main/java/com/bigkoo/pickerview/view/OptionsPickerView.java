// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry): one to three linked option wheels.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * 三级联动：第二级取 options2.get(第一级)，第三级取 options3.get(第一级).get(第二级)。
 */
public class OptionsPickerView extends BasePickerView {

    private final NumberPicker mWheel1;
    private final NumberPicker mWheel2;
    private final NumberPicker mWheel3;
    private List<String> mOptions1;
    private List<List<String>> mOptions2;
    private List<List<List<String>>> mOptions3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        mWheel1 = addWheel(null);
        mWheel2 = addWheel(null);
        mWheel3 = addWheel(null);
        mWheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshWheel2();
                refreshWheel3();
            }
        });
        mWheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshWheel3();
            }
        });
    }

    public void setPicker(List<String> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<String> options1Items, List<List<String>> options2Items,
                          List<List<List<String>>> options3Items) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mOptions3 = options3Items;
        setItems(mWheel1, mOptions1);
        mWheel2.setVisibility(mOptions2 == null ? View.GONE : View.VISIBLE);
        mWheel3.setVisibility(mOptions3 == null ? View.GONE : View.VISIBLE);
        refreshWheel2();
        refreshWheel3();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mWheel1.setValue(option1);
        refreshWheel2();
        mWheel2.setValue(option2);
        refreshWheel3();
        mWheel3.setValue(option3);
    }

    @Override
    protected void returnData(View submitView) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(mWheel1.getValue(),
                    mOptions2 == null ? 0 : mWheel2.getValue(),
                    mOptions3 == null ? 0 : mWheel3.getValue(), submitView);
        }
    }

    private void refreshWheel2() {
        if (mOptions2 != null) {
            int index1 = mWheel1.getValue();
            setItems(mWheel2, index1 < mOptions2.size() ? mOptions2.get(index1) : null);
        }
    }

    private void refreshWheel3() {
        if (mOptions3 != null) {
            int index1 = mWheel1.getValue();
            int index2 = mWheel2.getValue();
            List<List<String>> items = index1 < mOptions3.size() ? mOptions3.get(index1) : null;
            setItems(mWheel3, items != null && index2 < items.size() ? items.get(index2) : null);
        }
    }

    /**
     * 空列表显示一个空行
     */
    private static void setItems(NumberPicker wheel, List<String> items) {
        String[] values = items == null || items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
        setRange(wheel, 0, values.length - 1, values, false);
    }
}
