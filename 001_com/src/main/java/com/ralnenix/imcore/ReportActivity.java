/*
 * Shows a menu of report categories. Each of the four rows opens the next report screen with its
 * category label under the "name" extra: the first row goes to HarassmentDetailsActivity and the
 * other three go to ReportSubmissionActivity. The activity listens on EventBus from onCreate to
 * onDestroy, so a SuccessReportEvent with code 200 also closes this menu.
 */
package com.ralnenix.imcore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnenix.event.SuccessReportEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReportActivity extends BaseActivity {
    @BindView(R.id.rl_harass)
    RelativeLayout rlHarass;
    @BindView(R.id.rl_stealing_number)
    RelativeLayout rlStealingNumber;
    @BindView(R.id.rl_tort)
    RelativeLayout rlTort;
    @BindView(R.id.rl_other_violations)
    RelativeLayout rlOtherViolations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        // Registration lasts until onDestroy. Without it, a successful submission would not close
        // this screen.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        setTitleName("举报");

    }


    @OnClick({R.id.rl_harass, R.id.rl_stealing_number, R.id.rl_tort, R.id.rl_other_violations})
    public void onViewClicked(View view) {
        // intent1 serves only the harassment row, and the other three rows share intent. Every
        // launch goes through ToolUtil.startActivityUtil, with a fresh ToolUtil each time.
        Intent intent = null;
        Intent intent1;
        switch (view.getId()) {
            case R.id.rl_harass:
                intent1 = new Intent(ReportActivity.this, HarassmentDetailsActivity.class).putExtra("name", "骚扰");
                new ToolUtil().startActivityUtil(this, intent1);
                break;
            case R.id.rl_stealing_number:
                intent = new Intent(ReportActivity.this, ReportSubmissionActivity.class).putExtra("name", "盗号");
                new ToolUtil().startActivityUtil(this, intent);
                break;
            case R.id.rl_tort:
                intent = new Intent(ReportActivity.this, ReportSubmissionActivity.class).putExtra("name", "侵权");
                new ToolUtil().startActivityUtil(this, intent);
                break;
            case R.id.rl_other_violations:
                intent = new Intent(ReportActivity.this, ReportSubmissionActivity.class).putExtra("name", "其他");
                new ToolUtil().startActivityUtil(this, intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void successReportEvent(SuccessReportEvent successReportEvent) {
        // Any other code leaves the menu open.
        if (successReportEvent.code == 200) {
            finish();
        }
    }
}
