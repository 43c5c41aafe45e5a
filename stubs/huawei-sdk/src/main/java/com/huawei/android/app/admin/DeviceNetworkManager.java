// Stand-in for Huawei's DeviceNetworkManager (com.huawei.android.app.admin), which the device firmware provides: keeps each policy per admin in memory.
package com.huawei.android.app.admin;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each APN is kept as "apn.<id>" with its fields; ids are numbered from 1 per admin.
 */
public class DeviceNetworkManager {

    public boolean addNetworkAccessBlackList(ComponentName admin, ArrayList<String> addresses) {
        return PolicyStore.add(admin, "networkAccessBlackList", addresses);
    }

    public boolean removeNetworkAccessBlackList(ComponentName admin, ArrayList<String> addresses) {
        return PolicyStore.remove(admin, "networkAccessBlackList", addresses);
    }

    public List<String> getNetworkAccessBlackList(ComponentName admin) {
        return PolicyStore.list(admin, "networkAccessBlackList");
    }

    public void addNetworkAccessWhitelist(ComponentName admin, List<String> addresses) {
        PolicyStore.add(admin, "networkAccessWhitelist", addresses);
    }

    public void removeNetworkAccessWhitelist(ComponentName admin, List<String> addresses) {
        PolicyStore.remove(admin, "networkAccessWhitelist", addresses);
    }

    public List<String> getNetworkAccessWhitelist(ComponentName admin) {
        return PolicyStore.list(admin, "networkAccessWhitelist");
    }

    public List<String> queryBrowsingHistory(ComponentName admin) {
        return PolicyStore.list(admin, "browsingHistory");
    }

    public void addApn(ComponentName admin, Map<String, String> apnInfo) {
        int id = PolicyStore.getInt(admin, "lastApnId") + 1;
        PolicyStore.put(admin, "lastApnId", id);
        PolicyStore.put(admin, "apn." + id, new HashMap<String, String>(apnInfo));
    }

    @SuppressWarnings("unchecked")
    public void updateApn(ComponentName admin, Map<String, String> apnInfo, String apnId) {
        Map<String, String> apn = (Map<String, String>) PolicyStore.get(admin, "apn." + apnId);
        if (apn != null) {
            Map<String, String> updated = new HashMap<String, String>(apn);
            updated.putAll(apnInfo);
            PolicyStore.put(admin, "apn." + apnId, updated);
        }
    }

    public void deleteApn(ComponentName admin, String apnId) {
        PolicyStore.put(admin, "apn." + apnId, null);
    }

    /**
     * The fields of the APN, or null when there is no such APN.
     */
    @SuppressWarnings("unchecked")
    public Map<String, String> getApnInfo(ComponentName admin, String apnId) {
        Map<String, String> apn = (Map<String, String>) PolicyStore.get(admin, "apn." + apnId);
        return apn == null ? null : new HashMap<String, String>(apn);
    }

    /**
     * The ids of the APNs that hold every field of the query.
     */
    @SuppressWarnings("unchecked")
    public List<String> queryApn(ComponentName admin, Map<String, String> where) {
        List<String> ids = new ArrayList<String>();
        for (Map.Entry<String, Object> entry : PolicyStore.startingWith(admin, "apn.").entrySet()) {
            Map<String, String> apn = (Map<String, String>) entry.getValue();
            if (where == null || apn.entrySet().containsAll(where.entrySet())) {
                ids.add(entry.getKey());
            }
        }
        return ids;
    }

    public void setPreferApn(ComponentName admin, String apnId) {
        PolicyStore.put(admin, "preferApn", apnId);
    }
}
