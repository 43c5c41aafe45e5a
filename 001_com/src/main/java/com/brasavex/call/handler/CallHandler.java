package com.brasavex.call.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brasavex.api.UCSCall;
import com.brasavex.listenerInterface.CallStateListener;
import com.prisalix.data.UcsReason;

/**
 * Hands the call signalling events to UCSCall's listeners on the main thread. The message's obj
 * holds the event's arguments in the listener's order.
 */
public class CallHandler extends Handler {

    public static final int DIAL_FAILED = 1;
    public static final int INCOMING = 2;
    public static final int ALERTING = 3;
    public static final int ANSWER = 4;
    public static final int HANGUP = 5;

    public CallHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        Object[] args = (Object[]) msg.obj;
        for (CallStateListener listener : UCSCall.getCallStateListener()) {
            switch (msg.what) {
                case DIAL_FAILED:
                    listener.onDialFailed((String) args[0], (UcsReason) args[1]);
                    break;
                case INCOMING:
                    listener.onIncomingCall((String) args[0], (String) args[1], (String) args[2],
                            (String) args[3], (String) args[4]);
                    break;
                case ALERTING:
                    listener.onAlerting((String) args[0]);
                    break;
                case ANSWER:
                    listener.onAnswer((String) args[0]);
                    break;
                case HANGUP:
                    listener.onHangUp((String) args[0], (UcsReason) args[1]);
                    break;
                default:
                    break;
            }
        }
    }
}
