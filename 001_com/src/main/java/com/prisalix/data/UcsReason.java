package com.prisalix.data;

/**
 * Result code of an SDK operation with its message; 0 means success.
 */
public class UcsReason {

    private int reason;
    private String msg = "";

    public UcsReason() {
    }

    public UcsReason(int reason) {
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }

    public UcsReason setReason(int reason) {
        this.reason = reason;
        return this;
    }

    /**
     * Never null, so callers may read its length directly.
     */
    public String getMsg() {
        return msg;
    }

    public UcsReason setMsg(String msg) {
        this.msg = msg == null ? "" : msg;
        return this;
    }
}
