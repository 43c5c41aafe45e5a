/*
 * Static wrappers for SIM PIN, slot 2, airplane-mode, roaming sync and push, and SMS limit and
 * pattern policies. Each forwards to the manager from the inherited getHuaWeiManager(), with
 * getComponent(context) as the first argument. Each method makes one manager call inside a try
 * block and returns the manager's boolean unchanged. Any Exception from fetching the manager,
 * building the component or the call itself is caught, logged with its message and toString(), and
 * returned as false. Setters and queries are paired by feature, but this class keeps no record of
 * what was set, so every query asks the manager again.
 */
package com.teltetix.tool.managers;

import android.content.Context;

import com.teltetix.tool.util.LogUtil;

/**
 * @Description: 设备电话状态管理
 */
public class DeviceTelephonyManagers extends BaseDeviceTelephonyManager {

    /**
     * Log tag for every message in this class, taken from the simple class name.
     */
    private static final String TAG = DeviceTelephonyManagers.class.getSimpleName();

    /**
     *@function  更改卡1或卡2的pin码
     */
    public static boolean changeSimPinCode(Context context, String pOldPin, String pNewPin, int _slotId) {
        try {
            // Only the slot id is logged here, so the old and new PIN values never reach the log.
            LogUtil.d(TAG, "changeSimPinCode:" + _slotId);
            // Both PINs and the slot id are forwarded unchecked. Whatever the manager does with a
            // wrong old PIN or an unknown slot comes back as its return value, or as false if it
            // throws.
            boolean flag = getHuaWeiManager().changeSimPinCode(getComponent(context), pOldPin, pNewPin, _slotId);
            LogUtil.d(TAG, "changeSimPinCode result:" + flag);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "changeSimPinCode exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }

    /**
     *@function  是否禁用飞行模式
     */
    public static boolean isAirplaneModeDisabled(Context context) {
        try {
            // As with every query here, false means either that the mode is not disabled or that
            // the call threw.
            boolean flag = getHuaWeiManager().isAirplaneModeDisabled(getComponent(context));
            LogUtil.d(TAG, "isAirplaneModeDisabled:" + flag);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "isAirplaneModeDisabled exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }

    /**
     *@function  是否禁用漫游推送设置
     */
    public static boolean isRoamingPushDisabled(Context context) {
        try {
            boolean flag = getHuaWeiManager().isRoamingPushDisabled(getComponent(context));
            LogUtil.d(TAG, "isRoamingPushDisabled:" + flag);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "isRoamingPushDisabled exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }

    /**
     *@function  是否禁用漫游同步设置
     */
    public static boolean isRoamingSyncDisabled(Context context) {
        try {
            boolean flag = getHuaWeiManager().isRoamingSyncDisabled(getComponent(context));
            LogUtil.d(TAG, "isRoamingSyncDisabled:" + flag);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "isRoamingSyncDisabled exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }

    /**
     *@function  是否设置了短信限制
     */
    public static boolean isSMSLimitationSet(Context context, boolean pOutgoing) {
        try {
            // Only the direction is sent; the data type and limit given to setSMSLimitation are
            // not part of this query.
            boolean flag = getHuaWeiManager().isSMSLimitationSet(getComponent(context), pOutgoing);
            LogUtil.d(TAG, "isSMSLimitationSet:" + flag + "," + "isOutgoing" + pOutgoing);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "isSMSLimitationSet exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }

    /**
     *@function  SIM卡2数据连接是否被禁用
     */
    public static boolean isSlot2DataDisabled(Context context) {
        try {
            // The public name is shorter than the manager method it calls. setSlot2DataDisable
            // further down maps to setSlot2DataConnectivityDisabled in the same way.
            boolean flag = getHuaWeiManager().isSlot2DataConnectivityDisabled(getComponent(context));
            LogUtil.d(TAG, "isSlot2DataDisabled:" + flag);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "isSlot2DataDisabled exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }

    /**
     *@function  是否禁用SIM2卡
     */
    public static boolean isSlot2Disabled(Context context) {
        try {
            // Whole-slot disabling is queried separately from slot 2's data connection. This class
            // does not derive one answer from the other.
            boolean flag = getHuaWeiManager().isSlot2Disabled(getComponent(context));
            LogUtil.d(TAG, "isSlot2Disabled:" + flag);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "isSlot2Disabled exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }

    /**
     *@function  取消短信限制
     */
    public static boolean removeSMSLimitation(Context context, boolean pOutgoing, int pDataType) {
        try {
            // Removal is keyed by direction and data type, the same two values setSMSLimitation
            // takes before its limit.
            LogUtil.d(TAG, "removeSMSLimitation isOutgoing:" + pOutgoing + "," + "dataType:" + pDataType);
            boolean flag = getHuaWeiManager().removeSMSLimitation(getComponent(context), pOutgoing, pDataType);
            LogUtil.d(TAG, "removeSMSLimitation result:" + flag);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "removeSMSLimitation exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }

    /**
     *@function  设置飞行模式是否禁用
     */
    public static boolean setAirplaneModeDisabled(Context context, boolean pDisabled) {
        try {
            LogUtil.d(TAG, "setAirplaneModeDisabled:" + pDisabled);
            boolean flag = getHuaWeiManager().setAirplaneModeDisabled(getComponent(context), pDisabled);
            LogUtil.d(TAG, "setAirplaneModeDisabled result:" + flag);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "setAirplaneModeDisabled exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }

    /**
     *@function  设置接收短信例外的正则表达式
     */
    public static boolean setIncomingSmsExceptionPattern(Context context, String pRegEx) {
        try {
            // The pattern is logged in full and forwarded without being compiled or validated in
            // this class. An exception the manager throws for a bad pattern becomes false.
            LogUtil.d(TAG, "setIncomingSmsExceptionPattern:" + pRegEx);
            boolean flag = getHuaWeiManager().setIncomingSmsExceptionPattern(getComponent(context), pRegEx);
            LogUtil.d(TAG, "setIncomingSmsExceptionPattern result:" + flag);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "setIncomingSmsExceptionPattern exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }

    /**
     *@function  设置接收短信限制
     */
    public static boolean setIncomingSmsRestriction(Context context, String pRegEx) {
        // Takes a pattern string like the exception-pattern setter above, but is a separate
        // manager call. This class keeps no link between a restriction and its exception pattern.
        try {
            LogUtil.d(TAG, "setIncomingSmsRestriction:" + pRegEx);
            boolean flag = getHuaWeiManager().setIncomingSmsRestriction(getComponent(context), pRegEx);
            LogUtil.d(TAG, "setIncomingSmsRestriction result:" + flag);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "setIncomingSmsRestriction exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }

    /**
     *@function  设置发送短信例外的正则表达式
     */
    public static boolean setOutgoingSmsExceptionPattern(Context context, String pRegEx) {
        try {
            LogUtil.d(TAG, "setOutgoingSmsExceptionPattern:" + pRegEx);
            // Outgoing counterpart of setIncomingSmsExceptionPattern. The pattern is logged and
            // forwarded the same way, with no local check.
            boolean flag = getHuaWeiManager().setOutgoingSmsExceptionPattern(getComponent(context), pRegEx);
            LogUtil.d(TAG, "setOutgoingSmsExceptionPattern result:" + flag);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "setOutgoingSmsExceptionPattern exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }

    /**
     *@function  设置发送短信限制
     */
    public static boolean setOutgoingSmsRestriction(Context context, String pRegEx) {
        try {
            LogUtil.d(TAG, "setOutgoingSmsRestriction:" + pRegEx);
            // Outgoing counterpart of setIncomingSmsRestriction. The pattern string is logged in
            // full before the call.
            boolean flag = getHuaWeiManager().setOutgoingSmsRestriction(getComponent(context), pRegEx);
            LogUtil.d(TAG, "setOutgoingSmsRestriction result:" + flag);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "setOutgoingSmsRestriction exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }

    /**
     *@function  设置是否禁用漫游推送
     */
    public static boolean setRoamingPushDisabled(Context context, boolean pDisabled) {
        try {
            LogUtil.d(TAG, "setRoamingPushDisabled:" + pDisabled);
            boolean flag = getHuaWeiManager().setRoamingPushDisabled(getComponent(context), pDisabled);
            LogUtil.d(TAG, "setRoamingPushDisabled result:" + flag);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "setRoamingPushDisabled exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }

    /**
     *@function  设置是否禁用漫游同步
     */
    public static boolean setRoamingSyncDisabled(Context context, boolean pDisabled) {
        try {
            LogUtil.d(TAG, "setRoamingSyncDisabled:" + pDisabled);
            boolean flag = getHuaWeiManager().setRoamingSyncDisabled(getComponent(context), pDisabled);
            LogUtil.d(TAG, "setRoamingSyncDisabled result:" + flag);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "setRoamingSyncDisabled exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }

    /**
     *@function  设置了发送还是接收短信的限制数量
     */
    public static boolean setSMSLimitation(Context context, boolean pOutgoing, int pDataType, int pLimit) {
        try {
            // pLimit is not range-checked here, so a value such as 0 or -1 reaches the manager
            // unchanged.
            LogUtil.d(TAG, "setSMSLimitation isOutgoing:" + pOutgoing + "," + "dataType:" + pDataType + "," + "limitNumber:" + pLimit);
            boolean flag = getHuaWeiManager().setSMSLimitation(getComponent(context), pOutgoing, pDataType, pLimit);
            LogUtil.d(TAG, "setSMSLimitation result:" + flag);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "setSMSLimitation exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }

    /**
     *@function  设置卡pin码锁
     */
    public static boolean setSimPinLock(Context context, boolean pEnable, String pSimPin, int _slotId) {
        try {
            // As in changeSimPinCode, only the slot id is logged, so pSimPin stays out of the log;
            // pEnable is not logged either.
            LogUtil.d(TAG, "setSimPinLock:" + _slotId);
            boolean flag = getHuaWeiManager().setSimPinLock(getComponent(context), pEnable, pSimPin, _slotId);
            LogUtil.d(TAG, "setSimPinLock result:" + flag);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "setSimPinLock exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }

    /**
     *@function  是否禁用SIM2卡的数据流量连接
     */
    public static boolean setSlot2DataDisable(Context context, boolean pDisabled) {
        try {
            LogUtil.d(TAG, "setSlot2DataDisable:" + pDisabled);
            // Maps to the manager's setSlot2DataConnectivityDisabled, the setter read back by
            // isSlot2DataDisabled.
            boolean flag = getHuaWeiManager().setSlot2DataConnectivityDisabled(getComponent(context), pDisabled);
            LogUtil.d(TAG, "setSlot2DataDisable result:" + flag);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "setSlot2DataDisable exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }

    /**
     *@function  是否禁用SIM2
     */
    public static boolean setSlot2Disable(Context context, boolean pDisabled) {
        try {
            LogUtil.d(TAG, "setSlot2Disable:" + pDisabled);
            // Disabling slot 2 as a whole is a separate manager call from disabling its data
            // connection, and this method does not call the other.
            boolean flag = getHuaWeiManager().setSlot2Disabled(getComponent(context), pDisabled);
            LogUtil.d(TAG, "setSlot2Disable result:" + flag);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "setSlot2Disable exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }
}
