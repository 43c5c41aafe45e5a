package com.ralnenix.imcore;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.AddUnitsEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.model.AddUnits;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加试用单位：输入单位名称，成功后回到试用单位列表(列表在 onResume 刷新)
 */
public class AddUnitsActivity extends BaseActivity {

    private String TAG = AddUnitsActivity.class.getSimpleName();

    private EditText edtUnitName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_units);
        EventBus.getDefault().register(this);
        edtUnitName = (EditText) findViewById(R.id.edt_unit_name);
        setTitleName("添加单位");
        setRightTitle("确定");
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ToolUtil().hideSoftKeyboard(AddUnitsActivity.this);
                String groupName = edtUnitName.getText().toString().trim();
                if (TextUtils.isEmpty(groupName)) {
                    MyToast.showShortToast(AddUnitsActivity.this, "单位名称不能为空");
                    return;
                }
                showCreateProgress();
                NetProfessionManager.addGroup(groupName);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddUnitsEvent(AddUnitsEvent event) {
        closeCreateProgress();
        try {
            String json = event.getResponseBody();
            Log.d(TAG, "json: " + json);
            AddUnits addUnits = new Gson().fromJson(json, new TypeToken<AddUnits>() {
            }.getType());
            if (addUnits != null) {
                if (addUnits.code == 200) {
                    MyToast.showShortToast(this, "添加成功");
                    finish();
                } else {
                    MyToast.showShortToast(this, addUnits.msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
