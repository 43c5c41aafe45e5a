package com.teltetix.tool.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理打开的Activity
 * Nothing adds to the list at present, so removeAllActivity finds it empty.
 */
public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    /**
     * 关闭所有Activity
     */
    public static void removeAllActivity() {
        synchronized (activities) {
            for (Activity activity : activities) {
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
            activities.clear();
        }
    }
}
