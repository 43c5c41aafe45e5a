package com.ralnenix.imcore.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralnenix.imcore.IMImageActivity;
import com.ralnenix.imcore.R;
import com.ralnenix.model.PictureBean;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.view.ImageUtils;
import com.elmedor.data.db.ChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天记录里同一天的图片(RecordPictureAdapter 的一行)，点开看大图。
 */
public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.ViewHolder> {

    private Context mContext;
    private List<PictureBean> data = new ArrayList<>();

    public PictureAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.picture_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final PictureBean item = data.get(position);
        // 本地文件存在时 path 是本地路径，否则是消息里的网络地址
        Glide.with(mContext).load(item.getPath()).apply(new ImageUtils().getChatPictures()).into(holder.picture);
        holder.picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, IMImageActivity.class);
                intent.putExtra("imagepath", item.getPath());
                intent.putExtra("imagedownpath", item.getPath());
                intent.putExtra("chatMessage", item.getMessage());
                try {
                    ChatMessage message = new Gson().fromJson(item.getMessage(), ChatMessage.class);
                    intent.putExtra("msgParentID", message.getParentID());
                    intent.putExtra("msgid", message.getMsgid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new ToolUtil().startActivityUtil(mContext, intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * @param list    这一组的图片，保存列表本身
     * @param content 调用方(RecordPictureAdapter)传空串，这里不用
     */
    public void setData(List<PictureBean> list, String content) {
        this.data = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.picture)
        ImageView picture;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
