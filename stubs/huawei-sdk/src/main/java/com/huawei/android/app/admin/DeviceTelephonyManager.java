// Stand-in for Huawei's DeviceTelephonyManager (com.huawei.android.app.admin), which the device firmware provides: keeps each policy per admin in memory.
package com.huawei.android.app.admin;

import android.content.ComponentName;

/**
 * An SMS limit is kept per direction and date type; a SIM PIN per slot once it was changed.
 */
public class DeviceTelephonyManager {

    public boolean setAirplaneModeDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "airplaneModeDisabled", disabled);
    }

    public boolean isAirplaneModeDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "airplaneModeDisabled");
    }

    public boolean setRoamingPushDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "roamingPushDisabled", disabled);
    }

    public boolean isRoamingPushDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "roamingPushDisabled");
    }

    public boolean setRoamingSyncDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "roamingSyncDisabled", disabled);
    }

    public boolean isRoamingSyncDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "roamingSyncDisabled");
    }

    public boolean setSlot2DataConnectivityDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "slot2DataConnectivityDisabled", disabled);
    }

    public boolean isSlot2DataConnectivityDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "slot2DataConnectivityDisabled");
    }

    public boolean setSlot2Disabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "slot2Disabled", disabled);
    }

    public boolean isSlot2Disabled(ComponentName admin) {
        return PolicyStore.is(admin, "slot2Disabled");
    }

    public boolean setIncomingSmsExceptionPattern(ComponentName admin, String regex) {
        return PolicyStore.put(admin, "incomingSmsExceptionPattern", regex);
    }

    public boolean setIncomingSmsRestriction(ComponentName admin, String regex) {
        return PolicyStore.put(admin, "incomingSmsRestriction", regex);
    }

    public boolean setOutgoingSmsExceptionPattern(ComponentName admin, String regex) {
        return PolicyStore.put(admin, "outgoingSmsExceptionPattern", regex);
    }

    public boolean setOutgoingSmsRestriction(ComponentName admin, String regex) {
        return PolicyStore.put(admin, "outgoingSmsRestriction", regex);
    }

    public boolean setSMSLimitation(ComponentName admin, boolean isOutgoing, int dateType, int limitNumber) {
        return PolicyStore.put(admin, "smsLimitation." + isOutgoing + "." + dateType, limitNumber);
    }

    public boolean removeSMSLimitation(ComponentName admin, boolean isOutgoing, int dateType) {
        return PolicyStore.put(admin, "smsLimitation." + isOutgoing + "." + dateType, null);
    }

    public boolean isSMSLimitationSet(ComponentName admin, boolean isOutgoing) {
        return !PolicyStore.startingWith(admin, "smsLimitation." + isOutgoing + ".").isEmpty();
    }

    /**
     * Fails only when the old PIN differs from one changed here before.
     */
    public boolean changeSimPinCode(ComponentName admin, String oldPin, String newPin, int slotId) {
        Object pin = PolicyStore.get(admin, "simPin." + slotId);
        if (pin != null && !pin.equals(oldPin)) {
            return false;
        }
        return PolicyStore.put(admin, "simPin." + slotId, newPin);
    }

    public boolean setSimPinLock(ComponentName admin, boolean enable, String pin, int slotId) {
        return PolicyStore.put(admin, "simPinLock." + slotId, enable);
    }
}
