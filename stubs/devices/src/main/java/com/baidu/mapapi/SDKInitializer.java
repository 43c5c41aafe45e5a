// Stand-in for the Baidu map SDK (a renderer; not served by any registry): initialisation keeps the application context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context sContext;

    /**
     * Keeps the application context; the real SDK also checks its key with Baidu's server, which
     * is not there to ask, so no "permission check error" broadcast is ever sent.
     */
    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    /** The context given to initialize; null before it. */
    public static Context getContext() {
        return sContext;
    }
}
