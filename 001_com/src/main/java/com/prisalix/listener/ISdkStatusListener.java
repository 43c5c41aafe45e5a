package com.prisalix.listener;

import com.prisalix.data.UcsReason;

public interface ISdkStatusListener {
    void onSdkStatus(UcsReason reason);
}
