/*
 * Lists file messages from a chat, showing the name, size, sender, encryption label, send time and
 * a type icon, and passes taps and long presses to a listener. setData copies messages into a list
 * the adapter owns and redraws. onBindViewHolder turns each message into a local File: the stored
 * path for messages the user sent, or a download path built from the file name otherwise. It then
 * reads the name, size and icon from that file. Click handlers report the holder's layout position
 * at click time.
 */
package com.ralnenix.imcore.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnenix.imcore.R;
import com.ralnenix.tools.FileProviderUtils;
import com.ralnenix.util.Common;
import com.ralnenix.util.FileUtils;
import com.ralnenix.util.TimeUtil;
import com.elmedor.data.db.ChatMessage;
import com.elmedor.data.db.FileMsg;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecordFileAdapter extends RecyclerView.Adapter<RecordFileAdapter.ViewHolder> {
    /**
     * Owned by the adapter and never reassigned. setData only clears it and refills it.
     */
    private List<ChatMessage> data = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private String content;
    FileUtils fileUtils = new FileUtils();
    public RecordFileAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecordFileAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //每个item的布局文件
        View view = LayoutInflater.from(mContext).inflate(R.layout.remind_file_item,
                parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final RecordFileAdapter.ViewHolder holder, final int position) {
        ChatMessage message = getItem(position);

        FileMsg fileMsg = message.getFileMsg();
        // A message without a FileMsg gives an empty name, so the download path is built from "".
        String fileName = fileMsg != null ? fileMsg.fileName : "";

        String path = FileProviderUtils.getDownloadFilePath("", fileName);
        if(message.getIsFromMyself()){
            // The user's own messages use their stored path instead. A null path would make new
            // File throw a NullPointerException.
            path = message.getPath();
        }
        File file = new File(path);
        // The name shown comes from the resolved path, so for the user's own messages it may
        // differ from the name in FileMsg.
        String name = file.getName();
        holder.fileName.setText(name);
        // A ".zmte" suffix marks an encrypted file. Its size line ends with an extra " - ", for
        // example "<size> - 我 - " for the user's own file, while a plain file shows "<size> -
        // <nickname>".
        if(name.endsWith(".zmte")){
            holder.encryption.setText("加密文件");
            if(message.getIsFromMyself()){
                holder.fileTimeSize.setText(new FileUtils().getFileSize(file) + " - " + "我" + " - ");
            }else {
                holder.fileTimeSize.setText(new FileUtils().getFileSize(file) + " - " + message.getNickName() + " - ");
            }

        }else {
            if(message.getIsFromMyself()){
                holder.fileTimeSize.setText(new FileUtils().getFileSize(file) + " - " + "我");
            }else {
                holder.fileTimeSize.setText(new FileUtils().getFileSize(file) + " - " + message.getNickName());
            }
            holder.encryption.setText("普通文件");
        }
        // The send time is formatted with Common.timeFormat. An empty result sets empty text, so a
        // reused row does not keep the time from an earlier message.
        if(!TextUtils.isEmpty(TimeUtil.showDate(fileUtils.getMessageDate(message.getSendTime()), Common.timeFormat))){
            holder.fileTime.setText(TimeUtil.showDate(fileUtils.getMessageDate(message.getSendTime()), Common.timeFormat));
        }else {
            holder.fileTime.setText("");
        }

        // FileUtils picks the icon resource from the file name, so the same extension always gets
        // the same icon.
        Drawable icon = mContext.getResources().getDrawable(new FileUtils().getFileIcon(file.getName()));
        holder.fileIcon.setImageDrawable(icon);

        // Handlers are attached only when a listener exists. The position is read at click time
        // from the holder.
        if (mOnItemClickListener != null) {
            holder.llFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.llFile, pos);
                }
            });
            holder.llFile.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.llFile, pos);
                    // Consumes the long press, so no ordinary click follows.
                    return true;
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * A null list keeps the current items and only redraws. A non-null list replaces the contents
     * by copying, so later changes to the caller's list do not show. Any exception is printed and
     * then swallowed.
     */
    public void setData(List<ChatMessage> msgList) {
        try {
            if (msgList != null) {
                data.size();
                data.clear();
                data.addAll(msgList);
                notifyDataSetChanged();
            } else {
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ChatMessage getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the current list.
        return data.get(position);
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.file_name)
        TextView fileName;
        @BindView(R.id.file_time_size)
        TextView fileTimeSize;
        @BindView(R.id.encryption)
        TextView encryption;
        @BindView(R.id.file_time)
        TextView fileTime;
        @BindView(R.id.file_icon)
        ImageView fileIcon;
        @BindView(R.id.ll_file)
        LinearLayout llFile;
        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    public interface OnItemClickListener{
        void onItemClick(View view,int position);
        void onItemLongClick(View view,int position);
    }
}
