/*
 * Declares a callback, notify, that receives an int state code.
 */
package com.ralnenix.listener;

public interface IObserverListener {
    void notify(int stateCode);
}
