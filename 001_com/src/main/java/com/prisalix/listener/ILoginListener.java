package com.prisalix.listener;

import com.prisalix.data.UcsReason;

/**
 * Result of UCSManager.connect, on the main thread; reason 0 is a successful login.
 */
public interface ILoginListener {
    void onLogin(UcsReason reason);
}
