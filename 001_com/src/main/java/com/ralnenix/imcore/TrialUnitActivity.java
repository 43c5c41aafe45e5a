/*
 * Shows the list of trial units and lets the user add one or invite customers for a chosen unit.
 * onCreate binds views, registers with EventBus, builds the list and calls showCreateProgress;
 * every onResume sends NetProfessionManager.findTwoGroup, and the reply arrives in
 * onTwoGroupEvent. That handler calls closeCreateProgress and either fills the list or shows the
 * empty-data view. Because the request is re-sent on each resume, coming back from
 * AddUnitsActivity reloads the list.
 */
package com.ralnenix.imcore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.TwoGroupEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.TrialUnitAdapter;
import com.ralnenix.model.UnitBean;
import com.ralnenix.model.UnitList;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
* @Description:    试用单位列表
*/
public class TrialUnitActivity extends BaseActivity {

    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.null_data)
    LinearLayout nullData;
    private Context mContext;
    private TrialUnitAdapter adapter;
    private String TAG = "TrialUnitActivity";
    private Gson mGson = new Gson();
    private List<UnitBean> unitBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trial_unit);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy so onTwoGroupEvent receives replies.
        EventBus.getDefault().register(this); //用于EventBus 订阅者加载

        initView();
        // Called once here; later requests from onResume do not call it again.
        showCreateProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first one right after onCreate.
        initData();
    }

    private void initView() {
        setTitleName("试用单位");
        setRightTitle("添加");
        mContext = this;
        // The right title "添加" opens AddUnitsActivity.
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddUnitsActivity.class);

                new ToolUtil().startActivityUtil(TrialUnitActivity.this, intent);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        adapter = new TrialUnitAdapter(this);

        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg));

        listView.setLayoutManager(linearLayoutManager);
        listView.addItemDecoration(decoration);
        listView.setAdapter(adapter);


        adapter.setOnItemClickListener(new TrialUnitAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                UnitBean unitBean = adapter.getItem(position);
                // putExtra returns the same Intent, so the chosen UnitBean travels to
                // InviteCustomersActivity.
                Intent intent = new Intent(TrialUnitActivity.this, InviteCustomersActivity.class).putExtra("unitBean",unitBean);

                new ToolUtil().startActivityUtil(TrialUnitActivity.this, intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void initData() {  //获取试用单位信息
        // Asynchronous; the reply is posted as a TwoGroupEvent.
        NetProfessionManager.findTwoGroup();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); //解绑
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTwoGroupEvent(TwoGroupEvent twoGroupEvent) {
        try {
            // closeCreateProgress is called before parsing, so it runs even when parsing throws.
            closeCreateProgress();
            String result = twoGroupEvent.getResponseBody();
            Log.d(TAG, result);
            UnitList unitList = mGson.fromJson(result, new TypeToken<UnitList>() {
            }.getType());
            if (unitList != null) {
                // A non-200 code leaves the list and empty-data view as they were, with no
                // message.
                if (unitList.code == 200) {
                    if (unitList.getContent() != null && unitList.getContent().size() > 0) {
                        // The field is replaced with the reply's list instead of being appended
                        // to.
                        unitBeanList = unitList.getContent();  //试用单位的获取
                        adapter.setData(unitBeanList);
                        nullData.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        // An empty or missing content list hides the list and shows the null_data
                        // view.
                        nullData.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
