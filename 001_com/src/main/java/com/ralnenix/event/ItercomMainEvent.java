/*
 * Pairs a public int code with a message string; FINISH is static but not final.
 */
package com.ralnenix.event;

public class ItercomMainEvent {
    public int code;
    public String msg;

    public ItercomMainEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static int FINISH = 10 ;

}
