package com.ralnenix.mydefineview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnenix.imcore.R;

/**
 * 搜索栏：输入框和取消按钮
 * 点输入框或按软键盘搜索键 → onSearch；输入变化 → onRefreshAutoComplete；取消 → onCancel
 */
public class SearchView extends LinearLayout {

    public interface SearchViewListener {
        void onSearch();

        void onCancel();

        void onRefreshAutoComplete(String text);
    }

    private EditText etInput;
    private TextView btnBack;
    private SearchViewListener mListener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = UCSDialog.dip2px(context, 8);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(Color.WHITE);

        etInput = new EditText(context);
        etInput.setHint("搜索");
        etInput.setSingleLine(true);
        etInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        etInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(etInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        btnBack = new TextView(context);
        btnBack.setText("取消");
        btnBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        btnBack.setTextColor(getResources().getColor(R.color.color_4188f2));
        btnBack.setPadding(padding * 2, 0, padding, 0);
        btnBack.setGravity(Gravity.CENTER);
        addView(btnBack, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        etInput.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && mListener != null) {
                    mListener.onSearch();
                }
                return false;
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH && mListener != null) {
                    mListener.onSearch();
                    return true;
                }
                return false;
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mListener != null) {
                    mListener.onRefreshAutoComplete(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
    }

    public void setSearchViewListener(SearchViewListener listener) {
        mListener = listener;
    }

    public void setBtnBackVisibility(int visibility) {
        btnBack.setVisibility(visibility);
    }
}
