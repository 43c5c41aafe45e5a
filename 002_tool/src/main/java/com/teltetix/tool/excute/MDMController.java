package com.teltetix.tool.excute;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;

/**
 * 企业EMDM控制
 */
public abstract class MDMController implements Parcelable {
    /**
     * Unparcelling never builds a new object: it always hands back the shared
     * HuaweiSecurityControl instance, so no state travels in the parcel.
     */
    public static final Creator<MDMController> CREATOR = new Creator<MDMController>() {
        @Override
        public MDMController createFromParcel(Parcel in) {
            // Any MDMController sent through a Parcel arrives as this singleton, whatever concrete
            // type was written.
            return HuaweiSecurityControl.getSingleInstance();
        }

        @Override
        public MDMController[] newArray(int size) {
            // Only allocates the array; the slots stay null until filled by the caller.
            return new MDMController[size];
        }
    };

    /**
     * Subclasses use this constructor; there are no fields to set.
     */
    public MDMController() {

    }

    /**
     * Reads nothing from the parcel, matching writeToParcel, which writes nothing.
     */
    protected MDMController(Parcel in) {
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing on purpose: createFromParcel rebuilds the object from the singleton, not from
     * parcel data. Any field written here would also have to be read back there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * 获取设备 IMEI
     */
    public abstract String[] listImei();

    /**
     * 获取设备 Iccid
     */
    public abstract String[] listIccid();

    /**
     * 系统是否完整
     */
    public abstract boolean isSystemIntegrity();

    /**
     * 设置密码
     *
     * @param password 密码
     */
    public abstract int setPassword(String password);

    /**
     * 按策略设置密码
     *
     * @param password 密码
     */
    public abstract boolean setPasswordWithPolicy(String password, int resetToken);

    /**
     * 清除密码
     */
    public abstract boolean setPasswordNone();


    /**
     * 锁屏
     */
    public abstract boolean forceLockScreen();

    /**
     * 重启系统
     */
    public abstract void rebootDevice();

    /**
     * 解除锁屏
     */
    public abstract Boolean releaseLockScreen();

    /**
     * 是否在前台容器中
     */
    public abstract boolean isInFgContainer();

    /**
     * 截屏
     */
    public abstract void takeScreenShot();

    /**
     * 插入联系人
     *
     * @param displayName
     * @param phoneNumber
     * @param emailAddresses
     */
    public abstract String insertContact(String displayName, String phoneNumber,
                                         String emailAddresses);

    /**
     * 查找所有联系人信息
     */
    public abstract String getAllContactInfo();

    /**
     * 根据姓名删除联系人
     *
     * @param displayName
     */
    public abstract void deleteContactByName(String displayName);

    /**
     * 获取设备信息
     */
    public abstract List<String> getDeviceInfo();

    /**
     * 获取正在运行的应用
     */
    public abstract List<String[]> getRunningApplication();

    /**
     * 设置应用运行策略
     *
     * @param toggle
     * @param packages
     */
    public abstract boolean setRunAppPolicies(int toggle, String[] packages);

    /**
     * 获取应用运行策略
     */
    public abstract String[] getRunAppPolicies();

    /**
     * 杀死指定进程
     *
     * @param packageName
     */
    public abstract boolean killProcess(String packageName);

    /**
     * 设置 ADB 安装卸载策略
     *
     * @param enabled
     */
    public abstract boolean setAdbInstallUninstallPolicies(int enabled);

    /**
     * 获取 ADB 安装卸载权限
     */
    public abstract int getAdbInstallUninstallPolicies();

    /**
     * 设置应用安装策略
     *
     * @param toggle
     * @param packages
     */
    public abstract boolean setAppInstallationPolicies(int toggle, String[] packages);

    /**
     * 获取应用安装策略
     */
    public abstract String[] getAppInstallationPolicies();

    /**
     * 设置应用卸载策略
     *
     * @param toggle
     * @param packages
     */
    public abstract boolean setAppUninstallationPolicies(int toggle, String[] packages);

    /**
     * 获取应用卸载策略
     */
    public abstract String[] getAppUninstallationPolicies();

    /**
     * 设置开发者模式是否可用
     *
     * @param toggle
     */
    public abstract boolean setDevelopmentModePolicies(int toggle);

    /**
     * 获取开发者模式是否可用
     */
    public abstract int getDevelopmentModePolicies();

    /**
     * 设置静默安装卸载权限
     *
     * @param toggle
     * @param packages
     */
    public abstract boolean setSilentInstallUninstallPolicies(int toggle, String[] packages);

    /**
     * 获取静默安装卸载权限
     */
    public abstract String[] getSilentInstallUninstallPolicies();

    /**
     * 设置安装卸载策略
     *
     * @param toggle
     * @param packages
     */
    public abstract boolean setInstallUninstallPolicies(int toggle, String[] packages);

    /**
     * 设置应用权限
     *
     * @param pkg
     * @param caller
     */
    public abstract boolean setAppPermission(String pkg, String caller);

    /**
     * 获取应用权限
     *
     * @param pkg
     */
    public abstract String getAppPermission(String pkg);

    /**
     * 安装白名单功能，是否开启
     *
     * @param enabled
     */
    public abstract void enableInstallWhiteListFunction(boolean enabled);

    /**
     * 卸载白名单功能，是否开启
     *
     * @param enabled
     */
    public abstract void enableUninstallWhiteListFunction(boolean enabled);

    /**
     * 获取安装卸载策略
     */
    public abstract String[] getInstallUninstallPolicies();

    /**
     * 获取 TPM 报告
     */
    public abstract String getTpmReport();

    /**
     * 设置定位策略
     *
     * @param level
     */
    public abstract boolean setLocationPolicy(int level);

    /**
     * 获取定位策略
     */
    public abstract int getLocationPolicy();

    /**
     * 安装应用
     *
     * @param apkPath Apk 路径
     */
    public abstract boolean installApplication(String apkPath, boolean flag, Handler handler);

    /**
     * 卸载应用
     *
     * @param packageName 应用包名
     */
    public abstract boolean uninstallApplication(String packageName, boolean flag, Handler handler);

    /**
     * 获取USB的状态
     */
    public abstract boolean isUsbEnabled();

    /**
     * 设置USB的状态
     *
     * @param enable
     */
    public abstract boolean enableUsb(boolean enable);

    /**
     * 设置隐藏recent
     *
     * @param visible
     */
    public abstract boolean setRecentKeyVisible(boolean visible);

    /**
     * 设置隐藏home
     *
     * @param visible
     */
    public abstract boolean setHomeKeyVisible(boolean visible);

    /**
     * 设置按键可见性
     *
     * @param visible
     */
    public abstract boolean setKeyVisible(boolean visible);

    /**
     * 建立VPN连接
     */
    public abstract int establishVpnConnection();

    /**
     * 断开VPN连接
     */
    public abstract int disestablishVpnConnection();

    /**
     * 获取VPN服务状态
     */
    public abstract int getVpnServiceState();

    /**
     * 是否启用位置服务
     */
    public abstract boolean isLocationServiceEnabled();

    /**
     * 是否强制使用位置服务
     */
    public abstract boolean isLocationServiceForced();

    /**
     * 禁用Switch模式
     */
    public abstract void disableSwitching();

    /**
     * 启用Switch模式
     */
    public abstract void enableSwitching();

    /**
     * 获取设备状态
     */
    public abstract String[] getDeviceState();

    /**
     * 开启或关闭定位
     *
     * @param enable
     * @return boolean
     */
    public abstract boolean openGps(boolean enable);

    /**
     * 是否已开启位置服务
     */
    public abstract boolean isGpsOpend();

    /**
     * 设置外设可用性
     *
     * @param mode
     */
    public abstract boolean setPeripheral(int mode);

    /**
     * 获取外设可用性
     */
    public abstract int getPeripheralMode();

    /**
     * 禁用NFC
     */
    public abstract boolean disableNfc();

    /**
     * 启用NFC
     */
    public abstract boolean enableNfc();

    /**
     * 开启NFC
     */
    public abstract boolean openNfc();

    /**
     * 关闭NFC
     */
    public abstract boolean closeNfc();

    /**
     * 判断NFC 是否开启
     */
    public abstract boolean isNfcEnabled();

    /**
     * 禁用sd卡
     */
    public abstract boolean disableSD();

    /**
     * 是否启用sd卡
     */
    public abstract boolean isSDEnabled();

    /**
     * 启用sd卡
     */
    public abstract boolean enableSD();

    /**
     * 禁止修改系统时间
     */
    public abstract boolean disableModifySystemtime();

    /**
     * 允许修改系统时间
     */
    public abstract boolean enableModifySystemtime();

    /**
     * 是否允许修改系统时间
     */
    public abstract boolean isModifySystemtimeEnabled();

    /**
     * 禁用截屏功能
     */
    public abstract boolean disableScreenShot();

    /**
     * 启用截屏功能
     */
    public abstract boolean enableScreenShot();

    /**
     * 是否启用截屏功能
     */
    public abstract boolean isScreenShotEnabled();

    /**
     * 是否在安全容器中
     */
    public abstract boolean isInSecureContainer();

    /**
     * 设置WLAN配置
     */
    public abstract boolean setWlanConfiguration(String ssid);

    /**
     * 获取WLAN配置
     */
    public abstract String getWlanConfiguration();

    /**
     * 设置wifi连接策略
     *
     * @param toggle
     * @param ssidList
     */
    public abstract boolean setWlanApPolicies(int toggle, String[] ssidList);

    /**
     * 获取wlan连接策略
     */
    public abstract String[] getWlanApPolicies();

    /**
     * 设置用户密码策略
     */
    public abstract boolean setUserPasswordPolicies(int toggle);

    /**
     * 设置生物识别
     */
    public abstract boolean enableBiometricRecognition(boolean isEnable);

    /**
     * 获取生物识别允许设置状态
     */
    public abstract boolean isBiometricRecognitionEnabled();

    /**
     * 获取用户密码策略
     */
    public abstract int getUserPasswordPolicies();

    /**
     * 设置用户APN管理策略
     *
     * @param enabled
     */
    public abstract boolean setUserApnMgrPolicies(int enabled);

    /**
     * 获取用户APN管理策略
     */
    public abstract int getUserApnMgrPolicies();

    /**
     * 设置系统升级策略
     *
     * @param enabled
     */
    public abstract boolean setSystemUpdatePolicies(int enabled);

    /**
     * 获取系统升级策略
     */
    public abstract int getSystemUpdatePolicies();

    /**
     * 设置恢复出厂设置
     */
    public abstract void setFactoryReset(boolean enabled);

    /**
     * 擦除数据
     */
    public abstract void wipeData(boolean flag, int mode);

    /**
     * 设置重启
     */
    public abstract void setReboot();

    /**
     * 设置关机
     */
    public abstract void setShutDown();

    /**
     * 锁屏
     */
    public abstract void setScreenLock();

    /**
     * 切换容器
     */
    public abstract void switchContainer();

    /**
     * 获取当前apn
     */
    public abstract String getCurrentApn();

    /**
     * 获取apn列表
     */
    public abstract List<String> getApnList();

    /**
     * 设置当前的Apn
     *
     * @param id
     * @return 是否设置当前的Apn成功
     */
    public abstract boolean setCurrentApn(int id);

    /**
     * 创建Apn
     *
     * @param apnContentValues
     */
    public abstract boolean createApn(ContentValues apnContentValues);

    /**
     * 获取Apn
     *
     * @param id
     */
    public abstract ContentValues getApn(int id);

    /**
     * 删除apn
     *
     * @param id
     */
    public abstract boolean deleteApn(String id);

    /**
     * 是否启用 wifi 功能
     */
    public abstract boolean isWifiEnabled();

    /**
     * 启用/禁用 wifi 功能
     *
     * @param enable
     */
    public abstract boolean enableWifi(boolean enable);

    /**
     * 是否启用 wifi 热点功能
     */
    public abstract boolean isWifiAPEnabled();

    /**
     * 启用/禁用 wifi 热点功能
     *
     * @param enable
     */
    public abstract boolean enableWifiAP(boolean enable);

    /**
     * 开启或关闭 wifi 热点
     *
     * @param wifiConfig
     * @param enable
     */
    public abstract boolean setWifiApOpened(WifiConfiguration wifiConfig, boolean enable);

    /**
     * 是否已经开启wifi 功能
     */
    public abstract boolean isWifiOpened();

    /**
     * 是否已经打开 wifi 热点功能
     */
    public abstract boolean isWifiAPOpened();

    /**
     * 添加Mac限制wifi
     *
     * @param macAddress
     */
    public abstract boolean addMacToWifiList(String macAddress);

    /**
     * 删除Mac限制wifi
     *
     * @param MacAddress
     */
    public abstract boolean deleteMacFromWifiList(String MacAddress);

    /**
     * 判断MacAddress是否在Mac限制wifi中
     *
     * @param MacAddress
     */
    public abstract boolean queryMacFromWifiList(String MacAddress);

    /**
     * 添加Mac到Wifi Ap名单
     *
     * @param MacAddress
     */
    public abstract boolean addMacToWifiAPList(String MacAddress);

    /**
     * 从Wifi Ap名单删除Mac
     *
     * @param MacAddress
     */
    public abstract boolean deleteMacFromWifiAPList(String MacAddress);

    /**
     * 根据Mac地址查询Wifi Ap名单
     *
     * @param MacAddress
     */
    public abstract boolean queryMacFromWifiAPList(String MacAddress);

    /**
     * 获取热点配置
     */
    public abstract WifiConfiguration getWifiApConfiguration();

    /**
     * 设置AP
     *
     * @param wlanConfig
     */
    public abstract boolean setWifiApConfiguration(WifiConfiguration wlanConfig);

    /**
     * 获取Ap状态
     */
    public abstract int getWifiApState();

    /**
     * 添加Mac到蓝牙socket名单
     *
     * @param addr
     */
    public abstract boolean addMacToBTSocketList(String addr);

    /**
     * 从蓝牙socket名单删除Mac
     *
     * @param addr
     */
    public abstract boolean deleteMacFromBTSocketList(String addr);

    /**
     * 根据Mac地址查询蓝牙socket名单
     *
     * @param addr
     */
    public abstract boolean queryMacFromBTSocketList(String addr);

    /**
     * 启用/禁用第二张SIM卡
     *
     * @param enable
     */
    public abstract boolean enableSecSimcard(boolean enable);

    /**
     * 获取第二张SIM卡状态
     */
    public abstract boolean isSecSimcardEnabled();

    /**
     * 添加apk包名到安装名单
     *
     * @param packageName
     */
    public abstract boolean addPkgNameToInstallList(String packageName);

    /**
     * 移除app包名从安装名单
     *
     * @param packageName
     */
    public abstract boolean deletePkgNameFromInstallList(String packageName);

    /**
     * 判断app包名是否在安装名单
     *
     * @param packageName
     */
    public abstract boolean queryPkgNameFromInstallList(String packageName);

    /**
     * 添加apk包名到卸载名单
     *
     * @param packageName
     */
    public abstract boolean addPkgNameToUninstallList(String packageName);

    /**
     * 移除app包名从卸载名单
     *
     * @param packageName
     */
    public abstract boolean deletePkgNameFromUninstallList(String packageName);

    /**
     * 是否在卸载名单
     *
     * @param packageName
     */
    public abstract boolean queryPkgNameFromUninstallList(String packageName);

    /**
     * 添加设备到蓝牙白名单
     *
     * @param name
     */
    public abstract boolean addDeviceToBTWhiteList(String name);

    /**
     * 从蓝牙白名单移除设备
     *
     * @param name
     */
    public abstract boolean deleteDeviceToBTWhiteList(String name);

    /**
     * 判断是否在蓝牙白名单内
     *
     * @param name
     */
    public abstract boolean queryBTWhiteList(String name);

    /**
     * 获取蓝牙白名单所有内容
     */
    public abstract List<String> queryAllBTWhiteList();

    /**
     * 后台静默时wifi是否开启
     */
    public abstract boolean isWifiOpenedOnBGSlient();

    /**
     * 后台静默开启wifi
     */
    public abstract boolean openWifiOnBGSlient();

    /**
     * 后台开启或关闭wifi
     *
     * @param enable
     */
    public abstract boolean openWifiOnBG(boolean enable);

    /**
     * 获取应用流量信息
     */
    public abstract String getAppTrafficInfo(int uid)[];

    /**
     * 启用/禁用相机
     *
     * @param enable
     */
    public abstract boolean enableCamera(boolean enable);

    /**
     * 查询相机是否启用
     */
    public abstract boolean isCameraEnabled();

    /**
     * 启用/禁用通话
     *
     * @param enable
     */
    public abstract boolean enableTelePhone(boolean enable);

    /**
     * Query counterpart of enableTelePhone.
     */
    public abstract boolean isTelephoneEnabled();

    /**
     * 启用/禁用指纹导航
     *
     * @param enable
     */
    public abstract boolean enableFingerNavigation(boolean enable);

    /**
     * 启用恢复出厂设置
     */
    public abstract boolean enableReset();

    /**
     * 禁用恢复出厂设置
     */
    public abstract boolean disableReset();

    /**
     * Query counterpart of enableReset and disableReset.
     */
    public abstract boolean isResetEnabled();

    /**
     * 启用/禁用扬声器
     *
     * @param enable
     */
    public abstract boolean enableSpeaker(boolean enable);

    /**
     * Query counterpart of enableSpeaker.
     */
    public abstract boolean isSpeakerEnabled();

    /**
     * 启用/禁用闪光灯
     *
     * @param enable
     */
    public abstract boolean enableFlash(boolean enable);

    /**
     * Query counterpart of enableFlash.
     */
    public abstract boolean isFlashEnabled();

    /**
     * 禁用下拉栏
     */
    public abstract boolean disableDropdown();

    /**
     * Counterpart of disableDropdown; isDropdownEnabled reads the resulting state.
     */
    public abstract boolean enableDropdown();

    /**
     * Query counterpart of disableDropdown and enableDropdown.
     */
    public abstract boolean isDropdownEnabled();

    /**
     * 启用/禁用短信
     *
     * @param enable
     */
    public abstract boolean enableSms(boolean enable);

    /**
     * Query counterpart of enableSms.
     */
    public abstract boolean isSmsEnabled();

    /**
     * 启用/禁用录音
     *
     * @param enable
     */
    public abstract boolean enableSoundRecording(boolean enable);

    /**
     * Query counterpart of enableSoundRecording.
     */
    public abstract boolean isSoundRecordingEnabled();

    /**
     * 启用/禁用 频段
     *
     * @param mode
     */
    public abstract boolean enable4G(int mode);

    /**
     * Query counterpart of enable4G, which takes an int mode rather than a boolean.
     */
    public abstract boolean is4GOpen();

    /**
     * 启用/禁用 蓝牙
     *
     * @param enable
     */
    public abstract boolean enableBluetooth(boolean enable);

    /**
     * Query counterpart of enableBluetooth.
     */
    public abstract boolean isBluetoothEnabled();

    /**
     * 启用 OPP功能
     *
     * @param enable
     */
    public abstract boolean enableBluetoothOpp(boolean enable);

    /**
     * Query counterpart of enableBluetoothOpp.
     */
    public abstract boolean isBluetoothOppEnabled();

    /**
     * 启用/禁用红外
     *
     * @param enable
     */
    public abstract boolean enableIr(boolean enable);

    /**
     * Query counterpart of enableIr.
     */
    public abstract boolean isIrEnabled();

    /**
     * 判断无障碍是否被启用
     */
    public abstract boolean isAccessibilityServiceEnable(ComponentName cn);

    /**
     * 设置无障碍服务
     *
     * @param cn
     */
    public abstract void setAccessibilityService(ComponentName cn, boolean enable);

    /**
     * 获取应用耗电信息
     */
    public abstract List<String[]> getAppPowerUsage();

    /**
     * 后台静默时GPS是否开启
     */
    public abstract boolean isGpsOpenedOnBGSlient();

    /**
     * 后台静默开启 Gps
     */
    public abstract boolean openGpsOnBGSlient();

    /**
     * 移动数据是否开启
     */
    public abstract boolean isDataConnectivityOpen();

    /**
     * 开启或关闭移动数据
     */
    public abstract boolean openDataConnectivity(boolean flag);

    /**
     * 设置强制定位服务
     */
    public abstract boolean forceLocationService(boolean flag);

    /**
     * 启用/禁用定位服务
     */
    public abstract void enableLocationService(boolean flag);

    /**
     * 获取应用安装策略
     */
    public abstract HashMap<String, String> getAppInstallationPolicy();

    /**
     * 设置应用安装策略
     *
     * @param map
     */
    public abstract boolean setAppInstallationPolicy(HashMap<String, String> map);

    /**
     * 设备是否获取root权限
     */
    public abstract boolean isDeviceRooted();

    /**
     * 获取IAC列表所有内容
     */
    public abstract List<String> queryAllIACList();

    /**
     * 查询是否在IAC列表
     *
     * @param name
     */
    public abstract boolean queryIACList(String name);

    /**
     * 添加到IAC列表
     *
     * @param pkgName
     */
    public abstract boolean addItemToIACList(String pkgName);

    /**
     * 从IAC列表删除
     *
     * @param pkgName
     */
    public abstract boolean deleteItemFromIACList(String pkgName);

    /**
     * 执行shell设置iptables
     *
     * @param command
     */
    public abstract String executeShellToSetIptables(String command);

    /**
     * 获取默认铃声Uri
     *
     * @param context
     * @param type
     */
    public abstract Uri getActualDefaultRingtoneUri(Context context, int type);
}
