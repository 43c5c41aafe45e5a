/*
 * Static wrappers that forward call-control, call-limit, roaming and APN policy requests to the
 * manager from the inherited getManager(), with getComponent(context) as the first argument of
 * every call. Each method follows the same path: log the inputs or the result, make one manager
 * call inside a single try block, and return the manager's boolean unchanged. Any Exception thrown
 * while fetching the manager, building the component or making the call is caught, logged with its
 * message and toString(), and turned into false. The class declares no state of its own besides
 * the log tag, so its methods can be called in any order.
 */
package com.teltetix.tool.managers;

import android.content.Context;

import com.teltetix.tool.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 电话管理
 */
public class DevicePhoneManagers extends BaseDevicePhoneManager {


    /**
     * Log tag for every message in this class, taken from the simple class name.
     */
    private static final String TAG = DevicePhoneManagers.class.getSimpleName();


    /**
     * 添加mdm控制号码
     */
    public static boolean addMdmNumberList(Context context, List<String>pMdmNumberList, int pBlockMode, boolean pIsOutgoing, boolean pBlacklist) {
        // The null check sits inside the try, so a null list returns false without any manager
        // call. An empty list is not rejected here and is still forwarded.
        try {
            if (pMdmNumberList!=null){
                // Logs the whole list and all three flags before the call, so this line can be
                // matched with the result line that follows.
                LogUtil.d(TAG, pMdmNumberList.toString()+",blockMode:"+pBlockMode+",isOutgoing:"+pIsOutgoing+",isBlackList:"+pBlacklist);
                // The list is copied into an ArrayList, so any List type is accepted.
                boolean flag = getManager().addMdmNumberList(getComponent(context),new ArrayList<String>(pMdmNumberList),pBlockMode,pIsOutgoing,pBlacklist);
                LogUtil.d(TAG, "addMdmNumberList result:" + flag);
                return flag;
            }else {
                LogUtil.d(TAG, "addMdmNumberList 为空");
                return false;
            }


        } catch (Exception e) {

            // Failures from getManager(), getComponent() or the call itself all end here and
            // return false, the same value as a request the manager rejected.
            LogUtil.d(TAG, "addMdmNumberList exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }





    /**
     * 挂断电话
     */
    public static boolean hangupCalling(Context context) {
        try {
            // No value from the manager call is used, so true means only that the call returned
            // without throwing.
            getManager().hangupCalling(getComponent(context));
            LogUtil.d(TAG, "hangupCalling result:" + true);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "hangupCalling exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }



    /**
     * 是否APN被禁止
     */
    public static boolean isApnChangeDisabled(Context context) {
        try {
            // False comes back both when APN changes are allowed and when the query throws, so a
            // false result alone does not prove the setting is off; the same holds for every query
            // in this class.
            boolean flag = getManager().isApnChangeDisabled(getComponent(context));
            LogUtil.d(TAG, "isApnChangeDisabled:" + flag);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "isApnChangeDisabled exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }

    /**
     * 号码是否被拦截
     */
    public static boolean isBlockNumber(Context context, String pNumber, boolean pIsOutgoing) {
        try {
            // pNumber is forwarded with no null or format check, and the direction flag is passed
            // through as given. Both values are logged next to the result so a single log line
            // shows the whole query.
            boolean flag = getManager().isBlockNumber(getComponent(context), pNumber, pIsOutgoing);
            LogUtil.d(TAG, "isBlockNumber:" + flag + ",number:" + pNumber + ",isOutgoing:" + pIsOutgoing);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "isBlockNumber exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }

    /**
     * 是否DataRoaming 被禁用
     */
    public static boolean isDataRoamingDisabled(Context context) {
        try {
            boolean flag = getManager().isDataRoamingDisabled(getComponent(context));
            LogUtil.d(TAG, "isDataRoamingDisabled:" + flag);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "isDataRoamingDisabled exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }


    /**
     * Query counterpart of setNonEmergencyCallDisabled further down: it returns the manager's
     * flag, or false if anything in the call throws.
     */
    public static boolean isNonEmergencyCallDisabled(Context context) {
        try {
            boolean _isNonEmergencyCallDisabled = getManager().isNonEmergencyCallDisabled(getComponent(context));
            LogUtil.d(TAG, "isNonEmergencyCallDisabled:" + _isNonEmergencyCallDisabled);
            return _isNonEmergencyCallDisabled;
        } catch (Exception e) {
            LogUtil.d(TAG, "isNonEmergencyCallDisabled exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }



    /**
     * 是否通话被限制
     */
    public static boolean isPhoneCallLimitationSet(Context context, boolean pIsOutgoing) {
        try {
            // The query takes only the direction. The dateType and limitNumber given to
            // setPhoneCallLimitation are not part of it.
            boolean flag = getManager().isPhoneCallLimitationSet(getComponent(context), pIsOutgoing);
            LogUtil.d(TAG, "isPhoneCallLimitationSet result:" + flag + ",isOutgoing:" + pIsOutgoing);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "isPhoneCallLimitationSet exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }

    /**
     * 是否禁止漫游通话
     */
    public static boolean isRoamingCallDisabled(Context context) {
        try {
            boolean flag = getManager().isRoamingCallDisabled(getComponent(context));
            LogUtil.d(TAG, "isRoamingCallDisabled:" + flag);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "isRoamingCallDisabled exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }


    /**
     * 删除mdm控制号码
     */
    public static boolean removeMdmNumberList(Context context, List<String>pMdmNumberList, int pBlockMode, boolean pIsOutgoing, boolean pIsRemoveAll) {
        try {
            // A null list returns false before any manager call, even when pIsRemoveAll is true. A
            // remove-all request therefore still needs a non-null list, which may be empty.
            if (pMdmNumberList!=null){
                LogUtil.d(TAG, pMdmNumberList.toString()+",blockMode:"+pBlockMode+",isOutgoing:"+pIsOutgoing+",removeAll:"+pIsRemoveAll);
                // Same ArrayList copy as addMdmNumberList, so any List type is accepted.
                boolean flag = getManager().removeMdmNumberList(getComponent(context),new ArrayList<String>(pMdmNumberList),pBlockMode, pIsOutgoing, pIsRemoveAll);
                LogUtil.d(TAG, "removeMdmNumberList result:" + flag);
                return flag;
            }else {
                LogUtil.d(TAG, "传过来的数据为空");
                return false;
            }

        } catch (Exception e) {
            LogUtil.d(TAG, "removeMdmNumberList exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }

    /**
     * 取消通话限制
     */
    public static boolean removePhoneCallLimitation(Context context, boolean pIsOutgoing, int pDateType) {
        try {
            // The inputs are logged before the call because the result line that follows records
            // only the returned flag.
            LogUtil.d(TAG, "removePhoneCallLimitation start," + "isOutgoing:" + pIsOutgoing + "," + "dateType:" + pDateType);
            boolean flag = getManager().removePhoneCallLimitation(getComponent(context), pIsOutgoing, pDateType);
            LogUtil.d(TAG, "removePhoneCallLimitation result:" + flag);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "removePhoneCallLimitation exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }

    /**
     * 是否禁止APN修改
     */
    public static boolean setAccessPointNameDisabled(Context context, boolean pDisabled) {
        try {
            LogUtil.d(TAG, "setAccessPointNameDisabled:" + pDisabled);
            // The query counterpart has a different name, isApnChangeDisabled, rather than an
            // isAccessPointNameDisabled method.
            boolean flag = getManager().setAccessPointNameDisabled(getComponent(context), pDisabled);
            LogUtil.d(TAG, "setAccessPointNameDisabled result:" + flag);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "setAccessPointNameDisabled exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }

    /**
     * 设置dataRoaming禁用
     */
    public static boolean setDataRoamingDisabled(Context context, boolean pDisabled) {
        try {
            LogUtil.d(TAG, "setDataRoamingDisabled:" + pDisabled);
            boolean flag = getManager().setDataRoamingDisabled(getComponent(context), pDisabled);
            LogUtil.d(TAG, "setDataRoamingDisabled result:" + flag);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "setDataRoamingDisabled exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }

    /**
     * Sets the flag that isNonEmergencyCallDisabled reads back. The manager's answer is returned
     * unchanged, and a thrown exception becomes false.
     */
    public static boolean setNonEmergencyCallDisabled(Context context, boolean pDisabled) {
        try {
            LogUtil.d(TAG, "setNonEmergencyCallDisabled:" + pDisabled);
            boolean flag = getManager().setNonEmergencyCallDisabled(getComponent(context), pDisabled);
            LogUtil.d(TAG, "setNonEmergencyCallDisabled result:" + flag);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "setNonEmergencyCallDisabled exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }


    /**
     * 设置拨打电话限制
     */
    public static boolean setPhoneCallLimitation(Context context, boolean isOutgoing, int dateType, int limitNumber) {
        try {
            LogUtil.d(TAG, "setPhoneCallLimitation start," + "isOutgoing:" + isOutgoing + "," + "dateType:" + dateType + "," + "limitNumber:" + limitNumber);
            // dateType and limitNumber reach the manager without range checks. For example, a
            // limitNumber of 0 or -1 is forwarded as is, so whether it is accepted depends only on
            // the manager's answer.
            boolean flag = getManager().setPhoneCallLimitation(getComponent(context), isOutgoing, dateType, limitNumber);
            LogUtil.d(TAG, "setPhoneCallLimitation result:" + flag);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "setPhoneCallLimitation exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }

    /**
     * 设置是否禁止漫游通话
     */
    public static boolean setRoamingCallDisabled(Context context, boolean pDisabled) {
        try {
            LogUtil.d(TAG, "setRoamingCallDisabled:" + pDisabled);
            boolean flag = getManager().setRoamingCallDisabled(getComponent(context), pDisabled);
            LogUtil.d(TAG, "setRoamingCallDisabled result:" + flag);
            return flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "setRoamingCallDisabled exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }



}
