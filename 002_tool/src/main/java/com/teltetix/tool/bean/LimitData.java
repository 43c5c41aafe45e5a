/*
 * Plain data holder with only public fields and no logic, so whatever fills it sets each field
 * directly. Most settings come as paired String fields whose names end in Flag and Value, and the
 * list fields use the nested AppInfo and BtInfo types. No field is given a starting value, so any
 * setting that was never filled reads as null rather than as an empty string or array.
 */
package com.teltetix.tool.bean;

public class LimitData {
    public String strategyDesc;
    public AppInfo[] inAuthorizationList;
    public AppInfo[] sliAuthorizationList;
    public BtInfo[] macList;
    public String createMessage;
    public AppInfo[] applicationOperationControlList;
    public String applicationOperationControlFlag;
    public String applicationOperationControlValue;
    public String[] deviceMACAddress;
    public String peripheralValue;
    public String peripheralFlag;
    public String ADBInorUnFlag;
    public String ADBInorUnValue;
    public String debugValue;
    public String debugFlag;
    public String usbValue;
    public String usbFlag;
    public String SDFlag;
    public String SDValue;
    public String factoryResetValue;
    public String factoryResetFlag;
    public String nfcValue;
    public String nfcFlag;
    public String screenshotValue;
    public String screenshotFlag;
    public String systemUpdateValue;
    public String systemUpdateFlag;
    public String timeSettingValue;
    public String timeSettingFlag;

    public String apnFlag;
    public String apnValue;
    public String interInorUnFlag;
    public String interInorUnValue;
    public String silInorUnFlag;
    public String silInorUnValue;
    public String lockScreenPasswordFlag;
    public String lockScreenPasswordValue;
    public String helpKeepAliveFlag;
    public String wifiFlag;
    public String wifiValue;
    public String callFlag;
    public String callValue;
    public String smsFlag;
    public String smsValue;
    public String biometricsFlag;
    public String biometricsValue;
    public String bluetoothFlag;
    public String bluetoothValue;
    public String locationFlag;
    public String locationValue;
    public String speakerFlag;
    public String speakerValue;
    public String microphoneFlag;
    public String microphoneValue;
    public String cameraFlag;
    public String cameraValue;
    public String flashFlag;
    public String flashValue;
    public String netShareFlag;
    public String netShareValue;
    public String dataTrafficFlag;
    public String dataTrafficValue;
    public String domainControlFlag;
    public String domainControlValue;
    /**
     * Non-static inner class, so each instance is tied to an enclosing LimitData and code outside
     * this class needs an outer instance to build one, as in outer.new AppInfo().
     */
    public class AppInfo {
        public String listId;
        public String appName;
        public String appPackage;
        public String appFingerprint;
    }

    /**
     * Also a non-static inner class, holding one name and address pair; macList holds an array of
     * these.
     */
    public class BtInfo {
        public String bluetoothName;
        public String bluetoothAddress;

        @Override
        public String toString() {
            // Both fields are quoted; a null field prints as the word null inside the quotes, for
            // example bluetoothName='null'.
            return "BtInfo{" +
                    "bluetoothName='" + bluetoothName + '\'' +
                    ", bluetoothAddress='" + bluetoothAddress + '\'' +
                    '}';
        }
    }

}
