package com.brasavex.tools;

import android.content.Context;
import android.os.Environment;

import com.brasavex.call.handler.CallHandler;
import com.prisalix.tools.CustomLog;

import java.io.File;

/**
 * Sets up the call side's pieces: its folder for received files and the main-thread handler of the
 * call events.
 */
public class ComponentTools {

    /**
     * Creates the SDK's folder (ralnenix/im on external storage) for received attachments.
     */
    public static void prepare(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory(), "ralnenix/im");
        if (!dir.exists() && !dir.mkdirs()) {
            CustomLog.e("cannot create " + dir);
        }
    }

    /**
     * Registers the call-event handler unless one is registered already.
     */
    public static void load(Context context) {
        if (!HandlerTools.isRegistered()) {
            HandlerTools.register(context, new CallHandler());
        }
    }

    /**
     * prepare and load in one; with replace a new handler takes the place of a registered one.
     */
    public static void setup(Context context, boolean replace) {
        prepare(context);
        if (replace) {
            HandlerTools.register(context, new CallHandler());
        } else {
            load(context);
        }
    }
}
