/*
 * Links a user id and index to a render view index and a render flag.
 */
package com.ralnenix.model;

public class RenderInfo {

    public String userId;
    public int userIndex;
    public int rendViewIndex;
    public boolean RenderStatus;
}
