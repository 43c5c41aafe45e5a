/*
 * Pairs a call id with an int reason code, both public fields set by the constructor.
 */
package com.ralnenix.event;

//拨打失败事件
public class DialFailEvent {
    public  String callId;
    public  int reason;

    public DialFailEvent(String callId, int reason) {
        this.callId = callId;
        this.reason = reason;
    }

}
