package com.teltetix.tool;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.UserHandle;
import android.os.UserManager;

import com.teltetix.tool.managers.DeviceSettingsManagers;
import com.teltetix.tool.ui.FunctionActivity;
import com.teltetix.tool.util.PreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static android.os.UserManager.DISALLOW_OUTGOING_CALLS;
import static android.os.UserManager.DISALLOW_SMS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Switching between the primary and the safe user, and the guest call/SMS restrictions.
 */
public class UserSwitchTest extends ToolTestBase {
    private static final int SAFE = 10;
    // the uid of an app in the safe user, as the stored userHandle and AppReceiver's extra carry it
    private static final int SAFE_UID = SAFE * 100000 + 10123;

    @Before
    public void addSafeUser() {
        users().addUser(SAFE, "safe", 0);
    }

    private boolean function(Intent extras) {
        return Robolectric.buildActivity(FunctionActivity.class, extras).setup().get().isFinishing();
    }

    private boolean restricted(String restriction) {
        return ((UserManager) app.getSystemService(Context.USER_SERVICE)).hasUserRestriction(restriction, UserHandle.of(SAFE));
    }

    @Test
    public void functionActivitySwitchesUser() throws Exception {
        // started by the EMM app
        assertTrue(app.getPackageManager().getActivityInfo(new ComponentName(app, FunctionActivity.class), 0).exported);
        assertTrue(function(new Intent().putExtra("functionType", 106).putExtra("switch_user_safe", SAFE)));
        assertEquals(SAFE, ActivityManager.getCurrentUser());
        assertTrue(function(new Intent().putExtra("functionType", 100)));
        assertEquals(0, ActivityManager.getCurrentUser());
    }

    @Test
    public void functionActivitySetsGuestCallAndSmsRestrictions() {
        users().addUserProfile(UserHandle.of(SAFE));
        // 104 SMS only
        function(new Intent().putExtra("functionType", 104).putExtra("enable", true));
        assertFalse(restricted(DISALLOW_OUTGOING_CALLS));
        assertTrue(restricted(DISALLOW_SMS));
        // 103 calls only
        users().clearUserRestrictions(UserHandle.of(SAFE));
        function(new Intent().putExtra("functionType", 103).putExtra("enable", true));
        assertTrue(restricted(DISALLOW_OUTGOING_CALLS));
        assertFalse(restricted(DISALLOW_SMS));
        // 101 both
        users().clearUserRestrictions(UserHandle.of(SAFE));
        function(new Intent().putExtra("functionType", 101).putExtra("enable", true));
        assertTrue(restricted(DISALLOW_OUTGOING_CALLS));
        assertTrue(restricted(DISALLOW_SMS));
        // lifting both is applied and reported
        assertTrue(DeviceSettingsManagers.setGuestTelAndSMSEnable(app, false, 0));
        assertFalse(restricted(DISALLOW_OUTGOING_CALLS));
        assertFalse(restricted(DISALLOW_SMS));
    }

    @Test
    public void switchContainReceiverSwitchesToTheStoredUserAndBack() {
        // a fresh process: no switch has run before
        send(new Intent("SwitchContainReceiver").putExtra("orderCode", "3").putExtra("userHandle", String.valueOf(SAFE_UID)));
        assertEquals(String.valueOf(SAFE_UID), PreferencesManager.getSingleInstance().getData("userHandle"));
        send(new Intent("SwitchContainReceiver").putExtra("orderCode", "1"));
        assertEquals(SAFE, ActivityManager.getCurrentUser());
        send(new Intent("SwitchContainReceiver").putExtra("orderCode", "2"));
        assertEquals(0, ActivityManager.getCurrentUser());
    }

    @Test
    public void containerCommandsSwitchToTheStoredUserAndBack() {
        send(new Intent("SwitchContainReceiver").putExtra("orderCode", "3").putExtra("userHandle", String.valueOf(SAFE_UID)));
        send(new Intent("AcceptReceiver").putExtra("orderCode", "110012"));
        assertEquals(SAFE, ActivityManager.getCurrentUser());
        // already in the security container: stays
        send(new Intent("AcceptReceiver").putExtra("orderCode", "110012"));
        assertEquals(SAFE, ActivityManager.getCurrentUser());
        send(new Intent("AcceptReceiver").putExtra("orderCode", "110011"));
        assertEquals(0, ActivityManager.getCurrentUser());
    }

    @Test
    public void appReceiverRegisteredByServiceInstallsAndSwitches() throws Exception {
        bind();
        send(new Intent("com.teltetix.code").putExtra("installApp", "/sdcard/demo.apk"));
        assertEquals("/sdcard/demo.apk", stored("installPackage"));
        send(new Intent("com.teltetix.code").putExtra("switchUser", SAFE_UID));
        assertEquals(SAFE, ActivityManager.getCurrentUser());
    }
}
