/*
 * Wraps one string given at construction in a private field.
 */
package com.ralnenix.event;

public class DeleteFileEvent {
    private String delete;


    public DeleteFileEvent(String delete) {
        this.delete = delete;
    }

}
