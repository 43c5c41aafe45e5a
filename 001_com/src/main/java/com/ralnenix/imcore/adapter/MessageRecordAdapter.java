/*
 * Lists chat messages, one row per message, showing the sender's name, a one-line summary of the
 * message and the sender's avatar. setData supplies the messages together with a term whose first
 * occurrence in each summary is coloured. onBindViewHolder builds the summary from the message
 * type and loads the avatar with Glide. When the remote picture fails, it falls back to a circle
 * showing the name's last two characters. Clicks and long clicks on the row go to the listener
 * with the row's current layout position.
 */
package com.ralnenix.imcore.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ralnenix.imcore.MainApplication;
import com.ralnenix.imcore.R;
import com.ralnenix.model.ApprovalMessage;
import com.ralnenix.model.MergeMessage;
import com.ralnenix.tools.FileProviderUtils;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.Common;
import com.ralnenix.util.FileUtils;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.view.ImageUtils;
import com.elmedor.data.MSGTYPE;
import com.elmedor.data.db.ChatMessage;
import com.elmedor.data.db.FileMsg;

import java.io.File;
import java.util.List;

public class MessageRecordAdapter extends RecyclerView.Adapter<MessageRecordAdapter.ViewHolder> {

    /**
     * Held by reference from setData; null gives zero rows.
     */
    private List<ChatMessage> data;
    /**
     * Used to parse approval content; the merge branch parses with a separate instance.
     */
    private  Gson mGson =new Gson();
    private Context mContext;
    /**
     * The term set by setData, not the per-row summary local of the same name inside
     * onBindViewHolder.
     */
    private String content;

    public MessageRecordAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.message_logging_item, parent, false);
        return new ViewHolder(view);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChatMessage vo = getItem(position);
        String userName = vo.getNickName();
        String content= "";
        FileMsg fileMsg = vo.getFileMsg();
        // The type is known only when a file is attached; it stays empty otherwise, so such rows
        // fall into the file label below.
        String type= "";
        if (fileMsg !=null){
             type = (new FileUtils()).getFileType(fileMsg.content);
        }
        // With no file attached the download path is built from an empty name; messages sent by
        // this user use their stored local path instead, when one is stored.
        String path = FileProviderUtils.getDownloadFilePath("", fileMsg !=null ? fileMsg.fileName : "");
        if(vo.getIsFromMyself() && vo.getPath() != null){
             path = vo.getPath();
        }

        // Text messages are parsed as approval JSON; when parsing or reading the title throws, as
        // with plain text that is not a JSON object, the catch builds the summary again from the
        // message type alone.
        try {
            if (vo.getMsgType() == MSGTYPE.MSG_DATA_TEXT) {
                ApprovalMessage a = mGson.fromJson(vo.getContent(), ApprovalMessage.class);

                // A non-empty title marks an approval and gets the approval prefix; any other
                // parsed object is shown as its raw content.
                if(!TextUtils.isEmpty(a.getTitle()))
                    content = "[审批]" +a.getTitle();
                else
                    content=vo.getContent();
                // Merged-message content overrides either result with the merge title.
                if((new ToolUtil()).isMerge(vo.getContent())){
                    MergeMessage mergeMessage = (new Gson()).fromJson(vo.getContent(), MergeMessage.class);
                    content = mergeMessage.getMergeMessageTitle();
                }
            }else{

                // Non-text rows show only the last name segment of the resolved path, with the
                // image prefix when FileUtils classed the content as image and the file prefix
                // otherwise; for a path ending in a.jpg with type image, the summary is the image
                // prefix followed by a.jpg.
                String name = (new File(path)).getName();
                if ("image".equals(type)){
                    content= "[图片]" +name;
                }else{
                    content= "[文件]" +name;
                }
            }

        }catch (Exception e){
                 // Fallback: plain text shows its raw content, file messages get the same
                 // name-based label, and other types leave the summary empty, so the summary view
                 // is hidden below.
                 switch (vo.getMsgType()) {
                     case MSG_DATA_TEXT:
                        content = vo.getContent();
                         break;

                     case MSG_DATA_FILE:
                         String name = (new File(path)).getName();
                         if ("image".equals(type)) {
                             content = "[图片]" + name;
                         } else {
                             content = "[文件]" + name;
                         }
                         break;

                     default:
                         break;
                 }

            }

        if (!TextUtils.isEmpty(userName)) {
            // The avatar placeholder is the last two characters of the name, or the whole name
            // when it has one character; a four-character name shows its third and fourth
            // characters.
            if (userName.length() < 2) {
                holder.name.setText(userName);
            } else {
                holder.name.setText(userName.substring(userName.length() - 2, userName.length()));
            }
        }
        holder.staffName.setText(vo.getNickName());
        if (!TextUtils.isEmpty(content)) {
            holder.position.setVisibility(View.VISIBLE);
            // Only the first occurrence is coloured: for the summary abcab and the term ab, the
            // span covers indices 0 to 2. When the term is absent, the whole summary is drawn grey
            // instead.
            if(content.contains(this.content)) {
                int index = content.indexOf(this.content);
                SpannableString spStr = new SpannableString(content);
                spStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_4188f2)), index, index + this.content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.position.setText(spStr);
            }else {
                holder.position.setText(content);
                holder.position.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            }
        } else {
            holder.position.setVisibility(View.GONE);
        }
        // When getUserAvatar returns true, the picture comes from the application's base avatar
        // URL and the name text is hidden at once. Otherwise it is fetched from the REST server as
        // senderId.jpg, and the listener decides whether the picture or the name placeholder is
        // shown.
        if((new ToolUtil()).getUserAvatar(vo.getSenderId())){
            holder.name.setVisibility(View.GONE);
            Glide.with(mContext).load(MainApplication.baseUserAvatar+vo.getSenderId()).apply((new ImageUtils()).getUpdataptions()).into(holder.staffAvatar);
        }else{
            Glide.with(mContext).load(RestTools.BASEURL +"/api"+ Common.userAvatar+vo.getSenderId()+".jpg").apply((new ImageUtils()).getUserRequestOptions()).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Log.d("失败","onLoadFailed: ");
                    holder.name.setVisibility(View.VISIBLE);
                    // On failure the name text is shown again over a plain circular drawable,
                    // standing in for the avatar.
                    holder.staffAvatar.setImageDrawable(mContext.getResources().getDrawable(R.drawable.circular_item));
                    // Returning false lets Glide go on to notify the target as usual after this
                    // swap.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    Log.d("成功","onResourceReady: ");
                    // On success the picture replaces the placeholder, so the name text is hidden.
                    holder.name.setVisibility(View.GONE);
                    return false;
                }
            }).into(holder.staffAvatar);
        }

        if (mOnItemClickListener != null) {
            holder.llStaff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so the position matches the row's current place in the
                    // list.
                    int listPostion = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.llStaff, listPostion);
                }
            });
            holder.llStaff.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int listPostion = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.llStaff, listPostion);
                    // Returning true consumes the long press, so no plain click follows.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.staff_name)
        TextView staffName;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.position)
        UCSEmojiconTextView position;
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.role)
        TextView role;
        @BindView(R.id.staff_avatar)
        ImageView staffAvatar;
        @BindView(R.id.ll_staff)
        LinearLayout llStaff;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Replaces the list and the term together and redraws every row, so the highlights follow the
     * new term.
     */
    public void setData(List<ChatMessage> data,String content) {
        this.data = data;
        this.content =content;
        notifyDataSetChanged();
    }

    public ChatMessage getItem(int position) {
        // There is no bounds check; a position outside the list throws.
        return data.get(position);
    }

    public interface OnItemClickListener {
         void onItemClick(View v, int position);
         void onItemLongClick(View view, int listPostion);
    }
}
