/*
 * Shows the attendee screen: it inflates activity_attendee_main, binds its views and sets the
 * title to 参会人, with no other behaviour.
 */
package com.ralnenix.imcore.meeting;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.R;

public class AttendeeMainActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendee_main);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitleName("参会人");
    }
}
