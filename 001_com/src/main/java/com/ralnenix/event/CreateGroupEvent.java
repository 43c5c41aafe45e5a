/*
 * Carries one int code, set by the constructor and read through the public field.
 */
package com.ralnenix.event;

//创建成功事件
public class CreateGroupEvent {
    public  int code;

    public CreateGroupEvent(int code) {
        this.code = code;
    }
}
