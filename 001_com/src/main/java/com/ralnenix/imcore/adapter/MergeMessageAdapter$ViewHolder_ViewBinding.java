/*
 * Wires each widget field of MergeMessageAdapter.ViewHolder to its view inside an inflated row,
 * and later clears those fields again. The constructor looks up every id under the given source
 * view through ButterKnife's Utils and stores the result on the holder; unbind undoes this exactly
 * once by nulling the same fields. ButterKnife.bind in the ViewHolder constructor locates this
 * class by its name, so the fields assigned here must stay in step with the @BindView fields
 * declared on the holder.
 */
package com.ralnenix.imcore.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rockerhieu.emojicon.UCSEmojiconTextView;
import com.ralnenix.imcore.R;
import com.ralnenix.mydefineview.IMChatImageView;
import com.ralnenix.util.view.RadiuImageView;

/**
 * Holds the holder it filled so that unbind can later clear that same instance; a null target
 * marks the binding as already released.
 */
public class MergeMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MergeMessageAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. Every lookup is required: findRequiredViewAsType throws
   * IllegalStateException if an id is absent from source or the view is not of the requested
   * class. The quoted field name is used only to build that error message, so a layout change that
   * drops or retypes a view fails here, at bind time, and not later during rendering.
   */
  @UiThread
  public MergeMessageAdapter$ViewHolder_ViewBinding(MergeMessageAdapter.ViewHolder target,
      View source) {
    // The reference is kept before any lookup runs, so even a holder that was only partly filled
    // can be cleared by unbind.
    this.target = target;

    // The two views below are read by the adapter only when a meeting custom message or a system
    // message is shown; the adapter hides them for every other row.
    target.messageListTime = Utils.findRequiredViewAsType(source, R.id.message_list_time, "field 'messageListTime'", TextView.class);
    target.messageListSystemMsg = Utils.findRequiredViewAsType(source, R.id.message_list_system_msg, "field 'messageListSystemMsg'", TextView.class);
    target.messageListHead = Utils.findRequiredViewAsType(source, R.id.message_list_head, "field 'messageListHead'", ImageView.class);
    target.messageListHeadName = Utils.findRequiredViewAsType(source, R.id.message_list_head_name, "field 'messageListHeadName'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", RelativeLayout.class);
    target.messageListName = Utils.findRequiredViewAsType(source, R.id.message_list_name, "field 'messageListName'", TextView.class);
    target.messageListHead1 = Utils.findRequiredViewAsType(source, R.id.message_list_head1, "field 'messageListHead1'", ImageView.class);
    target.approvalIm = Utils.findRequiredViewAsType(source, R.id.approval_im, "field 'approvalIm'", ImageView.class);
    target.approvalState = Utils.findRequiredViewAsType(source, R.id.approval_state, "field 'approvalState'", TextView.class);
    target.approvalTitie = Utils.findRequiredViewAsType(source, R.id.approval_titie, "field 'approvalTitie'", TextView.class);
    target.approvalType = Utils.findRequiredViewAsType(source, R.id.approval_type, "field 'approvalType'", TextView.class);
    target.llApproval = Utils.findRequiredViewAsType(source, R.id.ll_approval, "field 'llApproval'", LinearLayout.class);
    target.approvalContent = Utils.findRequiredViewAsType(source, R.id.approval_content, "field 'approvalContent'", TextView.class);
    target.rlApproval = Utils.findRequiredViewAsType(source, R.id.rl_approval, "field 'rlApproval'", RelativeLayout.class);
    target.mergeTitle = Utils.findRequiredViewAsType(source, R.id.merge_title, "field 'mergeTitle'", TextView.class);
    // The merged-message summary, the normal message text and the custom message text all use the
    // emoji-aware text view class, so they must be declared as that class in the layout or the
    // typed lookup throws.
    target.mergeContent = Utils.findRequiredViewAsType(source, R.id.merge_content, "field 'mergeContent'", UCSEmojiconTextView.class);
    target.llMerge = Utils.findRequiredViewAsType(source, R.id.ll_merge, "field 'llMerge'", LinearLayout.class);
    target.messageListTv = Utils.findRequiredViewAsType(source, R.id.message_list_tv, "field 'messageListTv'", UCSEmojiconTextView.class);
    target.messageCustomTv = Utils.findRequiredViewAsType(source, R.id.message_custom_tv, "field 'messageCustomTv'", UCSEmojiconTextView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
    target.fileSize = Utils.findRequiredViewAsType(source, R.id.file_size, "field 'fileSize'", TextView.class);
    target.fileType = Utils.findRequiredViewAsType(source, R.id.file_type, "field 'fileType'", TextView.class);
    target.fileIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'fileIcon'", ImageView.class);
    target.rlFile = Utils.findRequiredViewAsType(source, R.id.rl_file, "field 'rlFile'", RelativeLayout.class);
    target.messageVoiceImage = Utils.findRequiredViewAsType(source, R.id.message_voice_image, "field 'messageVoiceImage'", ImageView.class);
    target.messageVoiceUnread = Utils.findRequiredViewAsType(source, R.id.message_voice_unread, "field 'messageVoiceUnread'", ImageView.class);
    target.messageListFl = Utils.findRequiredViewAsType(source, R.id.message_list_fl, "field 'messageListFl'", FrameLayout.class);
    target.messageVoiceTime = Utils.findRequiredViewAsType(source, R.id.message_voice_time, "field 'messageVoiceTime'", TextView.class);
    target.messageListRepeat = Utils.findRequiredViewAsType(source, R.id.message_list_repeat, "field 'messageListRepeat'", ImageView.class);
    target.messageListDownload = Utils.findRequiredViewAsType(source, R.id.message_list_download, "field 'messageListDownload'", ImageView.class);
    // The image widget is a custom class with location-mode setters that the adapter calls, so the
    // layout must declare exactly that class for this cast to succeed.
    target.messageListIv = Utils.findRequiredViewAsType(source, R.id.message_list_iv, "field 'messageListIv'", IMChatImageView.class);
    target.mapAddress = Utils.findRequiredViewAsType(source, R.id.map_address, "field 'mapAddress'", TextView.class);
    target.mapImage = Utils.findRequiredViewAsType(source, R.id.map_image, "field 'mapImage'", ImageView.class);
    target.llMap = Utils.findRequiredViewAsType(source, R.id.ll_map, "field 'llMap'", LinearLayout.class);
    target.chatImage = Utils.findRequiredViewAsType(source, R.id.chat_image, "field 'chatImage'", ImageView.class);
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'videoImage'", RadiuImageView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.messageListRl = Utils.findRequiredViewAsType(source, R.id.message_list_rl, "field 'messageListRl'", RelativeLayout.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.messageListPb = Utils.findRequiredViewAsType(source, R.id.message_list_pb, "field 'messageListPb'", ProgressBar.class);
    target.messageTime = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'messageTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MergeMessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so if any later line throws, a repeat
    // call still reports the binding as cleared rather than nulling twice.
    this.target = null;

    // Dropping every view reference lets the holder outlive its row without keeping that row's
    // views alive.
    target.messageListTime = null;
    target.messageListSystemMsg = null;
    target.messageListHead = null;
    target.messageListHeadName = null;
    target.llHead = null;
    target.messageListName = null;
    target.messageListHead1 = null;
    target.approvalIm = null;
    target.approvalState = null;
    target.approvalTitie = null;
    target.approvalType = null;
    target.llApproval = null;
    target.approvalContent = null;
    target.rlApproval = null;
    target.mergeTitle = null;
    target.mergeContent = null;
    target.llMerge = null;
    target.messageListTv = null;
    target.messageCustomTv = null;
    target.fileName = null;
    target.fileSize = null;
    target.fileType = null;
    target.fileIcon = null;
    target.rlFile = null;
    target.messageVoiceImage = null;
    target.messageVoiceUnread = null;
    target.messageListFl = null;
    target.messageVoiceTime = null;
    target.messageListRepeat = null;
    target.messageListDownload = null;
    target.messageListIv = null;
    target.mapAddress = null;
    target.mapImage = null;
    target.llMap = null;
    target.chatImage = null;
    target.videoImage = null;
    target.play = null;
    target.rlVideo = null;
    target.messageListRl = null;
    target.rlItem = null;
    target.llBg = null;
    target.messageListPb = null;
    target.messageTime = null;
  }
}
