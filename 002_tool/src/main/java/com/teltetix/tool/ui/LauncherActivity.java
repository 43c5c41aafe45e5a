/*
 * Trampoline activity that starts the UEM launcher activity each time it resumes and then
 * finishes.
 */
package com.teltetix.tool.ui;

import android.app.Activity;

import com.teltetix.tool.util.LauncherUtil;
import com.teltetix.tool.util.LogUtil;

public class LauncherActivity extends Activity {
    private String TAG = LauncherActivity.class.getSimpleName();

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "==========LauncherActivity=========");
        // Because this runs in onResume, it fires again whenever the activity returns to the
        // foreground.
        LauncherUtil.launchUemLauncher(this);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setVisible(true);
    }
}
