// Stand-in for Huawei's DevicePackageManager (com.huawei.android.app.admin), which the device firmware provides: keeps each policy per admin in memory.
package com.huawei.android.app.admin;

import android.content.ComponentName;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Installing, uninstalling and clearing data need a device: the request is recorded.
 */
public class DevicePackageManager {

    public boolean addAllowNotificationApps(ComponentName admin, ArrayList<String> packageNames) {
        return PolicyStore.add(admin, "allowNotificationApps", packageNames);
    }

    public boolean removeAllowNotificationApps(ComponentName admin, ArrayList<String> packageNames) {
        return PolicyStore.remove(admin, "allowNotificationApps", packageNames);
    }

    public ArrayList<String> getAllowNotificationApps(ComponentName admin) {
        return PolicyStore.list(admin, "allowNotificationApps");
    }

    public void addDisabledDeactivateMdmPackages(ComponentName admin, List<String> packageNames) {
        PolicyStore.add(admin, "disabledDeactivateMdmPackages", packageNames);
    }

    public void removeDisabledDeactivateMdmPackages(ComponentName admin, List<String> packageNames) {
        PolicyStore.remove(admin, "disabledDeactivateMdmPackages", packageNames);
    }

    public List<String> getDisabledDeactivateMdmPackageList(ComponentName admin) {
        return PolicyStore.list(admin, "disabledDeactivateMdmPackages");
    }

    public void addDisallowedUninstallPackages(ComponentName admin, List<String> packageNames) {
        PolicyStore.add(admin, "disallowedUninstallPackages", packageNames);
    }

    public void removeDisallowedUninstallPackages(ComponentName admin, List<String> packageNames) {
        PolicyStore.remove(admin, "disallowedUninstallPackages", packageNames);
    }

    public List<String> getDisallowedUninstallPackageList(ComponentName admin) {
        return PolicyStore.list(admin, "disallowedUninstallPackages");
    }

    public void addInstallPackageWhiteList(ComponentName admin, List<String> packageNames) {
        PolicyStore.add(admin, "installPackageWhiteList", packageNames);
    }

    public void removeInstallPackageWhiteList(ComponentName admin, List<String> packageNames) {
        PolicyStore.remove(admin, "installPackageWhiteList", packageNames);
    }

    public List<String> getInstallPackageWhiteList(ComponentName admin) {
        return PolicyStore.list(admin, "installPackageWhiteList");
    }

    /**
     * Allows installs only from the sources on the white list.
     */
    public void disableInstallSource(ComponentName admin, List<String> whiteList) {
        PolicyStore.putList(admin, "installPackageSourceWhiteList", whiteList);
        PolicyStore.put(admin, "installSourceDisabled", true);
    }

    public void enableInstallPackage(ComponentName admin) {
        PolicyStore.put(admin, "installPackageSourceWhiteList", null);
        PolicyStore.put(admin, "installSourceDisabled", false);
    }

    public List<String> getInstallPackageSourceWhiteList(ComponentName admin) {
        return PolicyStore.list(admin, "installPackageSourceWhiteList");
    }

    public boolean isInstallSourceDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "installSourceDisabled");
    }

    public void setSysAppList(ComponentName admin, Map<String, String> sysApps, Bundle bundle) {
        PolicyStore.put(admin, "sysAppList", sysApps == null ? null : new HashMap<String, String>(sysApps));
    }

    /**
     * The names asked for that are on the system app list that was set.
     */
    @SuppressWarnings("unchecked")
    public List<String> getSysAppList(ComponentName admin, List<String> names) {
        Map<String, String> sysApps = (Map<String, String>) PolicyStore.get(admin, "sysAppList");
        List<String> found = new ArrayList<String>();
        if (sysApps != null && names != null) {
            for (String name : names) {
                if (sysApps.containsKey(name)) {
                    found.add(name);
                }
            }
        }
        return found;
    }

    public void installPackage(ComponentName admin, String packagePath) {
        PolicyStore.put(admin, "installPackage", packagePath);
    }

    public void uninstallPackage(ComponentName admin, String packageName, boolean keepData) {
        PolicyStore.put(admin, "uninstallPackage", packageName);
    }

    public void clearPackageData(ComponentName admin, String packageName) {
        PolicyStore.put(admin, "clearPackageData", packageName);
    }
}
