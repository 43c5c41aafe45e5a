/*
 * Lists meetings in a RecyclerView, one row per MeetingBean, with an initials badge, the creator's
 * name, a title, the join time, the meeting code and an avatar. setData stores the list and
 * refreshes. onBindViewHolder fills each row, chooses the avatar source through
 * ToolUtil.getUserAvatar, and forwards taps and long presses on the row to OnItemClickListener
 * with the row's current layout position.
 */
package com.ralnenix.imcore.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.ralnenix.imcore.MainApplication;
import com.ralnenix.imcore.R;
import com.ralnenix.model.MeetingBean;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.Common;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.view.ImageUtils;

import java.util.List;


public class MeetingListAdapter extends RecyclerView.Adapter<MeetingListAdapter.ViewHolder>  {
    private Context mContext;
    private String content;
    private List<MeetingBean> data;
    private OnItemClickListener mOnItemClickListener;
   private  Gson mGson = new Gson();
    public MeetingListAdapter(Context context){
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.meeting_item,parent,false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Time and code are set to an empty string when missing rather than skipped, so a recycled row
     * does not keep another meeting's values.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MeetingBean item = getItem(position);
        String realName = item.getRealName();
        if (!TextUtils.isEmpty(realName)) {
            // Same two-character badge as the participant list: the last two characters of the
            // real name, or the whole name if it is shorter.
            if (realName.length() < 2) {
                holder.name.setText(realName);
            } else {
                holder.name.setText(realName.substring(realName.length() - 2, realName.length()));
            }
        }
        holder.userName.setText(item.getRealName());

        // Without a meeting name, the title is built from the creator's real name and a fixed
        // suffix.
        if (!TextUtils.isEmpty(item.getMeetingName())){
            holder.meetingTitle.setText(item.getMeetingName());
        }else {
            holder.meetingTitle.setText(item.getRealName()+"发起的会议");
        }
        if (!TextUtils.isEmpty(item.getCreatetime())) {
            holder.meetingTime.setText("入会时间:  " + item.getCreatetime());
        } else {
            holder.meetingTime.setText("");
        }
        if (!TextUtils.isEmpty(item.getMeetingCode())) {
            holder.meetingNumer.setText("会议号:  " + item.getMeetingCode());
        } else {
            holder.meetingNumer.setText("");
        }
        // When getUserAvatar returns true, the image comes from MainApplication.baseUserAvatar
        // plus the user id and the badge is hidden at once. Otherwise the server path is tried,
        // and the badge is shown or hidden depending on whether the request succeeds.
        if(new ToolUtil().getUserAvatar(item.getUserId())){
            holder.name.setVisibility(View.GONE);
            Glide.with(mContext).load(MainApplication.baseUserAvatar + item.getUserId())
                    .apply(new ImageUtils().getUpdataptions())
                    .into(holder.staffAvatar);
        }else{
            Glide.with(mContext).load(RestTools.BASEURL + "/api" + Common.userAvatar + item.getUserId() + ".jpg")
                    .apply(new ImageUtils().getUserRequestOptions())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.d("失败", "onLoadFailed: ");
                            holder.name.setVisibility(View.VISIBLE);
                            // On failure the circular drawable is set as the image itself, and the
                            // badge text stays visible over it.
                            holder.staffAvatar.setImageDrawable(mContext.getResources().getDrawable(R.drawable.circular_item));
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Log.d("成功", "onResourceReady: ");
                            holder.name.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(holder.staffAvatar);
        }



        // The listener is called without a null check, so setOnItemClickListener must run before a
        // row can be tapped. The long press is always consumed.
        holder.rlUser.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.rlUser, pos);
                return true;
            }
        });

        holder.rlUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.rlUser, pos);

            }
        });

    }
    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }

    /**
     * Keeps the caller's list as it is, with no placeholder added; a null list shows as empty.
     */
    public void setData(List<MeetingBean> data){
        this.data = data;
        notifyDataSetChanged();
    }
    /**
     * Returns the same list passed to setData, so changes made to it show only after
     * notifyDataSetChanged.
     */
    public List<MeetingBean> getData(){
        return this.data;
    }
    public MeetingBean getItem(int position){
        return data.get(position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }


    /**
     * Fields are public and filled by ButterKnife.bind from the generated binding.
     */
    public class ViewHolder extends  RecyclerView.ViewHolder {

        @BindView(R.id.staff_avatar)
        public  ImageView staffAvatar;
        @BindView(R.id.name)
        public TextView name;
        @BindView(R.id.user_name)
        public TextView userName;
        @BindView(R.id.meeting_title)
        public TextView meetingTitle;
        @BindView(R.id.rl_user)
        public RelativeLayout rlUser;
        @BindView(R.id.meeting_time)
        public TextView meetingTime;
        @BindView(R.id.meeting_numer)
        public TextView meetingNumer;
        @BindView(R.id.conflict)
        public TextView conflict;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

    }

}
