/*
 * Exposes device-policy operations to client apps that bind to this service. One binder object
 * implements IHuaWeiAidlService and forwards nearly every call to a static manager class, passing
 * the application context and returning that class's result unchanged. onCreate registers two
 * broadcast receivers and a PackageInstaller session callback, and onBind gives every client that
 * same binder. PackageInstaller installs share the session id in mSessionId across installApps,
 * onTransfesApkFile, execInstallAPP and the callback, so those steps must run in that order.
 * Keep-alive calls store values in the "toolname" store and start or stop LongRunningService, and
 * several calls branch on the calling user.
 */
package com.teltetix.tool.aidl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;
import android.os.UserHandle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.teltetix.tool.IHuaWeiAidlService;
import com.teltetix.tool.base.DeviceAdminReceiver;
import com.teltetix.tool.data.APNData;
import com.teltetix.tool.db.SpDatabaseOperate;
import com.teltetix.tool.excute.HuaweiSecurityControl;
import com.teltetix.tool.excute.MDM;
import com.teltetix.tool.managers.AppOpsManagers;
import com.teltetix.tool.managers.DeviceApplicationManagers;
import com.teltetix.tool.managers.DeviceBluetoothManagers;
import com.teltetix.tool.managers.DeviceCameraManagers;
import com.teltetix.tool.managers.DeviceControlManagers;
import com.teltetix.tool.managers.DeviceEmailManagers;
import com.teltetix.tool.managers.DeviceFirewallManagers;
import com.teltetix.tool.managers.DeviceHwInfraredManagers;
import com.teltetix.tool.managers.DeviceHwSystemManagers;
import com.teltetix.tool.managers.DeviceLocationManagers;
import com.teltetix.tool.managers.DeviceNetworkManagers;
import com.teltetix.tool.managers.DeviceP2PManagers;
import com.teltetix.tool.managers.DevicePackageManagers;
import com.teltetix.tool.managers.DevicePasswordManagers;
import com.teltetix.tool.managers.DevicePhoneManagers;
import com.teltetix.tool.managers.DeviceRestrictionManagers;
import com.teltetix.tool.managers.DeviceSettingsManagers;
import com.teltetix.tool.managers.DeviceStorageManagers;
import com.teltetix.tool.managers.DeviceTelephonyManagers;
import com.teltetix.tool.managers.DeviceVpnManagers;
import com.teltetix.tool.managers.DeviceWifiPolicyManagers;
import com.teltetix.tool.receiver.AlarmReceiver;
import com.teltetix.tool.receiver.AppReceiver;
import com.teltetix.tool.receiver.InstallResultReceiver;
import com.teltetix.tool.receiver.SwitchLogReceiver;
import com.teltetix.tool.receiver.UnInstallResultReceiver;
import com.teltetix.tool.service.LongRunningService;
import com.teltetix.tool.util.ApnUtil;
import com.teltetix.tool.util.LogUtil;
import com.teltetix.tool.util.PackageUtil;
import com.teltetix.tool.util.TheTang;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The service holds only the install session id, the session callback and the two receivers
 * created in onCreate. Every client call enters through mBinder on a binder thread of this
 * process, so two clients can be inside the Stub at the same time and touch these fields together.
 */
public class AidlService extends Service {
    /**
     * Resolves to "AidlService". It tags the install path and most binder logs; onCreate and
     * onDestroy pass the same text as a literal instead.
     */
    private static final String TAG = AidlService.class.getSimpleName();

    /**
     * Id of the PackageInstaller session that installApps created most recently; -1 means none has
     * been created yet. onTransfesApkFile and execInstallAPP reopen the session by this id, and
     * InstallSessionCallback compares incoming ids against it. A second install that starts before
     * the first is committed therefore replaces the id that the later steps of the first one read.
     */
    private int mSessionId = -1;
    /**
     * Registered with the PackageInstaller in onCreate. It is kept in a field so the same instance
     * stays referenced for as long as the service lives.
     */
    private PackageInstaller.SessionCallback mSessionCallback;

    /**
     * Receives the user-switch and user-lifecycle actions listed in onCreate. It is created and
     * registered there, and onDestroy unregisters it only if the assignment happened.
     */
    SwitchLogReceiver mSwitchLogReceiver;

    /**
     * Returns the same mBinder for every bind, whatever the intent carries, so all clients share
     * one Stub and one service instance.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }


    /**
     * Registration happens once per service instance, before any client can reach mBinder through
     * onBind. The receivers are registered dynamically, so they only get broadcasts while this
     * service is alive.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mSwitchLogReceiver = new SwitchLogReceiver();
        IntentFilter mSwitchIntentFilter = new IntentFilter();
        // Two custom actions come first. The user-switched, user-stopped and create-user actions
        // follow as literal strings, then the platform Intent constants for user added,
        // foreground, removed and background. Every one of them is delivered to the same
        // SwitchLogReceiver instance.
        mSwitchIntentFilter.addAction("com.android.server.vp_switch_start");
        mSwitchIntentFilter.addAction("com.android.server.back_vpswitch_end");
        mSwitchIntentFilter.addAction("android.intent.action.USER_SWITCHED");
        mSwitchIntentFilter.addAction("android.intent.action.USER_STOPPED");
        mSwitchIntentFilter.addAction("android.os.action.CREATE_USER");
        mSwitchIntentFilter.addAction(Intent.ACTION_USER_ADDED);
        mSwitchIntentFilter.addAction(Intent.ACTION_USER_FOREGROUND);
        mSwitchIntentFilter.addAction(Intent.ACTION_USER_REMOVED);
        mSwitchIntentFilter.addAction(Intent.ACTION_USER_BACKGROUND);
        // registerReceiver is called without a permission argument, so any sender whose broadcast
        // matches one of these actions reaches the receiver.
        registerReceiver(mSwitchLogReceiver, mSwitchIntentFilter);

        // AppReceiver listens only for "com.teltetix.code". switchUser uses the same action for
        // the sticky broadcast it sends, so this receiver also gets that intent while the service
        // runs.
        reciver = new AppReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.teltetix.code");
        registerReceiver(reciver, intentFilter);
        // The callback is registered before any client can call installApps, so it also gets the
        // onCreated event of the first session. Because it is registered from onCreate, its events
        // arrive on the main thread's looper.
        mSessionCallback = new InstallSessionCallback();
        getPackageManager().getPackageInstaller().registerSessionCallback(mSessionCallback);
        LogUtil.d("AidlService", "onCreate 注册mSwitchLogReceiver");
    }

    /**
     * onDestroy releases only mSwitchLogReceiver. The null check covers an onCreate that failed
     * before assigning it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSwitchLogReceiver != null) {
            unregisterReceiver(mSwitchLogReceiver);
            LogUtil.d("AidlService", "onDestroy 注册unregisterReceiver");
        }
    }

    /**
     * Each Stub method reaches the service through AidlService.this and runs on the caller's
     * binder thread. A method without its own try block lets any exception from its manager leave
     * the method unchanged.
     */
    private Binder mBinder = new IHuaWeiAidlService.Stub() {
        // Template method carried by the interface. It ignores every argument and returns at once,
        // so clients can call it without side effects.
        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) {
        }

        // The Map is untyped. Its keys and value types are whatever DeviceNetworkManagers.addApn
        // reads, and this layer passes it on as the client built it.
        @Override
        public boolean addApn(Map apnInfo) throws android.os.RemoteException {
            return DeviceNetworkManagers.addApn(AidlService.this.getApplicationContext(), apnInfo);
        }

        // Device strings go to the Bluetooth blacklist exactly as received. Deduplication and
        // format checks, if any, happen inside DeviceBluetoothManagers.
        @Override
        public boolean addBluetoothDevicesToBlackList(List<String> devices) throws android.os.RemoteException {
            return DeviceBluetoothManagers.addBluetoothDevicesToBlackList(AidlService.this.getApplicationContext(), devices);
        }

        // Counterpart of the blacklist call above. The two lists are separate calls into
        // DeviceBluetoothManagers, and nothing here keeps a device out of both.
        @Override
        public boolean addBluetoothDevicesToWhiteList(List<String> devices) throws android.os.RemoteException {
            return DeviceBluetoothManagers.addBluetoothDevicesToWhiteList(AidlService.this.getApplicationContext(), devices);
        }

        // Adds package names to the list read back by getDisabledDeactivateMdmPackageList and
        // trimmed by removeDisabledDeactivateMdmPackages; all three go to DevicePackageManagers.
        @Override
        public boolean addDisabledDeactivateMdmPackages(List<String> packageNames) throws android.os.RemoteException {
            return DevicePackageManagers.addDisabledDeactivateMdmPackages(AidlService.this.getApplicationContext(), packageNames);
        }

        // This and a few other methods pass getApplication() where most pass
        // getApplicationContext(). In an ordinary app both return the same Application object, so
        // the manager sees the same context either way.
        @Override
        public boolean addDisallowedRunningApp(List<String> packageNames) throws android.os.RemoteException {
            return DeviceApplicationManagers.addDisallowedRunningApp(AidlService.this.getApplication(), packageNames);
        }

        // Maps to DevicePackageManagers.addDisallowedUninstallPackages. The client-facing name
        // ends in "Apps", the manager method in "Packages".
        @Override
        public boolean addDisallowedUninstallApps(List<String> packageNames) throws android.os.RemoteException {
            return DevicePackageManagers.addDisallowedUninstallPackages(AidlService.this.getApplicationContext(), packageNames);
        }

        // The list goes to DeviceApplicationManagers, and getIgnoreFrequentRelaunchAppList reads
        // it back through the same class.
        @Override
        public boolean addIgnoreFrequentRelaunchAppList(List<String> packageNames) throws android.os.RemoteException {
            return DeviceApplicationManagers.addIgnoreFrequentRelaunchAppList(AidlService.this.getApplicationContext(), packageNames);
        }

        // The install blacklist lives in DeviceApplicationManagers, while the install whitelist
        // below goes to DevicePackageManagers. Edits to one list never touch the other.
        @Override
        public boolean addInstallPackageBlackList(List<String> packageNames) throws android.os.RemoteException {
            return DeviceApplicationManagers.addInstallPackageBlackList(AidlService.this.getApplication(), packageNames);
        }

        // The whitelist's get and remove methods also go to DevicePackageManagers, so all three
        // calls stay in one manager.
        @Override
        public boolean addInstallPackageWhiteList(List<String> packageNames) throws android.os.RemoteException {
            return DevicePackageManagers.addInstallPackageWhiteList(AidlService.this.getApplicationContext(), packageNames);
        }

        // interceptCode and both flags pass straight through. This layer gives them no meaning and
        // does not check the numbers, so an empty list reaches the manager as is.
        @Override
        public boolean addMdmNumberList(List<String> numbers, int interceptCode, boolean isCallLog, boolean isMessage) throws android.os.RemoteException {
            return DevicePhoneManagers.addMdmNumberList(AidlService.this.getApplicationContext(), numbers, interceptCode, isCallLog, isMessage);
        }

        // Addresses go to DeviceNetworkManagers unchanged. Whether they are hosts, IPs or URLs is
        // decided there.
        @Override
        public boolean addNetworkAccessBlackList(List<String> addresses) throws android.os.RemoteException {
            return DeviceNetworkManagers.addNetworkAccessBlackList(AidlService.this.getApplicationContext(), addresses);
        }

        // Whitelist partner of the call above. removeNetworkAccessWhitelist and
        // getNetworkAccessWhitelist use the same spelling "Whitelist", with a lower-case l.
        @Override
        public boolean addNetworkAccessWhitelist(List<String> addresses) throws android.os.RemoteException {
            return DeviceNetworkManagers.addNetworkAccessWhitelist(AidlService.this.getApplicationContext(), addresses);
        }

        // The client-facing name is singular, but the call maps to
        // DeviceApplicationManagers.addPersistentApps, which takes the whole list.
        @Override
        public boolean addPersistentApp(List<String> packageNames) throws android.os.RemoteException {
            return DeviceApplicationManagers.addPersistentApps(AidlService.this.getApplicationContext(), packageNames);
        }

        // SSIDs are passed as strings. DeviceWifiPolicyManagers decides whether quotes or case
        // matter.
        @Override
        public boolean addSSIDToBlackList(List<String> ssids) throws android.os.RemoteException {
            return DeviceWifiPolicyManagers.addSSIDToBlackList(AidlService.this.getApplicationContext(), ssids);
        }

        // Takes one package name rather than a list. getSingleApp and clearSingleApp reach the
        // same manager class with the matching name.
        @Override
        public boolean addSingleApp(String packageName) throws android.os.RemoteException {
            return DeviceApplicationManagers.addSingleApp(AidlService.this.getApplicationContext(), packageName);
        }

        // isAllow is passed unchanged; getPassiveLocationPolicy reads the stored policy back from
        // DeviceLocationManagers.
        @Override
        public boolean allowPassiveLocation(boolean isAllow) throws android.os.RemoteException {
            return DeviceLocationManagers.allowPassiveLocation(AidlService.this.getApplicationContext(), isAllow);
        }

        // The Bitmap from DeviceControlManagers goes back to the caller as the binder reply. A
        // null from the manager is returned as null, with no check here.
        @Override
        public Bitmap captureScreen() throws android.os.RemoteException {
            return DeviceControlManagers.captureScreen(AidlService.this.getApplicationContext());
        }

        // simIdentity picks the SIM in whatever numbering DeviceTelephonyManagers uses. Both PIN
        // strings pass through without length or digit checks.
        @Override
        public boolean changeSimPinCode(String oldPassword, String newPassword, int simIdentity) throws android.os.RemoteException {
            return DeviceTelephonyManagers.changeSimPinCode(AidlService.this.getApplicationContext(), oldPassword, newPassword, simIdentity);
        }

        // Takes the password whose counterpart setCarrierLockScreenPassword sets. Both calls go to
        // DeviceControlManagers.
        @Override
        public boolean clearCarrierLockScreenPassword(String password) throws android.os.RemoteException {
            return DeviceControlManagers.clearCarrierLockScreenPassword(AidlService.this.getApplicationContext(), password);
        }

        // Returns nothing, so the client cannot tell whether a default launcher was cleared.
        @Override
        public void clearDefaultLauncher() throws android.os.RemoteException {
            DeviceControlManagers.clearDefaultLauncher(AidlService.this.getApplicationContext());
        }

        // Unlike nearly every other method, this one passes no context, so
        // DeviceControlManagers.clearDeviceOwnerApp has to work from state it holds itself.
        @Override
        public boolean clearDeviceOwnerApp() throws android.os.RemoteException {
            return DeviceControlManagers.clearDeviceOwnerApp();
        }

        // The client name "clearPackageData" maps to DevicePackageManagers.clearAppData, and the
        // package name is passed unchanged.
        @Override
        public boolean clearPackageData(String packageName) throws android.os.RemoteException {
            return DevicePackageManagers.clearAppData(AidlService.this.getApplicationContext(), packageName);
        }

        // Passes getApplication(). The single-app value cleared here is the one addSingleApp hands
        // to the same manager class.
        @Override
        public boolean clearSingleApp(String packageName) throws android.os.RemoteException {
            return DeviceApplicationManagers.clearSingleApp(AidlService.this.getApplication(), packageName);
        }

        // Eleven arguments, in the same order they arrive: address, then incoming protocol,
        // server, port, user and password, then the same five for outgoing. The call returns void,
        // so failures are not reported to the client.
        @Override
        public void configEmailAccount(String emailAddress, String inProtocol, String inServer, int inPort, String inUser, String inPassword, String outProtocol, String outServer, int outPort, String outUser, String outPassword) throws android.os.RemoteException {
            DeviceEmailManagers.configEmailAccount(AidlService.this.getApplicationContext(), emailAddress, inProtocol, inServer, inPort, inUser, inPassword, outProtocol, outServer, outPort, outUser, outPassword);
        }

        // The argument order again matches the client's: incoming block, outgoing block, then
        // display name, signature and isDefault. Adding a parameter means editing both lists in
        // the same position.
        @Override
        public void configEmailAccount2(String emailAddress, String inProtocol, String inServer, int inPort, String inUser, String inPassword, boolean inUseSsl, boolean inUseTls, boolean inAcceptAllCerts, String inPathPrefix, String outProtocol, String outServer, int outPort, String outUser, String outPassword, boolean outUseSsl, boolean outUseTls, boolean outAcceptAllCerts, String outPathPrefix, String displayName, String signature, boolean isDefault) throws android.os.RemoteException {
            DeviceEmailManagers.configEmailAccount2(AidlService.this.getApplicationContext(), emailAddress, inProtocol, inServer, inPort, inUser, inPassword, inUseSsl, inUseTls, inAcceptAllCerts, inPathPrefix, outProtocol, outServer, outPort, outUser, outPassword, outUseSsl, outUseTls, outAcceptAllCerts, outPathPrefix, displayName, signature, isDefault);
        }

        // The manager takes a different order from this method. userName goes before domain, and
        // serverAddress before password. For example, ("a@b", "corp", "alice", "pw", "mail.corp")
        // reaches the manager as ("a@b", "alice", "corp", "mail.corp", "pw").
        @Override
        public void configExchangeAccount(String emailAddress, String domain, String userName, String password, String serverAddress) throws android.os.RemoteException {
            DeviceEmailManagers.configExchangeAccount(AidlService.this.getApplicationContext(), emailAddress, userName, domain, serverAddress, password);
        }

        // The manager's parameter order is entirely different from the client's. displayName moves
        // to the front, port sits right after password, and useTls goes last. Any change must map
        // each argument by name, not by position.
        @Override
        public void configExchangeAccount2(String emailAddress, String domain, String userName, String password, int syncLookback, int syncInterval, boolean acceptAllCertificates, String serverAddress, String protocolVersion, String signature, String displayName, boolean syncCalendar, boolean syncContacts, boolean syncTasks, String senderName, String certificateAlias, int port, boolean useSsl, boolean useTls, boolean isDefault) throws android.os.RemoteException {
            DeviceEmailManagers.configExchangeAccount2(AidlService.this.getApplicationContext(), displayName, emailAddress, userName, password, port, syncLookback, syncCalendar, domain, signature, certificateAlias, serverAddress, useSsl, acceptAllCertificates, syncContacts, senderName, protocolVersion, syncInterval, isDefault, syncTasks, useTls);
        }

        // apnId is a string key. setPreferApn and updateApn take the same form of id.
        @Override
        public boolean deleteApn(String apnId) throws android.os.RemoteException {
            return DeviceNetworkManagers.deleteApn(AidlService.this.getApplicationContext(), apnId);
        }

        // Profiles are removed by name; getVpnList returns the names that are valid here.
        @Override
        public boolean deleteVpnProfile(String vpnName) throws android.os.RemoteException {
            return DeviceVpnManagers.deleteVpnProfile(AidlService.this.getApplicationContext(), vpnName);
        }

        // Sends the whole source list in one call. isInstallSourceDisabled and
        // getInstallPackageSourceWhiteList read the related state back.
        @Override
        public boolean disableInstallSource(List<String> sourceList) throws android.os.RemoteException {
            return DevicePackageManagers.disableInstallSource(AidlService.this.getApplicationContext(), sourceList);
        }

        // Takes no arguments, so the client cannot name a package. The manager decides what gets
        // enabled.
        @Override
        public boolean enableInstallPackage() throws android.os.RemoteException {
            return DevicePackageManagers.enableInstallPackage(AidlService.this.getApplicationContext());
        }

        // Passes getApplication(). isForceEnableBluetooth reads the forced state back through
        // DeviceRestrictionManagers.
        @Override
        public boolean forceEnableBluetooth(boolean isEnable) throws android.os.RemoteException {
            return DeviceRestrictionManagers.forceEnableBluetooth(AidlService.this.getApplication(), isEnable);
        }

        // The Wi-Fi twin of forceEnableBluetooth, with the same context choice and the same
        // manager class.
        @Override
        public boolean forceEnableWifi(boolean isEnable) throws android.os.RemoteException {
            return DeviceRestrictionManagers.forceEnableWifi(AidlService.this.getApplication(), isEnable);
        }

        // Has no off switch; turnOnMobiledata(boolean) is the call that takes a direction.
        @Override
        public boolean forceMobiledataOn() throws android.os.RemoteException {
            return DeviceControlManagers.forceMobiledataOn(AidlService.this.getApplicationContext());
        }

        // code passes through unchanged. This layer adds no confirmation step before
        // DeviceControlManagers handles the format.
        @Override
        public boolean formatSDCard(String code) throws android.os.RemoteException {
            return DeviceControlManagers.formatSDCard(AidlService.this.getApplicationContext(), code);
        }

        // The four account-list getters each read one list from DeviceEmailManagers; a null
        // returned by the manager goes back to the client as null.
        @Override
        public List<String> getAccountsBlackListAllowingAddition() throws android.os.RemoteException {
            return DeviceEmailManagers.getAccountsBlackListAllowingAddition(AidlService.this.getApplicationContext());
        }

        @Override
        public List<String> getAccountsBlackListAllowingDeletion() throws android.os.RemoteException {
            return DeviceEmailManagers.getAccountsBlackListAllowingDeletion(AidlService.this.getApplicationContext());
        }

        @Override
        public List<String> getAccountsWhiteListDisablingAddition() throws android.os.RemoteException {
            return DeviceEmailManagers.getAccountsWhiteListDisablingAddition(AidlService.this.getApplicationContext());
        }

        @Override
        public List<String> getAccountsWhiteListDisablingDeletion() throws android.os.RemoteException {
            return DeviceEmailManagers.getAccountsWhiteListDisablingDeletion(AidlService.this.getApplicationContext());
        }

        // Reads the list that setAllowAccessibilityServicesList and
        // removeAllowAccessibilityServicesList edit.
        @Override
        public List<String> getAllowAccessibilityServicesList() throws android.os.RemoteException {
            return DeviceSettingsManagers.getAllowAccessibilityServicesList(AidlService.this.getApplicationContext());
        }

        // The nccOrscc string is the lookup key for DeviceNetworkManagers.getApnInfo. The returned
        // Map's keys come from that manager.
        @Override
        public Map getApnInfo(String nccOrscc) throws android.os.RemoteException {
            return DeviceNetworkManagers.getApnInfo(AidlService.this.getApplicationContext(), nccOrscc);
        }

        // AppOpsManagers takes no context. code and packageName pass unchanged, and the int mode
        // comes straight from that class.
        @Override
        public int getAppPermissionMode(int code, String packageName) throws android.os.RemoteException {
            return AppOpsManagers.getAppPermissionMode(code, packageName);
        }

        // Returns the list built up by addBluetoothDevicesToBlackList.
        @Override
        public List<String> getBluetoothDevicesFromBlackLists() throws android.os.RemoteException {
            return DeviceBluetoothManagers.getBluetoothDevicesFromBlackLists(AidlService.this.getApplicationContext());
        }

        @Override
        public List<String> getBluetoothDevicesFromWhiteLists() throws android.os.RemoteException {
            return DeviceBluetoothManagers.getBluetoothDevicesFromWhiteLists(AidlService.this.getApplicationContext());
        }

        // Profiles are strings set by setBluetoothDisabledProfiles and removed by
        // removeBluetoothDisabledProfiles.
        @Override
        public List<String> getBluetoothDisabledProfiles() throws android.os.RemoteException {
            return DeviceBluetoothManagers.getBluetoothDisabledProfiles(AidlService.this.getApplicationContext());
        }

        // Even though it is a getter, it takes a boolean isOpen and passes it on. Its result is
        // whatever DeviceHwSystemManagers.getDataSaverMode returns for that argument.
        @Override
        public boolean getDataSaverMode(boolean isOpen) throws android.os.RemoteException {
            return DeviceHwSystemManagers.getDataSaverMode(AidlService.this.getApplicationContext(), isOpen);
        }

        @Override
        public List<String> getDisabledDeactivateMdmPackageList() throws android.os.RemoteException {
            return DevicePackageManagers.getDisabledDeactivateMdmPackageList(AidlService.this.getApplicationContext());
        }

        // Reads the list that addDisallowedRunningApp and removeDisallowedRunningApp change. This
        // getter passes the application context, while those two pass getApplication().
        @Override
        public List<String> getDisallowedRunningApp() throws android.os.RemoteException {
            return DeviceApplicationManagers.getDisallowedRunningApp(AidlService.this.getApplicationContext());
        }

        // Maps to getDisallowedUninstallPackageList; the suffixes differ between the client name
        // and the manager name.
        @Override
        public List<String> getDisallowedUninstallApps() throws android.os.RemoteException {
            return DevicePackageManagers.getDisallowedUninstallPackageList(AidlService.this.getApplicationContext());
        }

        // Returns the proxy settings as a list of strings, while setGlobalProxy takes host, port
        // and exclusions separately; the list layout is DeviceFirewallManagers' own.
        @Override
        public List<String> getGlobalProxy() throws android.os.RemoteException {
            return DeviceFirewallManagers.getGlobalProxy(AidlService.this.getApplicationContext());
        }

        @Override
        public List<String> getIgnoreFrequentRelaunchAppList() throws android.os.RemoteException {
            return DeviceApplicationManagers.getIgnoreFrequentRelaunchAppList(AidlService.this.getApplicationContext());
        }

        @Override
        public List<String> getInstallPackageBlackList() throws android.os.RemoteException {
            return DeviceApplicationManagers.getInstallPackageBlackList(AidlService.this.getApplicationContext());
        }

        // Reads the source whitelist, a different list from the package whitelist that
        // getInstallPackageWhiteList returns.
        @Override
        public List<String> getInstallPackageSourceWhiteList() throws android.os.RemoteException {
            return DevicePackageManagers.getInstallPackageSourceWhiteList(AidlService.this.getApplicationContext());
        }

        @Override
        public List<String> getInstallPackageWhiteList() throws android.os.RemoteException {
            return DevicePackageManagers.getInstallPackageWhiteList(AidlService.this.getApplicationContext());
        }

        @Override
        public List<String> getNetworkAccessBlackList() throws android.os.RemoteException {
            return DeviceNetworkManagers.getNetworkAccessBlackList(AidlService.this.getApplicationContext());
        }

        @Override
        public List<String> getNetworkAccessWhitelist() throws android.os.RemoteException {
            return DeviceNetworkManagers.getNetworkAccessWhitelist(AidlService.this.getApplicationContext());
        }

        // Pairs with allowPassiveLocation, and both go to DeviceLocationManagers.
        @Override
        public boolean getPassiveLocationPolicy() throws android.os.RemoteException {
            return DeviceLocationManagers.getPassiveLocationPolicy(AidlService.this.getApplicationContext());
        }

        // The long value's unit is set by DevicePasswordManagers; setPasswordChangeExtendTime
        // writes it in the same unit.
        @Override
        public long getPasswordChangeExtendTime() throws android.os.RemoteException {
            return DevicePasswordManagers.getPasswordChangeExtendTime(AidlService.this.getApplicationContext());
        }

        // Part of the password-rule trio with getPasswordRepeatMaxLength. Each has a setter that
        // takes an int maxLength.
        @Override
        public int getPasswordNumSequenceMaxLength() throws RemoteException {
            return DevicePasswordManagers.getPasswordNumSequenceMaxLength(AidlService.this.getApplicationContext());
        }

        @Override
        public int getPasswordRepeatMaxLength() throws RemoteException {
            return DevicePasswordManagers.getPasswordRepeatMaxLength(AidlService.this.getApplicationContext());
        }

        @Override
        public List<String> getPersistentApp() throws android.os.RemoteException {
            return DeviceApplicationManagers.getPersistentApps(AidlService.this.getApplicationContext());
        }

        @Override
        public List<String> getSSIDBlackList() throws android.os.RemoteException {
            return DeviceWifiPolicyManagers.getSSIDBlackList(AidlService.this.getApplicationContext());
        }

        // The level is an int code stored by DeviceWifiPolicyManagers, and setSecurityLevel writes
        // the same code back.
        @Override
        public int getSecurityLevel() throws android.os.RemoteException {
            return DeviceWifiPolicyManagers.getSecurityLevel(AidlService.this.getApplicationContext());
        }

        // Returns a single package name, or whatever DeviceApplicationManagers returns when none
        // is set.
        @Override
        public String getSingleApp() throws android.os.RemoteException {
            return DeviceApplicationManagers.getSingleApp(AidlService.this.getApplicationContext());
        }

        // Read, set and remove for this list all go to DeviceHwSystemManagers; the spelling
        // "Manger" is kept in all three names.
        @Override
        public List<String> getSuperWhiteListForHwSystemManger() throws android.os.RemoteException {
            return DeviceHwSystemManagers.getSuperWhiteListForHwSystemManger(AidlService.this.getApplicationContext());
        }


        @Override
        public List<String> getVpnList() throws android.os.RemoteException {
            return DeviceVpnManagers.getVpnList(AidlService.this.getApplicationContext());
        }

        // Returns the int mode that setWIFIStandbyMode stores through DeviceSettingsManagers.
        @Override
        public int getWIFIStandbyMode() throws android.os.RemoteException {
            return DeviceSettingsManagers.getWIFIStandbyMode(AidlService.this.getApplicationContext());
        }

        // Returns the manager's boolean with no retry, even when no call is in progress.
        @Override
        public boolean hangupCalling() throws android.os.RemoteException {
            return DevicePhoneManagers.hangupCalling(AidlService.this.getApplicationContext());
        }

        // Returns void; isHide picks hide or show for the given package and activity pair.
        @Override
        public void hideApplication(String packageName, String activityName, boolean isHide) throws android.os.RemoteException {
            DeviceApplicationManagers.hideApplication(AidlService.this.getApplicationContext(), packageName, activityName, isHide);
        }

        // The install path depends on the value TheTang returns for the caller's user. A nonzero
        // value uses this service's own PackageInstaller session and returns true once installApps
        // has committed it, before the install actually finishes. Zero hands the path to
        // DevicePackageManagers.installApp and returns its result.
        @Override
        public boolean installApp(String apkPath) throws android.os.RemoteException {
            // UserHandle.toString() has the form "UserHandle{10}". Stripping the prefix and the
            // closing brace leaves the user id as text, "10" for user 10 and "0" for the primary
            // user.
            UserHandle userHandle = Process.myUserHandle();
            String serString = userHandle.toString();
            serString = serString.replace("UserHandle{", "");
            serString = serString.replace("}", "");
            // The uid as decimal text, for example "1010123" for app id 10123 running in user 10.
            String uidString = String.valueOf(Process.myUid());
            // Only the value 0 selects the DevicePackageManagers path. Any other value, negative
            // ones included, takes the session path.
            long serialNumberForUser = TheTang.getSingleInstance().getUserID(userHandle);
            LogUtil.d("AidlService", userHandle.toString() + "installApp=" + apkPath + " serialNumberForUser=" + serialNumberForUser);
            if (serialNumberForUser != 0) {
                String uid = uidString.substring(serString.length() + 1);
                Intent intent = new Intent();
                intent.setAction("com.teltetix.code");
                intent.putExtra("installApp", apkPath);
                int uidInt = Integer.parseInt(uid);
                UserHandle userHandle1 = UserHandle.getUserHandleForUid(uidInt);
                // installApps throws IllegalStateException when the session cannot be created, the
                // APK copy fails or the commit fails. Each case is logged here and reported as
                // false.
                try {
                    installApps(getApplication(), apkPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.d(TAG, "installApp=" + e.getMessage());
                    return false;
                }
            } else {
                // This branch has no try block, so an exception from
                // DevicePackageManagers.installApp goes back to the client.
                return DevicePackageManagers.installApp(AidlService.this.getApplication(), apkPath);
            }
            return true;
        }

        // Always uses the session path, whatever the user. true only means installApps returned
        // without throwing. The real outcome arrives later at InstallResultReceiver and at
        // InstallSessionCallback.onFinished.
        @Override
        public boolean installApp2(String fileName) throws android.os.RemoteException {
            try {
                installApps(getApplication(), fileName);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.d(TAG, "installApp2=" + e.getMessage());
                return false;
            }
        }

        // Installs from InstallPath and returns the manager's boolean. Every exception is logged
        // and turned into false, and on success the file that was installed is deleted later on a
        // background thread.
        @Override
        public boolean installappication(String InstallPath, String packagename) throws RemoteException {
            try {
                // TextUtils.isEmpty also covers null, so a missing path returns false before any
                // file is touched.
                if (TextUtils.isEmpty(InstallPath)) {
                    return false;
                }
                // Starts as false, so the result stays false unless one of the manager calls below
                // reports success.
                Boolean install = false;
                // From Android 10 (API 29) the caller's path is not handed over directly. The APK
                // is first copied into this app's cache directory and offered to the installer
                // through a content URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    File file = new File(InstallPath);
                    // The copy is named after the packagename argument, so two calls with the same
                    // name write the same cache file. A null packagename makes the File
                    // constructor throw, and the outer catch turns that into false.
                    File outfile = new File(getCacheDir(), packagename);
                    FileInputStream inputStream = new FileInputStream(file);
                    FileOutputStream outputStream = new FileOutputStream(outfile);
                    FileChannel inChannel = inputStream.getChannel();
                    FileChannel outChannel = outputStream.getChannel();
                    // Copies from offset 0 for the full size read from the source channel. For a
                    // 5,000,000-byte APK that asks for bytes 0 through 4,999,999 in one transferTo
                    // call.
                    long position = 0L;
                    long size = 0L;
                    size = inChannel.size();
                    inChannel.transferTo(position, size, outChannel);
                    // Both streams are closed before the URI is built, so the copy is on disk when
                    // the installer opens it.
                    inputStream.close();
                    outputStream.close();
                    LogUtil.writeToFile(TAG, "SDK_INT >= 29 " + getCacheDir() + packagename);
                    // The authority must match a FileProvider this app declares, with a path that
                    // covers the cache directory. Otherwise getUriForFile throws
                    // IllegalArgumentException and the method returns false.
                    Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.teltetix.sdk.fileprovider", outfile);
                    // Gives the "android" package read access to this URI, so the system side of
                    // the install can open the copied file.
                    grantUriPermission("android", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The manager receives the content URI as a string here, not a file path as in
                    // the pre-Android-10 branch.
                    install = DevicePackageManagers.installApp(AidlService.this.getApplication(), uri.toString());
                    // The cache copy is deleted only after a reported success, 30,000 ms later on
                    // a new thread, so the installer has time to read it first. A failed install
                    // leaves the copy in the cache.
                    if (install) {
                        //删除缓存文件
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(30000);
                                    MDM.getSingleInstance().deleteFile(outfile);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                } else {
                    // Before Android 10 the caller's own path goes to the manager. On success, the
                    // file at InstallPath itself is deleted 30 seconds later, since no copy
                    // exists.
                    install = DevicePackageManagers.installApp(AidlService.this.getApplication(), InstallPath);
                    if (install) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(30000);
                                    MDM.getSingleInstance().deleteFile(new File(InstallPath));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                }
                // The result is written to the log file before it is returned, so both outcomes
                // leave a record.
                LogUtil.writeToFile(TAG, "silentInstall = 安装结果 " + install);
                return install;
            } catch (Exception e) {
                // Reached on any exception, from a missing source file through the copy and the
                // FileProvider to the manager. Execution then falls through to return false.
                e.printStackTrace();
                LogUtil.writeToFile(TAG, "安装应用报异常" + e.getMessage());
            }
            return false;
        }

        // certBuffer and password pass unchanged. certType and flag keep whatever codes
        // DeviceControlManagers expects, and requestAccess is forwarded as given.
        @Override
        public boolean installCertificateWithType(int certType, byte[] certBuffer, String name, String password, int flag, boolean requestAccess) throws android.os.RemoteException {
            return DeviceControlManagers.installCertificateWithType(AidlService.this.getApplicationContext(), certType, certBuffer, name, password, flag, requestAccess);
        }

        // Per-type query; the overload-like isAccountAdditionDisabled below takes no type and
        // reports the global setting.
        @Override
        public boolean isAccountAdditionDisable(String accountType) throws android.os.RemoteException {
            return DeviceEmailManagers.isAccountAdditionDisable(AidlService.this.getApplicationContext(), accountType);
        }

        @Override
        public boolean isAccountAdditionDisabled() throws android.os.RemoteException {
            return DeviceEmailManagers.isAccountAdditionDisabled(AidlService.this.getApplicationContext());
        }

        // Per-type twin for deletion; setExceptionListForAccountDeletion supplies the types that
        // are exempt from the global flag.
        @Override
        public boolean isAccountDeletionDisable(String accountType) throws android.os.RemoteException {
            return DeviceEmailManagers.isAccountDeletionDisable(AidlService.this.getApplicationContext(), accountType);
        }

        @Override
        public boolean isAccountDeletionDisabled() throws android.os.RemoteException {
            return DeviceEmailManagers.isAccountDeletionDisabled(AidlService.this.getApplicationContext());
        }

        // The is... queries from here on each read one policy through the matching manager class.
        // None of them caches a value in this service, so every call reaches the manager again.
        @Override
        public boolean isAdbDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isAdbDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isAddUserDisabled() throws android.os.RemoteException {
            return DeviceSettingsManagers.isAddUserDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isAirplaneModeDisabled() throws android.os.RemoteException {
            return DeviceTelephonyManagers.isAirplaneModeDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isAllTetheringDisabled() throws android.os.RemoteException {
            return DeviceSettingsManagers.isAllTetheringDisabled(AidlService.this.getApplicationContext());
        }

        // The client name says "Apn" while the manager method is isApnChangeDisabled, and its
        // setter is setAccessPointNameDisabled.
        @Override
        public boolean isApnDisabled() throws android.os.RemoteException {
            return DevicePhoneManagers.isApnChangeDisabled(AidlService.this.getApplicationContext());
        }

        // Checks one package name; a package not known to the manager yields whatever it returns
        // for an unknown name.
        @Override
        public boolean isApplicationDisabled(String packageName) throws android.os.RemoteException {
            return DeviceRestrictionManagers.isApplicationDisabled(AidlService.this.getApplicationContext(), packageName);
        }

        @Override
        public boolean isBackButtonDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isBackButtonDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isBlackListedDevice(String device) throws android.os.RemoteException {
            return DeviceBluetoothManagers.isBlackListedDevice(AidlService.this.getApplicationContext(), device);
        }

        // forSim1 picks which SIM's block list DevicePhoneManagers consults for phoneNum.
        @Override
        public boolean isBlockNumber(String phoneNum, boolean forSim1) throws android.os.RemoteException {
            return DevicePhoneManagers.isBlockNumber(AidlService.this.getApplicationContext(), phoneNum, forSim1);
        }

        @Override
        public boolean isBluetoothDataTransferDisabled() throws android.os.RemoteException {
            return DeviceBluetoothManagers.isBluetoothDataTransferDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isBluetoothDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isBluetoothDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isBluetoothOutGoingCallDisabled() throws android.os.RemoteException {
            return DeviceBluetoothManagers.isBluetoothOutGoingCallDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isBluetoothPairingDisabled() throws android.os.RemoteException {
            return DeviceBluetoothManagers.isBluetoothPairingDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isBluetoothTetheringDisabled() throws android.os.RemoteException {
            return DeviceSettingsManagers.isBluetoothTetheringDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isChangeWallpaperDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isChangeWallpaperDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isChargingDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isChargingDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isClipboardDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isClipboardDisabled(AidlService.this.getApplicationContext());
        }

        // Passes getApplication(), matching setDataConnectivityDisabled, which also uses that
        // context.
        @Override
        public boolean isDataConnectivityDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isDataConnectivityDisabled(AidlService.this.getApplication());
        }

        @Override
        public boolean isDataRoamingDisabled() throws android.os.RemoteException {
            return DevicePhoneManagers.isDataRoamingDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isDevelopmentOptionDisabled() throws android.os.RemoteException {
            return DeviceSettingsManagers.isDevelopmentOptionDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isDiscoverableDisabled() throws android.os.RemoteException {
            return DeviceBluetoothManagers.isDiscoverableDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isEchoPasswordDisabled() throws android.os.RemoteException {
            return DeviceSettingsManagers.isEchoPasswordDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isEmailAppDataClearDisabled() throws android.os.RemoteException {
            return DeviceEmailManagers.isEmailAppDataClearDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isExternalStorageDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isExternalStorageDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isEyeComfortTurnedOn() throws android.os.RemoteException {
            return DeviceControlManagers.isEyeComfortTurnedOn(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isFingerprintAuthenticationDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isFingerprintAuthenticationDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isFloatTaskDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isFloatTaskDisabled(AidlService.this.getApplicationContext());
        }

        // Reads the state written by forceEnableBluetooth, a separate setting from
        // isBluetoothDisabled above.
        @Override
        public boolean isForceEnableBluetooth() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isForceEnableBluetooth(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isForceEnableWifi() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isForceEnableWifi(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isForceStopSystemSignatureAppDisabled() throws android.os.RemoteException {
            return DeviceSettingsManagers.isForceStopSystemSignatureAppDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isGPSDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isGPSDisabled(AidlService.this.getApplicationContext());
        }

        // Reports whether GPS is on now, while isGPSDisabled reports the policy that blocks it.
        @Override
        public boolean isGPSTurnOn() throws android.os.RemoteException {
            return DeviceControlManagers.isGPSTurnOn(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isGoogleAccountAutoSyncDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isGoogleAccountAutoSyncDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isGoogleAccountDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isGoogleAccountDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isGoogleBackupRestoreDisabled() throws android.os.RemoteException {
            return DeviceSettingsManagers.isGoogleBackupRestoreDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isGooglePlayStoreDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isGooglePlayStoreDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isHeadphoneDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isHeadphoneDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isHomeButtonDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isHomeButtonDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isHuaweiBeamDisabled() throws android.os.RemoteException {
            return DeviceSettingsManagers.isHuaweiBeamDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isImmediatelyDestroyActivitiesDisabled() throws android.os.RemoteException {
            return DeviceSettingsManagers.isImmediatelyDestroyActivitiesDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isInsecureVpnDisabled() throws android.os.RemoteException {
            return DeviceVpnManagers.isInsecureVpnDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isInstallSourceDisabled() throws android.os.RemoteException {
            return DevicePackageManagers.isInstallSourceDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isLimitedDiscoverableDisabled() throws android.os.RemoteException {
            return DeviceBluetoothManagers.isLimitedDiscoverableDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isLocationModeDisabled() throws android.os.RemoteException {
            return DeviceSettingsManagers.isLocationModeDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isLocationServiceDisabled() throws android.os.RemoteException {
            return DeviceSettingsManagers.isLocationServiceDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isLockPasswordAllowed() throws android.os.RemoteException {
            return DeviceSettingsManagers.isLockPasswordAllowed(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isMicrophoneDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isMicrophoneDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isMockLocationDisable() throws android.os.RemoteException {
            return DeviceSettingsManagers.isMockLocationDisable(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isNavigationBarDisabled() throws android.os.RemoteException {
            return DeviceSettingsManagers.isNavigationBarDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isNetworkLocationDisabled() throws android.os.RemoteException {
            return DeviceSettingsManagers.isNetworkLocationDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isNfcDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isNfcDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isNonEmergencyCallDisabled() throws android.os.RemoteException {
            return DevicePhoneManagers.isNonEmergencyCallDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isNotificationDisabled() throws android.os.RemoteException {
            return DeviceSettingsManagers.isNotificationDisabled(AidlService.this.getApplicationContext());
        }

        // isPhoneCallReceiving picks incoming or outgoing calls, the same direction flag that
        // setPhoneCallLimitation and removePhoneCallLimitation take.
        @Override
        public boolean isPhoneCallLimitationSet(boolean isPhoneCallReceiving) throws android.os.RemoteException {
            return DevicePhoneManagers.isPhoneCallLimitationSet(AidlService.this.getApplicationContext(), isPhoneCallReceiving);
        }

        @Override
        public boolean isPop3ImapDisabled() throws android.os.RemoteException {
            return DeviceEmailManagers.isPop3ImapDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isPowerDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isPowerDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isRestoreFactoryDisabled() throws android.os.RemoteException {
            return DeviceSettingsManagers.isRestoreFactoryDisabled(AidlService.this.getApplicationContext());
        }


        @Override
        public boolean isRestrictBackgroundProcessDisabled() throws android.os.RemoteException {
            return DeviceSettingsManagers.isRestrictBackgroundProcessDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isRoamingCallDisabled() throws android.os.RemoteException {
            return DevicePhoneManagers.isRoamingCallDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isRoamingPushDisabled() throws android.os.RemoteException {
            return DeviceTelephonyManagers.isRoamingPushDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isRoamingSyncDisabled() throws android.os.RemoteException {
            return DeviceTelephonyManagers.isRoamingSyncDisabled(AidlService.this.getApplicationContext());
        }

        // A query only; nothing in this service acts on the result.
        @Override
        public boolean isRooted() throws android.os.RemoteException {
            return DeviceControlManagers.isRooted(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isSDWritingDisabled() throws android.os.RemoteException {
            return DeviceStorageManagers.isSDWritingDisabled(AidlService.this.getApplicationContext());
        }

        // Takes the same receiving flag as setSMSLimitation; DeviceTelephonyManagers keeps one
        // state per direction.
        @Override
        public boolean isSMSLimitationSet(boolean isSMSReceiving) throws android.os.RemoteException {
            return DeviceTelephonyManagers.isSMSLimitationSet(AidlService.this.getApplicationContext(), isSMSReceiving);
        }

        @Override
        public boolean isSafeModeDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isSafeModeDisabled(AidlService.this.getApplicationContext());
        }

        // setScheduledPowerOff stores enabled, repeatMode and time; this query returns only the
        // boolean part.
        @Override
        public boolean isScheduledPowerOff() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isScheduledPowerOff(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isScheduledPowerOn() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isScheduledPowerOn(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isScreenCaptureDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isScreenCaptureDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isScreenOffDisabled() throws android.os.RemoteException {
            return DeviceSettingsManagers.isScreenOffDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isSendNotificationDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isSendNotificationDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isSettingsApplicationDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isSettingsApplicationDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isShutdownMenuDisable() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isShutdownMenuDisable(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isSlot2DataDisabled() throws android.os.RemoteException {
            return DeviceTelephonyManagers.isSlot2DataDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isSlot2Disabled() throws android.os.RemoteException {
            return DeviceTelephonyManagers.isSlot2Disabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isSmsDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isSmsDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isStatusBarExpandPanelDisabled() throws android.os.RemoteException {
            // The client name uses "ExpandPanel", while the manager method is
            // isStatusBarExpandedPanelDisabled, with "Expanded".
            return DeviceRestrictionManagers.isStatusBarExpandedPanelDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isSystemBrowserDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isSystemBrowserDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isTaskButtonDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isTaskButtonDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isTimeAndDateSetDisabled() throws RemoteException {
            return DeviceSettingsManagers.isTimeAndDateSetDisabled(AidlService.this.getApplicationContext());
        }


        @Override
        public boolean isUSBOtgDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isUSBOtgDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isUSBTetheringDisabled() throws android.os.RemoteException {
            return DeviceSettingsManagers.isUSBTetheringDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isUnknownSourceAppInstallDisabled() throws android.os.RemoteException {
            return DeviceSettingsManagers.isUnknownSourceAppInstallDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isUnlockByFingerprintDisabled() throws android.os.RemoteException {
            return DeviceSettingsManagers.isUnlockByFingerprintDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isUnsecureSoftApDisabled() throws android.os.RemoteException {
            return DeviceWifiPolicyManagers.isUnsecureSoftApDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isUsbDataDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isUsbDataDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isUserProfilesDisabled() throws android.os.RemoteException {
            return DeviceWifiPolicyManagers.isUserProfilesDisabled(AidlService.this.getApplicationContext());
        }

        // Carries no @Override, unlike its neighbours. It still forwards the client's
        // WifiConfiguration object to DeviceWifiPolicyManagers unchanged.
        public boolean isWifiProfileSet(WifiConfiguration wifiConfiguration) throws android.os.RemoteException {
            return DeviceWifiPolicyManagers.isWifiProfileSet(AidlService.this.getApplicationContext(), wifiConfiguration);
        }

        // Profiles are added by WifiConfiguration and removed by the same type, while
        // getWifiProfileList returns plain strings.
        public boolean setWifiProfile(WifiConfiguration config) throws android.os.RemoteException {
            return DeviceWifiPolicyManagers.setWifiProfile(AidlService.this.getApplicationContext(), config);
        }

        @Override
        public List<String> getWifiProfileList() throws android.os.RemoteException {
            return DeviceWifiPolicyManagers.getWifiProfileList(AidlService.this.getApplicationContext());
        }

        public boolean removeWifiProfile(WifiConfiguration config) throws android.os.RemoteException {
            return DeviceWifiPolicyManagers.removeWifiProfile(AidlService.this.getApplicationContext(), config);
        }

        // The only call into DeviceCameraManagers besides setVideoDisabled.
        @Override
        public boolean isVideoDisabled() throws android.os.RemoteException {
            return DeviceCameraManagers.isVideoDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isVoiceDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isVoiceDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isVoiceIncomingDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isVoiceIncomingDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isVoiceOutgoingDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isVoiceOutgoingDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isVolumeAdjustDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isVolumeAdjustDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isVpnDisabled() throws android.os.RemoteException {
            return DeviceVpnManagers.isVpnDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isWIFIeditDisabled() throws android.os.RemoteException {
            return DeviceSettingsManagers.isWIFIeditDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isWhiteListedDevice(String device) throws android.os.RemoteException {
            return DeviceBluetoothManagers.isWhiteListedDevice(AidlService.this.getApplicationContext(), device);
        }

        @Override
        public boolean isWifiApDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isWifiApDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isWifiAutoConnectionDisabled() throws android.os.RemoteException {
            return DeviceWifiPolicyManagers.isWifiAutoConnectionDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isWifiDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isWifiDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isWifiP2PDisabled() throws android.os.RemoteException {
            return DeviceP2PManagers.isWifiP2PDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean isYoutubeDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isYoutubeDisabled(AidlService.this.getApplicationContext());
        }

        // Returns the manager's boolean; killing a package that is not running is left to the
        // manager.
        @Override
        public boolean killApplicationProcess(String packageName) throws android.os.RemoteException {
            return DeviceApplicationManagers.killApplicationProcess(AidlService.this.getApplicationContext(), packageName);
        }

        // Uses a Map of APN fields as the filter and returns matching APNs as strings, whose
        // format DeviceNetworkManagers sets.
        @Override
        public List<String> queryApn(Map apnInfo) throws android.os.RemoteException {
            return DeviceNetworkManagers.queryApn(AidlService.this.getApplicationContext(), apnInfo);
        }

        // Takes no filter, so the whole list the manager builds is returned to the caller in one
        // reply.
        @Override
        public List<String> queryBrowsingHistory() throws android.os.RemoteException {
            return DeviceNetworkManagers.queryBrowsingHistory(AidlService.this.getApplicationContext());
        }

        // When DeviceSettingsManagers.getCurrentUser reports a user other than 0,
        // HuaweiSecurityControl.setReboot runs before the reboot request. For example, with user
        // 10 in front both calls run; with user 0 only the reboot call does.
        @Override
        public boolean rebootDevice() throws android.os.RemoteException {
            int usId = DeviceSettingsManagers.getCurrentUser(AidlService.this.getApplicationContext());
            if (usId != 0) {
                HuaweiSecurityControl.getSingleInstance().setReboot();
            }
            return DeviceControlManagers.rebootDevice(AidlService.this.getApplicationContext());
        }

        // Removes services from the accessibility allow list that
        // setAllowAccessibilityServicesList sets.
        @Override
        public boolean removeAllowAccessibilityServicesList(List<String> services) throws android.os.RemoteException {
            return DeviceSettingsManagers.removeAllowAccessibilityServicesList(AidlService.this.getApplicationContext(), services);
        }

        @Override
        public boolean removeBluetoothDevicesFromBlackList(List<String> devices) throws android.os.RemoteException {
            return DeviceBluetoothManagers.removeBluetoothDevicesFromBlackList(AidlService.this.getApplicationContext(), devices);
        }

        @Override
        public boolean removeBluetoothDevicesFromWhiteList(List<String> devices) throws android.os.RemoteException {
            return DeviceBluetoothManagers.removeBluetoothDevicesFromWhiteList(AidlService.this.getApplicationContext(), devices);
        }

        @Override
        public boolean removeBluetoothDisabledProfiles(List<String> profiles) throws android.os.RemoteException {
            return DeviceBluetoothManagers.removeBluetoothDisabledProfiles(AidlService.this.getApplicationContext(), profiles);
        }

        @Override
        public boolean removeDisabledDeactivateMdmPackages(List<String> packageNames) throws android.os.RemoteException {
            return DevicePackageManagers.removeDisabledDeactivateMdmPackages(AidlService.this.getApplicationContext(), packageNames);
        }

        // Passes getApplication(), as addDisallowedRunningApp does, so both edits of this list
        // hand the manager the same context.
        @Override
        public boolean removeDisallowedRunningApp(List<String> packageNames) throws android.os.RemoteException {
            return DeviceApplicationManagers.removeDisallowedRunningApp(AidlService.this.getApplication(), packageNames);
        }

        @Override
        public boolean removeDisallowedUninstallApps(List<String> packageNames) throws android.os.RemoteException {
            return DevicePackageManagers.removeDisallowedUninstallPackages(AidlService.this.getApplicationContext(), packageNames);
        }

        @Override
        public boolean removeIgnoreFrequentRelaunchAppList(List<String> packageNames) throws android.os.RemoteException {
            return DeviceApplicationManagers.removeIgnoreFrequentRelaunchAppList(AidlService.this.getApplication(), packageNames);
        }

        @Override
        public boolean removeInstallPackageBlackList(List<String> packageNames) throws android.os.RemoteException {
            return DeviceApplicationManagers.removeInstallPackageBlackList(AidlService.this.getApplication(), packageNames);
        }

        @Override
        public boolean removeInstallPackageWhiteList(List<String> packageNames) throws android.os.RemoteException {
            return DevicePackageManagers.removeInstallPackageWhiteList(AidlService.this.getApplicationContext(), packageNames);
        }

        // Must be called with the same interceptCode and flags used when adding, if the manager
        // keys entries by them. This layer forwards them unchanged.
        @Override
        public boolean removeMdmNumberList(List<String> numbers, int interceptCode, boolean isCallLog, boolean isMessage) throws android.os.RemoteException {
            return DevicePhoneManagers.removeMdmNumberList(AidlService.this.getApplicationContext(), numbers, interceptCode, isCallLog, isMessage);
        }

        @Override
        public boolean removeNetworkAccessBlackList(List<String> addresses) throws android.os.RemoteException {
            return DeviceNetworkManagers.removeNetworkAccessBlackList(AidlService.this.getApplicationContext(), addresses);
        }

        @Override
        public boolean removeNetworkAccessWhitelist(List<String> addresses) throws android.os.RemoteException {
            return DeviceNetworkManagers.removeNetworkAccessWhitelist(AidlService.this.getApplicationContext(), addresses);
        }

        @Override
        public boolean removePersistentApp(List<String> packageNames) throws android.os.RemoteException {
            return DeviceApplicationManagers.removePersistentApps(AidlService.this.getApplicationContext(), packageNames);
        }

        // sosSim is forwarded unchanged, and its numbering is DevicePhoneManagers' own. The SMS
        // twin below goes to DeviceTelephonyManagers instead.
        @Override
        public boolean removePhoneCallLimitation(boolean isPhoneCallReceiving, int sosSim) throws android.os.RemoteException {
            return DevicePhoneManagers.removePhoneCallLimitation(AidlService.this.getApplicationContext(), isPhoneCallReceiving, sosSim);
        }

        @Override
        public boolean removeSMSLimitation(boolean isSMSReceiving, int sosSim) throws android.os.RemoteException {
            return DeviceTelephonyManagers.removeSMSLimitation(AidlService.this.getApplicationContext(), isSMSReceiving, sosSim);
        }

        @Override
        public boolean removeSSIDFromBlackList(List<String> ssids) throws android.os.RemoteException {
            return DeviceWifiPolicyManagers.removeSSIDFromBlackList(AidlService.this.getApplicationContext(), ssids);
        }

        @Override
        public boolean removeSuperWhiteListForHwSystemManger(List<String> packageNames) throws android.os.RemoteException {
            return DeviceHwSystemManagers.removeSuperWhiteListForHwSystemManger(AidlService.this.getApplicationContext(), packageNames);
        }

        // taskId is an int chosen by the caller, and nothing is returned to confirm removal.
        @Override
        public void removeTask(int taskId) throws android.os.RemoteException {
            DeviceSettingsManagers.removeTask(AidlService.this.getApplicationContext(), taskId);
        }

        // The global flags for account addition and deletion each have exception lists, set by
        // setExceptionListForAccountAddition and setExceptionListForAccountDeletion.
        @Override
        public boolean setAccountAdditionDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceEmailManagers.setAccountAdditionDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setAccountDeletionDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceEmailManagers.setAccountDeletionDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setAdbDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setAdbDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setAddUserDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceSettingsManagers.setAddUserDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setAirplaneModeDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceTelephonyManagers.setAirplaneModeDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setAllTetheringDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceSettingsManagers.setAllTetheringDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setAllowAccessibilityServicesList(List<String> services) throws android.os.RemoteException {
            return DeviceSettingsManagers.setAllowAccessibilityServicesList(AidlService.this.getApplicationContext(), services);
        }

        // Maps to DevicePhoneManagers.setAccessPointNameDisabled, the setter for isApnDisabled.
        @Override
        public boolean setApnDisabled(boolean disabled) throws android.os.RemoteException {
            return DevicePhoneManagers.setAccessPointNameDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        // Returns the int from AppOpsManagers rather than a boolean, with no context passed,
        // mirroring getAppPermissionMode.
        @Override
        public int setAppPermissionMode(int code, String packageName, int mode) throws android.os.RemoteException {
            return AppOpsManagers.setAppPermissionMode(code, packageName, mode);
        }

        @Override
        public boolean setBackButtonDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setBackButtonDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setBluetoothDataTransferDisable(boolean isDisable) throws android.os.RemoteException {
            return DeviceBluetoothManagers.setBluetoothDataTransferDisable(AidlService.this.getApplicationContext(), isDisable);
        }

        @Override
        public boolean setBluetoothDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setBluetoothDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        // Replaces or extends the disabled profile list in DeviceBluetoothManagers;
        // removeBluetoothDisabledProfiles takes the same strings.
        @Override
        public boolean setBluetoothDisabledProfiles(List<String> profiles) throws android.os.RemoteException {
            return DeviceBluetoothManagers.setBluetoothDisabledProfiles(AidlService.this.getApplicationContext(), profiles);
        }

        @Override
        public boolean setBluetoothOutGoingCallDisable(boolean isDisable) throws android.os.RemoteException {
            return DeviceBluetoothManagers.setBluetoothOutGoingCallDisable(AidlService.this.getApplicationContext(), isDisable);
        }

        @Override
        public boolean setBluetoothPairingDisable(boolean isDisable) throws android.os.RemoteException {
            return DeviceBluetoothManagers.setBluetoothPairingDisable(AidlService.this.getApplicationContext(), isDisable);
        }

        @Override
        public boolean setBluetoothTetheringDisabled(boolean isDisabled) throws android.os.RemoteException {
            return DeviceSettingsManagers.setBluetoothTetheringDisabled(AidlService.this.getApplicationContext(), isDisabled);
        }

        // The phone number travels with the password. clearCarrierLockScreenPassword needs only
        // the password.
        @Override
        public boolean setCarrierLockScreenPassword(String password, String phoneNumber) throws android.os.RemoteException {
            return DeviceControlManagers.setCarrierLockScreenPassword(AidlService.this.getApplicationContext(), password, phoneNumber);
        }

        @Override
        public boolean setChangeWallpaperDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setChangeWallpaperDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setChargingDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setChargingDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setClipboardDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setClipboardDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        // menuItems passes as given, and the meaning of each string belongs to
        // DeviceControlManagers.
        @Override
        public boolean setCustomSettingsMenu(List<String> menuItems) throws android.os.RemoteException {
            return DeviceControlManagers.setCustomSettingsMenu(AidlService.this.getApplicationContext(), menuItems);
        }

        // Uses getApplication(), matching the context isDataConnectivityDisabled passes.
        @Override
        public boolean setDataConnectivityDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setDataConnectivityDisabled(AidlService.this.getApplication(), disabled);
        }

        @Override
        public boolean setDataRoamingDisabled(boolean disabled) throws android.os.RemoteException {
            return DevicePhoneManagers.setDataRoamingDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setDataSaverMode(boolean isOpen) throws android.os.RemoteException {
            return DeviceHwSystemManagers.setDataSaverMode(AidlService.this.getApplicationContext(), isOpen);
        }

        // Returns void, while setEMUIDefaultLauncher calls the same
        // DeviceControlManagers.setDefaultLauncher and returns its boolean.
        @Override
        public void setDefaultLauncher(String packageName, String className) throws android.os.RemoteException {
            DeviceControlManagers.setDefaultLauncher(AidlService.this.getApplicationContext(), packageName, className);
        }

        @Override
        public boolean setDevelopmentOptionDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceSettingsManagers.setDevelopmentOptionDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        // Hands a package name to DeviceControlManagers; clearDeviceOwnerApp is its counterpart
        // and needs no argument.
        @Override
        public boolean setDeviceOwnerApp(String packageName) throws android.os.RemoteException {
            return DeviceControlManagers.setDeviceOwnerApp(AidlService.this.getApplicationContext(), packageName);
        }

        @Override
        public boolean setDiscoverableDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceBluetoothManagers.setDiscoverableDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        // Same manager call as setDefaultLauncher above, but the boolean result reaches the
        // client.
        @Override
        public boolean setEMUIDefaultLauncher(String packageName, String className) throws android.os.RemoteException {
            return DeviceControlManagers.setDefaultLauncher(AidlService.this.getApplicationContext(), packageName, className);
        }

        @Override
        public boolean setEchoPasswordDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceSettingsManagers.setEchoPasswordDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setEmailForwardingDisabled(String accountName, boolean disabled) throws android.os.RemoteException {
            return DeviceEmailManagers.setEmailForwardingDisabled(AidlService.this.getApplicationContext(), accountName, disabled);
        }

        // disabled is the global flag, and accountTypes lists the types treated differently from
        // it; both go to DeviceEmailManagers in one call.
        @Override
        public boolean setExceptionListForAccountAddition(boolean disabled, List<String> accountTypes) throws android.os.RemoteException {
            return DeviceEmailManagers.setExceptionListForAccountAddition(AidlService.this.getApplicationContext(), disabled, accountTypes);
        }

        @Override
        public boolean setExceptionListForAccountDeletion(boolean disabled, List<String> accountTypes) throws android.os.RemoteException {
            return DeviceEmailManagers.setExceptionListForAccountDeletion(AidlService.this.getApplicationContext(), disabled, accountTypes);
        }

        // Passes getApplication(), while isExternalStorageDisabled passes the application context.
        @Override
        public boolean setExternalStorageDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setExternalStorageDisabled(AidlService.this.getApplication(), disabled);
        }

        @Override
        public boolean setFingerprintAuthenticationDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setFingerprintAuthenticationDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setFloatTaskDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setFloatTaskDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        // fontSize is an int passed unchanged; its scale and allowed values are set inside
        // DeviceSettingsManagers.
        @Override
        public boolean setFontSize(int fontSize) throws android.os.RemoteException {
            return DeviceSettingsManagers.setFontSize(AidlService.this.getApplicationContext(), fontSize);
        }

        @Override
        public boolean setForceStopSystemSignatureAppDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceSettingsManagers.setForceStopSystemSignatureAppDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setGPSDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setGPSDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        // The port is an int and the exclusion list a list of host strings. This layer checks
        // neither, so an empty host reaches the manager as is.
        @Override
        public boolean setGlobalProxy(String host, int port, List<String> exclusionList) throws android.os.RemoteException {
            return DeviceFirewallManagers.setGlobalProxy(AidlService.this.getApplicationContext(), host, port, exclusionList);
        }

        @Override
        public boolean setGoogleAccountAutoSyncDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setGoogleAccountAutoSyncDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setGoogleAccountDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setGoogleAccountDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setGoogleBackupRestoreDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceSettingsManagers.setGoogleBackupRestoreDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setGooglePlayStoreDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setGooglePlayStoreDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setHeadphoneDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setHeadphoneDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        // Starts from an empty list, so an exception before the assignment returns an empty list.
        // If getAPNList itself returns null, the assignment has already replaced the empty list,
        // the log call throws, and the method returns null.
        @Override
        public List<com.teltetix.tool.data.APNData> getAllApnList() throws android.os.RemoteException {
            List<APNData> aPNDataList = new ArrayList<>();
            try {
                aPNDataList = ApnUtil.getAPNList(getApplicationContext());
                LogUtil.d(TAG, "getAllApnList result:" + aPNDataList.toString());
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.writeToFile(TAG, "getAllApnList" + e.toString());
            }
            return aPNDataList;
        }

        // A null from ApnUtil.getCurrentApn makes the toString in the log call throw. The catch
        // turns that, and any other exception, into a null result, so callers get null both when
        // there is no current APN and when a lookup fails.
        @Override
        public APNData getCurrentApn() throws android.os.RemoteException {
            APNData aPNData = null;
            try {
                aPNData = ApnUtil.getCurrentApn(getApplicationContext());
                LogUtil.d(TAG, "getAllApnList result:" + aPNData.toString());
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.writeToFile(TAG, "getCurrentApn" + e.toString());
                return null;
            }
            return aPNData;
        }

        // Deactivates this app's DeviceAdminReceiver as a device admin if it is active. The method
        // returns true whether or not the admin was active, and even after an exception is logged.
        @Override
        public boolean removeActivityOwerner() throws android.os.RemoteException {
            try {
                // HuaweiSecurityControl's DevicePolicyManager is filled in only when still null.
                // Later users of that shared field then see the instance set here.
                if (HuaweiSecurityControl.getSingleInstance().mDevicePolicyManager == null) {
                    HuaweiSecurityControl.getSingleInstance().mDevicePolicyManager = (DevicePolicyManager) AidlService.this.getSystemService(Context.DEVICE_POLICY_SERVICE);
                }
                // The ComponentName is a static field of HuaweiSecurityControl, built from this
                // package and DeviceAdminReceiver. Any other code that set it first keeps its own
                // value.
                if (HuaweiSecurityControl.mComponentName == null) {
                    HuaweiSecurityControl.mComponentName = new ComponentName(AidlService.this.getPackageName(), DeviceAdminReceiver.class.getName());
                }
                // Checks active status first, so calling this twice does nothing the second time.
                if (HuaweiSecurityControl.getSingleInstance().mDevicePolicyManager.isAdminActive(HuaweiSecurityControl.mComponentName)) {
                    HuaweiSecurityControl.getSingleInstance().mDevicePolicyManager.removeActiveAdmin(HuaweiSecurityControl.mComponentName);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.writeToFile(TAG, "removeActivityOwerner =" + e.getMessage());
            }
            return true;
        }


        // Stores the launcher package name under key "laucherpackageName" in the "toolname" store.
        // Returns false only if the store throws.
        @Override
        public boolean setLaucher(String laucher) throws RemoteException {
            try {
                SpDatabaseOperate.getSingleInstance().putDataString("toolname", "laucherpackageName", laucher);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.writeToFile(TAG, "setLaucher =" + e.getMessage());
                return false;
            }
            return true;
        }


        // Removes the same "toolname"/"laucherpackageName" key that setLaucher writes. The log
        // text on failure still says setLaucher.
        @Override
        public boolean removeLaucher() throws RemoteException {
            try {
                SpDatabaseOperate.getSingleInstance().removeDataString("toolname", "laucherpackageName");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.writeToFile(TAG, "setLaucher =" + e.getMessage());
                return false;
            }
            return true;
        }

        // Paired with isAlarmDisabled; both go to DeviceRestrictionManagers.
        @Override
        public boolean setAlarmDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setAlarmDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean isAlarmDisabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isAlarmDisabled(AidlService.this.getApplicationContext());
        }

        // Takes enabled rather than disabled, so true turns the interfaces on.
        @Override
        public boolean setDeprecatedAdminInterfacesEnabled(boolean enabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setDeprecatedAdminInterfacesEnabled(AidlService.this.getApplicationContext(), enabled);
        }

        @Override
        public boolean isDeprecatedAdminInterfacesEnabled() throws android.os.RemoteException {
            return DeviceRestrictionManagers.isDeprecatedAdminInterfacesEnabled(AidlService.this.getApplicationContext());
        }

        // Saves a keep-alive period and starts LongRunningService with it. An empty or null string
        // returns true without storing or starting anything.
        @Override
        public boolean setKeepAliveDay(String days) throws RemoteException {
            LogUtil.writeToFile(TAG, "setKeepAliveDay =" + days);
            try {
                if (!TextUtils.isEmpty(days)) {
                    // Double.parseDouble accepts fractions, so "1.5" is stored as 1.5 and sent as
                    // the "day" extra. A non-number such as "abc" throws NumberFormatException,
                    // and the catch below returns false.
                    double day = Double.parseDouble(days);
                    SpDatabaseOperate.getSingleInstance().putDataDouble("toolname", "keepLiveDay", day);
                    // "setDay" is stored as the string "true", not a boolean. removeKeepAliveDay
                    // deletes it with removeDataString.
                    SpDatabaseOperate.getSingleInstance().putDataString("toolname", "setDay", "true");
                    // From Android 8.0 (API 26) a service must be started with
                    // startForegroundService when the app may be in the background, and that
                    // service then has to call startForeground promptly. Earlier versions use
                    // plain startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        AidlService.this.startForegroundService(new Intent(AidlService.this.getApplicationContext(), LongRunningService.class).putExtra("day", day));
                    } else {
                        AidlService.this.startService(new Intent(AidlService.this.getApplicationContext(), LongRunningService.class).putExtra("day", day));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.writeToFile(TAG, "OrderConfig.setDay =" + e.getMessage());
                return false;
            }
            return true;
        }

        // Same flow as setKeepAliveDay, but it also records the package and class names. All four
        // values are written both to the "toolname" store and as extras on the start intent.
        @Override
        public boolean setKeepAliveDays(String packName, String className, String dayString) throws RemoteException {
            LogUtil.writeToFile(TAG, "setKeepAliveDays packName=" + packName + " ,className=" + className + " ,dayString=" + dayString);
            try {
                // As in setKeepAliveDay, an empty dayString returns true with nothing stored. A
                // non-number returns false before any key is written, because the parse comes
                // first.
                if (!TextUtils.isEmpty(dayString)) {
                    double day = Double.parseDouble(dayString);
                    SpDatabaseOperate.getSingleInstance().putDataString("toolname", "setDay", "true");
                    SpDatabaseOperate.getSingleInstance().putDataString("toolname", "setDayClassName", className);
                    SpDatabaseOperate.getSingleInstance().putDataString("toolname", "setDaypackName", packName);
                    SpDatabaseOperate.getSingleInstance().putDataDouble("toolname", "keepLiveDay", day);
                    Intent intent = new Intent(AidlService.this.getApplicationContext(), LongRunningService.class);
                    intent.putExtra("day", day);
                    intent.putExtra("setDay", "true");
                    intent.putExtra("setDayClassName", className);
                    intent.putExtra("setDaypackName", packName);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        AidlService.this.startForegroundService(intent);
                    } else {
                        AidlService.this.startService(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.writeToFile(TAG, "OrderConfig.setDay =" + e.getMessage());
                return false;
            }
            return true;
        }

        // Deletes the four keys the two setters write, cancels the pending alarm and stops
        // LongRunningService. It returns false if any of these steps throws, leaving the later
        // ones undone.
        @Override
        public boolean removeKeepAliveDay() throws RemoteException {
            try {
                SpDatabaseOperate.getSingleInstance().removeDataString("toolname", "setDay");
                SpDatabaseOperate.getSingleInstance().removeDouble("toolname", "keepLiveDay");
                SpDatabaseOperate.getSingleInstance().removeDataString("toolname", "setDayClassName");
                SpDatabaseOperate.getSingleInstance().removeDataString("toolname", "setDaypackName");
                // cancel removes an alarm only if its PendingIntent matches this one: the
                // AlarmReceiver component, action "AlarmReceiver" and request code 0. Extras are
                // not part of that match.
                Intent intent = new Intent(AidlService.this.getApplicationContext(), AlarmReceiver.class);
                intent.setAction("AlarmReceiver");
                // 创建PendingIntent
                PendingIntent sender = PendingIntent.getBroadcast(AidlService.this.getApplicationContext(), 0, intent, 0);
                AlarmManager am;
                // 获取AlarmManager系统服务
                am = (AlarmManager) getSystemService(ALARM_SERVICE);
                am.cancel(sender);
                // Runs after the alarm is cancelled. The stop does not depend on whether the
                // service was running.
                AidlService.this.stopService(new Intent(AidlService.this.getApplicationContext(), LongRunningService.class));
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.writeToFile(TAG, "OrderConfig.setDay removeKeepAliveDay=" + e.getMessage());
                return false;
            }
            return true;
        }

        @Override
        public boolean setHomeButtonDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setHomeButtonDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setHuaweiBeamDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceSettingsManagers.setHuaweiBeamDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setImmediatelyDestroyActivitiesDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceSettingsManagers.setImmediatelyDestroyActivitiesDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        // The exception pattern and the restriction pattern are separate strings. Both go to
        // DeviceTelephonyManagers, once for incoming and once for outgoing.
        @Override
        public boolean setIncomingSmsExceptionPattern(String pattern) throws android.os.RemoteException {
            return DeviceTelephonyManagers.setIncomingSmsExceptionPattern(AidlService.this.getApplicationContext(), pattern);
        }

        @Override
        public boolean setIncomingSmsRestriction(String pattern) throws android.os.RemoteException {
            return DeviceTelephonyManagers.setIncomingSmsRestriction(AidlService.this.getApplicationContext(), pattern);
        }

        // The only call into DeviceHwInfraredManagers, and there is no matching query method here.
        @Override
        public boolean setInfraredDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceHwInfraredManagers.setInfraredDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setInsecureVpnDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceVpnManagers.setInsecureVpnDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setLimitedDiscoverableDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceBluetoothManagers.setLimitedDiscoverableDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setLocationModeDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceSettingsManagers.setLocationModeDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setLocationServiceDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceSettingsManagers.setLocationServiceDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setLockPasswordAllowed(boolean allowed) throws android.os.RemoteException {
            return DeviceSettingsManagers.setLockPasswordAllowed(AidlService.this.getApplicationContext(), allowed);
        }

        @Override
        public boolean setMicrophoneDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setMicrophoneDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setMockLocationDisable(boolean disabled) throws android.os.RemoteException {
            return DeviceSettingsManagers.setMockLocationDisable(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setNavigationBarDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceSettingsManagers.setNavigationBarDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setNetworkLocationDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceSettingsManagers.setNetworkLocationDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setNfcDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setNfcDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setNonEmergencyCallDisabled(boolean disabled) throws android.os.RemoteException {
            return DevicePhoneManagers.setNonEmergencyCallDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setNotificationDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceSettingsManagers.setNotificationDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setOutgoingSmsExceptionPattern(String pattern) throws android.os.RemoteException {
            return DeviceTelephonyManagers.setOutgoingSmsExceptionPattern(AidlService.this.getApplicationContext(), pattern);
        }

        @Override
        public boolean setOutgoingSmsRestriction(String pattern) throws android.os.RemoteException {
            return DeviceTelephonyManagers.setOutgoingSmsRestriction(AidlService.this.getApplicationContext(), pattern);
        }

        // extendTime is a long whose unit matches getPasswordChangeExtendTime.
        @Override
        public boolean setPasswordChangeExtendTime(long extendTime) throws android.os.RemoteException {
            return DevicePasswordManagers.setPasswordChangeExtendTime(AidlService.this.getApplicationContext(), extendTime);
        }

        @Override
        public boolean setPasswordNumSequenceMaxLength(int maxLength) throws RemoteException {
            return DevicePasswordManagers.setPasswordNumSequenceMaxLength(AidlService.this.getApplicationContext(), maxLength);
        }

        @Override
        public boolean setPasswordRepeatMaxLength(int maxLength) throws RemoteException {
            return DevicePasswordManagers.setPasswordRepeatMaxLength(AidlService.this.getApplicationContext(), maxLength);
        }

        // minLength and sosSim pass straight through. The direction flag matches
        // isPhoneCallLimitationSet.
        @Override
        public boolean setPhoneCallLimitation(boolean isPhoneCallReceiving, int sosSim, int minLength) throws android.os.RemoteException {
            return DevicePhoneManagers.setPhoneCallLimitation(AidlService.this.getApplicationContext(), isPhoneCallReceiving, sosSim, minLength);
        }

        @Override
        public boolean setPop3ImapDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceEmailManagers.setPop3ImapDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setPowerDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setPowerDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        // Selects the APN by the same string id that deleteApn and updateApn use.
        @Override
        public boolean setPreferApn(String apnId) throws android.os.RemoteException {
            return DeviceNetworkManagers.setPreferApn(AidlService.this.getApplicationContext(), apnId);
        }

        // The parameter is named isSet, but true is passed where the other setters pass disabled.
        @Override
        public boolean setRestoreFactoryDisabled(boolean isSet) throws android.os.RemoteException {
            return DeviceSettingsManagers.setRestoreFactoryDisabled(AidlService.this.getApplicationContext(), isSet);
        }

        @Override
        public boolean setRestrictBackgroundProcessDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceSettingsManagers.setRestrictBackgroundProcessDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setRoamingCallDisabled(boolean disabled) throws android.os.RemoteException {
            return DevicePhoneManagers.setRoamingCallDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setRoamingPushDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceTelephonyManagers.setRoamingPushDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setRoamingSyncDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceTelephonyManagers.setRoamingSyncDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setSDWritingDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceStorageManagers.setSDWritingDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setSMSLimitation(boolean isSMSReceiving, int sosSim, int minLength) throws android.os.RemoteException {
            return DeviceTelephonyManagers.setSMSLimitation(AidlService.this.getApplicationContext(), isSMSReceiving, sosSim, minLength);
        }

        @Override
        public boolean setSafeModeDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setSafeModeDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        // repeatMode is a string and time a long, both passed unchanged. setScheduledPowerOn below
        // takes the same three values.
        @Override
        public boolean setScheduledPowerOff(boolean enabled, String repeatMode, long time) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setScheduledPowerOff(AidlService.this.getApplicationContext(), enabled, repeatMode, time);
        }

        @Override
        public boolean setScheduledPowerOn(boolean enabled, String repeatMode, long time) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setScheduledPowerOn(AidlService.this.getApplicationContext(), enabled, repeatMode, time);
        }

        @Override
        public boolean setScreenCaptureDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setScreenCaptureDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setScreenOffDisabled(boolean screenOffDisabled) throws android.os.RemoteException {
            return DeviceSettingsManagers.setScreenOffDisabled(AidlService.this.getApplicationContext(), screenOffDisabled);
        }

        // Writes the int level that getSecurityLevel returns.
        @Override
        public boolean setSecurityLevel(int level) throws android.os.RemoteException {
            return DeviceWifiPolicyManagers.setSecurityLevel(AidlService.this.getApplicationContext(), level);
        }

        @Override
        public boolean setSendNotificationDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setSendNotificationDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setSettingsApplicationDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setSettingsApplicationDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setShutdownMenuDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setShutdownMenuDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        // Takes the admin ComponentName from the client and passes no context, so which admin
        // becomes active is chosen entirely by the caller.
        @Override
        public boolean setSilentActiveAdmin(ComponentName admin) throws android.os.RemoteException {
            return DeviceControlManagers.setSilentActiveAdmin(admin);
        }

        // isLock picks lock or unlock, and pinCode and simIdentity are forwarded as given.
        @Override
        public boolean setSimPinLock(boolean isLock, String pinCode, int simIdentity) throws android.os.RemoteException {
            return DeviceTelephonyManagers.setSimPinLock(AidlService.this.getApplicationContext(), isLock, pinCode, simIdentity);
        }

        @Override
        public boolean setSlot2DataDisable(boolean disabled) throws android.os.RemoteException {
            return DeviceTelephonyManagers.setSlot2DataDisable(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setSlot2Disable(boolean disabled) throws android.os.RemoteException {
            return DeviceTelephonyManagers.setSlot2Disable(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setSmsDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setSmsDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setStatusBarExpandPanelDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setStatusBarExpandPanelDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setSuperWhiteListForHwSystemManger(List<String> packageNames) throws android.os.RemoteException {
            return DeviceHwSystemManagers.setSuperWhiteListForHwSystemManger(AidlService.this.getApplicationContext(), packageNames);
        }

        // millis is passed unchanged to DeviceControlManagers.setSystemTime, in whatever epoch and
        // unit that method expects.
        @Override
        public boolean setSysTime(long millis) throws android.os.RemoteException {
            return DeviceControlManagers.setSystemTime(AidlService.this.getApplicationContext(), millis);
        }

        @Override
        public boolean setSystemBrowserDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setSystemBrowserDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        // Language and country go as separate strings; combining them into a locale happens in
        // DeviceControlManagers.
        @Override
        public boolean setSystemLanguage(String language, String country) throws android.os.RemoteException {
            return DeviceControlManagers.setSystemLanguage(AidlService.this.getApplicationContext(), language, country);
        }

        @Override
        public boolean setSystemUpdateDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setSystemUpdateDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean isSystemUpdateDisabled() throws RemoteException {
            return DeviceRestrictionManagers.isSystemUpdateDisabled(AidlService.this.getApplicationContext());
        }

        @Override
        public boolean setTaskButtonDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setTaskButtonDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setTimeAndDateSetDisabled(boolean disabled) throws RemoteException {
            return DeviceSettingsManagers.setTimeAndDateSetDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setUSBOtgDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setUSBOtgDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setUSBTetheringDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceSettingsManagers.setUSBTetheringDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setUnknownSourceAppInstallDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceSettingsManagers.setUnknownSourceAppInstallDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setUnlockByFingerprintDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceSettingsManagers.setUnlockByFingerprintDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setUnsecureSoftApDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceWifiPolicyManagers.setUnsecureSoftApDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setUsbDataDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setUsbDataDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setUserProfilesDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceWifiPolicyManagers.setUserProfilesDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        // Logs the restriction key and direction before delegating, so each change leaves a trace.
        // addRestriction true adds the key, false clears it.
        @Override
        public boolean setUserRestriction(String restriction, boolean addRestriction) throws RemoteException {
            LogUtil.d(TAG, "===setUserRestriction=== restriction=" + restriction + "  addRestriction=" + addRestriction);
            return DeviceSettingsManagers.setUserRestriction(AidlService.this.getApplicationContext(), restriction, addRestriction);
        }

        @Override
        public boolean setVideoDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceCameraManagers.setVideoDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setVoiceDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setVoiceDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setVoiceIncomingDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setVoiceIncomingDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setVoiceOutgoingDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setVoiceOutgoingDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setVolumeAdjustDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setVolumeAdjustDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setVpnDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceVpnManagers.setVpnDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setWIFIStandbyMode(int mode) throws RemoteException {
            return DeviceSettingsManagers.setWIFIStandbyMode(AidlService.this.getApplicationContext(), mode);
        }

        @Override
        public boolean setWIFIeditDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceSettingsManagers.setWIFIeditDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        // Returns the user count reported by DeviceSettingsManagers, the same class that reports
        // the current user for reboot, shutdown and switchUser.
        @Override
        public int getUserCount() throws RemoteException {
            return DeviceSettingsManagers.getUserCount(AidlService.this.getApplicationContext());
        }


        // Passes getApplication(), while isWifiApDisabled passes the application context.
        @Override
        public boolean setWifiApDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setWifiApDisabled(AidlService.this.getApplication(), disabled);
        }

        @Override
        public boolean setWifiAutoConnectionDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceWifiPolicyManagers.setWifiAutoConnectionDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        // Maps to setWifiDisable, without the trailing "d", and passes getApplication().
        @Override
        public boolean setWifiDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setWifiDisable(AidlService.this.getApplication(), disabled);
        }

        @Override
        public boolean setWifiP2PDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceP2PManagers.setWifiP2PDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        @Override
        public boolean setYoutubeDisabled(boolean disabled) throws android.os.RemoteException {
            return DeviceRestrictionManagers.setYoutubeDisabled(AidlService.this.getApplicationContext(), disabled);
        }

        // Same user check as rebootDevice: a current user other than 0 runs
        // HuaweiSecurityControl.setShutDown first, then the shutdown request goes out in every
        // case.
        @Override
        public boolean showDownDevice() throws android.os.RemoteException {
            int usId = DeviceSettingsManagers.getCurrentUser(AidlService.this.getApplicationContext());
            if (usId != 0) {
                HuaweiSecurityControl.getSingleInstance().setShutDown();
            }
            return DeviceControlManagers.shutDownDevice(AidlService.this.getApplicationContext());
        }

        // The same shutdown call without the user check, so HuaweiSecurityControl is never called
        // from here.
        @Override
        public boolean shutDownDevice() throws android.os.RemoteException {
            return DeviceControlManagers.shutDownDevice(AidlService.this.getApplicationContext());
        }

        // Switches to user id, or hands the request off, depending on which user this process runs
        // in. The method returns true whenever the switch is not done directly, including when
        // nothing at all is sent.
        @Override
        public boolean switchUser(int id) throws android.os.RemoteException {
            // The local variable named UserHandle shadows the class name. The static call further
            // down therefore goes through this variable, which Java allows for static methods.
            UserHandle UserHandle = Process.myUserHandle();
            String serString = UserHandle.toString();
            serString = serString.replace("UserHandle{", "");
            serString = serString.replace("}", "");
            String uidString = String.valueOf(Process.myUid());
            long serialNumberForUser = TheTang.getSingleInstance().getUserID(UserHandle);
            int curretUserId = DeviceSettingsManagers.getCurrentUser(AidlService.this.getApplicationContext());
            LogUtil.d(TAG, "switchUser=" + id + " ,currentUser=" + curretUserId);

            // serString is "0" only in the primary user. In any other user, DeviceSettingsManagers
            // performs the switch to id and its result is returned.
            if (!"0".equals(serString)) {
                return DeviceSettingsManagers.switchUser(AidlService.this.getApplicationContext(), id);
            } else {
                // In user 0 with a nonzero value from TheTang, the request is sent as a sticky
                // broadcast with action "com.teltetix.code", carrying the caller's uid under
                // "switchUser" instead of switching here.
                if (0 != serialNumberForUser) {
                    // serString is "0" here, so substring(2) drops the first two digits of the
                    // uid. A uid of 10123 gives "123", and getUserHandleForUid(123) is user 0,
                    // because each user's uids form a block of 100000.
                    String uid = uidString.substring(serString.length() + 1);
                    Intent intent = new Intent();
                    intent.setAction("com.teltetix.code");
                    intent.putExtra("switchUser", Process.myUid());
                    int uidInt = Integer.parseInt(uid);
                    UserHandle userHandle1 = UserHandle.getUserHandleForUid(uidInt);
                    // Sticky broadcasts need the BROADCAST_STICKY permission. The system keeps the
                    // last such intent, so a receiver for "com.teltetix.code", such as AppReceiver
                    // registered in onCreate, gets it even if it registers later.
                    sendStickyBroadcastAsUser(intent, userHandle1);
                    LogUtil.d(TAG, "发送切换广播" + userHandle1.toString());
                }
            }
            return true;
        }

        // Hides by package name, while hideLauncherIcon below targets one activity component; all
        // four calls go to PackageUtil.
        @Override
        public boolean hideLaunchApp(String packageName) throws android.os.RemoteException {
            return PackageUtil.hideLaunchApp(AidlService.this.getApplicationContext(), packageName);
        }

        @Override
        public boolean showLaunchApp(String packageName) throws android.os.RemoteException {
            return PackageUtil.showLaunchApp(AidlService.this.getApplicationContext(), packageName);
        }

        @Override
        public boolean hideLauncherIcon(ComponentName activityComponent) throws android.os.RemoteException {
            return PackageUtil.hideLauncherIcon(AidlService.this.getApplicationContext(), activityComponent);
        }

        @Override
        public boolean showLauncherIcon(ComponentName activityComponent) throws android.os.RemoteException {
            return PackageUtil.showLauncherIcon(AidlService.this.getApplicationContext(), activityComponent);
        }

        // AppOpsManagers takes only the package name, with no context.
        @Override
        public boolean systemFixed(String packageName) throws android.os.RemoteException {
            return AppOpsManagers.systemFixed(packageName);
        }

        // Pairs with isEyeComfortTurnedOn: isTurnOn picks the direction, and the result is the
        // manager's.
        @Override
        public boolean turnOnEyeComfort(boolean isTurnOn) throws android.os.RemoteException {
            return DeviceControlManagers.turnOnEyeComfort(AidlService.this.getApplicationContext(), isTurnOn);
        }

        @Override
        public boolean turnOnGPS(boolean on) throws android.os.RemoteException {
            return DeviceControlManagers.turnOnGPS(AidlService.this.getApplicationContext(), on);
        }

        // Takes a direction, unlike forceMobiledataOn, which has none.
        @Override
        public boolean turnOnMobiledata(boolean on) throws android.os.RemoteException {
            return DeviceControlManagers.turnOnMobiledata(AidlService.this.getApplicationContext(), on);
        }

        // A nonzero value from TheTang for the caller's user takes the PackageInstaller route and
        // returns true as soon as the request is handed over, before anything is removed. Zero
        // returns DevicePackageManagers.uninstallApp's result. An exception from uninstall is not
        // caught here.
        @Override
        public boolean uninstallApp(String packageName) throws android.os.RemoteException {
            // getUserHandleForUid(myUid) yields the same user as Process.myUserHandle in
            // installApp. uid 1010123 maps to user 10, because uids per user form blocks of
            // 100000.
            UserHandle userHandle = UserHandle.getUserHandleForUid(Process.myUid());
            long serialNumberForUser = TheTang.getSingleInstance().getUserID(userHandle);
            if (0 != serialNumberForUser) {
                uninstall(packageName);
                return true;
            } else {
                return DevicePackageManagers.uninstallApp(AidlService.this.getApplication(), packageName);
            }
        }

        // Always takes the PackageInstaller route and always returns true. An exception is only
        // logged, and the real result arrives at UnInstallResultReceiver.
        @Override
        public boolean uninstallApp2(String packageName) throws RemoteException {
            try {
                uninstall(packageName);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.d(TAG, "uninstallApp2 =" + e.getMessage());
            }
            return true;
        }

        // apnInfo carries the fields to write and apnId the row to update. The key format is the
        // same as in addApn.
        @Override
        public boolean updateApn(Map apnInfo, String apnId) throws android.os.RemoteException {
            return DeviceNetworkManagers.updateApn(AidlService.this.getApplicationContext(), apnInfo, apnId);
        }
    };

    /**
     * AppReceiver instance registered in onCreate for "com.teltetix.code". It is an instance
     * field, so it stays null until onCreate runs.
     */
    private AppReceiver reciver;

    /**
     * Creates a full-install session, streams the APK into it and commits it, in that order, all
     * keyed by mSessionId. Creation, copy and commit failures are thrown as IllegalStateException;
     * a successful return means only that the commit was handed to the system.
     */
    public void installApps(Context context, String apkFilePath) {
        File apkFile = new File(apkFilePath);
        Log.d(TAG, "installApp()------->" + apkFilePath);
        // A missing file is only logged, and the method carries on. Its length reads as 0, the
        // session is still created, and the copy then fails with FileNotFoundException, which
        // makes this method throw "copy apk failed".
        if (!apkFile.exists()) {
            Log.d(TAG, "文件不存在");
        }
        PackageManager pm = context.getPackageManager();
        PackageInstaller mPackageInstaller = pm.getPackageInstaller();
        // MODE_FULL_INSTALL means the session replaces any existing package as a whole, rather
        // than adding splits to it.
        PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(
                PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        Log.d(TAG, "apkFile length" + apkFile.length());
        // The declared size is the file's length in bytes. It lets the installer check space up
        // front, and for a missing file it is 0.
        sessionParams.setSize(apkFile.length());

        // createSession writes the new id into mSessionId, where the copy and commit steps and the
        // callback read it. An IOException from it is rethrown unchecked, and installApp and
        // installApp2 catch that.
        try {
            //分配 sessionId
            mSessionId = mPackageInstaller.createSession(sessionParams);
        } catch (IOException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
        Log.d(TAG, "sessionId---->" + mSessionId);
        // The copy and commit run only when the id is not -1. If it were still -1, this method
        // would return without installing or throwing.
        if (mSessionId != -1) {
            boolean copySuccess = onTransfesApkFile(context, apkFilePath);
            Log.d(TAG, "copySuccess---->" + copySuccess);
            if (copySuccess) {
                execInstallAPP(context);
            } else {
                // Throwing here stops before the commit, so execInstallAPP never sees a session
                // with a partial copy.
                throw new IllegalStateException("copy apk failed: " + apkFilePath);
            }
        }
    }

    /**
     * Copies the APK into the session whose id is mSessionId and reports success as a boolean
     * instead of throwing. All IOExceptions are caught here, and the streams and session handle
     * are closed in every case.
     */
    private boolean onTransfesApkFile(Context context, String apkFilePath) {
        Log.d(TAG, "---------->onTransfesApkFile()<---------------------");
        PackageInstaller.Session session = null;
        boolean success = false;
        OutputStream osw = null;
        InputStream sIs = null;
        try {
            File apkFile = new File(apkFilePath);
            // Reopens by id because installApps only kept the id; a second handle to the same
            // session is allowed until the session is committed.
            session = context.getPackageManager().getPackageInstaller().openSession(mSessionId);
            // Writes a session entry named "base.apk" from offset 0, with the file's length as the
            // declared size. That size should equal the byte count streamed below.
            osw = session.openWrite("base.apk", 0, apkFile.length());
            sIs = new FileInputStream(apkFile);
            // total is an int used only for the log line. A 2,500,000-byte file read in full
            // chunks goes 1,048,576 + 1,048,576 + 402,848 and logs 2500000.
            int total = 0, c;
            // A 1 MiB buffer (1,048,576 bytes) caps each write. A read can return fewer bytes, so
            // only c bytes are written each time.
            byte[] buffer = new byte[1024 * 1024];
            while ((c = sIs.read(buffer)) != -1) {
                total += c;
                osw.write(buffer, 0, c);
            }
            //Writes out the contents that were written to a session
            session.fsync(osw);
            Log.d(TAG, "streamed " + total + " bytes");
            // Set only after every chunk was written and fsync returned. Any IOException before
            // this point leaves it false.
            success = true;
        } catch (IOException err) {
            err.printStackTrace();
        } finally {
            // Closing the session releases this handle but keeps the session and its data, so
            // execInstallAPP can reopen it by id.
            if (session != null)
                session.close();
            // The streams are closed after the session handle, and a failure here is only printed.
            // success keeps the value it had before.
            try {
                if (osw != null)
                    osw.close();
                if (sIs != null)
                    sIs.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return success;
    }

    /**
     * Reopens the session and commits it with an IntentSender for InstallResultReceiver. commit
     * returns at once; the outcome arrives later as a broadcast to that receiver and through
     * InstallSessionCallback.onFinished.
     */
    private void execInstallAPP(Context context) {
        Log.d(TAG, "--------------------->execInstallAPP()<------------------");
        PackageInstaller.Session session = null;
        try {
            session = context.getPackageManager().getPackageInstaller().openSession(mSessionId);
            Intent broadcastIntent = new Intent(context, InstallResultReceiver.class);
            // Request code 1 with FLAG_UPDATE_CURRENT means every install reuses one PendingIntent
            // for InstallResultReceiver, with its extras replaced each time, rather than a new one
            // per session.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    context, 1, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            session.commit(pendingIntent.getIntentSender());

        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown unchecked, so installApp and installApp2 see the failure as an exception
            // and return false.
            throw new IllegalStateException(e);
        } finally {
            // The handle is closed even after commit. Closing does not cancel the committed
            // session.
            if (session != null) {
                session.close();
            }
        }

    }

    /**
     * Receives the PackageInstaller session events on the main looper. It only logs them, and
     * progress and finish events are checked against mSessionId so other sessions' events stay
     * id-only log lines.
     */
    private class InstallSessionCallback extends PackageInstaller.SessionCallback {
        @Override
        public void onCreated(int sessionId) {
            Log.d(TAG, "onCreated() " + sessionId);
        }

        @Override
        public void onBadgingChanged(int sessionId) {
            Log.d(TAG, "onBadgingChanged()= " + sessionId + " =active");

        }

        @Override
        public void onActiveChanged(int sessionId, boolean active) {
            Log.d(TAG, "onActiveChanged()= " + sessionId + " active= " + active);
        }

        /**
         * Logs every session's id, and for the current session also a scaled progress value.
         */
        @Override
        public void onProgressChanged(int sessionId, float progress) {
            Log.d(TAG, "onProgressChanged()= " + sessionId);
            if (sessionId == mSessionId) {
                // progress is a float from 0 to 1, and Integer.MAX_VALUE becomes the float
                // 2147483648 in this product. 0.5 gives 1073741824, and 1.0 gives 2147483648,
                // which the int cast clamps to 2147483647.
                int pro = (int) (progress * Integer.MAX_VALUE);
                Log.d(TAG, "onProgressChanged = " + pro);
            }
        }

        /**
         * Only logs success or failure for the current session. The install result handling lives
         * in InstallResultReceiver.
         */
        @Override
        public void onFinished(int sessionId, boolean success) {
            Log.d(TAG, "onFinished() = " + sessionId + "success=" + success);
            if (mSessionId == sessionId) {
                if (success) {
                    Log.d(TAG, "onFinished() 安装成功");
                } else {
                    Log.d(TAG, "onFinished() 安装失败");
                }
            }
        }
    }

    /**
     * Asks PackageInstaller to remove pckName and returns at once; the result reaches
     * UnInstallResultReceiver through the IntentSender. Request code 1 is also used by
     * execInstallAPP, but the different target component keeps the two PendingIntents separate.
     */
    public void uninstall(String pckName) {
        Intent broadcastIntent = new Intent(this, UnInstallResultReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                this, 1, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PackageManager pm = getPackageManager();
        PackageInstaller packageInstaller = pm.getPackageInstaller();
        packageInstaller.uninstall(pckName, pendingIntent.getIntentSender());
    }
}
