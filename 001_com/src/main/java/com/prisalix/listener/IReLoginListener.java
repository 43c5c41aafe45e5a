package com.prisalix.listener;

import com.prisalix.data.UcsReason;

/**
 * Result of an automatic login after the connection was lost, on the main thread.
 */
public interface IReLoginListener {
    void onReLogin(UcsReason reason);
}
