/*
 * Shows a meeting's participants in a RecyclerView, each row with a two-character name badge, a
 * status label and an avatar, followed by an empty entry that acts as an add slot. setData
 * guarantees that trailing entry and refreshes the list. onBindViewHolder picks between a
 * participant row and the add slot by whether the real name is empty, and wires clicks to
 * OnItemClickListener. Row clicks and long clicks reach the listener only for entries without a
 * user id, and delete clicks only for entries with one.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralnenix.imcore.R;
import com.ralnenix.model.MeetingDetails;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.Common;
import com.ralnenix.util.view.ImageUtils;

import java.util.List;


public class MeetingDetailsPersonnelAdapter extends RecyclerView.Adapter<MeetingDetailsPersonnelAdapter.ViewHolder> {
    private Context mContext;
    private String content;
    private List<MeetingDetails> data;
    private OnItemClickListener mOnItemClickListener;

    /**
     * data stays null until setData, and getItemCount reports 0 until then.
     */
    public MeetingDetailsPersonnelAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.metting_user_item, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Rows with a real name are participants; rows without one are shown as the add slot.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MeetingDetails item = getItem(position);
        String realName = item.getRealName();
        if (!TextUtils.isEmpty(realName)) {
            // The badge shows the last two characters, so "abcd" shows "cd"; a one-character name
            // is shown whole.
            if (realName.length() < 2) {
                holder.name.setText(realName);
            } else {
                holder.name.setText(realName.substring(realName.length() - 2, realName.length()));
            }

            // The first row is always labelled as the initiator; other rows map isJoinMeeting 0 to
            // 3 to a label, and any other value leaves the row's previous text.
            if (position == 0) {
                holder.meetingStatus.setText("发起者");
            } else if (item.isJoinMeeting==0) {
                holder.meetingStatus.setText("不参加");
            } else if (item.isJoinMeeting==1) {
                holder.meetingStatus.setText("请假");
            } else if (item.isJoinMeeting==2) {
                holder.meetingStatus.setText("同意加入");
            } else if (item.isJoinMeeting==3) {
                holder.meetingStatus.setText("待回复");
            }

            holder.staffName.setText(item.getRealName());
            holder.staffAvatar.setBackgroundResource(R.drawable.circular_item);
            holder.delete.setVisibility(View.VISIBLE);
            holder.staffName.setVisibility(View.VISIBLE);
            holder.name.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.GONE);
            // The avatar comes from a server path built from the user id. Both callbacks return
            // false so Glide still applies its own result to the image view; a failure keeps the
            // name badge visible over the circular background, and a success hides it.
            Glide.with(mContext).load(RestTools.BASEURL + "/api" + Common.userAvatar + item.getUserId() + ".jpg")
                    .apply(new ImageUtils().getMessageOptions())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.d("失败", "onLoadFailed: ");
                            holder.name.setVisibility(View.VISIBLE);
                            holder.staffAvatar.setBackgroundResource(R.drawable.circular_item);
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
        } else {
            holder.delete.setVisibility(View.GONE);
            holder.staffName.setVisibility(View.GONE);
            holder.name.setVisibility(View.GONE);
            // Clearing the background lets the add icon show alone.
            holder.staffAvatar.setBackgroundResource(0);
            Glide.with(mContext).load(R.drawable.add_user)
                    .into(holder.staffAvatar);

        }
        // Listeners are attached only if one was set before binding; rows bound earlier keep no
        // handlers.
        if (mOnItemClickListener != null) {
            holder.llStaff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time so the index matches the row's
                    // current place after list changes.
                    int pos = holder.getLayoutPosition();
                    String userId = item.getUserId();
                    // Only the add slot, which has no user id, triggers the item click.
                    if (TextUtils.isEmpty(userId)){
                        mOnItemClickListener.onItemClick(holder.llStaff, pos);
                    }
                }
            });
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    String userId = item.getUserId();
                    if (!TextUtils.isEmpty(userId)){
                        mOnItemClickListener.onItemDeleteClick(holder.delete, pos);
                    }
                }
            });
            holder.llStaff.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    String userId = item.getUserId();
                    if (TextUtils.isEmpty(userId)){
                        mOnItemClickListener.onItemLongClick(holder.llStaff, pos);
                    }
                    // Returns true in every case, so a long press on a participant row is consumed
                    // even though the listener is not called.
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
     * data must not be null. The list is kept by reference and may be appended to: an empty list,
     * or one whose last entry has a user id, gets a blank MeetingDetails added, so a list already
     * ending with a blank is not doubled. Example: [A, B] becomes [A, B, blank], while [A, blank]
     * stays as it is.
     */
    public void setData(List<MeetingDetails> data) {
        this.data = data;
        if (data.size() > 0) {
            if (!TextUtils.isEmpty(data.get(data.size() - 1).getUserId())) {
                this.data.add(new MeetingDetails());
            }
        } else {
            this.data.add(new MeetingDetails());
        }

        notifyDataSetChanged();
    }

    public MeetingDetails getItem(int position) {
        return data.get(position);
    }

    /**
     * Positions passed are layout positions at the time of the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemDeleteClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * ButterKnife.bind fills the annotated fields from the row view through the generated binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.staff_name)
        TextView staffName;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.staff_avatar)
        ImageView staffAvatar;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.ll_staff)
        LinearLayout llStaff;
        @BindView(R.id.meeting_status)
        TextView meetingStatus;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
