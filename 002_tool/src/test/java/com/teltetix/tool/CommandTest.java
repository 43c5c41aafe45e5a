package com.teltetix.tool;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;

import com.huawei.android.app.admin.DeviceApplicationManager;
import com.huawei.android.app.admin.DeviceSettingsManager;
import com.teltetix.tool.excute.MDM;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Commands broadcast to AcceptReceiver, carried out by MDMOrderExcuting.
 */
public class CommandTest extends ToolTestBase {

    private static Intent order(String orderCode, String data) {
        return new Intent("AcceptReceiver").putExtra("orderCode", orderCode).putExtra("data", data).putExtra("pkg", EMM);
    }

    @Test
    public void commandSetsPolicyAndQueryAnswersEmm() {
        send(order("21", "[\"com.demo.keep\"]"));
        assertEquals(list("com.demo.keep"), new DeviceApplicationManager().getPersistentApp(admin));
        send(order("47", null));
        Intent reply = lastBroadcast("com.teltetix.emm");
        assertEquals("47", reply.getStringExtra("orderCode"));
        assertEquals("[\"com.demo.keep\"]", reply.getStringExtra("data"));
        assertEquals(EMM, reply.getPackage());

        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(admin);
        send(order("49", null));
        reply = lastBroadcast("com.teltetix.emm");
        assertEquals("49", reply.getStringExtra("orderCode"));
        assertEquals("true", reply.getStringExtra("data"));
    }

    @Test
    public void nonNumericOrderIsDropped() {
        int sent = shadowOf(app).getBroadcastIntents().size();
        send(order("2l", "[\"com.demo.keep\"]"));
        send(order(null, "[\"com.demo.keep\"]"));
        assertEquals(list(), new DeviceApplicationManager().getPersistentApp(admin));
        // only the two orders themselves went out, no answer
        assertEquals(sent + 2, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void developmentModePolicyReachesTheDevice() {
        DeviceSettingsManager settings = new DeviceSettingsManager();
        assertTrue(MDM.getSingleInstance().setDevelopmentModePolicies(MDM.DISABLE));
        assertTrue(settings.isDevelopmentOptionDisabled(admin));
        MDM.getSingleInstance().setDevelopmentModePolicies(MDM.ENABLE);
        assertFalse(settings.isDevelopmentOptionDisabled(admin));
    }

    @Test
    public void limitStrategySetsTheLockPasswordAndUpdatePolicies() {
        DeviceSettingsManager settings = new DeviceSettingsManager();
        send(order("120001", "{\"lockScreenPasswordFlag\":\"1\",\"lockScreenPasswordValue\":\"1\"}"));
        assertTrue(settings.isLockPasswordAllowed(admin));
        send(order("120001", "{\"lockScreenPasswordFlag\":\"1\",\"lockScreenPasswordValue\":\"0\"}"));
        assertFalse(settings.isLockPasswordAllowed(admin));
        // the update policy reads back as set, whatever the data connection does
        send(order("120001", "{\"systemUpdateFlag\":\"1\",\"systemUpdateValue\":\"0\"}"));
        assertEquals(MDM.DISABLE, MDM.getSingleInstance().getSystemUpdatePolicies());
    }
}
