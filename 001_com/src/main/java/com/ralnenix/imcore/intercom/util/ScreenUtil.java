/*
 * Two probes of device state: whether the screen is interactive, and whether the keyguard
 * restricts input. Each returns false instead of throwing when the system service is unavailable.
 */
package com.ralnenix.imcore.intercom.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

public class ScreenUtil {
    public static boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            return powerManager.isInteractive();
        }else {
            return false;
        }
    }

    public static boolean inKeyguardRestrictedInputMode(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (km != null) {
            return km.inKeyguardRestrictedInputMode();
        }else {
            return false;
        }
    }
}
