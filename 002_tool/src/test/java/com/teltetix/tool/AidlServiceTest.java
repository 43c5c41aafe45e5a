package com.teltetix.tool;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.huawei.android.app.admin.DeviceControlManager;
import com.huawei.android.app.admin.ExchangeAccount;
import com.teltetix.tool.data.APNData;
import com.teltetix.tool.db.SpDatabaseOperate;
import com.teltetix.tool.excute.HuaweiSecurityControl;
import com.teltetix.tool.service.LongRunningService;
import com.teltetix.tool.util.PreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The AIDL policy service as a client app uses it.
 */
public class AidlServiceTest extends ToolTestBase {

    @Test
    public void policiesSetThroughTheInterfaceReadBack() throws Exception {
        IHuaWeiAidlService s = bind();
        // one setter and its getter per manager group
        assertTrue(s.setScreenCaptureDisabled(true));
        assertTrue(s.isScreenCaptureDisabled());
        assertTrue(s.setWIFIStandbyMode(2));
        assertEquals(2, s.getWIFIStandbyMode());
        assertTrue(s.turnOnEyeComfort(true));
        assertTrue(s.isEyeComfortTurnedOn());
        assertTrue(s.addBluetoothDevicesToWhiteList(list("AA:BB:CC:DD:EE:FF")));
        assertEquals(list("AA:BB:CC:DD:EE:FF"), s.getBluetoothDevicesFromWhiteLists());
        assertTrue(s.setAccountAdditionDisabled(true));
        assertTrue(s.isAccountAdditionDisabled());
        assertTrue(s.setSlot2Disable(true));
        assertTrue(s.isSlot2Disabled());
        assertTrue(s.addSingleApp("com.demo.single"));
        assertEquals("com.demo.single", s.getSingleApp());
        assertTrue(s.setSecurityLevel(3));
        assertEquals(3, s.getSecurityLevel());
        assertTrue(s.setDataRoamingDisabled(true));
        assertTrue(s.isDataRoamingDisabled());
        assertTrue(s.addInstallPackageWhiteList(list("com.demo.white")));
        assertEquals(list("com.demo.white"), s.getInstallPackageWhiteList());
        assertTrue(s.addNetworkAccessBlackList(list("10.0.0.1")));
        assertEquals(list("10.0.0.1"), s.getNetworkAccessBlackList());
        assertTrue(s.setVpnDisabled(true));
        assertTrue(s.isVpnDisabled());
        assertTrue(s.setPasswordRepeatMaxLength(4));
        assertEquals(4, s.getPasswordRepeatMaxLength());
        assertTrue(s.setSuperWhiteListForHwSystemManger(list("com.demo.hw")));
        assertEquals(list("com.demo.hw"), s.getSuperWhiteListForHwSystemManger());
        assertTrue(s.setSDWritingDisabled(true));
        assertTrue(s.isSDWritingDisabled());
        assertTrue(s.setWifiP2PDisabled(true));
        assertTrue(s.isWifiP2PDisabled());
        assertTrue(s.allowPassiveLocation(true));
        assertTrue(s.getPassiveLocationPolicy());
        assertTrue(s.setGlobalProxy("proxy.local", 8080, list("intra.local")));
        assertEquals(list("proxy.local", "8080", "intra.local"), s.getGlobalProxy());
        assertTrue(s.setVideoDisabled(true));
        assertTrue(s.isVideoDisabled());
        s.setAppPermissionMode(24, "com.demo.ops", 1);
        assertEquals(1, s.getAppPermissionMode(24, "com.demo.ops"));
    }

    @Test
    public void listPoliciesReturnTheDeviceResult() throws Exception {
        IHuaWeiAidlService s = bind();
        // Bluetooth profiles go to the device as Integer ids
        assertTrue(s.setBluetoothDisabledProfiles(list("1", "2")));
        assertEquals(list("1", "2"), s.getBluetoothDisabledProfiles());
        assertTrue(s.removeBluetoothDisabledProfiles(list("1")));
        assertEquals(list("2"), s.getBluetoothDisabledProfiles());
        assertFalse(s.removeBluetoothDisabledProfiles(list()));
        assertTrue(s.addIgnoreFrequentRelaunchAppList(list("com.demo.relaunch")));
        assertEquals(list("com.demo.relaunch"), s.getIgnoreFrequentRelaunchAppList());
        assertTrue(s.addInstallPackageBlackList(list("com.demo.black")));
        assertEquals(list("com.demo.black"), s.getInstallPackageBlackList());
    }

    @Test
    public void exchangeAccountFieldsLandInPlace() throws Exception {
        bind().configExchangeAccount("me@corp.local", "CORP", "me", "secret", "mail.corp.local");
        ExchangeAccount account = (ExchangeAccount) ((List<?>) stored("exchangeAccounts")).get(0);
        assertEquals("me@corp.local", account.emailAddress);
        assertEquals("me", account.userName);
        assertEquals("mail.corp.local", account.serverAddress);
        // the stand-in keeps the third (domain) and fifth (password) arguments in email and desp
        assertEquals("CORP", account.email);
        assertEquals("secret", account.desp);
    }

    @Test
    public void installAndUninstallReachTheDevice() throws Exception {
        IHuaWeiAidlService s = bind();
        assertTrue(s.installApp("/sdcard/demo.apk"));
        assertEquals("/sdcard/demo.apk", stored("installPackage"));
        assertTrue(s.uninstallApp("com.demo.old"));
        assertEquals("com.demo.old", stored("uninstallPackage"));

        // installappication copies the APK into the cache and installs it through the FileProvider
        byte[] apk = {'P', 'K', 3, 4, 42};
        File source = new File(app.getFilesDir(), "demo.apk");
        Files.write(source.toPath(), apk);
        assertTrue(s.installappication(source.getPath(), "com.demo.app"));
        assertArrayEquals(apk, Files.readAllBytes(new File(app.getCacheDir(), "com.demo.app").toPath()));
        assertEquals("content://com.teltetix.sdk.fileprovider/cache/com.demo.app", stored("installPackage"));
        // nothing to copy: not installed
        assertFalse(s.installappication("", "com.demo.app"));
        assertFalse(s.installappication(new File(app.getFilesDir(), "none.apk").getPath(), "com.demo.none"));
        assertEquals("content://com.teltetix.sdk.fileprovider/cache/com.demo.app", stored("installPackage"));
    }

    @Test
    public void keepAliveDaysStartServiceAndAlarmUntilRemoved() throws Exception {
        IHuaWeiAidlService s = bind();
        SpDatabaseOperate db = SpDatabaseOperate.getSingleInstance();
        assertTrue(s.setKeepAliveDay("3"));
        assertEquals(3.0, db.getDataDouble("toolname", "keepLiveDay", 0), 0);
        assertEquals(3.0, shadowOf(app).getNextStartedService().getDoubleExtra("day", 0), 0);

        assertTrue(s.setKeepAliveDays("com.demo.keep", "com.demo.keep.MainActivity", "2"));
        assertEquals("true", db.getDataString("toolname", "setDay", ""));
        assertEquals("com.demo.keep", db.getDataString("toolname", "setDaypackName", ""));
        assertEquals("com.demo.keep.MainActivity", db.getDataString("toolname", "setDayClassName", ""));
        assertEquals(2.0, db.getDataDouble("toolname", "keepLiveDay", 0), 0);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LongRunningService.class.getName(), started.getComponent().getClassName());
        assertEquals(2.0, started.getDoubleExtra("day", 0), 0);
        Robolectric.buildService(LongRunningService.class, started).create().startCommand(0, 1);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        assertTrue(s.removeKeepAliveDay());
        assertEquals("", db.getDataString("toolname", "setDay", ""));
        assertEquals("", db.getDataString("toolname", "setDaypackName", ""));
        assertEquals(0.0, db.getDataDouble("toolname", "keepLiveDay", 0), 0);
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        assertEquals(LongRunningService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void apnListComesFromTheTelephonyProvider() throws Exception {
        Robolectric.setupContentProvider(Carriers.class, "telephony");
        IHuaWeiAidlService s = bind();
        List<APNData> all = s.getAllApnList();
        assertEquals(2, all.size());
        assertEquals("cmnet", all.get(0).apn);
        assertEquals("cmwap", all.get(1).apn);
        assertEquals("1", s.getCurrentApn()._id);
    }

    @Test
    public void switchUserFromTheSafeUser() throws Exception {
        // the tool runs in the safe user
        users().addUser(10, "safe", 0);
        users().switchUser(10);
        assertTrue(bind().switchUser(0));
        assertEquals(0, ActivityManager.getCurrentUser());
    }

    @Test
    public void rebootOnAnotherUserGoesThroughSetReboot() throws Exception {
        CountingControl control = new CountingControl();
        field(HuaweiSecurityControl.class, "mDeviceControlManager").set(HuaweiSecurityControl.getSingleInstance(), control);
        IHuaWeiAidlService s = bind();
        assertTrue(s.rebootDevice());
        assertEquals(true, stored("rebootDevice"));
        assertEquals(0, control.reboots);
        users().addUser(10, "safe", 0);
        users().switchUser(10);
        assertTrue(s.rebootDevice());
        assertEquals(1, control.reboots);
    }

    @Test
    public void userStoppedClearsStoredUserAndTellsEmm() throws Exception {
        PreferencesManager.getSingleInstance().setData("userHandle", "1010123");
        bind();
        send(new Intent("android.intent.action.USER_STOPPED"));
        assertEquals("", PreferencesManager.getSingleInstance().getData("userHandle"));
        assertEquals("4", lastBroadcast("com.teltetix.emm").getStringExtra("orderCode"));
    }

    /** Counts the reboots HuaweiSecurityControl asks of the device. */
    static class CountingControl extends DeviceControlManager {
        int reboots;

        @Override
        public void rebootDevice(ComponentName admin) {
            reboots++;
            super.rebootDevice(admin);
        }
    }

    /** content://telephony/carriers with two APNs, the first one preferred. */
    public static class Carriers extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "name", "apn", "numeric"});
            cursor.addRow(new Object[]{"1", "China Mobile", "cmnet", "46000"});
            if (!uri.getPath().endsWith("preferapn")) {
                cursor.addRow(new Object[]{"2", "China Mobile WAP", "cmwap", "46000"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
