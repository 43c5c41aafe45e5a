// Stand-in for the UGo media engine (a device: no audio or video here; not served by any registry): engine calls are recorded, configs kept by id and read back.
package com.gl.softphone;

import android.content.Context;

import com.brasavex.call.VoipCore;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UGoManager {

    private static final UGoManager INSTANCE = new UGoManager();

    private final List<String> mCalls = new ArrayList<>();
    private final Map<Integer, Object> mConfigs = new HashMap<>();
    private boolean mLoaded;
    private Context mContext;
    private VoipCore mCallbacks;

    public static UGoManager getInstance() {
        return INSTANCE;
    }

    /** The stand-in serves video calls the same way as voice calls (without media either way). */
    public boolean isHasVideoLib() {
        return true;
    }

    public synchronized int pub_UGoLoadMediaEngine() {
        record("pub_UGoLoadMediaEngine()");
        mLoaded = true;
        return 0;
    }

    public synchronized void pub_setAndroidContext(Context context) {
        record("pub_setAndroidContext(" + context + ")");
        mContext = context;
    }

    /** Needs the media engine loaded and the Android context set first; -1 otherwise. */
    public synchronized int pub_UGoInit() {
        record("pub_UGoInit()");
        return mLoaded && mContext != null ? 0 : -1;
    }

    public synchronized void pub_UGoCallbacks(VoipCore callbacks) {
        record("pub_UGoCallbacks(" + callbacks + ")");
        mCallbacks = callbacks;
    }

    /** Keeps a copy of the config under its id (0 general, 104 video encode). */
    public synchronized int pub_UGoSetConfig(int id, Object config, int version) {
        record("pub_UGoSetConfig(" + id + ")");
        try {
            Object copy = config.getClass().newInstance();
            copyFields(config, copy);
            mConfigs.put(id, copy);
            return 0;
        } catch (ReflectiveOperationException e) {
            return -1;
        }
    }

    /** Fills the given object from the config kept under the id; -1 and untouched when none was set. */
    public synchronized int pub_UGoGetConfig(int id, Object config, int version) {
        record("pub_UGoGetConfig(" + id + ")");
        Object kept = mConfigs.get(id);
        if (kept == null || kept.getClass() != config.getClass()) {
            return -1;
        }
        try {
            copyFields(kept, config);
            return 0;
        } catch (ReflectiveOperationException e) {
            return -1;
        }
    }

    /** The engine ends the call: the registered callbacks are told, as a real engine would. */
    public void pub_UGoHangup(int reason) {
        VoipCore callbacks;
        synchronized (this) {
            record("pub_UGoHangup(" + reason + ")");
            callbacks = mCallbacks;
        }
        if (callbacks != null) {
            callbacks.onMediaHangup(reason);
        }
    }

    public synchronized void pub_UGoUGoUpdateNetworkType(int networkType) {
        record("pub_UGoUGoUpdateNetworkType(" + networkType + ")");
    }

    /** The engine calls made so far, oldest first, as "name(arguments)". */
    public synchronized List<String> getCalls() {
        return new ArrayList<>(mCalls);
    }

    private void record(String call) {
        mCalls.add(call);
    }

    private static void copyFields(Object from, Object to) throws IllegalAccessException {
        for (Field field : from.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            field.set(to, field.get(from));
        }
    }
}
