package com.brasavex.listenerInterface;

import com.prisalix.data.UcsReason;

/**
 * State of the link to the server, on the main thread: each login, its failures, the loss of the
 * link (300105) and the kick when the account logs in elsewhere (300207).
 */
public interface ConnectionListener {
    void onConnectionSuccessful();

    void onConnectionFailed(UcsReason reason);
}
