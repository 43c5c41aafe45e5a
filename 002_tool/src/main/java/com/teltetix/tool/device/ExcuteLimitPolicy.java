/*
 * Applies a limit policy received as LimitData to the device, calling one MDM setter for each
 * restriction. Each restriction has a flag string and a value string, and its setter runs only
 * when the flag equals "1"; the value is parsed as an int before the call. The checks run in a
 * fixed order from wifi down to container management. No parse or null error is caught, so a bad
 * value or a null limitData stops the method, leaving the earlier settings applied and the later
 * ones untouched.
 */
package com.teltetix.tool.device;

import android.util.Log;

import com.teltetix.tool.bean.LimitData;
import com.teltetix.tool.excute.MDM;
import com.teltetix.tool.util.LogUtil;

import java.util.ArrayList;

/**
 * A stateless helper whose one static method needs no instance.
 */
public class ExcuteLimitPolicy {

    /**
     * 执行限制策略
     *
     * @param limitData 限制策略数据
     */
    public static void executePolicy(LimitData limitData) {
        Log.d("baii", "exe limit policy ");
        // The MDM object from getSingleInstance serves every setter and getter call below.
        MDM mdm = MDM.getSingleInstance();
        // Only the exact string "1" enables a restriction; null, empty or "0" skip it. The later
        // checks call flag.equals("1") directly, so their null test is what prevents a
        // NullPointerException.
        if (limitData.wifiFlag != null && "1".equals(limitData.wifiFlag)) {
            //wifi
            mdm.setWlanPolicies(Integer.parseInt(limitData.wifiValue));
        }
        if (limitData.dataTrafficFlag != null && limitData.dataTrafficFlag.equals("1")) {
            //流量
            mdm.setDataConnectivityPolicies(Integer.parseInt(limitData.dataTrafficValue));
        }
        if (limitData.bluetoothFlag != null && limitData.bluetoothFlag.equals("1")) {
            //蓝牙，值为5时附带MAC地址列表
            ArrayList<String> btAddr = new ArrayList<>();
            // A value of "5" carries an address list. For any other value btAddr stays empty but
            // is still passed to setBluetoothPolicies, and bluetoothValue must not be null, or
            // equals throws before the setter runs.
            if (limitData.bluetoothValue.equals("5")) {
                LimitData.BtInfo[] macList = limitData.macList;
                // A null macList leaves the list empty, so value "5" with no entries calls the
                // setter with 5 and an empty list, while two entries give both bluetoothAddress
                // strings in array order.
                if (macList != null) {
                    for (int i = 0; i < macList.length; i++) {
                        btAddr.add(macList[i].bluetoothAddress);
                    }
                }
                // The collected addresses are written out through LogUtil only in the value-5
                // case.
                LogUtil.writeToFile("baii", "mac array " + btAddr);
            }
            mdm.setBluetoothPolicies(Integer.parseInt(limitData.bluetoothValue), btAddr);
        }
        if (limitData.nfcFlag != null && limitData.nfcFlag.equals("1")) {
            //NFC
            mdm.setNfcPolicies(Integer.parseInt(limitData.nfcValue));
        }
        if (limitData.biometricsFlag != null && limitData.biometricsFlag.equals("1")) {
            //生物识别
            mdm.setBiometricRecognitionPolicies(Integer.parseInt(limitData.biometricsValue));
        }
        if (limitData.locationFlag != null && limitData.locationFlag.equals("1")) {
            // 位置服务
            mdm.setGpsPolicies(Integer.parseInt(limitData.locationValue));
        }
        if (limitData.usbFlag != null && limitData.usbFlag.equals("1")) {
            //USB
            mdm.setUsbDataPolicies(Integer.parseInt(limitData.usbValue));
        }
        if (limitData.SDFlag != null && limitData.SDFlag.equals("1")) {
            //SD卡，状态一致时不重复设置
            if (mdm.getExternalStoragePolicies() != Integer.parseInt(limitData.SDValue)) {
                mdm.setExternalStoragePolicies(Integer.parseInt(limitData.SDValue));
            }
        }
        if (limitData.microphoneFlag != null && limitData.microphoneFlag.equals("1")) {
            //MIC
            mdm.setMicrophonePolicies(Integer.parseInt(limitData.microphoneValue));
        }
        if (limitData.speakerFlag != null && limitData.speakerFlag.equals("1")) {
            //speaker
            mdm.setSpeakerPolicies(Integer.parseInt(limitData.speakerValue));
        }
        if (limitData.cameraFlag != null && limitData.cameraFlag.equals("1")) {
            //相机
            mdm.setCameraPolicies(Integer.parseInt(limitData.cameraValue));
        }
        if (limitData.flashFlag != null && limitData.flashFlag.equals("1")) {
            //闪光灯
            mdm.setFlashPolicies(Integer.parseInt(limitData.flashValue));
        }
        if (limitData.peripheralFlag != null && limitData.peripheralFlag.equals("1")) {
            //外设控制
            mdm.setPeripheralPolicies(Integer.parseInt(limitData.peripheralValue));
        }
        if (limitData.callFlag != null && limitData.callFlag.equals("1")) {
            //通话，值5按1处理
        		String callVly=limitData.callValue;
        		// callVly starts as callValue: "1" keeps it, "5" becomes "1", and any other value
        		// passes through unchanged. So "5" and "1" both call setVoicePolicies(1), while
        		// "3" calls setVoicePolicies(3).
        		if("1".equals(limitData.callValue)){
        			callVly=limitData.callValue;
        		}else{
        			if("5".equals(limitData.callValue)){
        				callVly="1";
        			}
        		}
        		mdm.setVoicePolicies(Integer.parseInt(callVly));
        }
        if (limitData.smsFlag != null && limitData.smsFlag.equals("1")) {
            //短信限制
            mdm.setSmsPolicies(Integer.parseInt(limitData.smsValue), null);
        }
        if (limitData.screenshotFlag != null && limitData.screenshotFlag.equals("1")) {
            //截屏
            mdm.setCaptureScreenPolicies(Integer.parseInt(limitData.screenshotValue));
        }
        if (limitData.netShareFlag != null && limitData.netShareFlag.equals("1")) {
            //设备网络共享
            String[] macList = limitData.deviceMACAddress;
            // deviceMACAddress is handed over as it is, so a null array reaches setWlanApPolicies
            // unchanged.
            mdm.setWlanApPolicies(Integer.parseInt(limitData.netShareValue), macList);
        }
        if (limitData.apnFlag != null && limitData.apnFlag.equals("1")) {
            mdm.setUserApnMgrPolicies(Integer.parseInt(limitData.apnValue));
        }
        // As with the SD card, the current password policy is compared first, and
        // setUserPasswordPolicies runs only on a change; lockScreenPasswordValue is parsed twice.
        if (limitData.lockScreenPasswordFlag != null && limitData.lockScreenPasswordFlag.equals("1")) {
            //锁屏密码，状态一致时不重复设置
            if (mdm.getUserPasswordPolicies() != Integer.parseInt(limitData.lockScreenPasswordValue)) {

                mdm.setUserPasswordPolicies(Integer.parseInt(limitData.lockScreenPasswordValue));
            }
        }
        if (limitData.timeSettingFlag != null && limitData.timeSettingFlag.equals("1")) {
            //系统时间设置
            mdm.setUserTimeMgrPolicies(Integer.parseInt(limitData.timeSettingValue));
        }
        if (limitData.factoryResetFlag != null && limitData.factoryResetFlag.equals("1")) {
            //恢复出厂设置
            mdm.setFactoryResetPolicies(Integer.parseInt(limitData.factoryResetValue));
        }
        if (limitData.debugFlag != null && limitData.debugFlag.equals("1")) {
            //开发者模式
            mdm.setDevelopmentModePolicies(Integer.parseInt(limitData.debugValue));
        }
        if (limitData.systemUpdateFlag != null && limitData.systemUpdateFlag.equals("1")) {
            //系统更新
            mdm.setSystemUpdatePolicies(Integer.parseInt(limitData.systemUpdateValue));

        }
        if (limitData.ADBInorUnFlag != null && limitData.ADBInorUnFlag.equals("1")) {
            //ADB安装卸载
            mdm.setAdbInstallUninstallPolicies(Integer.parseInt(limitData.ADBInorUnValue));
        }
        // Container management is the last check and runs only if every parse above it succeeded.
        if (limitData.domainControlFlag != null && limitData.domainControlFlag.equals("1")) {
            //容器管理
            mdm.setContainerPolicies(Integer.parseInt(limitData.domainControlValue));
        }
    }

}
