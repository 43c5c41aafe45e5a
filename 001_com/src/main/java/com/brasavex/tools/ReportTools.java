package com.brasavex.tools;

import com.prisalix.tcp.packet.Packet;
import com.prisalix.core.UCSTCPCore;

/**
 * Reports of the call side to the server (it logs them).
 */
public class ReportTools {

    private static int lastNetworkType = -1;

    /**
     * Reports a new network type; a repeat of the last one goes only when forced.
     */
    public static synchronized void onNetworkChange(int networkType, boolean force) {
        if (!force && networkType == lastNetworkType) {
            return;
        }
        lastNetworkType = networkType;
        send("network=" + networkType);
    }

    /**
     * Sends one report; null is ignored.
     */
    public static void send(String data) {
        if (data == null) {
            return;
        }
        UCSTCPCore.post(new Packet("report").put("data", data));
    }
}
