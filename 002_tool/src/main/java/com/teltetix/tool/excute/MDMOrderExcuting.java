package com.teltetix.tool.excute;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltetix.tool.bean.LimitData;
import com.teltetix.tool.db.SpDatabaseOperate;
import com.teltetix.tool.definition.OrderConfig;
import com.teltetix.tool.device.ExcuteLimitPolicy;
import com.teltetix.tool.managers.DeviceApplicationManagers;
import com.teltetix.tool.managers.DeviceControlManagers;
import com.teltetix.tool.managers.DeviceHwSystemManagers;
import com.teltetix.tool.managers.DeviceNetworkManagers;
import com.teltetix.tool.managers.DevicePackageManagers;
import com.teltetix.tool.managers.DeviceRestrictionManagers;
import com.teltetix.tool.managers.DeviceSettingsManagers;
import com.teltetix.tool.managers.DeviceTelephonyManagers;
import com.teltetix.tool.receiver.AlarmReceiver;
import com.teltetix.tool.service.LongRunningService;
import com.teltetix.tool.util.ApnUtil;
import com.teltetix.tool.util.CommonUtil;
import com.teltetix.tool.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 广播指令分发 (AcceptReceiver)。data 为指令参数：包名或单值 (开关 "1"/"0" 或 "true"/"false"，数字)；
 * 列表为字符串 JSON 数组；结构化参数为 JSON 对象 (LimitData，APN、联系人、保活为 String 到 String 的对象)。
 * 查询类指令以广播 "com.teltetix.emm" 回复 (extras orderCode、data)。
 */
public class MDMOrderExcuting {
    private static final String TAG = "MDMOrderExcuting";
    private static final Type LIST_TYPE = new TypeToken<ArrayList<String>>() {
    }.getType();
    private static final Type MAP_TYPE = new TypeToken<HashMap<String, String>>() {
    }.getType();

    private final Gson mGson = new Gson();
    private final MDM mMDM = MDM.getSingleInstance();
    private final HuaweiSecurityControl mControl = HuaweiSecurityControl.getSingleInstance();

    public MDMOrderExcuting() {
    }

    public void processOrderMessage(Context context, String orderCode, String msgId, String data, String pkg) {
        LogUtil.writeToFile(TAG, "orderCode=" + orderCode + " ,data=" + data + " ,pkg=" + pkg);
        int code;
        try {
            code = Integer.parseInt(orderCode.trim());
        } catch (Exception e) {
            LogUtil.writeToFile(TAG, "无效的orderCode=" + orderCode);
            return;
        }
        // 开关类指令的值
        boolean flag = "1".equals(data) || "true".equalsIgnoreCase(data);
        try {
            switch (code) {
                case OrderConfig.openPositioning:
                    mMDM.openGps(true);
                    break;
                case OrderConfig.closedLocation:
                    mMDM.openGps(false);
                    break;
                case OrderConfig.Isactive:
                case OrderConfig.get_state:
                    // 工具的激活状态
                    sendResult(context, orderCode, pkg, CommonUtil.isActiveAdmin(context));
                    break;
                case OrderConfig.setLocation:
                    mMDM.setGpsPolicies(Integer.parseInt(data));
                    break;
                case OrderConfig.enableKey:
                    mMDM.enableKey(flag);
                    break;
                case OrderConfig.openDataConnectivity:
                    mMDM.openDataConnectivity(flag);
                    break;
                case OrderConfig.enableCamera:
                    mMDM.enableCamera(flag);
                    break;
                case OrderConfig.enableDropdown:
                    if (flag) {
                        mMDM.enableDropdown();
                    } else {
                        mMDM.disableDropdown();
                    }
                    break;
                case OrderConfig.reset:
                    // 是否允许恢复出厂设置
                    if (flag) {
                        mMDM.enableReset();
                    } else {
                        mMDM.disableReset();
                    }
                    break;
                case OrderConfig.createApn:
                case OrderConfig.createApnMap:
                    DeviceNetworkManagers.addApn(context, mGson.fromJson(data, MAP_TYPE));
                    break;
                case OrderConfig.getApnList:
                case OrderConfig.getAllApnList:
                    sendResult(context, orderCode, pkg, ApnUtil.getAPNList(context));
                    break;
                case OrderConfig.getApnInfo:
                    sendResult(context, orderCode, pkg, DeviceNetworkManagers.getApnInfo(context, data));
                    break;
                case OrderConfig.setPreferApn:
                    DeviceNetworkManagers.setPreferApn(context, data);
                    break;
                case OrderConfig.deleteApn:
                    DeviceNetworkManagers.deleteApn(context, data);
                    break;
                case OrderConfig.killProcess:
                    mMDM.killProcess(data);
                    break;
                case OrderConfig.addAppTONoUninstallList:
                    mMDM.addAppTONoUninstallList(data);
                    break;
                case OrderConfig.deleteAppFromUninstallList:
                    mMDM.deleteAppFromUninstallList(data);
                    break;
                case OrderConfig.setNfcPolicies:
                    mMDM.setNfcPolicies(Integer.parseInt(data));
                    break;
                case OrderConfig.setSuperWhiteListForHwSystemManger:
                    DeviceHwSystemManagers.setSuperWhiteListForHwSystemManger(context, mGson.fromJson(data, LIST_TYPE));
                    break;
                case OrderConfig.removeSuperWhiteListForHwSystemManger:
                    DeviceHwSystemManagers.removeSuperWhiteListForHwSystemManger(context, mGson.fromJson(data, LIST_TYPE));
                    break;
                case OrderConfig.addPersistentApp:
                    DeviceApplicationManagers.addPersistentApps(context, mGson.fromJson(data, LIST_TYPE));
                    break;
                case OrderConfig.removePersistentApp:
                    DeviceApplicationManagers.removePersistentApps(context, mGson.fromJson(data, LIST_TYPE));
                    break;
                case OrderConfig.queryApn:
                    sendResult(context, orderCode, pkg, DeviceNetworkManagers.queryApn(context, mGson.fromJson(data, MAP_TYPE)));
                    break;
                case OrderConfig.getDisallowedRunningApp:
                    sendResult(context, orderCode, pkg, DeviceApplicationManagers.getDisallowedRunningApp(context));
                    break;
                case OrderConfig.queryApn_delete:
                    // 删除查询到的APN
                    for (String apnId : DeviceNetworkManagers.queryApn(context, mGson.fromJson(data, MAP_TYPE))) {
                        DeviceNetworkManagers.deleteApn(context, apnId);
                    }
                    break;
                case OrderConfig.removeDisallowedList:
                case OrderConfig.removeDisallowedListapp:
                    DeviceApplicationManagers.removeDisallowedRunningApp(context, mGson.fromJson(data, LIST_TYPE));
                    break;
                case OrderConfig.currentApn:
                case OrderConfig.getCurrentApn:
                    sendResult(context, orderCode, pkg, ApnUtil.getCurrentApn(context));
                    break;
                case OrderConfig.setSlot2Disabled:
                    DeviceTelephonyManagers.setSlot2Disable(context, flag);
                    break;
                case OrderConfig.isSlot2Disabled:
                    sendResult(context, orderCode, pkg, DeviceTelephonyManagers.isSlot2Disabled(context));
                    break;
                case OrderConfig.setSystemBrowserDisabled:
                    DeviceRestrictionManagers.setSystemBrowserDisabled(context, flag);
                    break;
                case OrderConfig.isSystemBrowserDisabled:
                    sendResult(context, orderCode, pkg, DeviceRestrictionManagers.isSystemBrowserDisabled(context));
                    break;
                case OrderConfig.setFileShareDisabled:
                    // HuaweiSecurityControl 的参数 true 表示不禁用
                    mControl.setFileShareDisabled(!flag);
                    break;
                case OrderConfig.addNetworkAccessBlackList:
                    DeviceNetworkManagers.addNetworkAccessBlackList(context, mGson.fromJson(data, LIST_TYPE));
                    break;
                case OrderConfig.removeNetworkAccessBlackList:
                    DeviceNetworkManagers.removeNetworkAccessBlackList(context, mGson.fromJson(data, LIST_TYPE));
                    break;
                case OrderConfig.setFloatTaskDisabled:
                    DeviceRestrictionManagers.setFloatTaskDisabled(context, flag);
                    break;
                case OrderConfig.setCustomSettingsMenu:
                    DeviceControlManagers.setCustomSettingsMenu(context, mGson.fromJson(data, LIST_TYPE));
                    break;
                case OrderConfig.addAllowNotificationApps:
                    mControl.addAllowNotificationApps(mGson.fromJson(data, LIST_TYPE));
                    break;
                case OrderConfig.deleteAllowNotificationApps:
                    mControl.removeAllowNotificationApps(mGson.fromJson(data, LIST_TYPE));
                    break;
                case OrderConfig.getAllowNotificationApps:
                    sendResult(context, orderCode, pkg, mControl.getAllowNotificationApps());
                    break;
                case OrderConfig.isRooted:
                    sendResult(context, orderCode, pkg, DeviceControlManagers.isRooted(context));
                    break;
                case OrderConfig.addNetworkAccessWhitelist:
                    DeviceNetworkManagers.addNetworkAccessWhitelist(context, mGson.fromJson(data, LIST_TYPE));
                    break;
                case OrderConfig.removeNetworkAccessWhitelist:
                    DeviceNetworkManagers.removeNetworkAccessWhitelist(context, mGson.fromJson(data, LIST_TYPE));
                    break;
                case OrderConfig.setWIFIStandbyMode:
                    DeviceSettingsManagers.setWIFIStandbyMode(context, Integer.parseInt(data));
                    break;
                case OrderConfig.setDevelopmentOptionDisabled:
                    DeviceSettingsManagers.setDevelopmentOptionDisabled(context, flag);
                    break;
                case OrderConfig.getPersistentApp:
                    sendResult(context, orderCode, pkg, DeviceApplicationManagers.getPersistentApps(context));
                    break;
                case OrderConfig.setAppActiveAdmin:
                    // data 为 "包名/类名"
                    DeviceControlManagers.setSilentActiveAdmin(ComponentName.unflattenFromString(data));
                    break;
                case OrderConfig.setDay: {
                    // 保活天数，同 AidlService.setKeepAliveDay
                    double day = Double.parseDouble(data);
                    SpDatabaseOperate.getSingleInstance().putDataDouble("toolname", "keepLiveDay", day);
                    SpDatabaseOperate.getSingleInstance().putDataString("toolname", "setDay", "true");
                    ContextCompat.startForegroundService(context, new Intent(context, LongRunningService.class).putExtra("day", day));
                    break;
                }
                case OrderConfig.setDayPackName: {
                    // data: {"packName":"","className":"","day":""}，同 AidlService.setKeepAliveDays
                    Map<String, String> keep = mGson.fromJson(data, MAP_TYPE);
                    double day = Double.parseDouble(keep.get("day"));
                    SpDatabaseOperate.getSingleInstance().putDataString("toolname", "setDay", "true");
                    SpDatabaseOperate.getSingleInstance().putDataString("toolname", "setDayClassName", keep.get("className"));
                    SpDatabaseOperate.getSingleInstance().putDataString("toolname", "setDaypackName", keep.get("packName"));
                    SpDatabaseOperate.getSingleInstance().putDataDouble("toolname", "keepLiveDay", day);
                    Intent intent = new Intent(context, LongRunningService.class);
                    intent.putExtra("day", day);
                    intent.putExtra("setDay", "true");
                    intent.putExtra("setDayClassName", keep.get("className"));
                    intent.putExtra("setDaypackName", keep.get("packName"));
                    ContextCompat.startForegroundService(context, intent);
                    break;
                }
                case OrderConfig.removeDayPackName: {
                    // 同 AidlService.removeKeepAliveDay
                    SpDatabaseOperate.getSingleInstance().removeDataString("toolname", "setDay");
                    SpDatabaseOperate.getSingleInstance().removeDouble("toolname", "keepLiveDay");
                    SpDatabaseOperate.getSingleInstance().removeDataString("toolname", "setDayClassName");
                    SpDatabaseOperate.getSingleInstance().removeDataString("toolname", "setDaypackName");
                    Intent intent = new Intent(context, AlarmReceiver.class);
                    intent.setAction("AlarmReceiver");
                    PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
                    ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(sender);
                    context.stopService(new Intent(context, LongRunningService.class));
                    break;
                }
                case OrderConfig.openApp: {
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(data);
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    break;
                }
                case OrderConfig.GET_CAPTURE_SCREEN: {
                    // 截屏，JPEG 的 Base64
                    Bitmap bitmap = DeviceControlManagers.captureScreen(context);
                    String image = null;
                    if (bitmap != null) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
                        image = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
                    }
                    sendResult(context, orderCode, pkg, image);
                    break;
                }
                case OrderConfig.add_Mdm_Packages:
                    DevicePackageManagers.addDisabledDeactivateMdmPackages(context, mGson.fromJson(data, LIST_TYPE));
                    break;
                case OrderConfig.remove_Mdm_Packages:
                    DevicePackageManagers.removeDisabledDeactivateMdmPackages(context, mGson.fromJson(data, LIST_TYPE));
                    break;
                case OrderConfig.clearDeviceOwnerApp:
                    DeviceControlManagers.clearDeviceOwnerApp();
                    break;
                case OrderConfig.shut_down:
                    mMDM.setShutDown();
                    break;
                case OrderConfig.reboot:
                    mMDM.setReboot();
                    break;
                case OrderConfig.get_contacts: {
                    // data: {"name":"","number":""}，回复该联系人是否存在
                    Map<String, String> contact = mGson.fromJson(data, MAP_TYPE);
                    sendResult(context, orderCode, pkg, mControl.getContactID(contact.get("name"), contact.get("number")));
                    break;
                }
                case OrderConfig.lower_contacts: {
                    // data: {"name":"","number":"","newNumber":""}
                    Map<String, String> contact = mGson.fromJson(data, MAP_TYPE);
                    mControl.updateContact(contact.get("name"), contact.get("number"), contact.get("newNumber"));
                    break;
                }
                case OrderConfig.delete_contacts: {
                    Map<String, String> contact = mGson.fromJson(data, MAP_TYPE);
                    mControl.deleteContact(contact.get("name"), contact.get("number"));
                    break;
                }
                case OrderConfig.set_screen_lock:
                    mMDM.setScreenLock(data);
                    break;
                case OrderConfig.set_password_none:
                    mControl.setPasswordNone();
                    break;
                case OrderConfig.delete_vpn_config:
                    mMDM.deleteVpnProfile(data);
                    break;
                case OrderConfig.get_location_data:
                    mMDM.getLocationData(data);
                    break;
                case OrderConfig.send_limit_strategy:
                    ExcuteLimitPolicy.executePolicy(mGson.fromJson(data, LimitData.class));
                    break;
                case OrderConfig.silent_uninstall_appication:
                case OrderConfig.delete_app:
                    mMDM.silentUninstall(data, null);
                    break;
                case OrderConfig.get_device_info:
                    sendResult(context, orderCode, pkg, mControl.getDeviceInfo());
                    break;
                case OrderConfig.factory_reset:
                    mMDM.setFactoryReset();
                    break;
                case OrderConfig.wipe_data:
                    mMDM.wipeData();
                    break;
                case OrderConfig.to_life_container:
                    mMDM.toLifeContainer();
                    break;
                case OrderConfig.to_security_container:
                    mMDM.toSecurityContainer();
                    break;
                default:
                    // 需要服务器、文件传输或工程里没有对应接口的指令
                    LogUtil.writeToFile(TAG, "未处理的指令 orderCode=" + orderCode);
                    break;
            }
        } catch (Exception e) {
            LogUtil.writeToFile(TAG, "指令执行异常 orderCode=" + orderCode + " ,e=" + e.toString());
        }
    }

    /**
     * 查询结果回复给 EMM
     */
    private void sendResult(Context context, String orderCode, String pkg, Object result) {
        Intent intent = new Intent("com.teltetix.emm");
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("data", result == null || result instanceof String ? (String) result : mGson.toJson(result));
        if (!TextUtils.isEmpty(pkg)) {
            intent.setPackage(pkg);
        }
        context.sendBroadcast(intent);
    }
}
