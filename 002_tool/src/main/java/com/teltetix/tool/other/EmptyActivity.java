package com.teltetix.tool.other;

import android.app.Activity;
import android.os.Bundle;

import com.teltetix.tool.R;

public class EmptyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
    }
}
