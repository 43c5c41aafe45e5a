/*
 * Singleton facade for device policy operations in which every method returns a fixed value and
 * acts on nothing. Boolean methods return false and int methods return -1. Object getters return
 * either null or an empty array, so callers must handle both. The instance is created lazily by
 * whichever getInstance overload runs first, and that first call fixes the stored Context for the
 * life of the process.
 */
package ga.mdm;

import android.content.Context;

import java.util.List;

// 策略管理类 PolicyManager（所有接口均为空实现）
public class PolicyManager {
    /**
     * Stored once at construction; it is null when the no-argument getInstance created the
     * instance.
     */
    private Context mContext;
    /**
     * Shared instance, created on the first getInstance call and never reset.
     */
    private static PolicyManager instance = null;

    private  PolicyManager(Context context)
    {
        mContext = context;
    }

    /**
     * Creates the instance with a null Context if none exists; otherwise returns the existing one
     * unchanged.
     */
    public static PolicyManager getInstance(){
        if (null == instance) {
           instance = new PolicyManager(null);
        }
        return  instance;
    }

    /**
     * The context is used only when no instance exists yet and is ignored after that. For example,
     * calling getInstance() and then getInstance(ctx) leaves mContext null.
     */
    public static PolicyManager getInstance(Context context){
        if (null == instance) {
            instance = new PolicyManager(context);
        }
        return  instance;
    }

    /**
     * Returns false without shutting down; reboot, wipe, lock and unlock below follow the same
     * pattern.
     */
    public boolean shutdownDevice()
    {
        return false;
    }

    public boolean rebootDevice()
    {
        return false;
    }

    // 配置管理 - 摄像头 -
    public boolean setCameraPolicies( int value) {
        // The value is ignored; every set*Policies(int) method returns false, and its matching
        // getter returns -1 whatever was passed.
        return false;
    }

    public int getCameraPolicies( ) {
        return -1;
    }

    // 配置管理 - 麦克风 -
    public boolean setMicrophonePolicies( int value) {
        return false;
    }

    public int getMicrophonePolicies( ) {
        return -1;
    }

    // 配置管理 - NFC -
    public boolean setNfcPolicies( int value) {
        return false;
    }

    public int getNfcPolicies( ) {
        return -1;
    }

    // 配置管理 - USB数据交换 -
    public boolean setUsbDataPolicies( int value) {
        return false;
    }

    public int getUsbDataPolicies( ) {
        return -1;
    }

    // 配置管理 - 闪光灯 -
    public boolean setFlashPolicies( int value) {
        return false;
    }

    public int getFlashPolicies( ) {
        return -1;
    }

    // 配置管理-截屏策略
    public boolean setCaptureScreenPolicies(int value) {
        return false;
    }

    public int getCaptureScreenPolicies() {

        return -1;
    }

    // 配置管理-生物识别策略
    public boolean setBiometricRecognitionPolicies(int value) {
        return false;
    }

    public int getBiometricRecognitionPolicies() {
        return -1;
    }

    /**
     * Both the policy and the package array are ignored, including null; the call returns false.
     */
    public boolean setRunAppPolicies(int policy, String[] value) {
        return  false;
    }

    public boolean setInstallUninstallPolicies(int policy, String[] value) {
        return  false;
    }

    /**
     * Returns null rather than an empty list, unlike the array getters near the end that return
     * zero-length arrays.
     */
    public List<String[]> getAppRuntimeExceptionInfo()
    {
        return null;
    }

    public int getAdbInstallUninstallPolicies()
    {
        return -1;
    }

    public boolean setAdbInstallUninstallPolicies(int policy)
    {return  false;}

    /**
     * 配置管理-SMS短信管理策略总接口
     */
    public boolean setSmsPolicies(int value,String number )
    {return false;}
    /**
     * 获取SMS短信管理策略
     */
    public int getSmsPolicies( )
    {return -1;}


    /**
     * 配置管理-数据业务策略总接口
     */
    public boolean setDataConnectivityPolicies( int status)
    {return false;}
    /**
     * 获取数据业务策略
     */
    public int getDataConnectivityPolicies( )
    {return -1;}


    /**
     * 配置管理-终端扬声器总接口
     */
    public boolean setSpeakerPolicies( int value)
    {return false;}
    /**
     * 获取终端扬声器策略
     */
    public int getSpeakerPolicies( )
    {return -1;}

    /**
     *	设置SD卡的策略
     */
    public boolean setExternalStoragePolicies(int value )
    { return false;}
    /**
     *	获取SD卡的策略
     */
    public int getExternalStoragePolicies( )
    { return -1;}

    /**
     *	设置外设管理策略
     */
    public boolean setPeripheralPolicies(int value)
    {return  false;}
    /**
     *	获取外设管理策略
     */
    public int getPeripheralPolicies( )
    {return -1;}


    /**
     *	配置管理-设置电话策略
     */
    public boolean setVoicePolicies(int value)
    {return  false;}
    /**
     *	配置管理-获取电话策略
     */
    public int getVoicePolicies( )
    {return -1;}


    /**
     *	设置用户时间管理策略
     */
    public boolean setUserTimeMgrPolicies(int value)
    {return  false;}
    /**
     *	获取用户时间管理策略
     */
    public int getUserTimeMgrPolicies( )
    {return -1;}


    /**
     *	设置系统更新策略
     */
    public boolean setSystemUpdatePolicies( int value)
    {return false;}
    /**
     *	获取系统更新策略
     */
    public int getSystemUpdatePolicies( )
    {return -1;}


    /**
     *	设置APN管理策略
     */
    public boolean setUserApnMgrPolicies( int value)
    {return false;}
    /**
     *	获取APN管理策略
     */
    public int getUserApnMgrPolicies( )
    {return -1;}


    /**
     *	设置用户的密码管理策略
     */
    public boolean setUserPasswordPolicies( int value)
    {return false;}
    /**
     *	获取用户的密码管理策略
     */
    public int getUserPasswordPolicies( )
    {return -1;}


    /**
     * 获取设备位置
     */
    public String getDevicePosition( )
    {return null;}

    /**
     * Returns null, so a caller iterating the rows must check first.
     */
    public String[][] getSoftwareInfo( )
    {return null;}

    /**
     * 获取TPM报告
     */
    public String getTpmReport( )
    {return null;}

    /**
     * 获取应用权限
     */
    public String getAppPermission(String permission )
    {return null;}
    /**
     * 设备Apn信息
     */
    public String getApnInfo(int id )
    {return null;}

    /**
     * getAppRunInfo and getAppPowerUsage return null, not empty lists.
     */
    public List<String[]>  getAppRunInfo()
    {return  null;}

    public List<String[]> getAppPowerUsage()
    {return  null;}

    /**
     * Returns a new zero-length array on each call, so callers can iterate without a null check;
     * getDeviceState does the same.
     */
    public String[] getDeviceInfo()
    {return  new String[0];}

    public String[] getDeviceState()
    {return  new String[0];}

    /**
     * Returns false without any device check; isActived does the same, and the run black and white
     * list getters return null.
     */
    public boolean getSystemIntegrity()
    {return  false;}
    public boolean isActived( )
    {return  false;}
    public String[] getAppRunBlackList()
    {return  null;}
    public String[] getAppRunWhiteList()
    {return  null;}



    /**
     * 设置WLAN策略
     */
    public boolean setWlanPolicies(int value,String[] wan )
    {return  false;}
    /**
     * 设置WLAN策略
     */
    public boolean setWlanPolicies(int value )
    {return  false;}
    /**
     * Returns -1 whichever setWlanPolicies overload was called before.
     */
    public int getWlanPolicies( )
    {return  -1;}

    public int getContainerPolicies( )
    {return  -1;}

    public int getFactoryResetPolicies( )
    {return  -1;}
    public boolean setContainerPolicies( int value )
    {return  false;}

    public boolean setFactoryResetPolicies( int value )
    {return  false;}


    /**
     * Both arguments are ignored and the call returns false; getBluetoothPolicies returns an empty
     * array, not null.
     */
    public boolean setBluetoothPolicies( int value, String[] value2 )
    {return  false;}
    /**
     * The container count getters return -1, a value no real count takes.
     */
    public int getContainerNumber( )
    {return -1;}
    public int getContainerTotalNumber( )
    {return -1;}
    public boolean setContainerNumber(int value)
    {return  false;}


    public boolean setGpsPolicies(int value)
    {return  false;}
    public int getGpsPolicies()
    {
        return  -1;
    }

    public boolean setWlanApPolicies(int policy, String[] value)
    {
        return  false;
    }
    /**
     * Returns null, so there are no APN ids to pass to setCurrentApn or deleteApn.
     */
    public List<Integer> getApnList()
    {
        return  null;
    }

    public boolean setCurrentApn(int value)
    {
        return  false;
    }
    public int getCurrentApn()
    {
        return  -1;
    }

    public boolean setAppInstallationPolicies( int value, String[] strPackageName)
    {
        return  false;
    }
    public boolean setAppUninstallationPolicies( int value, String[] strPackageName)
    {
        return  false;
    }

    public boolean setSilentInstallUninstallPolicies(int value, String[] formatType)
    {return  false;}

    /**
     * The ICCID, IMEI and certificate lists are empty arrays, never null.
     */
    public String[] listIccid() { return new String[0]; }
    public String[] listImei() { return new String[0]; }

    public String[] listCertificates() { return new String[0]; }

    /**
     * The policy string is not parsed; the call returns false and getWlanConfiguration returns
     * null.
     */
    public boolean setWlanConfiguration(String policy)
    {
    	return false;
    }

    public String getWlanConfiguration()
    {
    	return null;
    }

    public String[] getBluetoothPolicies()
    {
    	return new String[0];
    }

    public String[] getWlanApPolicies()
    {
    	return new String[0];
    }

    public String[] getInstallUninstallPolicies()
    {
    	return new String[0];
    }

    public String[] getSilentInstallUninstallPolicies()
    {
    	return new String[0];
    }
    
    public String[] getAppInstallationPolicies()
    {
    	return new String[0];
    }
    
    public String[] getAppUninstallationPolicies()
    {
    	return new String[0];
    }

    public String[] getRunAppPolicies()
    {
    	return new String[0];
    }

    /**
     * params is ignored; the result is always a zero-length array.
     */
    public String[] getAppTrafficInfo(String params)
    {
    	return new String[0];
    }

    /**
     * VPN state, connect and disconnect all return -1 without touching any VPN.
     */
    public int getVpnServiceState()
    {
        return -1;
    }
    public int establishVpnConnection()
    {
        return -1;
    }
    public int disestablishVpnConnection()
    {
        return -1;
    }
    public boolean wipeDeviceData()
    {
        return  false;
    }

    /**
     * No shell command is run; the address is ignored and null is returned.
     */
    public String executeShellToSetIptables(String ipAddress)
    {
        return null;
    }
    public boolean setAppRunBlackList(String[] packageNames)
    {
        return false;
    }
    public boolean setAppRunWhiteList(String[] packageNames)
    {
        return false;
    }
    /**
     * Returns -1 instead of a new APN id; deleteApn returns false for any id.
     */
    public int createApn(String apn)
    {
        return -1;
    }
    public boolean deleteApn(int apn)
    {
        return false;
    }

    public boolean setAppPermission(String packageName, String premissions)
    {
        return false;
    }

    //获取加密模块信息
    public CryptoModuleInfo getCryptoModuleInfo() {
        // Returns null, never a CryptoModuleInfo, so callers must null-check before reading its
        // fields.
        return null;
    }

    /**
     * The time argument is ignored and the clock is not changed.
     */
    public boolean setSysTime(long time) {
        return false;
    }

    /**
     * Neither install nor uninstall touches the package path; both return false.
     */
    public boolean uninstallPackage(String packagePath) {
        return false;
    }

    public boolean installPackage(String packagePath) {
        return false;
    }

    /**
     * 锁定设备
     */
    public boolean lockDevice()
    {
      return false;
    }
    /**
     * 解锁设备
     */
    public boolean unlockDevice()
    {
        return false;
    }
    /**
     * 获取设备Root状态
     */
    public boolean getRootState(){
        // Reports false without examining the device.
        return false;
    }

}
