/*
 * Renders a list of ChatMessage records into RecyclerView rows that all inflate one layout,
 * item_merge_message, which holds widgets for every message kind. setData hands in the list;
 * onBindViewHolder resets the shared widgets, fills the sender name, avatar and time, then
 * switches on the message type to reveal the text, approval card, merged card, voice, image, map,
 * file or system widgets. Image-bearing messages go through handleImageFileMessage, and other file
 * messages go through handleFileMessage, which also starts downloads through DownloadManager and
 * opens local files. Click listeners capture the bound ChatMessage and either start activities
 * through ToolUtil.startActivityUtil or hand files to OpenFileUtils.
 */
package com.ralnenix.imcore.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.rockerhieu.emojicon.UCSEmojiconTextView;
import com.ralnenix.db.download.DownloadManager;
import com.ralnenix.imcore.AudioConverseActivity;
import com.ralnenix.imcore.IMBaiduMapActivity;
import com.ralnenix.imcore.IMImageActivity;
import com.ralnenix.imcore.MainApplication;
import com.ralnenix.imcore.MergeMessageDetailsActivity;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.UserDetailsActivity;
import com.ralnenix.imcore.VideoConverseActivity;
import com.ralnenix.imcore.WebActivity;
import com.ralnenix.imcore.file.FileDetailsActivity;
import com.ralnenix.imcore.userdata.MeetingData;
import com.ralnenix.model.ApprovalMessage;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.MergeMessage;
import com.ralnenix.mydefineview.IMChatImageView;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.tools.BitmapTools;
import com.ralnenix.tools.ContactTools;
import com.ralnenix.tools.FileProviderUtils;
import com.ralnenix.tools.OpenFileUtils;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.Common;
import com.ralnenix.util.FileUtils;
import com.ralnenix.util.LogUtil;
import com.ralnenix.util.TimeUtil;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.ralnenix.util.view.ImageUtils;
import com.ralnenix.util.view.RadiuImageView;
import com.elmedor.data.db.ChatMessage;
import com.elmedor.data.db.FileMsg;
import com.prisalix.tools.FileTools;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Uses a single view type: every row inflates the same layout, and bind-time visibility switches
 * decide which parts are shown.
 */
public class MergeMessageAdapter extends RecyclerView.Adapter<MergeMessageAdapter.ViewHolder> {

    private static final String TAG = "MergeMessageAdapter";
    /**
     * Null until setData is called; getItemCount reports 0 in that state, so no bind happens
     * before a list is set.
     */
    private List<ChatMessage> data;
    private Context mContext;
    private Gson mGson = new Gson();

    private DateFormat sdf;
    /**
     * Read once from preferences when the adapter is constructed and never refreshed. Its
     * getContent() must be non-null wherever the sender id is compared against the logged-in user:
     * for meeting messages and inside handleFileMessage.
     */
    private LoginData loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
    private OnItemClickListener mOnItemClickListener;

    private HashMap<String, Bitmap> bitMapList = new HashMap<>();

    private String content;

    /**
     * The context is used for layout inflation, Glide requests, resources, toasts and every
     * activity start, so it must stay valid for as long as the adapter is attached.
     */
    public MergeMessageAdapter(Context mContext) {
        this.mContext = mContext;

    }

    @Override
    public MergeMessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; attaching
        // here as well would make the row a child twice.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_merge_message, parent, false);

        ViewHolder holder = new ViewHolder(view);
        return holder;
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ChatMessage message = data.get(position);
        // Gson throws for content that is not a JSON object (for example, plain chat text), and
        // the catch then hides the approval card. Null content parses to null and takes the else
        // branch. A card is shown only when the parsed object has a non-empty source.
        try {
            final ApprovalMessage beanAp = mGson.fromJson(message.getContent(), ApprovalMessage.class);
            if (beanAp != null && !TextUtils.isEmpty(beanAp.getSource())) {
                holder.rlApproval.setVisibility(View.VISIBLE);
            } else {
                holder.rlApproval.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            holder.rlApproval.setVisibility(View.GONE);
            e.printStackTrace();

        }

        // The merged-message card is shown purely from the content format; the TEXT case checks
        // the same test again and also fills the card.
        if (new ToolUtil().isMerge(message.getContent())) {
            holder.llMerge.setVisibility(View.VISIBLE);
        } else {
            holder.llMerge.setVisibility(View.GONE);

        }

        //头像加载
        holder.messageListHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TextView) ((RelativeLayout) v.getParent()).getChildAt(1)).getText().toString();
                Intent intent = new Intent(mContext, UserDetailsActivity.class);
                intent.putExtra("userId", message.getSenderId());
                new ToolUtil().startActivityUtil(mContext, intent);
            }
        });

        // Baseline for reused holders: every per-type widget is hidden and the name is shown. The
        // type switch below then reveals only what its kind needs.
        holder.messageListName.setVisibility(View.VISIBLE);
        holder.messageVoiceTime.setVisibility(View.GONE);
        holder.messageVoiceImage.setVisibility(View.GONE);
        holder.messageListRepeat.setVisibility(View.GONE);
        holder.messageListIv.setVisibility(View.GONE);
        holder.chatImage.setVisibility(View.GONE);
        holder.messageListTv.setVisibility(View.GONE);
        holder.messageVoiceUnread.setVisibility(View.GONE);
        holder.messageListPb.setVisibility(View.GONE);
        holder.messageCustomTv.setVisibility(View.GONE);
        holder.messageListSystemMsg.setVisibility(View.GONE);


        if (true) {
            // The display name falls back in order: the contact title for the sender id, then the
            // nickname carried on the message, then the raw sender id. If the name view is still
            // empty after all three, it is labelled "系统消息" ("system message").
            String nickName = ContactTools.getConTitle(message.getSenderId());
            if (!TextUtils.isEmpty(nickName))holder.messageListName.setText(nickName);
            if (TextUtils.isEmpty(nickName)&&!TextUtils.isEmpty(message.getNickName()))
            {nickName = message.getNickName();    holder.messageListName.setText(nickName);}
            if (TextUtils.isEmpty(nickName)&&!TextUtils.isEmpty(message.getSenderId()))
            {nickName = message.getSenderId();      holder.messageListName.setText(nickName);}
            if ("".equals(holder.messageListName.getText().toString()))
            holder.messageListName.setText("系统消息");
            Log.d(TAG, "getIsFromMyself +" + message.getContent() + "  " + message.getIsFromMyself());

            //头像名字
            if (!TextUtils.isEmpty(nickName)) {
                if (nickName.length() < 3) {
                    holder.messageListHeadName.setText(nickName);
                } else {
                    holder.messageListHeadName.setText(nickName.substring(nickName.length() - 2, nickName.length()));
                }
            }

            // The raw message content is passed unchanged under "mergeMessage", so the details
            // screen has to parse the same merged-message JSON that this adapter reads.
            holder.llMerge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        new ToolUtil().startActivityUtil(mContext, new Intent(mContext, MergeMessageDetailsActivity.class).putExtra("mergeMessage", message.getContent()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });

            // When ToolUtil reports an avatar for this sender, the image is loaded from
            // MainApplication.baseUserAvatar and the initials are hidden. Otherwise it is loaded
            // from the REST avatar path, and a listener switches between the initials and the
            // image.
            if (new ToolUtil().getUserAvatar(message.getSenderId())) {
                holder.messageListHeadName.setVisibility(View.GONE);
                Glide.with(mContext).load(MainApplication.baseUserAvatar + message.getSenderId()).apply(new ImageUtils().getUpdataptions()).into(holder.messageListHead);
            } else {

                Glide.with(mContext).load(RestTools.BASEURL + "/api" + Common.userAvatar + message.getSenderId() + ".jpg").apply(new ImageUtils().getUpdataptions()).addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // If the REST avatar fails to load, the text initials are shown over a
                        // circular background, so the head is never left blank.
                        Log.d("失败", "onLoadFailed: ");
                        holder.messageListHeadName.setVisibility(View.VISIBLE);
                        holder.messageListHead.setBackground(mContext.getResources().getDrawable(R.drawable.circular_item));
                        // Returning false from both callbacks lets Glide go on to put the error or
                        // loaded drawable into the target itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Log.d("成功", "onResourceReady: ");
                        holder.messageListHeadName.setVisibility(View.GONE);
                        holder.messageListHead.setImageDrawable(resource);
                        return false;
                    }
                }).into(holder.messageListHead);
            }

        }
        if (sdf == null) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }

        String tiemUtil = "";
        String str = "";
        // The pattern contains exactly one "-", between the date part "yyyy:MM月:dd日" and "HH:mm",
        // so split("-") always gives those two pieces. The value compared below is the whole date
        // part, not only the year, so only messages from the current calendar day show the bare
        // time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM月:dd日-HH:mm");
        tiemUtil = sdf.format(new Date(message.getSendTime()));

        SimpleDateFormat sdfCurrent = new SimpleDateFormat("yyyy:MM月:dd日-HH:mm");
        String currentTime = sdfCurrent.format(new Date());

        String nowYear = currentTime.split("-")[0];
        String messageTimeYear = tiemUtil.split("-")[0];


        if (nowYear.equals(messageTimeYear)) {

            holder.messageTime.setText(tiemUtil.split("-")[1]);

        } else {
            // For other days, the three ":"-separated date fields are rejoined with "-" (giving
            // "yyyy-MM月-dd日") and passed to TimeUtil to produce the label.
            str = tiemUtil.split("-")[0].split(":")[0] + "-" + tiemUtil.split("-")[0].split(":")[1] + "-" + tiemUtil.split("-")[0].split(":")[2];
            holder.messageTime.setText(new TimeUtil().isItThisYear(str));
        }
        // The file, video and map blocks and any compound drawable left from a call-record text
        // are cleared before the switch, so a reused holder does not keep them. Message types
        // without a case keep only this reset state.
        holder.rlFile.setVisibility(View.GONE);
        holder.rlVideo.setVisibility(View.GONE);
        holder.llMap.setVisibility(View.GONE);
        holder.messageListTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        switch (message.getMsgType()) {
            case MSG_DATA_TEXT:
                holder.messageListHead.setVisibility(View.VISIBLE);
                holder.messageListTv.setVisibility(View.VISIBLE);
                // Emoji rendering is turned back on because handleFileMessage turns it off on this
                // same widget, and holders move between message types.
                holder.messageListTv.useEmojicon(true);

                holder.rlFile.setVisibility(View.GONE);
                holder.messageListDownload.setVisibility(View.GONE);
                final String content = message.getContent();
                if (!(message.getIsFromMyself())) {
                    if (content.contains("已拒绝") && content.contains("\uD83D\uDCDE")) {
                        content.replace("已拒绝", "对方已拒绝");
                        holder.messageListTv.setText(content);
                    } else {
                        holder.messageListTv.setText(content);
                    }


                } else {
                    holder.messageListTv.setText(content);
                }
                if (content.contains("\uD83D\uDCDE")) {
                    holder.messageListTv.setText(content.replace("\uD83D\uDCDE", ""));
                    holder.messageListTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.telephone), null, null, null);
                }

                // For call-record texts mentioning 语音 (voice) or 视频 (video), a tap is refused with
                // a toast while a call screen is alive. An AudioConverseActivity with mCallType 2
                // is reported as a video call, then any VideoConverseActivity, then any other
                // AudioConverseActivity.
                holder.messageListTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (content.contains("语音") && content.contains("\uD83D\uDCDE")) {
                            if (AudioConverseActivity.mInstance != null && AudioConverseActivity.mInstance.mCallType == 2) {
                                MyToast.showShortToast(mContext, "正在进行视频通话");
                                return;
                            } else if (VideoConverseActivity.mInstance != null) {
                                MyToast.showShortToast(mContext, "正在进行视频通话");
                                return;
                            } else if (AudioConverseActivity.mInstance != null) {
                                MyToast.showShortToast(mContext, "正在进行语音通话");
                                return;
                            }
                        }

                        if (content.contains("视频") && content.contains("\uD83D\uDCDE")) {
                            LogUtil.writeToFile("MergeMessageAdapter", "开启拨打视频电话。。。");

                            if (AudioConverseActivity.mInstance != null && AudioConverseActivity.mInstance.mCallType == 2) {
                                MyToast.showShortToast(mContext, "正在进行视频通话");
                                return;
                            } else if (VideoConverseActivity.mInstance != null) {
                                MyToast.showShortToast(mContext, "正在进行视频通话");
                                return;
                            } else if (AudioConverseActivity.mInstance != null) {
                                MyToast.showShortToast(mContext, "正在进行语音通话");
                                return;
                            }
                        }
                    }
                });


                // Merged content replaces the plain text with a card: its title comes from the
                // parsed MergeMessage, and its summary text from ToolUtil.getMergeContent.
                if (new ToolUtil().isMerge(message.getContent())) {
                    holder.messageListTv.setVisibility(View.GONE);
                    holder.llMerge.setVisibility(View.VISIBLE);


                    MergeMessage gsonDetails = new Gson().fromJson(message.getContent(), MergeMessage.class);
                    holder.mergeTitle.setText(gsonDetails.getMergeMessageTitle());


                    holder.mergeContent.setText(new ToolUtil().getMergeContent(gsonDetails));
                } else {
                    holder.llMerge.setVisibility(View.GONE);
                    holder.messageListTv.setVisibility(View.VISIBLE);

                    // Any exception in this block reverts the row to plain text. That covers
                    // non-JSON content, a null parse result, an invalid topic colour rejected by
                    // Color.parseColor, and a null status, which fails the status comparison.
                    try {
                        final ApprovalMessage beanAp = mGson.fromJson(message.getContent(), ApprovalMessage.class);
                        holder.rlApproval.setVisibility(View.VISIBLE);
                        holder.messageListTv.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(beanAp.getTopic())) {
                            holder.approvalState.setText(beanAp.getTopic());
                            holder.approvalState.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(beanAp.getTopicColor())) {
                                int color = Color.parseColor(beanAp.getTopicColor());
                                holder.approvalState.setTextColor(color);
                            }
                        } else {
                            holder.approvalState.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(beanAp.getTitle())) {
                            holder.approvalTitie.setText(beanAp.getTitle());
                            holder.approvalTitie.setVisibility(View.VISIBLE);
                        } else {
                            holder.approvalTitie.setVisibility(View.GONE);

                        }
                        // Content is drawn dark (color_333333). A non-empty remark then overwrites
                        // the same view in a lighter colour (color_999999), so the remark wins
                        // whenever both are set. The view is hidden only when both are empty.
                        if (!TextUtils.isEmpty(beanAp.getContent())) {
                            holder.approvalContent.setText(beanAp.getContent());
                            holder.approvalContent.setVisibility(View.VISIBLE);
                            holder.approvalContent.setTextColor(mContext.getColor(R.color.color_333333));
                        } else {
                            holder.approvalContent.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(beanAp.getRemark())) {
                            holder.approvalContent.setText(beanAp.getRemark());
                            holder.approvalContent.setVisibility(View.VISIBLE);
                            holder.approvalContent.setTextColor(mContext.getColor(R.color.color_999999));
                        } else if (TextUtils.isEmpty(beanAp.getContent())) {
                            holder.approvalContent.setVisibility(View.GONE);
                        }

                        // The status strings "2", "3" and "4" select the adopt, refuse and revoke
                        // badges. Any other value clears the badge, so a reused holder shows none.
                        if (beanAp.getStatus().equals("2")) {
                            holder.approvalIm.setImageResource(R.drawable.adopt);

                        } else if (beanAp.getStatus().equals("3")) {
                            holder.approvalIm.setImageResource(R.drawable.refuse);

                        } else if (beanAp.getStatus().equals("4")) {
                            holder.approvalIm.setImageResource(R.drawable.revoke);

                        } else {
                            holder.approvalIm.setImageDrawable(null);

                        }

                    } catch (Exception e) {
                        holder.rlApproval.setVisibility(View.GONE);
                        holder.messageListTv.setVisibility(View.VISIBLE);

                        e.printStackTrace();

                    }
                }
                // Tapping the card opens WebActivity with RestTools.WEBURL followed by the
                // message's url, but only when the content parses with a non-empty source. Parse
                // failures are logged and the tap does nothing.
                holder.rlApproval.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            final ApprovalMessage beanAp = mGson.fromJson(message.getContent(), ApprovalMessage.class);
                            if (beanAp != null && !TextUtils.isEmpty(beanAp.getSource())) {
                                final ApprovalMessage bean = mGson.fromJson(content, ApprovalMessage.class);
                                new ToolUtil().startActivityUtil(mContext, new Intent(mContext, WebActivity.class).putExtra("url", RestTools.WEBURL + bean.getUrl()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });

                break;
            // For voice messages, the content holds the duration as integer text; it is shown
            // followed by a double-quote sign and also sets the bubble width below.
            case MSG_DATA_VOICE:
                holder.messageListHead.setVisibility(View.VISIBLE);
                holder.messageListTv.setVisibility(View.VISIBLE);

                //设置语音发送状态是发送中
                if (message.getSendStatus() == 1) {
                    holder.messageVoiceTime.setVisibility(View.GONE);
                }
                //设置语音发送状态是发送成功
                holder.messageVoiceTime.setVisibility(View.VISIBLE);
                holder.messageVoiceImage.setVisibility(View.VISIBLE);
                holder.messageListDownload.setVisibility(View.GONE);
                holder.messageVoiceTime.setText(message.getContent() + "\"");
                //设置语音发送状态
                if (!(message.getIsFromMyself())) {
                    // For incoming voice, status 1 shows only the progress bar while it is being
                    // received. Status 2 hides the bar and shows the unread dot when readStatus is
                    // 5. Statuses 8, 3 and 7 show the retry icon.
                    if (message.getSendStatus() == 1) {//正在接收
                        holder.messageVoiceUnread.setVisibility(View.GONE);
                        holder.messageVoiceTime.setVisibility(View.GONE);
                        holder.messageListRepeat.setVisibility(View.GONE);
                        holder.messageListPb.setVisibility(View.VISIBLE);
                    } else if (message.getSendStatus() == 2) { //接收成功
                        if (message.getReadStatus() == 5) {//标识接收完成未读状态
                            holder.messageVoiceUnread.setVisibility(View.VISIBLE);
                        } else {
                            holder.messageVoiceUnread.setVisibility(View.GONE);
                        }
                        holder.messageVoiceTime.setVisibility(View.VISIBLE);
                        holder.messageListRepeat.setVisibility(View.GONE);
                        holder.messageListPb.setVisibility(View.GONE);
                    } else if (message.getSendStatus() == 8 || message.getSendStatus() == 3 || message.getSendStatus() == 7) {//接收消息失败
                        holder.messageVoiceUnread.setVisibility(View.GONE);
                        holder.messageListRepeat.setVisibility(View.VISIBLE);
                        holder.messageListRepeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        holder.messageListPb.setVisibility(View.GONE);
                    }
                }


                // Integer.valueOf throws NumberFormatException for non-numeric content, and
                // nothing here catches it. The bubble is padded with spaces: up to 30 seconds, one
                // space per second plus four (10 s gives 14). Above 30, the fixed literal run
                // grows by one space per two seconds; 40 s adds five, for i = 30, 32, 34, 36 and
                // 38.
                int voiceTime = Integer.valueOf(message.getContent());
                if (voiceTime > 30) {
                    String str_conversation = "                              ";
                    for (int i = 30; i < voiceTime; i = i + 2) {
                        str_conversation += " ";
                    }
                    holder.messageListTv.setText(str_conversation);
                } else {
                    String str_conversation = "";
                    for (int i = 0; i < voiceTime; i++) {
                        str_conversation += " ";
                    }
                    holder.messageListTv.setText(str_conversation + "    ");
                }

                Log.i(TAG, "语音path = " + message.getPath());
                AnimationDrawable background = (AnimationDrawable) holder.messageVoiceImage.getBackground();
                final ImageView messageVoiceUnread = holder.messageVoiceUnread;
                // Incoming voice that is still receiving (1) or has failed (3) gets no tap
                // handler, so a reused holder's earlier listener is removed.
                if (!message.getIsFromMyself() && ((message.getSendStatus() == 1 || message.getSendStatus() == 3))) {
                    holder.messageListTv.setOnClickListener(null);
                } else {
                    holder.messageListTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap is refused while any call screen is alive, or while the status
                            // is 3, 1 or 8. Otherwise the voice read status is set to 4, and for
                            // incoming messages the captured unread dot is hidden.
                            if (AudioConverseActivity.mInstance != null || VideoConverseActivity.mInstance != null) {
                                MyToast.showShortToast(mContext, "语音聊天和视频聊天禁止播放语音");
                                return;
                            }
                            if (message.getSendStatus() == 3 || message.getSendStatus() == 1 || message.getSendStatus() == 8) {
                                MyToast.showShortToast(mContext, "语音下载失败，请点击下载!");
                                return;
                            }
                            message.setVoiceReadStatus(4);
                            if (!message.getIsFromMyself()) {

                                messageVoiceUnread.setVisibility(View.GONE);
                            }
                        }
                    });

                }
                break;
            case MSG_DATA_IMAGE:
                // Tapping opens the image viewer with the content as the image path. Incoming
                // messages also pass their path as the download path, while own messages pass an
                // empty one.
                holder.messageListIv.setVisibility(View.VISIBLE);
                holder.messageListIv.setLocation(false);
                holder.messageListIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, IMImageActivity.class);
                        intent.putExtra("imagepath", message.getContent());
                        intent.putExtra("msgParentID", message.getParentID());
                        if (message.getIsFromMyself()) {
                            intent.putExtra("imagedownpath", "");
                        } else {
                            intent.putExtra("imagedownpath", message.getPath());
                        }
                        intent.putExtra("msgid", message.getMsgid());
                        new ToolUtil().startActivityUtil(mContext, intent);
                    }
                });
                // handleImageFileMessage hides messageListIv and installs its own click listener
                // on it, replacing the one above. It receives the content as thumbnail and the
                // path as the full image; width and height come from BitmapTools reading the
                // content.
                handleImageFileMessage(holder, message.getContent(), message.getPath(), BitmapTools.getImageWidth(message.getContent()), BitmapTools.getImageHeight(message.getContent()), message);
                break;
            // getLocationMapMsg() must be non-null for map messages. The preview bitmap is read
            // from its local thumbnail path, and a tap opens the map activity with latitude,
            // longitude and address.
            case MSG_DATA_LOCALMAP:
                holder.messageListHead.setVisibility(View.VISIBLE);
                holder.llMap.setVisibility(View.VISIBLE);
                holder.messageListIv.setVisibility(View.GONE);
                holder.chatImage.setVisibility(View.GONE);
                holder.messageListIv.setLocation(true);
                holder.messageListIv.setLocationText(message.getLocationMapMsg().getDetailAddr());
                holder.mapAddress.setText(message.getLocationMapMsg().getDetailAddr());
                holder.mapImage.setImageBitmap(BitmapTools.getLoacalBitmap(message.getLocationMapMsg().getThumbnailPath()));

                holder.llMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, IMBaiduMapActivity.class);
                        intent.putExtra("latitude", message.getLocationMapMsg().getLatitude());
                        intent.putExtra("longitude", message.getLocationMapMsg().getLongitude());
                        intent.putExtra("address", message.getLocationMapMsg().getDetailAddr());
                        new ToolUtil().startActivityUtil(mContext, intent);
                    }
                });
                break;
            case MSG_DATA_FILE:
                // A missing FileMsg leaves the type and content as empty strings, which sends the
                // message to handleFileMessage with an empty name.
                FileMsg m = message.getFileMsg();
                String fileType = "";
                String content1 = null;
                if (m != null) {
                    fileType = new ToolUtil().getFileType(m.content);
                    content1 = new ToolUtil().getFileContent(m.content);
                }

                if (content1 == null) {
                    content1 = "";
                }

                int width = 0;
                int height = 0;
                // Any failure to parse the size, including a non-numeric value, is swallowed and
                // leaves width and height at 0.
                try {
                    if (!TextUtils.isEmpty(content1)) {
                        width = Integer.parseInt(new ToolUtil().getImageContentWidth(content1));
                        height = Integer.parseInt(new ToolUtil().getImageContentHeight(content1));

                    }
                } catch (Throwable e) {

                }

                if ("image".equals(fileType)) {
                    if (!(message.getIsFromMyself())) {
                        handleImageFileMessage(holder, m.thumbnail, m.url, width, height, message);
                    } else {
                        //自己发的话，就显示本地的路径
                        String imagePath = "file://" + message.getPath();
                        String imageThumbnail = "file://" + message.getThumbnail();

                        handleImageFileMessage(holder, imageThumbnail, imagePath, width, height, message);
                    }
                } else {
                    handleFileMessage(holder, 1, message, m, content1);
                }
                break;
            case MSG_DATA_CUSTOMMSG:
                //自定义消息类型
                String data = new String(Base64.decode(message.getCustomMsg().getContent(), Base64.DEFAULT));
                MeetingData meetingData = MeetingData.toMeetingData(data);
                if (meetingData != null) {
                    holder.messageListHead.setVisibility(View.GONE);
                    holder.messageListName.setVisibility(View.GONE);
                    holder.messageListHeadName.setVisibility(View.GONE);
                    holder.messageListTv.setVisibility(View.GONE);
                    holder.messageListSystemMsg.setVisibility(View.VISIBLE);
                    // A meeting sent by the logged-in user reads "你发起了会议邀请" ("you started a
                    // meeting invitation"); meetings from anyone else show the meeting title. The
                    // sender's head and name are hidden so the row looks like a system line.
                    if (!TextUtils.isEmpty(loginData.getContent().getUserId()) &&
                            loginData.getContent().getUserId().equals(message.getSenderId())) {
                        holder.messageListSystemMsg.setText("你发起了会议邀请");
                    } else {
                        holder.messageListSystemMsg.setText(meetingData.title);
                    }
                } else {
                    //不是会议数据，直接显示内容
                    holder.messageCustomTv.setText(data);
                    holder.messageCustomTv.setVisibility(View.VISIBLE);
                    holder.messageListTv.setOnClickListener(null);
                }

                break;
            case MSG_DATA_SYSTEM:
                holder.messageListHead.setVisibility(View.GONE);
                holder.messageListName.setVisibility(View.GONE);
                holder.messageListTv.setVisibility(View.GONE);
                holder.messageListSystemMsg.setVisibility(View.VISIBLE);
                String systemContent = message.getContent();
                // System texts that contain "加入讨论组" have every "讨论组" replaced with "群" before
                // display.
                if (systemContent.contains("加入讨论组")){
                    systemContent=systemContent.replace("讨论组","群");
                }


                holder.messageListSystemMsg.setText(systemContent);
                // Clearing the initials here keeps a reused holder from showing the last sender's
                // initials on a system line.
                holder.messageListHeadName.setVisibility(View.GONE);
                holder.messageListHeadName.setText("");
                holder.messageListHeadName.setVisibility(View.GONE);

                break;
        }

    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Keeps the caller's list by reference rather than copying it and redraws every row. Later
     * changes to that list only appear after another setData call or a notify call.
     */
    public void setData(List<ChatMessage> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Not bounds-checked; an out-of-range index or a call before setData throws.
     */
    public  ChatMessage getItem(int i) {
        return data.get(i);
    }

    /**
     * One holder carries the widgets for every message kind, and the adapter shows or hides them
     * per bind. Its fields are package-private so that the binding class can assign them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.message_list_time)
        TextView messageListTime;
        @BindView(R.id.message_list_system_msg)
        TextView messageListSystemMsg;
        @BindView(R.id.message_list_head)
        ImageView messageListHead;
        @BindView(R.id.message_list_head_name)
        TextView messageListHeadName;
        @BindView(R.id.ll_head)
        RelativeLayout llHead;
        @BindView(R.id.message_list_name)
        TextView messageListName;
        @BindView(R.id.message_list_head1)
        ImageView messageListHead1;

        @BindView(R.id.approval_im)
        ImageView approvalIm;
        @BindView(R.id.approval_state)
        TextView approvalState;
        @BindView(R.id.approval_titie)
        TextView approvalTitie;
        @BindView(R.id.approval_type)
        TextView approvalType;
        @BindView(R.id.ll_approval)
        LinearLayout llApproval;
        @BindView(R.id.approval_content)
        TextView approvalContent;
        @BindView(R.id.rl_approval)
        RelativeLayout rlApproval;

        @BindView(R.id.merge_title)
        TextView mergeTitle;

        @BindView(R.id.merge_content)
        UCSEmojiconTextView mergeContent;

        @BindView(R.id.ll_merge)
        LinearLayout llMerge;


        @BindView(R.id.message_list_tv)
        UCSEmojiconTextView messageListTv;

        @BindView(R.id.message_custom_tv)
        UCSEmojiconTextView messageCustomTv;
        @BindView(R.id. file_name)
        TextView fileName;
        @BindView(R.id.file_size)
        TextView fileSize;
        @BindView(R.id.file_type)
        TextView fileType;
        @BindView(R.id.file_icon)
        ImageView fileIcon;
        @BindView(R.id.rl_file)
        RelativeLayout rlFile;

        @BindView(R.id.message_voice_image)
        ImageView messageVoiceImage;
        @BindView(R.id.message_voice_unread)
        ImageView messageVoiceUnread;

        @BindView(R.id.message_list_fl)
        FrameLayout messageListFl;
        @BindView(R.id.message_voice_time)
        TextView messageVoiceTime;
        @BindView(R.id.message_list_repeat)
        ImageView messageListRepeat;
        @BindView(R.id.message_list_download)
        ImageView messageListDownload;
        @BindView(R.id.message_list_iv)
        IMChatImageView messageListIv;
        @BindView(R.id.map_address)
        TextView mapAddress;
        @BindView(R.id.map_image)
        ImageView mapImage;
        @BindView(R.id.ll_map)
        LinearLayout llMap;
        @BindView(R.id.chat_image)
        ImageView chatImage;

        @BindView(R.id.video_image)
        RadiuImageView videoImage;
        @BindView(R.id.play)
        ImageView play;
        @BindView(R.id.rl_video)
        RelativeLayout rlVideo;

        @BindView(R.id.message_list_rl)
        RelativeLayout messageListRl;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        @BindView(R.id.ll_bg)
        LinearLayout llBg;
        @BindView(R.id.message_list_pb)
        ProgressBar messageListPb;
        @BindView(R.id.message_time)
        TextView messageTime;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field through MergeMessageAdapter$ViewHolder_ViewBinding. That
            // step throws if item_merge_message lacks any bound id or declares one with a
            // different class.
            ButterKnife.bind(this, itemView);
        }

    }


    /**
     * path must be non-null, because endsWith is called on it directly. GIF paths load with the
     * GIF options. Other images request a preview at one tenth of full size through
     * thumbnail(0.1f) while the full image loads. The listener only logs, and its false return
     * lets Glide set the result itself.
     */
    private void handleImageFileMessage(ViewHolder holder, String thumbnail, String path,
                                        int width, int height, final ChatMessage message) {
        holder.messageListIv.setVisibility(View.GONE);
        holder.messageListHead.setVisibility(View.VISIBLE);
        holder.chatImage.setVisibility(View.VISIBLE);

        holder.messageListPb.setVisibility(View.GONE);

        /* 设置该图片不是位置图片 */
        holder.messageListIv.setLocation(false);

        if (path.endsWith(".gif")) {
            holder.messageListDownload.setVisibility(View.GONE);

            Glide.with(mContext).load(path).apply(new ImageUtils().getGifUpdataptions()).into(holder.chatImage);
        } else {
            holder.messageListDownload.setVisibility(View.GONE);

            Glide.with(mContext).load(path).apply(new ImageUtils().getChatPictures()).thumbnail(0.1f).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Log.d(TAG, "onLoadFailed: ");
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    Log.d(TAG, "onResourceReady: ");
                    return false;
                }
            }).into(holder.chatImage);

        }

        // Both taps open IMImageActivity with the thumbnail, the full path and the whole message
        // serialized as JSON under "chatMessage". The captured thumbnail and path are the method's
        // effectively final parameters.
        holder.messageListIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!(message.getIsFromMyself())) {

                    FileMsg m = message.getFileMsg();
                    FileProviderUtils.getDownloadFilePath("", (m != null ? m.fileName : ""));

                }
                Intent intent = new Intent(mContext, IMImageActivity.class);
                intent.putExtra("imagepath", thumbnail);
                intent.putExtra("msgParentID", message.getParentID());
                intent.putExtra("imagedownpath", path);
                intent.putExtra("msgid", message.getMsgid());
                intent.putExtra("chatMessage", new Gson().toJson(message));
                new ToolUtil().startActivityUtil(mContext, intent);

            }
        });
        holder.chatImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, IMImageActivity.class);
                intent.putExtra("imagepath", thumbnail);
                intent.putExtra("msgParentID", message.getParentID());
                intent.putExtra("imagedownpath", path);
                intent.putExtra("msgid", message.getMsgid());
                intent.putExtra("chatMessage", new Gson().toJson(message));
                new ToolUtil().startActivityUtil(mContext, intent);

            }
        });


    }

    /**
     * 处理文件消息
     *
     * @param holder
     * @param message
     */
    private void handleFileMessage(final ViewHolder holder, int iconFirst, final ChatMessage message, final FileMsg msg, String content) {


        holder.messageListPb.setVisibility(View.GONE);
        holder.messageListTv.setVisibility(View.VISIBLE);
        holder.messageListHead.setVisibility(View.VISIBLE);

        String url = msg != null ? msg.url : "";
        final String fileName = msg != null ? msg.fileName : "";


        Drawable drawable = mContext.getResources().getDrawable(new FileUtils().getFileIcon(fileName));
        // The icon is sized to one text line so that it sits inline with the file text.
        drawable.setBounds(0, 0, holder.messageListTv.getLineHeight(), holder.messageListTv.getLineHeight());
        ImageSpan imageSpan = new ImageSpan(drawable);
        String filePath = FileProviderUtils.getDownloadFilePath("", fileName);
        if (!(message.getIsFromMyself())) {
            if ((TextUtils.isEmpty(filePath)) || (!FileTools.isFileExist(filePath))) {
                // An incoming file that is not yet on disk shows the progress bar if
                // DownloadManager reports its url as in progress; otherwise it shows the download
                // button.
                if (DownloadManager.isDownloading(url)) {
                    Log.d("路径", url.toString());
                    holder.messageListPb.setVisibility(View.VISIBLE);
                } else {
                    holder.messageListDownload.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(url).into(holder.videoImage);

                }
            } else {
                // The extension is the lower-cased text after the last dot. "clip.MP4" gives
                // "mp4", and a name with no dot gives the whole name, because lastIndexOf returns
                // -1. Only "mp4" and "3gp" switch to the video card.
                String ext = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
                switch (ext) {
                    case "3gp":
                    case "mp4": {
                        holder.rlFile.setVisibility(View.GONE);
                        holder.rlVideo.setVisibility(View.VISIBLE);
                        break;
                    }
                    default: {
                        holder.rlFile.setVisibility(View.VISIBLE);
                        holder.rlVideo.setVisibility(View.GONE);
                        break;
                    }
                }
            }

        }

        // The download button refuses, with a toast, when either the url or the target path is
        // empty. A true return from DownloadManager.download means the download began and triggers
        // the "开始下载..." ("starting download") toast. On completion, the type and size labels are
        // refilled, and mp4 or 3gp files swap to the video card with a local preview.
        if (!(message.getIsFromMyself()) && (holder.messageListDownload != null)) {
            holder.messageListDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.messageListDownload.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(url) || TextUtils.isEmpty(filePath)) {
                        MyToast.showShortToast(mContext, "下载失败");
                        if ((holder.messageListPb != null)) {
                            holder.messageListPb.setVisibility(View.GONE);
                        }

                    } else {
                        if ((holder.messageListPb != null)) {
                            holder.messageListPb.setVisibility(View.VISIBLE);
                        }
                        if (DownloadManager.download(url, filePath, new DownloadManager.OnDownloadListener() {
                            @Override
                            public void completed(String savedPath) {
                                if ((holder.messageListPb != null)) {
                                    holder.messageListPb.setVisibility(View.GONE);
                                }
                                if (!(message.getIsFromMyself())) {
                                    if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(filePath) || !FileTools.isFileExist(filePath)) {
                                        holder.fileType.setText("");
                                        holder.fileSize.setText("");

                                    } else {
                                        if (new File(filePath).getName().endsWith(".zmte")) {

                                            // Files whose names end in ".zmte" are labelled "加密文件"
                                            // ("encrypted file"); all others are labelled "普通文件"
                                            // ("normal file").
                                            holder.fileType.setText("加密文件");
                                        } else {
                                            holder.fileType.setText("普通文件");
                                        }
                                        holder.fileSize.setText(new FileUtils().getFileSize(new File(filePath)));
                                        String ext = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
                                        switch (ext) {
                                            case "3gp":
                                            case "mp4": {
                                                holder.rlVideo.setVisibility(View.VISIBLE);
                                                holder.rlFile.setVisibility(View.GONE);

                                                Glide.with(mContext).load(android.net.Uri.fromFile(new File(filePath))).into(holder.videoImage);
                                                break;
                                            }
                                            default: {

                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    if (TextUtils.isEmpty(message.getPath()) || !FileTools.isFileExist(message.getPath())) {
                                        holder.fileType.setText("");
                                        holder.fileSize.setText("");

                                    } else {
                                        if (new File(message.getPath()).getName().endsWith(".zmte")) {
                                            holder.fileType.setText("加密文件");

                                        } else {
                                            holder.fileType.setText("普通文件");
                                        }
                                        holder.fileSize.setText(new FileUtils().getFileSize(new File(message.getPath())));
                                        String ext = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
                                        switch (ext) {
                                            case "3gp":
                                            case "mp4": {
                                                holder.rlVideo.setVisibility(View.VISIBLE);
                                                holder.rlFile.setVisibility(View.GONE);

                                                Glide.with(mContext).load(android.net.Uri.fromFile(new File(message.getPath()))).into(holder.videoImage);

                                                break;
                                            }
                                            default: {

                                                break;
                                            }
                                        }
                                    }
                                }

                            }

                            @Override
                            public void error(String msg) {
                                if ((holder.messageListPb != null)) {
                                    holder.messageListPb.setVisibility(View.GONE);
                                }
                                MyToast.showShortToast(mContext, "下载失败");
                            }
                        })) {
                            MyToast.showShortToast(mContext, "开始下载...");
                        }
                    }
                }
            });
        }


        // Files sent by the logged-in user, matched by sender id, never show the download button.
        // This needs loginData.getContent() to be non-null.
        if (message.getSenderId().equals(loginData.getContent().getUserId())) {
            if ((holder.messageListDownload != null)) {
                holder.messageListDownload.setVisibility(View.GONE);
            }

        }

        LogUtil.writeToFile(TAG, "filePath :" + filePath + ", url :" + url + " , fileName :" + fileName);

        // Own files open from the message's local path, or show "文件不存在" ("file does not exist")
        // when it is missing. Incoming files download first if they are not on disk, using the
        // same steps as the download button. Once present, ".zmte" files go to FileDetailsActivity
        // and all others to OpenFileUtils.openDecryptFile.
        holder.rlFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((holder.messageListDownload != null)) {
                    holder.messageListDownload.setVisibility(View.GONE);
                }
                if (!(message.getIsFromMyself())) {
                    if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(filePath) || !FileTools.isFileExist(filePath)) {

                        //没有下载,点击文件，包括视频文件和文档文件自动下载

                        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(filePath)) {
                            MyToast.showShortToast(mContext, "下载失败");
                            if ((holder.messageListPb != null)) {
                                holder.messageListPb.setVisibility(View.GONE);
                            }

                        } else {
                            if ((holder.messageListPb != null)) {
                                holder.messageListPb.setVisibility(View.VISIBLE);
                            }
                            if (DownloadManager.download(url, filePath, new DownloadManager.OnDownloadListener() {
                                @Override
                                public void completed(String savedPath) {
                                    if ((holder.messageListPb != null)) {
                                        holder.messageListPb.setVisibility(View.GONE);
                                    }
                                    if (!(message.getIsFromMyself())) {
                                        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(filePath) || !FileTools.isFileExist(filePath)) {
                                            holder.fileType.setText("");
                                            holder.fileSize.setText("");

                                        } else {
                                            if (new File(filePath).getName().endsWith(".zmte")) {

                                                holder.fileType.setText("加密文件");
                                            } else {
                                                holder.fileType.setText("普通文件");
                                            }
                                            holder.fileSize.setText(new FileUtils().getFileSize(new File(filePath)));
                                            String ext = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
                                            switch (ext) {
                                                case "3gp":
                                                case "mp4": {
                                                    holder.rlVideo.setVisibility(View.VISIBLE);
                                                    holder.rlFile.setVisibility(View.GONE);

                                                    Glide.with(mContext).load(android.net.Uri.fromFile(new File(filePath))).into(holder.videoImage);
                                                    break;
                                                }
                                                default: {

                                                    break;
                                                }
                                            }
                                        }
                                    } else {
                                        if (TextUtils.isEmpty(message.getPath()) || !FileTools.isFileExist(message.getPath())) {
                                            holder.fileType.setText("");
                                            holder.fileSize.setText("");

                                        } else {
                                            if (new File(message.getPath()).getName().endsWith(".zmte")) {
                                                holder.fileType.setText("加密文件");

                                            } else {
                                                holder.fileType.setText("普通文件");
                                            }
                                            holder.fileSize.setText(new FileUtils().getFileSize(new File(message.getPath())));
                                            String ext = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
                                            switch (ext) {
                                                case "3gp":
                                                case "mp4": {
                                                    holder.rlVideo.setVisibility(View.VISIBLE);
                                                    holder.rlFile.setVisibility(View.GONE);

                                                    Glide.with(mContext).load(android.net.Uri.fromFile(new File(message.getPath()))).into(holder.videoImage);
                                                    break;
                                                }
                                                default: {

                                                    break;
                                                }
                                            }
                                        }
                                    }

                                }

                                @Override
                                public void error(String msg) {
                                    if ((holder.messageListPb != null)) {
                                        holder.messageListPb.setVisibility(View.GONE);
                                    }
                                    MyToast.showShortToast(mContext, "下载失败");
                                }
                            })) {
                                MyToast.showShortToast(mContext, "开始下载...");
                            }
                        }
                    } else {

                        if (new File(filePath).getName().endsWith(".zmte")) {
                            new ToolUtil().startActivityUtil(mContext, new Intent(mContext, FileDetailsActivity.class).putExtra("filePath", filePath));
                        } else {
                            OpenFileUtils.openDecryptFile(mContext, new File(filePath));
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(message.getPath()) || !FileTools.isFileExist(message.getPath())) {
                        MyToast.showShortToast(mContext, "文件不存在");

                    } else {

                        if (new File(message.getPath()).getName().endsWith(".zmte")) {
                            new ToolUtil().startActivityUtil(mContext, new Intent(mContext, FileDetailsActivity.class).putExtra("filePath", message.getPath()));
                        } else {
                            OpenFileUtils.openDecryptFile(mContext, new File(message.getPath()));
                        }
                    }
                }
            }
        });

        // This follows the same flow as the file card, except that files without ".zmte" are
        // played through OpenFileUtils.openVideo, which is given the file name, local path and
        // remote url.
        holder.rlVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((holder.messageListDownload != null)) {
                    holder.messageListDownload.setVisibility(View.GONE);
                }
                if (message.getIsFromMyself()) {
                    if (TextUtils.isEmpty(message.getPath()) || !FileTools.isFileExist(message.getPath())) {
                        MyToast.showShortToast(mContext, "文件不存在");

                    } else {

                        if (new File(message.getPath()).getName().endsWith(".zmte")) {
                            new ToolUtil().startActivityUtil(mContext, new Intent(mContext, FileDetailsActivity.class).putExtra("filePath", message.getPath()));
                        } else {
                            OpenFileUtils.openVideo(mContext, new File(message.getPath()).getName(), message.getPath(), url, "1", "", "", "", "");
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(filePath) || !FileTools.isFileExist(filePath)) {

                        //没有下载,点击文件，包括视频文件和文档文件自动下载

                        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(filePath)) {
                            MyToast.showShortToast(mContext, "下载失败");
                            if ((holder.messageListPb != null)) {
                                holder.messageListPb.setVisibility(View.GONE);
                            }

                        } else {
                            if ((holder.messageListPb != null)) {
                                holder.messageListPb.setVisibility(View.VISIBLE);
                            }
                            if (DownloadManager.download(url, filePath, new DownloadManager.OnDownloadListener() {
                                @Override
                                public void completed(String savedPath) {
                                    if ((holder.messageListPb != null)) {
                                        holder.messageListPb.setVisibility(View.GONE);
                                    }
                                    if (!(message.getIsFromMyself())) {
                                        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(filePath) || !FileTools.isFileExist(filePath)) {
                                            holder.fileType.setText("");
                                            holder.fileSize.setText("");

                                        } else {
                                            if (new File(filePath).getName().endsWith(".zmte")) {

                                                holder.fileType.setText("加密文件");
                                            } else {
                                                holder.fileType.setText("普通文件");
                                            }
                                            holder.fileSize.setText(new FileUtils().getFileSize(new File(filePath)));
                                            String ext = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
                                            switch (ext) {
                                                case "3gp":
                                                case "mp4": {
                                                    holder.rlVideo.setVisibility(View.VISIBLE);
                                                    holder.rlFile.setVisibility(View.GONE);

                                                    Glide.with(mContext).load(android.net.Uri.fromFile(new File(filePath))).into(holder.videoImage);
                                                    break;
                                                }
                                                default: {

                                                    break;
                                                }
                                            }
                                        }
                                    } else {
                                        if (TextUtils.isEmpty(message.getPath()) || !FileTools.isFileExist(message.getPath())) {
                                            holder.fileType.setText("");
                                            holder.fileSize.setText("");

                                        } else {
                                            if (new File(message.getPath()).getName().endsWith(".zmte")) {
                                                holder.fileType.setText("加密文件");

                                            } else {
                                                holder.fileType.setText("普通文件");
                                            }
                                            holder.fileSize.setText(new FileUtils().getFileSize(new File(message.getPath())));
                                            String ext = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
                                            switch (ext) {
                                                case "3gp":
                                                case "mp4": {
                                                    holder.rlVideo.setVisibility(View.VISIBLE);
                                                    holder.rlFile.setVisibility(View.GONE);

                                                    Glide.with(mContext).load(android.net.Uri.fromFile(new File(message.getPath()))).into(holder.videoImage);
                                                    break;
                                                }
                                                default: {

                                                    break;
                                                }
                                            }
                                        }
                                    }

                                }

                                @Override
                                public void error(String msg) {
                                    if ((holder.messageListPb != null)) {
                                        holder.messageListPb.setVisibility(View.GONE);
                                    }
                                    MyToast.showShortToast(mContext, "下载失败");
                                }
                            })) {
                                MyToast.showShortToast(mContext, "开始下载...");
                            }
                        }
                    } else {

                        if (new File(filePath).getName().endsWith(".zmte")) {
                            new ToolUtil().startActivityUtil(mContext, new Intent(mContext, FileDetailsActivity.class).putExtra("filePath", filePath));
                        } else {
                            OpenFileUtils.openVideo(mContext, new File(filePath).getName(), filePath, url, "1", "", "", "", "");
                        }
                    }
                }
            }
        });
        SpannableStringBuilder builder = new SpannableStringBuilder();

        int start = 0;
        int end =1;
        // The character "a" is a placeholder that the image span draws over. With iconFirst 1 and
        // content "ab", the text is "ab    a": two characters plus four spaces put "a" at index 6,
        // so the span covers 6 to 7. Otherwise "a" is at index 0, and the span keeps its default 0
        // to 1.
        if (iconFirst == 1) // [text][image]

        {
            builder.append(content).append("    a");

            start = content.length()+4;
            end =start+1;

        } else // [image][text]
        {
            builder.append("a    ").append(content);
        }
        // prefer the name of the local file, otherwise use the message's file name
        if(!TextUtils.isEmpty(message.getPath()))
        {
            File  fileN = new File(message.getPath());
            if(fileN.exists())
            {
                builder.append("\n        " + fileN.getName());
            }
        }
        else if(!TextUtils.isEmpty(fileName)){
            builder.append("\n" + fileName);
        }


        builder.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        holder.messageListTv.useEmojicon(false);

        holder.messageListTv.setText(builder);
        holder.messageListTv.setOnLongClickListener(null);

        // The text view is hidden in favour of the file card. The label block below may then swap
        // the file card for the video card.
        holder.messageListTv.setVisibility(View.GONE);
        holder.rlFile.setVisibility(View.VISIBLE);
        holder.fileName.setText(fileName);
        holder.fileIcon.setImageDrawable(drawable);

        // The labels come from the message's local path for own files and from the download target
        // path for incoming ones. mp4 and 3gp files that are present show the video card with a
        // Glide preview of the local file.
        if (message.getIsFromMyself()) {
            if (TextUtils.isEmpty(message.getPath()) || !FileTools.isFileExist(message.getPath())) {
                holder.fileType.setText("");
                holder.fileSize.setText("");
            } else {
                if (new File(message.getPath()).getName().endsWith(".zmte")) {
                    holder.fileType.setText("加密文件");

                } else {
                    holder.fileType.setText("普通文件");
                }
                holder.fileSize.setText(new FileUtils().getFileSize(new File(message.getPath())));

                String ext = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
                switch (ext) {
                    case "3gp":
                    case "mp4": {
                        holder.rlVideo.setVisibility(View.VISIBLE);
                        holder.rlFile.setVisibility(View.GONE);

                        Glide.with(mContext).load(android.net.Uri.fromFile(new File(message.getPath()))).into(holder.videoImage);
                        break;
                    }
                    default: {

                        break;
                    }
                }
            }

        } else {
            // An incoming file not yet downloaded gets empty labels. Video extensions still show
            // the video card with the download button hidden, so a tap on that card starts the
            // download. Other files show the file card.
            if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(filePath) || !FileTools.isFileExist(filePath)) {
                holder.fileType.setText("");
                holder.fileSize.setText("");
                String ext = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
                switch (ext) {
                    case "3gp":
                    case "mp4": {
                        holder.rlFile.setVisibility(View.GONE);
                        holder.rlVideo.setVisibility(View.VISIBLE);
                        if ((holder.messageListDownload != null)) {
                            holder.messageListDownload.setVisibility(View.GONE);
                        }

                        break;
                    }
                    default: {

                        holder.rlFile.setVisibility(View.VISIBLE);
                        holder.rlVideo.setVisibility(View.GONE);
                        break;
                    }
                }
            } else {
                if (new File(filePath).getName().endsWith(".zmte")) {

                    holder.fileType.setText("加密文件");
                } else {
                    holder.fileType.setText("普通文件");
                }
                holder.fileSize.setText(new FileUtils().getFileSize(new File(filePath)));

                String ext = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
                switch (ext) {
                    case "3gp":
                    case "mp4": {

                        holder.rlVideo.setVisibility(View.VISIBLE);
                        holder.rlFile.setVisibility(View.GONE);

                        Glide.with(mContext).load(android.net.Uri.fromFile(new File(filePath))).into(holder.videoImage);
                        break;
                    }
                    default: {

                        break;
                    }
                }
            }
        }


    }

    /**
     * 该方法记录点击事件回调
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
