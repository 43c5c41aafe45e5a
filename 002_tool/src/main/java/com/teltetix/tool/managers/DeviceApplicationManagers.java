/*
 * Static helpers that pass app-policy requests to the object returned by getManager(), always with
 * the ComponentName from getComponent(context). They cover a run-blocking list, a
 * relaunch-immunity list, an install blacklist, a keep-alive list, single-app mode and process
 * killing. Each manager wrapper logs its input and result through LogUtil and turns any Exception
 * into false or null, so callers read failure from the return value. addPersistentApps first reads
 * the current keep-alive list through getPersistentApps and sends only packages not yet in it.
 * hideApplication alone skips the manager and calls the platform PackageManager directly.
 */
package com.teltetix.tool.managers;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.teltetix.tool.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备厂商接口类
 */
public class DeviceApplicationManagers extends BaseDeviceApplicationManager {
    /**
     * Simple class name used as the log tag for every message below.
     */
    private static final String TAG = DeviceApplicationManagers.class.getSimpleName();

    /**
     * 将输入的应用添加到禁止运行白名单中，该列表中的应用均不允许运行，输入参数为应用程序包名列表
     */
    public static boolean addDisallowedRunningApp(Context context, List<String> pkgList) {
        try {
            // A null pkgList makes toString throw a NullPointerException here, which the catch
            // turns into false before the manager is called.
            LogUtil.d(TAG, String.format("addDisallowedRunningApp: pkgList = %s", pkgList.toString()));
            // Success means only that this call returned without an exception; the manager's own
            // outcome is not checked.
            getManager().addDisallowedRunningApp(getComponent(context), pkgList);
            LogUtil.d(TAG,"addDisallowedRunningApp result:" + true);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG,"addDisallowedRunningApp exception:"+e.getMessage()+"***"+e.toString());
            return false;
        }
    }

    /**
     * 添加免疫应用列表
     *
     * @param apps 要免疫的应用
     */
    public static boolean addIgnoreFrequentRelaunchAppList(Context context, List<String> apps) {
        // Stays false when apps is null or the manager call throws; otherwise it holds the
        // manager's own boolean.
        boolean result = false;
        if (apps != null) {
            LogUtil.d(TAG, String.format("addIgnoreFrequentRelaunchAppList apps:%s", apps.toString()));
            try {
                // The list is copied into an ArrayList, so any List type is accepted.
                result = getManager().addIgnoreFrequentRelaunchAppList(getComponent(context), new ArrayList<>(apps));
                LogUtil.d(TAG,"addIgnoreFrequentRelaunchAppList result: " + result);
            } catch (Exception e) {
                LogUtil.d(TAG,"addIgnoreFrequentRelaunchAppList exception:"+e.getMessage()+"***"+e.toString());
            }
        }else {
            LogUtil.d(TAG, String.format("addIgnoreFrequentRelaunchAppList apps:%s", "数据为空"));
        }
        return result;
    }

    /**
     * 添加安装拦截黑名单
     *
     * @param pkgList 要拦截的包名列表
     */
    public static boolean addInstallPackageBlackList(Context context, List<String> pkgList) {
        boolean result = false;
        // Unlike the relaunch variant, null input is dropped without any log line and the method
        // returns false.
        if (pkgList != null) {
            try {
                LogUtil.d(TAG, String.format("addInstallPackageBlackList: pkgList = %s", pkgList.toString()));
                // The list is copied into an ArrayList, so any List type is accepted.
                result = getManager().addInstallPackageBlackList(getComponent(context), new ArrayList<>(pkgList));
                LogUtil.d(TAG,"addInstallPackageBlackList result:"+result);
            } catch (Exception e) {
                LogUtil.d(TAG,"addInstallPackageBlackList exception:"+e.getMessage()+"***"+e.toString());
            }
        }
        return result;
    }

    /**
     * 添加应用白名单
     */
    public static boolean addPersistentApps(Context context, List<String> pkgList){
        // Null input returns false before any manager call. An empty list passes this check and
        // goes on to the read below.
        if (pkgList == null) {
            LogUtil.d(TAG, String.format("addPersistentApps: pkgList = %s 为空", pkgList));
            return false;
        }else {
            LogUtil.d(TAG, String.format("addPersistentApps: pkgList = %s", pkgList));
        }
        try {
            // The current keep-alive list is read first so packages already present are not sent
            // again. It is null both when the manager returns null and when the read fails.
            List<String> list = getPersistentApps(context);//获取当前保活的app
            boolean result = false;
            // With no current list, the whole pkgList is sent unfiltered, duplicates included.
            if (list != null && list.size() > 0) {
                List<String> appList = new ArrayList<>();
                // Example: current list [a, b] and pkgList [b, c] gives appList [c], so only c is
                // sent. Because duplicates inside pkgList are not checked against each other, [c,
                // c] would send c twice.
                for (String pkg : pkgList) {
                    if (list.contains(pkg)) {
                        LogUtil.d(TAG, String.format("addPersistentApps: pkgList = " + pkg+ "已经添加过保活了"));
                    } else {
                        LogUtil.d(TAG, String.format("addPersistentApps: pkgList = " + pkg+"添加保活"));
                        appList.add(pkg);
                    }
                }
                // If every package is already kept alive, no call is made but the method still
                // reports true.
                if(appList.size() > 0){
                    getManager().addPersistentApp(getComponent(context), appList);
                } else {
                    LogUtil.d(TAG, String.format("addPersistentApps: pkgList = " + pkgList + "已经添加保活"));
                }
                result = true;
            } else {
                LogUtil.d(TAG, String.format("addPersistentApps: pkgList = " + pkgList+"添加保活"));
                getManager().addPersistentApp(getComponent(context), pkgList);
                result = true;
            }
            LogUtil.d(TAG,"addPersistentApps result: " + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG,"addPersistentApps exception: " + e.getMessage() + " *** " + e.toString());
            return false;
        }
    }


    /**
     * 添加单应用
     */
    public static boolean addSingleApp(Context context,String packageName){
        try {
            LogUtil.d(TAG, "addSingleApp:" + packageName);
            // The package name is forwarded unchecked, null included; the manager's boolean
            // becomes the result.
            boolean result = getManager().addSingleApp(getComponent(context), packageName);
            LogUtil.d(TAG, "addSingleApp result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG,"addSingleApp exception:"+e.getMessage()+"***"+e.toString());
        }
        return false;
    }

    /**
     * 清除单应用
     */
    public static boolean clearSingleApp(Context context,String packageName){
        try {
            LogUtil.d(TAG, "clearSingleApp:" + packageName);
            // Mirrors addSingleApp: the manager's boolean is returned, and any exception gives
            // false.
            boolean result = getManager().clearSingleApp(getComponent(context), packageName);
            LogUtil.d(TAG, "clearSingleApp result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG,"clearSingleApp exception:"+e.getMessage()+"***"+e.toString());
        }
        return false;
    }

    /**
     * 获取禁止运行白名单应用列表
     */
    public static List<String> getDisallowedRunningApp(Context context) {
        try {
            List<String> list = getManager().getDisallowedRunningApp(getComponent(context));
            // A null list from the manager and a thrown exception both lead to a null return, so
            // callers cannot tell them apart.
            if (list != null) {
                LogUtil.d(TAG, "getDisallowedRunningApp: " + list.toString());
                // The manager's list object is returned as is, without a copy.
                return list;
            }
        } catch (Exception e) {
            LogUtil.d(TAG,"getDisallowedRunningApp exception:"+e.getMessage()+"***"+e.toString());
        }
        return null;
    }

    /**
     * 获取免疫应用列表
     */
    public static List<String> getIgnoreFrequentRelaunchAppList(Context context) {
        try {
            List<String> list = getManager().getIgnoreFrequentRelaunchAppList(getComponent(context));
            if (list != null) {
                LogUtil.d(TAG, "getIgnoreFrequentRelaunchAppList: " + list.toString());
                // The manager's list is returned directly; null means either no list or a failure.
                return list;
            }
        } catch (Exception e) {
            LogUtil.d(TAG,"getIgnoreFrequentRelaunchAppList exception:"+e.getMessage()+"***"+e.toString());
        }
        return null;
    }

    /**
     * 获取安装拦截黑名单
     *
     * @return 禁止安装的包名列表
     */
    public static List<String> getInstallPackageBlackList(Context context) {
        List<String> list = new ArrayList<>();
        try {
            list = getManager().getInstallPackageBlackList(getComponent(context));
            // If the manager returns null, toString throws here and the catch turns it into a null
            // return, the same as any other failure.
            LogUtil.d(TAG, "getInstallPackageBlackList: " + list.toString());
            return list;
        } catch (Exception e) {
            LogUtil.d(TAG,"getInstallPackageBlackList exception:"+e.getMessage()+"***"+e.toString());
        }
        return null;
    }

    /**
     * 获取应用白名单
     */
    public static List<String> getPersistentApps(Context context){
        try {
            // Also read by addPersistentApps to filter out packages that are already kept alive.
            List<String> list = getManager().getPersistentApp(getComponent(context));
            if (list != null) {
                LogUtil.d(TAG, "getPersistentApps: " + list.toString());
                return list;
            }
        } catch (Exception e) {
            LogUtil.d(TAG,"getPersistentApps exception:"+e.getMessage()+"***"+e.toString());
        }
        return null;
    }

    /**
     * 获取单应用
     */
    public static String getSingleApp(Context context){
        try {
            String singleApp = getManager().getSingleApp(getComponent(context));
            // Null can mean either the manager's own value or a caught exception.
            LogUtil.d(TAG, "getSingleApp:"+singleApp);
            return singleApp;
        } catch (Exception e) {
            LogUtil.d(TAG,"getSingleApp exception:"+e.getMessage()+"***"+e.toString());
        }
        return null;
    }


    /**
     * 根据应用包名和应用启动Activity的名称隐藏或显示应用图标
     * @param packageName 隐藏应用包名
     * @param ActivityName 应用启动Activity的名称
     * @param isHide true隐藏,false显示
     */
    public static void hideApplication(Context context, String packageName, String ActivityName, boolean isHide){
        // Nothing here is wrapped in try, so any exception from the platform calls reaches the
        // caller.
        PackageManager packageManager = context.getPackageManager();
        ComponentName componentName = new ComponentName(packageName,ActivityName);
        if (isHide) {
            // Disabling the launch activity removes its launcher icon. DONT_KILL_APP leaves the
            // target's running process alone.
            packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            LogUtil.d(TAG, "============= 隐藏应用图标 =============== :" + packageName);
        } else {
            // DEFAULT restores the state declared in the manifest rather than forcing ENABLED, so
            // an activity declared disabled there stays hidden.
            packageManager.setComponentEnabledSetting(componentName,PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,PackageManager.DONT_KILL_APP);
            LogUtil.d(TAG, "============= 显示应用图标 ===============:" + packageName);
        }
    }

    /**
     * Returns true whenever the manager call completes without an exception; what the manager
     * reports is not checked.
     */
    public static boolean killApplicationProcess(Context context,String packageName){
        try {
            getManager().killApplicationProcess(getComponent(context), packageName);
            LogUtil.d(TAG, "killApplicationProcess result: " + true+",package:"+packageName);
            return true;
        }catch (Exception e){
            LogUtil.d(TAG,"killApplicationProcess exception:"+e.getMessage()+"***"+e.toString());
        }
        return false;
    }

    /**
     * 将要移除的应用，从禁止运行白名单中移除，输入参数为应用程序包名列表
     * @param pkgList 禁止运行白名单
     */
    public static boolean removeDisallowedRunningApp(Context context, List<String> pkgList) {
        boolean result = false;
        // Only null is rejected here; unlike the other remove methods, an empty list is still
        // forwarded to the manager.
        if (pkgList != null) {
            try {
                LogUtil.d(TAG, String.format("removeDisallowedRunningApp: pkgList = %s", pkgList.toString()));
                // The list is passed without copying, and success is judged only by the absence of
                // an exception.
                getManager().removeDisallowedRunningApp(getComponent(context), pkgList);
                result = true;
                LogUtil.d(TAG,"removeDisallowedRunningApp result:"+result);
                return result;
            } catch (Exception e) {
                LogUtil.d(TAG,"removeDisallowedRunningApp exception:"+e.getMessage()+"***"+e.toString());
            }
        }
        return result;
    }


    /**
     * 移除免疫应用列表
     *
     * @param apps 要移除的应用
     */
    public static boolean removeIgnoreFrequentRelaunchAppList(Context context, List<String> apps) {
        boolean result = false;
        // Both null and empty input skip the manager call and return false.
        if (apps != null && apps.size() != 0) {
            try {
                LogUtil.d(TAG, String.format("removeIgnoreFrequentRelaunchAppList: pkgList = %s", apps.toString()));
                // The list is copied into an ArrayList, so any List type is accepted.
                result = getManager().removeIgnoreFrequentRelaunchAppList(getComponent(context), new ArrayList<>(apps));
                LogUtil.d(TAG,"removeIgnoreFrequentRelaunchAppList result:"+result);
            } catch (Exception e) {
                LogUtil.d(TAG,"removeIgnoreFrequentRelaunchAppList exception:"+e.getMessage()+"***"+e.toString());
            }
            return result;
        } else {
            // Concatenation puts the suffix after %s, so a null list formats as "null" followed by
            // the empty-data note.
            LogUtil.d(TAG, String.format("removeIgnoreFrequentRelaunchAppList: pkgList = %s" + "传过来数据为空", apps));
        }
        return result;
    }

    /**
     * 移除安装拦截黑名单
     *
     * @param pkgList 要移除的应用包名列表
     */
    public static boolean removeInstallPackageBlackList(Context context, List<String> pkgList) {
        boolean result = false;

        // Same guard as the relaunch removal: null or empty input returns false without calling
        // the manager.
        if (pkgList != null && pkgList.size() != 0) {
            try {
                LogUtil.d(TAG, String.format("removeInstallPackageBlackList: pkgList = %s", pkgList.toString()));
                // The list is copied into an ArrayList, so any List type is accepted.
                result = getManager().removeInstallPackageBlackList(getComponent(context), new ArrayList<>(pkgList));
                LogUtil.d(TAG,"removeInstallPackageBlackList result:"+result);
            } catch (Exception e) {
                LogUtil.d(TAG,"removeInstallPackageBlackList exception:"+e.getMessage()+"***"+e.toString());
            }
            return result;
        } else {
            LogUtil.d(TAG, String.format("removeInstallPackageBlackList: pkgList = %s" + "传过来数据为空", pkgList));
        }
        return result;
    }

    /**
     * 移除应用白名单
     */
    public static boolean removePersistentApps(Context context, List<String> pkgList) {
        // Null or empty input is rejected before any manager call.
        if (pkgList != null && pkgList.size() != 0) {
            LogUtil.d(TAG, String.format("removePersistentApps: pkgList = %s", pkgList));

            try {
                // The caller's list is passed as is, not copied into an ArrayList like the
                // blacklist and relaunch lists; success means no exception was thrown.
                getManager().removePersistentApp(getComponent(context), pkgList);
                LogUtil.d(TAG,"removePersistentApps result: " + true);
                return true;
            } catch (Exception e) {
                LogUtil.d(TAG,"removePersistentApps exception:"+e.getMessage()+"***"+e.toString());
            }
            return false;
        } else {
            LogUtil.d(TAG, String.format("removePersistentApps: pkgList = %s" + "传过来数据为空", pkgList));
        }
        return false;
    }
}
