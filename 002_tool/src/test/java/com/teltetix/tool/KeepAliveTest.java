package com.teltetix.tool;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.teltetix.tool.base.BaseApplication;
import com.teltetix.tool.db.SpDatabaseOperate;
import com.teltetix.tool.receiver.AlarmReceiver;
import com.teltetix.tool.service.LongRunningService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Keep-alive through BaseApplication, LongRunningService and AlarmReceiver.
 */
public class KeepAliveTest extends ToolTestBase {
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void applicationStartsServiceWhenKeepAliveIsSet() {
        // the application started with nothing stored
        assertNull(shadowOf(app).getNextStartedService());
        SpDatabaseOperate.getSingleInstance().putDataString("toolname", "setDay", "true");
        app.onCreate();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LongRunningService.class.getName(), started.getComponent().getClassName());
        // no keepLiveDay stored: one day
        assertEquals(1.0, started.getDoubleExtra("day", 0), 0);
    }

    @Test
    public void applicationStartsWithItsRemovableStorageUnmounted() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        ShadowEnvironment.setExternalStorageRemovable(Environment.getExternalStorageDirectory(), true);
        // on a thread of its own, so that a start that never ends fails the test instead of hanging it
        Thread start = new Thread(app::onCreate);
        start.setDaemon(true);
        start.start();
        start.join(10000);
        assertFalse("the start does not end", start.isAlive());
        assertTrue(BaseApplication.baseLogsPath, BaseApplication.baseLogsPath.startsWith(app.getFilesDir().getPath()));
    }

    @Test
    public void serviceSchedulesTheAlarm() {
        Intent start = new Intent(app, LongRunningService.class).putExtra("day", 2.0);
        Robolectric.buildService(LongRunningService.class, start).create().startCommand(0, 1);
        ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        long delay = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue("delay " + delay, delay > 2 * DAY - 60000 && delay <= 2 * DAY);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("AlarmReceiver", fired.getAction());
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals(2.0, fired.getDoubleExtra("day", 0), 0);
    }

    @Test
    public void alarmRestartsServiceAndOpensTheStoredActivity() {
        SpDatabaseOperate.getSingleInstance().putDataString("toolname", "setDaypackName", "com.demo.keep");
        SpDatabaseOperate.getSingleInstance().putDataString("toolname", "setDayClassName", "com.demo.keep.MainActivity");
        send(new Intent("AlarmReceiver").putExtra("day", 2.0));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LongRunningService.class.getName(), service.getComponent().getClassName());
        assertEquals(2.0, service.getDoubleExtra("day", 0), 0);
        assertEquals(new ComponentName("com.demo.keep", "com.demo.keep.MainActivity"),
                shadowOf(app).getNextStartedActivity().getComponent());
    }
}
