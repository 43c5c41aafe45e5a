package com.ralnenix.imcore;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.HelpCenterListEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.model.HelpBean;
import com.ralnenix.model.HelpBeanList;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 帮助中心：问题列表，点击问题展开或收起回答
 */
public class HelpCenterActivity extends BaseActivity {

    private String TAG = HelpCenterActivity.class.getSimpleName();

    private LinearLayout llHelpList;
    private TextView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        EventBus.getDefault().register(this);
        setTitleName("帮助中心");
        llHelpList = (LinearLayout) findViewById(R.id.ll_help_list);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        showCreateProgress();
        NetProfessionManager.getHelpCenterList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHelpCenterListEvent(HelpCenterListEvent event) {
        closeCreateProgress();
        try {
            String json = event.getResponseBody();
            Log.d(TAG, "json: " + json);
            HelpBeanList helpBeanList = new Gson().fromJson(json, new TypeToken<HelpBeanList>() {
            }.getType());
            if (helpBeanList == null) {
                return;
            }
            if (helpBeanList.code != 200) {
                MyToast.showShortToast(this, helpBeanList.msg);
            }
            llHelpList.removeAllViews();
            if (helpBeanList.code == 200 && helpBeanList.getContent() != null) {
                for (HelpBean helpBean : helpBeanList.getContent()) {
                    addHelpItem(helpBean);
                }
            }
            tvNoData.setVisibility(llHelpList.getChildCount() > 0 ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 一条帮助：问题一行，回答默认收起
    private void addHelpItem(HelpBean helpBean) {
        TextView title = new TextView(this);
        title.setText(helpBean.getTitle());
        title.setTextColor(getResources().getColor(R.color.color_333333));
        title.setTextSize(16);
        title.setPadding(32, 32, 32, 32);

        final TextView content = new TextView(this);
        content.setText(helpBean.getContent());
        content.setTextColor(getResources().getColor(R.color.item_content_color));
        content.setTextSize(14);
        content.setPadding(32, 0, 32, 32);
        content.setVisibility(View.GONE);

        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content.setVisibility(content.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

        View line = new View(this);
        line.setBackgroundColor(getResources().getColor(R.color.line));

        llHelpList.addView(title);
        llHelpList.addView(content);
        llHelpList.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
