// Stand-in for Huawei's DevicePhoneManager (com.huawei.android.app.admin), which the device firmware provides: keeps each policy per admin in memory.
package com.huawei.android.app.admin;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A call limit is kept per direction and date type. A number list is kept per (block mode,
 * outgoing, blacklist): the same arguments add to and remove from the same list.
 */
public class DevicePhoneManager {

    public boolean setAccessPointNameDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "apnChangeDisabled", disabled);
    }

    public boolean isApnChangeDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "apnChangeDisabled");
    }

    public boolean setDataRoamingDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "dataRoamingDisabled", disabled);
    }

    public boolean isDataRoamingDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "dataRoamingDisabled");
    }

    public boolean setNonEmergencyCallDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "nonEmergencyCallDisabled", disabled);
    }

    public boolean isNonEmergencyCallDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "nonEmergencyCallDisabled");
    }

    public boolean setRoamingCallDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "roamingCallDisabled", disabled);
    }

    public boolean isRoamingCallDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "roamingCallDisabled");
    }

    /**
     * No call to hang up here: the request is recorded.
     */
    public void hangupCalling(ComponentName admin) {
        PolicyStore.put(admin, "hangupCalling", true);
    }

    public boolean setPhoneCallLimitation(ComponentName admin, boolean isOutgoing, int dateType, int limitNumber) {
        return PolicyStore.put(admin, "phoneCallLimitation." + isOutgoing + "." + dateType, limitNumber);
    }

    public boolean removePhoneCallLimitation(ComponentName admin, boolean isOutgoing, int dateType) {
        return PolicyStore.put(admin, "phoneCallLimitation." + isOutgoing + "." + dateType, null);
    }

    public boolean isPhoneCallLimitationSet(ComponentName admin, boolean isOutgoing) {
        return !PolicyStore.startingWith(admin, "phoneCallLimitation." + isOutgoing + ".").isEmpty();
    }

    public boolean addMdmNumberList(ComponentName admin, ArrayList<String> numbers, int blockMode, boolean isOutgoing, boolean isBlacklist) {
        return PolicyStore.add(admin, "mdmNumberList." + blockMode + "." + isOutgoing + "." + isBlacklist, numbers);
    }

    public boolean removeMdmNumberList(ComponentName admin, ArrayList<String> numbers, int blockMode, boolean isOutgoing, boolean isBlacklist) {
        return PolicyStore.remove(admin, "mdmNumberList." + blockMode + "." + isOutgoing + "." + isBlacklist, numbers);
    }

    /**
     * Blocked when the number is on a blacklist for that direction.
     */
    public boolean isBlockNumber(ComponentName admin, String number, boolean isOutgoing) {
        for (Map.Entry<String, Object> entry : PolicyStore.startingWith(admin, "mdmNumberList.").entrySet()) {
            if (entry.getKey().endsWith("." + isOutgoing + ".true") && ((List<?>) entry.getValue()).contains(number)) {
                return true;
            }
        }
        return false;
    }
}
