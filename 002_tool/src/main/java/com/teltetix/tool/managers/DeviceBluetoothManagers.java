package com.teltetix.tool.managers;

import android.content.Context;

import com.teltetix.tool.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * These are static wrappers over the manager returned by getHuaWeiManager(), each passing
 * getComponent(context) as the first argument. Every method catches any Exception, logs it and
 * returns its default (false, or null for lists), so a caller cannot tell a refused request from a
 * thrown one.
 */
public class DeviceBluetoothManagers extends BaseDeviceBluetoothManager {


    private static final String TAG = DeviceBluetoothManagers.class.getSimpleName();



    /**
     * Checks if Bluetooth Device is Black Listed.
     *
     * @param aDeviceMac Bluetooth Device MAC address
     * @return Returns true when Device is available in the list else returns false
     */
    public static boolean isBlackListedDevice(Context context,String aDeviceMac) {
        // An exception also yields false, so a failed lookup reads the same as "not blacklisted".
        boolean isBlackListedDevice = false;
        try {
            isBlackListedDevice = getHuaWeiManager().isBlackListedDevice(getComponent(context),aDeviceMac);
            LogUtil.d(TAG,"=======isBlackListedDevice====device===="+aDeviceMac) ;
            LogUtil.d(TAG,"isBlackListedDevice result:" + isBlackListedDevice);
        } catch (Exception e) {
            LogUtil.d(TAG,"isBlackListedDevice exception:" + e.getMessage()+"***"+e.toString());
        }
        return isBlackListedDevice;
    }

    /**
     * Adds Bluetooth devices to BlackList.
     *
     * @param deviceMac Bluetooth Device MAC address
     * @return Returns true when device is added to black listed otherwise false.
     */
    public static boolean addBluetoothDevicesToBlackList(Context context,List<String> deviceMac) {
        StringBuilder sb =new StringBuilder();
        sb.append("=======addBluetoothDevicesToBlackList====device====");
        boolean addBluetoothDevicesToBlackList = false;
        // A null or empty list never reaches the manager, and the method returns false.
        if(deviceMac!=null&& deviceMac.size()!=0) {
            try {
                // The manager takes an ArrayList, so the addresses are copied into one. Any List
                // implementation is accepted.
                addBluetoothDevicesToBlackList = getHuaWeiManager().addBluetoothDevicesToBlackList(getComponent(context), new ArrayList<String>(deviceMac));
                // The addresses are appended only after the manager call returns. When it throws,
                // the log carries the exception but not the list.
                sb.append(deviceMac.toString());
                LogUtil.d(TAG,sb.toString());
                LogUtil.d(TAG,"addBluetoothDevicesToBlackList result:" + addBluetoothDevicesToBlackList);
            } catch (Exception e) {
                LogUtil.d(TAG,"addBluetoothDevicesToBlackList exception:" + e.getMessage()+"***"+e.toString());
            }
        }else{
            sb.append("传过来参数为空");
            LogUtil.d(TAG,sb.toString());
        }

        return addBluetoothDevicesToBlackList;
    }


    /**
     * Set Bluetooth Devices MAC address to remove these devices from the Black list.
     *
     * @param aDeviceMac List of Bluetooth Device MAC address
     * @return Returns true if removing device is successful otherwise false
     */
    public static boolean removeBluetoothDevicesFromBlackList(Context context,List<String> aDeviceMac) {
        boolean removeBluetoothDevicesFromBlackList = false;
        // A null or empty list returns false without calling the manager.
        if(aDeviceMac!=null&& aDeviceMac.size()!=0) {
            try {

                // The manager takes an ArrayList, so the addresses are copied into one.
                removeBluetoothDevicesFromBlackList = getHuaWeiManager().removeBluetoothDevicesFromBlackList(getComponent(context), new ArrayList<String>(aDeviceMac));
                LogUtil.d(TAG,"=======removeBluetoothDevicesFromBlackList====device===="+aDeviceMac.toString()) ;
                LogUtil.d(TAG,"removeBluetoothDevicesFromBlackList result:" + removeBluetoothDevicesFromBlackList);
            } catch (Exception e) {
                LogUtil.d(TAG,"removeBluetoothDevicesFromBlackList exception:" + e.getMessage()+"***"+e.toString());
            }
        }else{
            LogUtil.d(TAG,"=======removeBluetoothDevicesFromBlackList===device====size 0====return false") ;
        }
        return removeBluetoothDevicesFromBlackList;
    }

    /**
     * Sets (or) Resets from Disabling Bluetooth Data Transfer
     *
     * @param disable true to disable; false to (re)enable device
     * @return Returns true if the method call is successful otherwise false
     */
    public static boolean setBluetoothDataTransferDisable(Context context, boolean disable) {
        // The result reports whether the call succeeded, not the resulting disable state.
        boolean setBluetoothDataTransferDisable = false;
        try {
            // The requested value is logged before the call so it is recorded even if the manager
            // throws.
            LogUtil.d(TAG,"setBluetoothDataTransferDisable:"+disable);
            setBluetoothDataTransferDisable = getHuaWeiManager().setBluetoothDataTransferDisable(getComponent(context), disable);
            LogUtil.d(TAG,"setBluetoothDataTransferDisable result:" + setBluetoothDataTransferDisable);
        } catch (Exception e) {
            LogUtil.d(TAG,"setBluetoothDataTransferDisable exception:" + e.getMessage()+"***"+e.toString());
        }
        return setBluetoothDataTransferDisable;
    }

    /**
     * Checks if Bluetooth Data Transfer is disabled or enabled
     *
     * @return Returns true if Data Transfer is disabled otherwise false
     */
    public static boolean isBluetoothDataTransferDisabled(Context context) {
        // A thrown exception leaves this false, which callers read as "transfer allowed". A failed
        // query and a real answer look the same.
        boolean isBluetoothDataTransferDisabled = false;
        try {
            isBluetoothDataTransferDisabled = getHuaWeiManager().isBluetoothDataTransferDisabled(getComponent(context));
            LogUtil.d(TAG,"isBluetoothDataTransferDisabled:" + isBluetoothDataTransferDisabled);
        } catch (Exception e) {
            LogUtil.d(TAG,"isBluetoothDataTransferDisabled exception:" + e.getMessage()+"***"+e.toString());
        }
        return isBluetoothDataTransferDisabled;
    }

    /**
     * Sets (or) Resets from Disabling Bluetooth OutGoing Calls
     *
     * @param disable true to disable; false to (re)enable device
     * @return Returns true if the method call is successful otherwise false
     */
    public static boolean setBluetoothOutGoingCallDisable(Context context, boolean disable) {
        boolean setBluetoothOutGoingCallDisable = false;
        try {
            // This is logged before the call so the request survives a thrown exception. The
            // return value reports call success only.
            LogUtil.d(TAG,"setBluetoothOutGoingCallDisable:"+disable);
            setBluetoothOutGoingCallDisable = getHuaWeiManager().setBluetoothOutGoingCallDisable(getComponent(context), disable);
            LogUtil.d(TAG,"setBluetoothOutGoingCallDisable result:" + setBluetoothOutGoingCallDisable);
        } catch (Exception e) {
            LogUtil.d(TAG,"setBluetoothOutGoingCallDisable exception:" + e.getMessage()+"***"+e.toString());
        }
        return setBluetoothOutGoingCallDisable;
    }

    /**
     * Checks if Bluetooth OutGoing Call is disabled or enabled
     *
     * @return Returns true if Outgoing calls is disabled otherwise false
     */
    public static boolean isBluetoothOutGoingCallDisabled(Context context) {
        // False on exception means a failed query reports outgoing calls as allowed.
        boolean isBluetoothOutGoingCallDisabled = false;
        try {
            isBluetoothOutGoingCallDisabled = getHuaWeiManager().isBluetoothOutGoingCallDisabled(getComponent(context));
            LogUtil.d(TAG,"isBluetoothOutGoingCallDisabled:" + isBluetoothOutGoingCallDisabled);
        } catch (Exception e) {
            LogUtil.d(TAG,"isBluetoothOutGoingCallDisabled exception:" + e.getMessage()+"***"+e.toString());
        }
        return isBluetoothOutGoingCallDisabled;
    }

    /**
     * Sets (or) Resets from Disabling Bluetooth Pairing
     *
     * @param disable true to disable; false to (re)enable device
     * @return Returns true if the method call is successful otherwise false
     */
    public static boolean setBluetoothPairingDisable(Context context, boolean disable) {
        boolean setBluetoothPairingDisable = false;
        try {
            // The request is logged ahead of the call so it appears even when the call throws.
            LogUtil.d(TAG,"setBluetoothPairingDisable:"+disable);
            setBluetoothPairingDisable = getHuaWeiManager().setBluetoothPairingDisable(getComponent(context), disable);
            LogUtil.d(TAG,"setBluetoothPairingDisable result:" + setBluetoothPairingDisable);
        } catch (Exception e) {
            LogUtil.d(TAG,"setBluetoothPairingDisable exception:" + e.getMessage()+"***"+e.toString());
        }
        return setBluetoothPairingDisable;
    }

    /**
     * Checks if Bluetooth Pairing is disabled
     *
     *
     * @return Returns true if Bluetooth Pairing is disabled otherwise false
     */
    public static boolean isBluetoothPairingDisabled(Context context) {
        // A failed query returns false, the same as "pairing allowed".
        boolean isBluetoothPairingDisabled = false;
        try {
            isBluetoothPairingDisabled = getHuaWeiManager().isBluetoothPairingDisabled(getComponent(context));
            LogUtil.d(TAG,"isBluetoothPairingDisabled:" + isBluetoothPairingDisabled);
        } catch (Exception e) {
            LogUtil.d(TAG,"isBluetoothPairingDisabled exception:" + e.getMessage()+"***"+e.toString());
        }
        return isBluetoothPairingDisabled;
    }

    /**
     * Sets (or) Resets from Disabling Device to be in Discoverable mode
     *
     * @param disable true to disable; false to (re)enable device
     * @return Returns true if the method call is successful otherwise false
     */
    public static boolean setDiscoverableDisabled(Context context, boolean disable) {
        boolean setDiscoverableDisabled = false;
        try {
            LogUtil.d(TAG,"setDiscoverableDisabled:"+disable);
            setDiscoverableDisabled = getHuaWeiManager().setDiscoverableDisabled(getComponent(context), disable);
            LogUtil.d(TAG,"setDiscoverableDisabled result:" + setDiscoverableDisabled);
        } catch (Exception e) {
            LogUtil.d(TAG,"setDiscoverableDisabled exception:" + e.getMessage()+"***"+e.toString());
        }
        return setDiscoverableDisabled;
    }

    /**
     * Checks if Bluetooth Discoverable is disabled
     *
     * @return Returns true if Bluetooth Discoverable is disabled.
     */
    public static boolean isDiscoverableDisabled(Context context) {
        // Exceptions leave this false, indistinguishable from "discoverable allowed".
        boolean isDiscoverableDisabled = false;
        try {
            isDiscoverableDisabled = getHuaWeiManager().isDiscoverableDisabled(getComponent(context));
            LogUtil.d(TAG,"isDiscoverableDisabled:" + isDiscoverableDisabled);
        } catch (Exception e) {
            LogUtil.d(TAG,"isDiscoverableDisabled exception:" + e.getMessage()+"***"+e.toString());
        }
        return isDiscoverableDisabled;
    }

    /**
     * Sets (or) Resets from Disabling Device to be in Limited Discoverable mode
     *
     * @param disable true to disable; false to (re)enable device
     * @return Returns true if the method call is successful otherwise false
     */
    public static boolean setLimitedDiscoverableDisabled(Context context, boolean disable) {
        boolean setLimitedDiscoverableDisabled = false;
        try {
            LogUtil.d(TAG,"setLimitedDiscoverableDisabled:"+disable);
            setLimitedDiscoverableDisabled = getHuaWeiManager().setLimitedDiscoverableDisabled(getComponent(context), disable);
            LogUtil.d(TAG,"setLimitedDiscoverableDisabled result:" + setLimitedDiscoverableDisabled);
        } catch (Exception e) {
            LogUtil.d(TAG,"setLimitedDiscoverableDisabled exception:" + e.getMessage()+"***"+e.toString());
        }
        return setLimitedDiscoverableDisabled;
    }

    /**
     * Checks if Limited Discoverable mode is disabled
     *
     * @return Returns true if Limited Discoverable mode is disabled otherwise false
     */
    public static boolean isLimitedDiscoverableDisabled(Context context) {
        // A failed query reports limited discoverable mode as allowed.
        boolean isLimitedDiscoverableDisabled = false;
        try {
            isLimitedDiscoverableDisabled = getHuaWeiManager().isLimitedDiscoverableDisabled(getComponent(context));
            LogUtil.d(TAG,"isLimitedDiscoverableDisabled:" + isLimitedDiscoverableDisabled);
        } catch (Exception e) {
            LogUtil.d(TAG,"isLimitedDiscoverableDisabled exception:" + e.getMessage()+"***"+e.toString());
        }
        return isLimitedDiscoverableDisabled;
    }

    /**
     * Checks if Bluetooth Device is White Listed.
     *
     * @param aDeviceMac Bluetooth Device MAC address
     * @return Returns true if the specified device in white list otherwise false.
     */
    public static boolean isWhiteListedDevice(Context context, String aDeviceMac) {
        // False is returned both for "not whitelisted" and for a thrown exception.
        boolean isWhiteListedDevice = false;
        try {

            isWhiteListedDevice = getHuaWeiManager().isWhiteListedDevice(getComponent(context),aDeviceMac);
            LogUtil.d(TAG,"=======isWhiteListedDevice====device===="+aDeviceMac) ;
            LogUtil.d(TAG,"isWhiteListedDevice result:" + isWhiteListedDevice);
            return isWhiteListedDevice;
        } catch (Exception e) {
            LogUtil.d(TAG,"isWhiteListedDevice exception:" + e.getMessage()+"***"+e.toString());
        }
        return isWhiteListedDevice;
    }

    /**
     * Removes Bluetooth Devices from White List.
     *
     * @param aDeviceMac Bluetooth device MAC address
     * @return Returns true if removing device is successful otherwise returns false
     */
    public static boolean removeBluetoothDevicesFromWhiteList(Context context, List<String> aDeviceMac) {
        boolean removeBluetoothDevicesFromWhiteList = false;
        // Null or empty input returns false and skips the manager call.
        if(aDeviceMac!=null&& aDeviceMac.size()!=0) {
            try {
                // The manager takes an ArrayList, so the addresses are copied into one.
                removeBluetoothDevicesFromWhiteList = getHuaWeiManager().removeBluetoothDevicesFromWhiteList(getComponent(context),new ArrayList<String>(aDeviceMac));
                String device = aDeviceMac.toString();
                LogUtil.d(TAG,"=======removeBluetoothDevicesFromWhiteList====device===="+device) ;

                LogUtil.d(TAG,"removeBluetoothDevicesFromWhiteList result:" + removeBluetoothDevicesFromWhiteList);
            } catch (Exception e) {
                LogUtil.d(TAG,"removeBluetoothDevicesFromWhiteList exception:" + e.getMessage()+"***"+e.toString());
            }
        }else{
            LogUtil.d(TAG,"=======removeBluetoothDevicesFromWhiteList===device====size 0====return false") ;
        }
        return removeBluetoothDevicesFromWhiteList;
    }

    /**
     * Adds Bluetooth Devices to White List.
     *
     * @param aDeviceMac Bluetooth device MAC address
     * @return Returns true if adding device to white list is successful otherwise returns false
     */
    public static boolean addBluetoothDevicesToWhiteList(Context context, List<String> aDeviceMac) {
        StringBuilder sb =new StringBuilder();
        sb.append("=======addBluetoothDevicesToWhiteList====device====");
        boolean addBluetoothDevicesToWhiteList = false;
        // Null or empty input skips the manager and returns false.
        if(aDeviceMac!=null&& aDeviceMac.size()!=0) {

                try {
                    // The manager takes an ArrayList, so the addresses are copied into one.
                    addBluetoothDevicesToWhiteList = getHuaWeiManager().addBluetoothDevicesToWhiteList(getComponent(context),new ArrayList<String>(aDeviceMac));
                    sb.append(aDeviceMac.toString()) ;
                    LogUtil.d(TAG,sb.toString()) ;
                    LogUtil.d(TAG,"addBluetoothDevicesToWhiteList result:" + addBluetoothDevicesToWhiteList);
                } catch (Exception e) {
                    LogUtil.d(TAG,"addBluetoothDevicesToWhiteList exception:" + e.getMessage()+"***"+e.toString());
                }

        }else{
            sb.append("传过来参数为空");
            LogUtil.d(TAG,"=======addBluetoothDevicesToWhiteList====device====null===or===device====size 0====return false") ;
            LogUtil.d(TAG,sb.toString()) ;
        }
        return addBluetoothDevicesToWhiteList;
    }

    /**
     * Retrieves the device MAC addresses listed in the Bluetooth WhiteList.
     *
     * @return Returns list of device WhiteList
     */
    public static ArrayList<String> getBluetoothDevicesFromWhiteLists(Context context) {
        // This stays null when the manager call throws. Callers must handle null as well as
        // whatever list the manager returns.
        ArrayList<String> list = null;
        try {
            list = getHuaWeiManager().getBluetoothDevicesFromWhiteLists(getComponent(context));
            LogUtil.d(TAG,"======getBluetoothDevicesFromWhiteLists=======") ;
        } catch (Exception e) {
            LogUtil.d(TAG,"getBluetoothDevicesFromWhiteLists exception:" + e.getMessage()+"***"+e.toString());
        }
        return list;
    }

    /**
     * Retrieves the device MAC addresses listed in the Bluetooth BlackList.
     *
     * @return Returns list of device BlackList
     */
    public static ArrayList<String> getBluetoothDevicesFromBlackLists(Context context) {
        // The value is null if the manager call throws. Otherwise it is passed through as the
        // manager returned it.
        ArrayList<String> list = null;
        try {
            list = getHuaWeiManager().getBluetoothDevicesFromBlackLists(getComponent(context));
            LogUtil.d(TAG,"======getBluetoothDevicesFromBlackLists=======") ;
        } catch (Exception e) {
            LogUtil.d(TAG,"getBluetoothDevicesFromBlackLists exception:" + e.getMessage()+"***"+e.toString());
        }
        return list;
    }

    /**
     * Sets the Bluetooth Profiles to disable.
     *
     * @param disabledProfiles list of profiles to disable.
     * @return Returns true if the method call is successful otherwise false
     */
    public static boolean setBluetoothDisabledProfiles(Context context, List<String> disabledProfiles) {
        // There is no null or empty guard here. A null list throws at toString() below and returns
        // false, while an empty list is passed on to the manager.
        boolean setBluetoothDisabledProfiles = false;
        try {
            String list = disabledProfiles.toString();
            LogUtil.d(TAG,"=======setBluetoothDisabledProfiles====disabledProfiles===="+list) ;
            setBluetoothDisabledProfiles = getHuaWeiManager().setBluetoothDisabledProfiles(getComponent(context), toProfileIds(disabledProfiles));
            LogUtil.d(TAG,"setBluetoothDisabledProfiles result:" + setBluetoothDisabledProfiles);
        } catch (Exception e) {
            LogUtil.d(TAG,"setBluetoothDisabledProfiles exception:" + e.getMessage()+"***"+e.toString());
        }
        return setBluetoothDisabledProfiles;
    }

    /**
     * Removes Bluetooth profiles from the disabled list.
     *
     * @param disabledProfiles list of profiles to remove from the disabled list.
     * @return Returns true if the method call is successful otherwise false
     */
    public static boolean removeBluetoothDisabledProfiles(Context context, List<String> disabledProfiles) {
        boolean removeBluetoothDisabledProfiles = false;
        // Null or empty input skips the manager call.
        if(disabledProfiles!=null&& disabledProfiles.size()!=0) {
            try {
                String list = disabledProfiles.toString();
                LogUtil.d(TAG, "=======removeBluetoothDisabledProfiles====disabledProfiles====" + list);
                removeBluetoothDisabledProfiles = getHuaWeiManager().removeBluetoothDisabledProfiles(getComponent(context), toProfileIds(disabledProfiles));
                LogUtil.d(TAG, "removeBluetoothDisabledProfiles result:" + removeBluetoothDisabledProfiles);
            } catch (Exception e) {
                LogUtil.d(TAG, "removeBluetoothDisabledProfiles exception:" + e.getMessage() + "***" + e.toString());
            }
        }else{
            LogUtil.d(TAG,"=======removeBluetoothDevicesFromWhiteList===device====size 0====return false") ;
        }
        return removeBluetoothDisabledProfiles;
    }

    /**
     * The manager takes profiles as Integer ids: ["1", "2"] becomes [1, 2].
     */
    private static ArrayList<Integer> toProfileIds(List<String> profiles) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (String profile : profiles) {
            ids.add(Integer.valueOf(profile.trim()));
        }
        return ids;
    }

    /**
     * Retrieves the disabled profiles lists.
     *
     * @return Returns list of profiles which are disabled
     */
    public static List<String> getBluetoothDisabledProfiles(Context context) {
        // This is null only when the manager call throws. Once past that call, a list is always
        // returned, and it is empty when the manager gives null.
        List<String> list = null;
        try {
                // The manager reports profiles as Integer ids, which are turned into their decimal
                // strings. For example, [1, 2] becomes ["1", "2"].
                ArrayList<Integer> getBothLists = getHuaWeiManager().getBluetoothDisabledProfiles(getComponent(context));
                LogUtil.d(TAG, "======getBluetoothDisabledProfiles=======");
                list = new ArrayList<>();
                if (getBothLists != null) {
                    for (Integer profile : getBothLists) {
                        list.add(profile.toString());
                    }
                }
                // A null element in the manager's result throws at toString() above. The catch
                // then returns the strings converted so far, not null.
                return list;
        } catch (Exception e) {
            LogUtil.d(TAG,"getBluetoothDisabledProfiles exception:" + e.getMessage()+"***"+e.toString());
        }
        return list;
    }
}
