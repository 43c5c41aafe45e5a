/*
 * Carries one int code, set by the constructor and read through the public field.
 */
package com.ralnenix.event;

//成功事件
public class SuccessReportEvent {
    public  int code;

    public SuccessReportEvent(int code) {
        this.code = code;
    }
}
