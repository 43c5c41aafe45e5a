package com.ralnenix.imcore;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasavex.api.UCSCall;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.util.sp.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话音频处理设置：自动增益 AGCPlus(发送/接收开关，发送目标电平、发送增益、接收目标电平、接收增益)
 * 和 VQE(回声消除、自动增益、降噪、静音检测、高通滤波)。
 * 值按 UCSCall 的参数顺序以字符串存在偏好 AGCPlusList / VqeEnableList(ConnectionService 启动时写入的同一格式)，
 * 保存时同时设给 UCSCall。
 */
public class SetAGCPlusActivity extends BaseActivity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_im)
    ImageView rightIm;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.answer_one)
    EditText answerOne;
    @BindView(R.id.answer_two)
    EditText answerTwo;
    @BindView(R.id.answer_three)
    EditText answerThree;
    @BindView(R.id.answer_four)
    EditText answerFour;
    @BindView(R.id.switch_send)
    CheckBox switchSend;
    @BindView(R.id.switch_accept)
    CheckBox switchAccept;
    @BindView(R.id.switch_one)
    CheckBox switchOne;
    @BindView(R.id.switch_two)
    CheckBox switchTwo;
    @BindView(R.id.switch_three)
    CheckBox switchThree;
    @BindView(R.id.switch_four)
    CheckBox switchFour;
    @BindView(R.id.switch_five)
    CheckBox switchFive;

    private Gson mGson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_agc_plus);
        ButterKnife.bind(this);
        title.setText("音频设置");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("保存");
        initData();
    }

    // 没有保存过时显示 ConnectionService 的默认值
    private void initData() {
        List<String> agcPlusList = readList("AGCPlusList");
        if (agcPlusList == null || agcPlusList.size() < 6) {
            agcPlusList = new ArrayList<>();
            agcPlusList.add("true");
            agcPlusList.add("true");
            agcPlusList.add("6");
            agcPlusList.add("13");
            agcPlusList.add("6");
            agcPlusList.add("13");
        }
        List<String> vqeEnableList = readList("VqeEnableList");
        if (vqeEnableList == null || vqeEnableList.size() < 5) {
            vqeEnableList = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                vqeEnableList.add("true");
            }
        }
        switchSend.setChecked(Boolean.parseBoolean(agcPlusList.get(0)));
        switchAccept.setChecked(Boolean.parseBoolean(agcPlusList.get(1)));
        answerOne.setText(agcPlusList.get(2));
        answerTwo.setText(agcPlusList.get(3));
        answerThree.setText(agcPlusList.get(4));
        answerFour.setText(agcPlusList.get(5));

        switchOne.setChecked(Boolean.parseBoolean(vqeEnableList.get(0)));
        switchTwo.setChecked(Boolean.parseBoolean(vqeEnableList.get(1)));
        switchThree.setChecked(Boolean.parseBoolean(vqeEnableList.get(2)));
        switchFour.setChecked(Boolean.parseBoolean(vqeEnableList.get(3)));
        switchFive.setChecked(Boolean.parseBoolean(vqeEnableList.get(4)));
    }

    private List<String> readList(String key) {
        String json = (String) PreferencesManager.getSingleInstance().getData(key, "", key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return mGson.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @OnClick({R.id.im_back, R.id.right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.right_text:
                save();
                break;
        }
    }

    private void save() {
        int[] levels = new int[4];
        EditText[] edits = {answerOne, answerTwo, answerThree, answerFour};
        for (int i = 0; i < edits.length; i++) {
            try {
                levels[i] = Integer.parseInt(edits[i].getText().toString().trim());
            } catch (NumberFormatException e) {
                MyToast.showShortToast(this, "请输入整数");
                edits[i].requestFocus();
                return;
            }
        }
        boolean sendEnable = switchSend.isChecked();
        boolean recvEnable = switchAccept.isChecked();
        UCSCall.setAGCPlus(sendEnable, recvEnable, levels[0], levels[1], levels[2], levels[3]);
        List<String> agcPlusList = new ArrayList<>();
        agcPlusList.add(String.valueOf(sendEnable));
        agcPlusList.add(String.valueOf(recvEnable));
        for (int level : levels) {
            agcPlusList.add(String.valueOf(level));
        }

        boolean[] vqe = {switchOne.isChecked(), switchTwo.isChecked(), switchThree.isChecked(),
                switchFour.isChecked(), switchFive.isChecked()};
        UCSCall.setVqeEnable(vqe[0], vqe[1], vqe[2], vqe[3], vqe[4]);
        List<String> vqeEnableList = new ArrayList<>();
        for (boolean enable : vqe) {
            vqeEnableList.add(String.valueOf(enable));
        }

        PreferencesManager.getSingleInstance().putData("AGCPlusList", mGson.toJson(agcPlusList), "AGCPlusList");
        PreferencesManager.getSingleInstance().putData("VqeEnableList", mGson.toJson(vqeEnableList), "VqeEnableList");
        MyToast.showShortToast(this, "保存成功");
        finish();
    }
}
