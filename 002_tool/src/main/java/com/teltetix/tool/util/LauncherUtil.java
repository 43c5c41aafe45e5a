/*
 * Starts whatever activity handles a fixed launcher action, using an implicit intent. A failure is
 * logged rather than thrown.
 */
package com.teltetix.tool.util;

import android.content.Context;
import android.content.Intent;

public class LauncherUtil {
    private static final String TAG = "LauncherUtil";
    private static final String ACTION_START_UEM_LAUNCHER_ACTIVITY = "com.teltetix.emm.action.LauncherActivity";

    public static void launchUemLauncher(final Context context) {
        try {
            final Intent intent = new Intent();
            intent.setAction(ACTION_START_UEM_LAUNCHER_ACTIVITY);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // NEW_TASK lets this start from a non-activity context. SINGLE_TOP reuses an existing
            // instance already on top of the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            LogUtil.d(TAG, "====start uem launcher====");
        } catch (final Exception e) {
            // Any failure, such as no activity handling the action, is only logged, and the method
            // returns normally.
            LogUtil.d(TAG, "start uem launcher activity error" + e.getMessage());
        }
    }
}
