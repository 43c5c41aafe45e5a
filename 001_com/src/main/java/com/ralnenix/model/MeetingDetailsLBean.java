/*
 * Response type from BaseBean with one public MeetingDetailsList as its content.
 */
package com.ralnenix.model;

import java.io.Serializable;

public class MeetingDetailsLBean extends BaseBean implements Serializable {

    public MeetingDetailsList content;
}
