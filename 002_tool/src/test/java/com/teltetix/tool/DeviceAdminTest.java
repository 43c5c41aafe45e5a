package com.teltetix.tool;

import android.content.Intent;

import com.huawei.android.app.admin.DeviceApplicationManager;
import com.huawei.android.app.admin.DeviceHwSystemManager;
import com.huawei.android.app.admin.DevicePackageManager;
import com.teltetix.tool.aidl.AidlService;
import com.teltetix.tool.base.DeviceAdminReceiver;

import org.junit.Test;

import static android.app.admin.DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED;
import static android.app.admin.DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLE_REQUESTED;
import static android.app.admin.DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device-admin receiver as the system calls it on activation and deactivation.
 */
public class DeviceAdminTest extends ToolTestBase {

    private final DeviceApplicationManager applications = new DeviceApplicationManager();
    private final DeviceHwSystemManager hwSystem = new DeviceHwSystemManager();
    private final DevicePackageManager packages = new DevicePackageManager();

    @Test
    public void enabledKeepsToolAndEmmAliveAndStartsService() {
        DeviceAdminReceiver receiver = new DeviceAdminReceiver();
        // without emm only the tool is kept alive
        receiver.onReceive(app, new Intent(ACTION_DEVICE_ADMIN_ENABLED));
        assertEquals(list(TOOL), applications.getPersistentApp(admin));
        assertEquals(list(TOOL), hwSystem.getSuperWhiteListForHwSystemManger(admin));
        assertNull(shadowOf(app).getNextStartedService());

        installEmm();
        receiver.onReceive(app, new Intent(ACTION_DEVICE_ADMIN_ENABLED));
        assertEquals(list(TOOL, EMM), applications.getPersistentApp(admin));
        assertEquals(list(TOOL, EMM), hwSystem.getSuperWhiteListForHwSystemManger(admin));
        assertEquals(list(EMM), packages.getDisallowedUninstallPackageList(admin));
        assertEquals(list(EMM, TOOL), packages.getDisabledDeactivateMdmPackageList(admin));
        assertEquals("com.teltetix.action.MdmEmptyActivity", shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(AidlService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void disabledLiftsToolAndEmmProtectionAndTellsEmmAndLauncher() {
        applications.addPersistentApp(admin, list(TOOL, EMM));
        hwSystem.setSuperWhiteListForHwSystemManger(admin, list(TOOL));
        packages.addDisallowedUninstallPackages(admin, list(TOOL));
        packages.addDisabledDeactivateMdmPackages(admin, list(EMM, TOOL));
        DeviceAdminReceiver receiver = new DeviceAdminReceiver();
        assertEquals(app.getString(R.string.disable_warning),
                receiver.onDisableRequested(app, new Intent(ACTION_DEVICE_ADMIN_DISABLE_REQUESTED)));

        receiver.onReceive(app, new Intent(ACTION_DEVICE_ADMIN_DISABLED));
        assertEquals(list(), applications.getPersistentApp(admin));
        assertEquals(list(), hwSystem.getSuperWhiteListForHwSystemManger(admin));
        assertEquals(list(), packages.getDisallowedUninstallPackageList(admin));
        assertEquals(list(), packages.getDisabledDeactivateMdmPackageList(admin));
        assertFalse(lastBroadcast(TOOL + ".status").getBooleanExtra("huawei_plugin_status", true));
        Intent launcher = lastBroadcast("com.teltetix.safe.launcher.action");
        assertEquals("com.teltetix.safelauncher", launcher.getPackage());
        assertEquals(TOOL, launcher.getStringExtra("FROM"));
        assertFalse(launcher.getBooleanExtra("SHOW", true));
        assertEquals(AidlService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
