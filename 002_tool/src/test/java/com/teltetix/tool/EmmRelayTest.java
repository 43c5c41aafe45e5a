package com.teltetix.tool;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.huawei.android.app.admin.DeviceApplicationManager;
import com.huawei.android.app.admin.DeviceHwSystemManager;
import com.huawei.android.app.admin.DevicePackageManager;
import com.teltetix.tool.aidl.AidlService;
import com.teltetix.tool.receiver.EmmStatusReceiver;
import com.teltetix.tool.ui.FunctionActivity;
import com.teltetix.tool.ui.LauncherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tool does for the EMM app.
 */
public class EmmRelayTest extends ToolTestBase {

    private final DeviceApplicationManager applications = new DeviceApplicationManager();
    private final DevicePackageManager packages = new DevicePackageManager();

    @Test
    public void launcherHandsOverToEmm() {
        assertTrue(Robolectric.buildActivity(LauncherActivity.class).setup().get().isFinishing());
        assertEquals("com.teltetix.emm.action.LauncherActivity", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void emmStatusProtectsEmmAndAnyOtherActionLiftsIt() {
        send(new Intent("com.teltetix.emm.status").putExtra("teltetix_emm_status", true));
        assertEquals(list(EMM), applications.getPersistentApp(admin));
        assertEquals(list(EMM), packages.getDisallowedUninstallPackageList(admin));

        DevicePolicyManager policies = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(policies).setActiveAdmin(admin);
        send(new Intent("com.teltetix.emm.uninstalled").setClass(app, EmmStatusReceiver.class));
        assertEquals(list(), applications.getPersistentApp(admin));
        assertEquals(list(), packages.getDisallowedUninstallPackageList(admin));
        assertTrue(lastBroadcast(TOOL + ".status").getBooleanExtra("huawei_plugin_status", false));
        assertFalse(policies.isAdminActive(admin));
    }

    @Test
    public void upgradeReactivatesTheToolSilently() throws Exception {
        send(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertEquals(FunctionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(list(TOOL), new DeviceHwSystemManager().getSuperWhiteListForHwSystemManger(admin));
        assertEquals(true, stored("silentActiveAdmin"));
        // without emm the tool keeps itself alive
        assertEquals(list(TOOL), applications.getPersistentApp(admin));

        installEmm();
        send(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertEquals(list(TOOL, EMM), packages.getDisabledDeactivateMdmPackageList(admin));
        assertEquals(AidlService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void bootWithTwoUsersOpensTheEmmFunctionScreen() {
        installEmm();
        users().addUser(10, "safe", 0);
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(EMM, EMM + ".view.activity.FunctionActivity"), started.getComponent());
        assertEquals(101, started.getIntExtra("functionType", 0));
    }
}
