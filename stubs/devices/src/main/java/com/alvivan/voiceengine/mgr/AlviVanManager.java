// Stand-in for the Alvivan video-meeting engine (a device: no audio or video here; not served by any registry): start and stop of the engine, recorded with its other calls.
package com.alvivan.voiceengine.mgr;

import android.content.Context;

import com.alvivan.voiceengine.api;

public class AlviVanManager {

    public static void Init(Context context) {
        api.record("Init " + context.getPackageName());
    }

    public static void Uninit() {
        api.record("Uninit");
    }
}
