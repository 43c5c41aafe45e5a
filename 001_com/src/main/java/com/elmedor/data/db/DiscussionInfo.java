package com.elmedor.data.db;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A discussion group as the server keeps it: id, name, owner and members.
 */
public class DiscussionInfo implements Serializable {

    private String discussionId;
    private String discussionName;
    private String ownerId;
    private List<String> memberIds = new ArrayList<String>();

    public DiscussionInfo(String discussionId, String discussionName, String ownerId, List<String> memberIds) {
        this.discussionId = discussionId;
        this.discussionName = discussionName;
        this.ownerId = ownerId;
        if (memberIds != null) {
            this.memberIds.addAll(memberIds);
        }
    }

    public String getDiscussionId() {
        return discussionId;
    }

    public String getDiscussionName() {
        return discussionName == null ? "" : discussionName;
    }

    public String getOwnerId() {
        return ownerId == null ? "" : ownerId;
    }

    public List<String> getMemberIds() {
        return memberIds;
    }
}
