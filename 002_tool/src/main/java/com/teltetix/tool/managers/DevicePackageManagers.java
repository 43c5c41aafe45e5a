/*
 * Static wrappers over the package policy object from getManager(), each passing the admin
 * component from getComponent(context) and logging most inputs and results through LogUtil. The
 * add, remove, install, clear, enable and disable calls never read the manager's return value, so
 * their true only means the manager call did not throw. Failures never propagate: exceptions are
 * logged and mapped to false, null or an empty list, depending on the method. List inputs that are
 * checked for null return false without reaching the manager; addDisallowedUninstallPackages is
 * the exception to this.
 */
package com.teltetix.tool.managers;

import android.content.Context;
import android.os.Bundle;

import com.teltetix.tool.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DevicePackageManagers extends BaseDevicePackageManager {
    private static final String TAG = com.teltetix.tool.managers.DevicePackageManagers.class.getSimpleName();

    /**
     * A null list returns false at once. An empty list is still passed on and yields true if the
     * manager does not throw.
     */
    public static boolean addDisabledDeactivateMdmPackages(Context context, List<String> list) {
        if (list != null) {
            LogUtil.d(TAG, String.format("addDisabledDeactivateMdmPackages: pkgNames = %s", new Object[]{list.toString()}));
            try {
                getManager().addDisabledDeactivateMdmPackages(getComponent(context), list);
                LogUtil.d(TAG, "addDisabledDeactivateMdmPackages result: true");
                return true;
            } catch (Exception exception) {
                LogUtil.d(TAG, "addDisabledDeactivateMdmPackages exception:" + exception.getMessage() + "***" + exception.toString());
            }
        }
        return false;
    }

    /**
     * The null check guards only the log line. A null list still reaches the manager's
     * addDisallowedUninstallPackages, and the result is true or false according to whether that
     * call throws.
     */
    public static boolean addDisallowedUninstallPackages(Context context, List<String> list) {
        if (list != null)
            LogUtil.d(TAG, String.format("addDisallowedUninstallPackages: pkgNames = %s", new Object[]{list.toString()}));
        try {
            getManager().addDisallowedUninstallPackages(getComponent(context), list);
            LogUtil.d(TAG, "addDisallowedUninstallPackages result: true");
            return true;
        } catch (Exception exception) {
            LogUtil.d(TAG, "addDisallowedUninstallPackages exception:" + exception.getMessage() + "***" + exception.toString());
            return false;
        }
    }

    /**
     * getComponent(context) is called twice, once for the log and once for the manager call. A
     * null list logs a fixed message and falls through to false.
     */
    public static boolean addInstallPackageWhiteList(Context context, List<String> list) {
        try {
            if (list != null) {
                LogUtil.d(TAG, list.toString() + ",mAdminName:" + getComponent(context));
                getManager().addInstallPackageWhiteList(getComponent(context), list);
                LogUtil.d(TAG, "addInstallPackageWhiteList result:true");
                return true;
            }
            LogUtil.d(TAG, "addInstallPackageWhiteList result:数据传过来为空");
        } catch (Exception exception) {
            LogUtil.d(TAG, "addInstallPackageWhiteList exception:" + exception.getMessage() + "***" + exception.toString());
        }
        return false;
    }

    /**
     * Passes packageName unchanged to clearPackageData. A true result only means that call did not
     * throw.
     */
    public static boolean clearAppData(Context context, String packageName) {
        try {
            LogUtil.d(TAG, "clearAppData:" + packageName);
            getManager().clearPackageData(getComponent(context), packageName);
            LogUtil.d(TAG, "clearAppData result:true");
            return true;
        } catch (Exception exception) {
            LogUtil.d(TAG, "clearAppData exception:" + exception.getMessage() + "***" + exception.toString());
            return false;
        }
    }

    /**
     * A null whiteList skips the try block entirely and returns false. Otherwise the list is
     * passed on as is, and true means no exception was thrown.
     */
    public static boolean disableInstallSource(Context context, List<String> whiteList) {
        if (whiteList != null)
            try {
                LogUtil.d(TAG, String.format("disableInstallSource whiteList = %s", new Object[]{whiteList.toString()}));
                getManager().disableInstallSource(getComponent(context), whiteList);
                LogUtil.d(TAG, "disableInstallSource result:true");
                return true;
            } catch (Exception exception) {
                LogUtil.d(TAG, "disableInstallSource exception:" + exception.getMessage() + "***" + exception.toString());
            }
        return false;
    }

    /**
     * Takes no list or package, so the only failure signal is an exception, which becomes false.
     */
    public static boolean enableInstallPackage(Context context) {
        try {
            getManager().enableInstallPackage(getComponent(context));
            LogUtil.d(TAG, "enableInstallPackage result:true");
            return true;
        } catch (Exception exception) {
            LogUtil.d(TAG, "enableInstallPackage exception:" + exception.getMessage() + "***" + exception.toString());
            return false;
        }
    }

    /**
     * Returns the manager's list as is. When the manager returns null, nothing is logged and null
     * comes back, the same as after an exception.
     */
    public static List<String> getDisabledDeactivateMdmPackageList(Context context) {
        try {
            List<String> list = getManager().getDisabledDeactivateMdmPackageList(getComponent(context));
            StringBuilder stringBuilder = (new StringBuilder()).append("getDisabledDeactivateMdmPackageList:");
            if (list != null) {
                stringBuilder.append(list.toString());
                LogUtil.d(TAG, stringBuilder.toString());
                return list;
            }
        } catch (Exception exception) {
            LogUtil.d(TAG, "getDisabledDeactivateMdmPackageList exception:" + exception.getMessage() + "***" + exception.toString());
        }
        return null;
    }

    /**
     * No result is returned, so a caller cannot tell whether the call worked. Exceptions are
     * printed and logged, then dropped.
     */
    public static void setSysAppList(Context context, Map<String, String> map, Bundle bundle) {
        try {
            getManager().setSysAppList(getComponent(context), map, bundle);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "setSysAppList exception:" + e.getMessage() + "***" + e.toString());
        }
    }

    /**
     * An exception gives a new empty list, but a null from the manager is returned unchanged, so
     * callers must still handle null.
     */
    public static List<String> getSysAppList(Context context, List<String> list) {
        List<String> strings;
        try {
            strings = getManager().getSysAppList(getComponent(context), list);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "getSysAppList exception:" + e.getMessage() + "***" + e.toString());
            // A fresh list is built on each failure, so a caller that adds to it does not affect
            // later results.
            return new ArrayList<String>();
        }
        return strings;
    }


    /**
     * Unlike the other list getters here, both a null result and an exception produce a new empty
     * ArrayList, so this method never returns null.
     */
    public static List<String> getDisallowedUninstallPackageList(Context context) {
        try {
            List<String> list = getManager().getDisallowedUninstallPackageList(getComponent(context));
            StringBuilder stringBuilder = (new StringBuilder()).append("getDisallowedUninstallPackageList:");
            if (list != null) {
                stringBuilder.append(list.toString());
                LogUtil.d(TAG, stringBuilder.toString());
                return list;
            }
        } catch (Exception exception) {
            LogUtil.d(TAG, "getDisallowedUninstallPackageList exception:" + exception.getMessage() + "***" + exception.toString());
        }
        return new ArrayList<String>();
    }

    /**
     * A null result is logged with a fixed message before falling through to null. An exception
     * also ends in null.
     */
    public static List<String> getInstallPackageSourceWhiteList(Context context) {
        try {
            List<String> whiteList = getManager().getInstallPackageSourceWhiteList(getComponent(context));
            StringBuilder stringBuilder = (new StringBuilder()).append("getInstallPackageSourceWhiteList:");
            if (whiteList != null) {
                stringBuilder.append(whiteList.toString());
                LogUtil.d(TAG, stringBuilder.toString());
                return whiteList;
            }
            LogUtil.d(TAG, "getInstallPackageSourceWhiteList exception:为空");
        } catch (Exception exception) {
            LogUtil.d(TAG, "getInstallPackageSourceWhiteList exception:" + exception.getMessage() + "***" + exception.toString());
        }
        return null;
    }

    /**
     * A null from the manager and an exception both return null, but only the exception is logged.
     */
    public static List<String> getInstallPackageWhiteList(Context context) {
        try {
            List<String> whiteList = getManager().getInstallPackageWhiteList(getComponent(context));
            StringBuilder stringBuilder = (new StringBuilder()).append("getInstallPackageWhiteList:");
            if (whiteList != null) {
                stringBuilder.append(whiteList.toString());
                LogUtil.d(TAG, stringBuilder.toString());
                return whiteList;
            }
        } catch (Exception exception) {
            LogUtil.d(TAG, "getInstallPackageWhiteList exception:" + exception.getMessage() + "***" + exception.toString());
        }
        return null;
    }

    /**
     * True means installPackage returned without throwing. The result log repeats packageName
     * followed by the constant true.
     */
    public static boolean installApp(Context context, String packageName) {
        try {
            LogUtil.d(TAG, "installApp:" + packageName);
            getManager().installPackage(getComponent(context), packageName);
            LogUtil.d(TAG, "installApp result:" + packageName + " " + true);
            return true;
        } catch (Exception exception) {
            LogUtil.d(TAG, "installApp exception:" + exception.getMessage() + "***" + exception.toString());
            return false;
        }
    }

    /**
     * False is returned both when the manager reports false and when the call throws.
     */
    public static boolean isInstallSourceDisabled(Context context) {
        try {
            boolean flag = getManager().isInstallSourceDisabled(getComponent(context));
            LogUtil.d(TAG, "isInstallSourceDisabled:" + flag);
            return flag;
        } catch (Exception exception) {
            LogUtil.d(TAG, "isInstallSourceDisabled exception:" + exception.getMessage() + "***" + exception.toString());
            return false;
        }
    }

    /**
     * Mirrors addDisabledDeactivateMdmPackages: a null list gives false without a manager call;
     * otherwise the result is true unless the call throws.
     */
    public static boolean removeDisabledDeactivateMdmPackages(Context context, List<String> list) {
        if (list != null) {
            LogUtil.d(TAG, String.format("removeDisabledDeactivateMdmPackages: pkgNames = %s", new Object[]{list.toString()}));
            try {
                getManager().removeDisabledDeactivateMdmPackages(getComponent(context), list);
                LogUtil.d(TAG, "removeDisabledDeactivateMdmPackages result: true");
                return true;
            } catch (Exception exception) {
                LogUtil.d(TAG, "removeDisabledDeactivateMdmPackages exception:" + exception.getMessage() + "***" + exception.toString());
            }
        }
        return false;
    }

    /**
     * Unlike addDisallowedUninstallPackages, a null list here returns false before the manager is
     * reached. Both the catch block and the null path yield false.
     */
    public static boolean removeDisallowedUninstallPackages(Context context, List<String> list) {
        if (list != null) {
            LogUtil.d(TAG, String.format("removeDisallowedUninstallPackages: pkgNames = %s", new Object[]{list.toString()}));
            try {
                getManager().removeDisallowedUninstallPackages(getComponent(context), list);
                LogUtil.d(TAG, "removeDisallowedUninstallPackages result: true");
                return true;
            } catch (Exception e) {
                LogUtil.d(TAG, "removeDisallowedUninstallPackages exception:" + e.getMessage() + "***" + e.toString());
                return false;
            }
        }
        return false;
    }

    /**
     * Null handling matches addInstallPackageWhiteList, without its message: a null list skips the
     * manager and returns false. getComponent(context) is again called twice.
     */
    public static boolean removeInstallPackageWhiteList(Context context, List<String> whiteList) {
        try {
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append("removeInstallPackageWhiteList:");
            if (whiteList != null) {
                LogUtil.d(TAG, whiteList.toString() + "mAdminName:" + getComponent(context));
                getManager().removeInstallPackageWhiteList(getComponent(context), whiteList);
                LogUtil.d(TAG, "removeInstallPackageWhiteList result:true");
                return true;
            }
        } catch (Exception exception) {
            LogUtil.d(TAG, "removeInstallPackageWhiteList exception:" + exception.getMessage() + "***" + exception.toString());
        }
        return false;
    }

    /**
     * Uninstalls through uninstallPackage with its third argument fixed to false. Returns true
     * unless that call throws.
     */
    public static boolean uninstallApp(Context context, String packageName) {
        try {
            LogUtil.d(TAG, "uninstallApp:" + packageName);
            getManager().uninstallPackage(getComponent(context), packageName, false);
            LogUtil.d(TAG, "uninstallApp result:true");
            return true;
        } catch (Exception exception) {
            LogUtil.d(TAG, "uninstallApp exception:" + exception.getMessage() + "***" + exception.toString());
            return false;
        }
    }
}
