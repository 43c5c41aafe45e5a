/*
 * Serializable holder of one flag telling whether a clock-in succeeded; like any Java boolean
 * field, it is false until set.
 */
package com.ralnenix.model;

import java.io.Serializable;

public class Clock implements Serializable {

    /**
     * successful_clock_in : false
     */
    private boolean successful_clock_in;

    public boolean isSuccessful_clock_in() {
        return successful_clock_in;
    }

    public void setSuccessful_clock_in(boolean successful_clock_in) {
        this.successful_clock_in = successful_clock_in;
    }
}
