package com.brasavex.tools;

import android.content.Context;

import com.brasavex.call.handler.CallHandler;

/**
 * Keeps the handler that delivers call events on the main thread.
 */
public class HandlerTools {

    private static CallHandler handler;

    public static synchronized void register(Context context, CallHandler callHandler) {
        handler = callHandler;
    }

    /**
     * The registered handler; one is made when none was registered.
     */
    public static synchronized CallHandler getHandler() {
        if (handler == null) {
            handler = new CallHandler();
        }
        return handler;
    }

    static synchronized boolean isRegistered() {
        return handler != null;
    }
}
