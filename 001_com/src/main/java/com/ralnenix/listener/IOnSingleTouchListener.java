/*
 * Declares a no-argument callback, onSingleTouch, for implementers to fill in.
 */
package com.ralnenix.listener;

public interface IOnSingleTouchListener {

    void onSingleTouch();
}
