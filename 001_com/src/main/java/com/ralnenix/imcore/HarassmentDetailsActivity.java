package com.ralnenix.imcore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralnenix.event.SuccessReportEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 举报"骚扰"的具体类型，选中后进入举报提交页（举报原因为所选类型），提交成功后一起关闭。
 */
public class HarassmentDetailsActivity extends BaseActivity {

    private static final String TAG = "HarassmentDetails";

    private String[] kinds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_harassment_details);
        EventBus.getDefault().register(this);
        setTitleName(getIntent().getStringExtra("name"));
        kinds = getResources().getStringArray(R.array.chat_harassment_kinds);
        ListView kindList = (ListView) findViewById(R.id.harassment_list);
        kindList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, kinds));
        kindList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HarassmentDetailsActivity.this, ReportSubmissionActivity.class).putExtra("name", kinds[position]);
                new ToolUtil().startActivityUtil(HarassmentDetailsActivity.this, intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void successReportEvent(SuccessReportEvent successReportEvent) {
        if (successReportEvent.code == 200) {
            finish();
        }
    }
}
