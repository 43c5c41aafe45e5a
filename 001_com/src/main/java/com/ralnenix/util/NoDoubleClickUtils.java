/*
 * Treats a call as a repeated click when it comes within 300 ms of the previous call from
 * anywhere, since one static timestamp is updated on every call. Example: calls at 1000, 1200 and
 * 1600 ms return false, true and false.
 */
package com.ralnenix.util;

import android.content.Context;
import android.util.Log;

/**
 * 防止快速点击
 */

public class NoDoubleClickUtils {
    private static final int SPACE_TIME = 300;
    private static long lastClickTime;
    private static Context context;

    public static void initLastClickTime(){
        lastClickTime =0;
    }

    public synchronized static boolean isDoubleClick(Context context) {
       long currentTime = System.currentTimeMillis();
        boolean isClick2;
        if ( currentTime- lastClickTime > SPACE_TIME) {
            isClick2 = false;
        } else {
            isClick2 = true;
        }
        Log.d("startActivity", "状态"+isClick2);
        lastClickTime = currentTime;
        return isClick2;
    }

}
