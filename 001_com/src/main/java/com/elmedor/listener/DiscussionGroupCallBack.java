package com.elmedor.listener;

import com.elmedor.data.db.DiscussionInfo;
import com.prisalix.data.UcsReason;

/**
 * Results of the discussion-group operations of IMManager, on the main thread; reason 0 is
 * success.
 */
public interface DiscussionGroupCallBack {

    /**
     * On success the reason's msg is the new discussion id and the conversation exists.
     */
    void onCreateDiscussion(UcsReason reason, DiscussionInfo discussionInfo);

    void onDiscussionAddMember(UcsReason reason);

    void onDiscussionDelMember(UcsReason reason);

    void onModifyDiscussionName(UcsReason reason);

    void onQuiteDiscussion(UcsReason reason);
}
