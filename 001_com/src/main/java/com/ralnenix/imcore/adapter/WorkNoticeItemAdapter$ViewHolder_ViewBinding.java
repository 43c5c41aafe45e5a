// Generated code from Butter Knife. Do not modify!
package com.ralnenix.imcore.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralnenix.imcore.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class WorkNoticeItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkNoticeItemAdapter.ViewHolder target;

  @UiThread
  public WorkNoticeItemAdapter$ViewHolder_ViewBinding(WorkNoticeItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    target.noticeTopic = Utils.findRequiredViewAsType(source, R.id.notice_topic, "field 'noticeTopic'", TextView.class);
    target.noticeStateIcon = Utils.findRequiredViewAsType(source, R.id.notice_state_icon, "field 'noticeStateIcon'", ImageView.class);
    target.noticeTitle = Utils.findRequiredViewAsType(source, R.id.notice_title, "field 'noticeTitle'", TextView.class);
    target.noticeContent = Utils.findRequiredViewAsType(source, R.id.notice_content, "field 'noticeContent'", TextView.class);
    target.noticeDealState = Utils.findRequiredViewAsType(source, R.id.notice_deal_state, "field 'noticeDealState'", TextView.class);
    target.llApprovalBtn = Utils.findRequiredViewAsType(source, R.id.ll_approval_btn, "field 'llApprovalBtn'", LinearLayout.class);
    target.noticeRefuse = Utils.findRequiredViewAsType(source, R.id.notice_refuse, "field 'noticeRefuse'", TextView.class);
    target.noticeAgree = Utils.findRequiredViewAsType(source, R.id.notice_agree, "field 'noticeAgree'", TextView.class);
    target.llMeetingBtn = Utils.findRequiredViewAsType(source, R.id.ll_meeting_btn, "field 'llMeetingBtn'", LinearLayout.class);
    target.noticeJoin = Utils.findRequiredViewAsType(source, R.id.notice_join, "field 'noticeJoin'", TextView.class);
    target.noticeLeave = Utils.findRequiredViewAsType(source, R.id.notice_leave, "field 'noticeLeave'", TextView.class);
    target.noticeRefuseMeeting = Utils.findRequiredViewAsType(source, R.id.notice_refuse_meeting, "field 'noticeRefuseMeeting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkNoticeItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNotice = null;
    target.noticeTopic = null;
    target.noticeStateIcon = null;
    target.noticeTitle = null;
    target.noticeContent = null;
    target.noticeDealState = null;
    target.llApprovalBtn = null;
    target.noticeRefuse = null;
    target.noticeAgree = null;
    target.llMeetingBtn = null;
    target.noticeJoin = null;
    target.noticeLeave = null;
    target.noticeRefuseMeeting = null;
  }
}
