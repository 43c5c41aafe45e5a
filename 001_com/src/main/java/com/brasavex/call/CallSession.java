package com.brasavex.call;

import android.os.Looper;

import com.brasavex.api.MCallType;
import com.prisalix.core.UCSTCPCore;
import com.prisalix.tcp.packet.Packet;

import org.json.JSONArray;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One call, outgoing or incoming, with the timer of its tasks.
 */
public class CallSession {

    // read by RetryTask and RecordStopTask
    String pendingData;
    boolean recording;
    int retryCount;

    final String callId;
    final MCallType type;
    final String[] peers;
    final String userData;
    final boolean outgoing;
    boolean alerting;
    boolean answered;
    private boolean made;
    private boolean ended;
    private Timer timer;

    CallSession(String callId, MCallType type, String[] peers, String userData, boolean outgoing) {
        this.callId = callId;
        this.type = type;
        this.peers = peers;
        this.userData = userData;
        this.outgoing = outgoing;
    }

    /**
     * "0" voice, "1" video, "2" direct: the call types of the protocol and of onIncomingCall.
     */
    static String wireType(MCallType type) {
        switch (type) {
            case VIDEO:
                return "1";
            case DIRECT:
                return "2";
            default:
                return "0";
        }
    }

    static MCallType typeOf(String wireType) {
        if ("1".equals(wireType)) {
            return MCallType.VIDEO;
        }
        return "2".equals(wireType) ? MCallType.DIRECT : MCallType.AUDIO;
    }

    /**
     * Sends the dial once (a preview-image dial reaches here from the upload or its timeout);
     * nothing after the call ended. Off the main thread it is written at once, so what the caller
     * sends next follows it.
     */
    void makeCall() {
        synchronized (this) {
            if (made || ended) {
                return;
            }
            made = true;
        }
        Packet dial = new Packet("dial").put("callId", callId).put("to", new JSONArray(Arrays.asList(peers)))
                .put("type", wireType(type)).put("userData", userData);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            UCSTCPCore.post(dial);
        } else {
            UCSTCPCore.send(dial);
        }
    }

    synchronized void schedule(TimerTask task, long delayMs) {
        if (ended) {
            return;
        }
        if (timer == null) {
            timer = new Timer("CallSession-" + callId);
        }
        timer.schedule(task, delayMs);
    }

    synchronized void end() {
        ended = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
