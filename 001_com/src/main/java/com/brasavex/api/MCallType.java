package com.brasavex.api;

/**
 * Kind of call: voice, video, or a direct call to a number (the intercom channels).
 */
public enum MCallType {
    AUDIO,
    VIDEO,
    DIRECT
}
