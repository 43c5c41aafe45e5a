package com.brasavex.listenerInterface;

/**
 * Receiver of the SDK authorisation check (CheckTools.check).
 */
public interface ResultListener {
}
