/*
 * Response type from BaseBean whose private content has no fixed type.
 */
package com.ralnenix.model;

import java.io.Serializable;

public class DefaultBean extends BaseBean implements Serializable {

    private Object content;

}
