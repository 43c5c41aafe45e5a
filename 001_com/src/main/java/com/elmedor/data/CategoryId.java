package com.elmedor.data;

/**
 * Kind of conversation: one-to-one, group, discussion group, broadcast.
 */
public enum CategoryId {
    PERSONAL,
    GROUP,
    DISCUSSION,
    BROADCAST
}
