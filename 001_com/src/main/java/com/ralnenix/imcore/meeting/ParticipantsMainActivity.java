/*
 * Inflates the participants layout, binds it with ButterKnife, then sets the screen title through
 * the base activity's title helper.
 */
package com.ralnenix.imcore.meeting;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.R;

public class ParticipantsMainActivity extends BaseActivity{



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participants_main);

        ButterKnife.bind(this);
        initView();
    }


    private void initView(){
        this.setTitleName("参会人员");
    }



}
