// Stand-in for Huawei's DeviceApplicationManager (com.huawei.android.app.admin), which the device firmware provides: keeps each policy per admin in memory.
package com.huawei.android.app.admin;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

public class DeviceApplicationManager {

    public boolean addIgnoreFrequentRelaunchAppList(ComponentName admin, ArrayList<String> packageNames) {
        return PolicyStore.add(admin, "ignoreFrequentRelaunchApps", packageNames);
    }

    public boolean removeIgnoreFrequentRelaunchAppList(ComponentName admin, ArrayList<String> packageNames) {
        return PolicyStore.remove(admin, "ignoreFrequentRelaunchApps", packageNames);
    }

    public ArrayList<String> getIgnoreFrequentRelaunchAppList(ComponentName admin) {
        return PolicyStore.list(admin, "ignoreFrequentRelaunchApps");
    }

    public boolean addInstallPackageBlackList(ComponentName admin, ArrayList<String> packageNames) {
        return PolicyStore.add(admin, "installPackageBlackList", packageNames);
    }

    public boolean removeInstallPackageBlackList(ComponentName admin, ArrayList<String> packageNames) {
        return PolicyStore.remove(admin, "installPackageBlackList", packageNames);
    }

    public ArrayList<String> getInstallPackageBlackList(ComponentName admin) {
        return PolicyStore.list(admin, "installPackageBlackList");
    }

    public void addDisallowedRunningApp(ComponentName admin, List<String> packageNames) {
        PolicyStore.add(admin, "disallowedRunningApps", packageNames);
    }

    public void removeDisallowedRunningApp(ComponentName admin, List<String> packageNames) {
        PolicyStore.remove(admin, "disallowedRunningApps", packageNames);
    }

    public List<String> getDisallowedRunningApp(ComponentName admin) {
        return PolicyStore.list(admin, "disallowedRunningApps");
    }

    public void addPersistentApp(ComponentName admin, List<String> packageNames) {
        PolicyStore.add(admin, "persistentApps", packageNames);
    }

    public void removePersistentApp(ComponentName admin, List<String> packageNames) {
        PolicyStore.remove(admin, "persistentApps", packageNames);
    }

    public List<String> getPersistentApp(ComponentName admin) {
        return PolicyStore.list(admin, "persistentApps");
    }

    public boolean addSingleApp(ComponentName admin, String packageName) {
        return PolicyStore.put(admin, "singleApp", packageName);
    }

    /**
     * Clears the single app only when it is the one named.
     */
    public boolean clearSingleApp(ComponentName admin, String packageName) {
        if (packageName != null && packageName.equals(getSingleApp(admin))) {
            PolicyStore.put(admin, "singleApp", null);
        }
        return true;
    }

    public String getSingleApp(ComponentName admin) {
        return (String) PolicyStore.get(admin, "singleApp");
    }

    /**
     * No process to kill here: the request is recorded.
     */
    public void killApplicationProcess(ComponentName admin, String packageName) {
        PolicyStore.put(admin, "killApplicationProcess", packageName);
    }
}
