package com.ralnenix.crypt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brasavex.api.UCSCall;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.R;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.service.ConnectionService;
import com.ralnenix.util.sp.PreferencesManager;

/**
 * 加密设置(调试用，DeBugConfig.isCryptSetting 时在设置页显示)：
 * 通话媒体流的 SM4 / AES 软加密开关、密钥卡加密开关及卡的 PIN 码(偏好 kmcPin，KMCHelper 打开卡时读取)。
 * 优先级与 ConnectionService 一致：密钥卡(已协商出会话密钥时) → SM4 → AES。
 */
public class CryptSettingActivity extends BaseActivity {

    private CheckBox cbSm4;
    private CheckBox cbAes;
    private CheckBox cbCard;
    private EditText edtKmcPin;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CryptSettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crypt_setting);
        cbSm4 = (CheckBox) findViewById(R.id.cb_sm4);
        cbAes = (CheckBox) findViewById(R.id.cb_aes);
        cbCard = (CheckBox) findViewById(R.id.cb_card);
        edtKmcPin = (EditText) findViewById(R.id.edt_kmc_pin);

        setTitleName("加密设置");
        setRightTitle("保存");
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        cbSm4.setChecked(SM4Util.isOpenCrypt);
        cbAes.setChecked(AESUtil.isOpenCrypt);
        cbCard.setChecked(ConnectionService.isCardCrypt);
        edtKmcPin.setText((String) PreferencesManager.getSingleInstance().getData("kmcPin", "", "kmcPin"));
    }

    private void save() {
        String pin = edtKmcPin.getText().toString().trim();
        if (cbCard.isChecked() && TextUtils.isEmpty(pin)) {
            MyToast.showShortToast(this, "请输入密钥卡 PIN 码");
            return;
        }
        PreferencesManager.getSingleInstance().putData("kmcPin", pin, "kmcPin");
        SM4Util.isOpenCrypt = cbSm4.isChecked();
        AESUtil.isOpenCrypt = cbAes.isChecked();
        ConnectionService.isCardCrypt = cbCard.isChecked();
        // 都不加密时媒体流不再经过加解密回调
        UCSCall.setEncryptEnable(SM4Util.isOpenCrypt || AESUtil.isOpenCrypt || ConnectionService.isCardCrypt);
        MyToast.showShortToast(this, "保存成功");
        finish();
    }
}
