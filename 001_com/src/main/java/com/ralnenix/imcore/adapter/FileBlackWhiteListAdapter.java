/*
 * Shows users as avatar tiles, each with the real name, its last two characters drawn over the
 * avatar, and a delete button, followed by a blank entry drawn as an add-user tile. setData
 * appends that blank entry when it is missing and redraws. onBindViewHolder chooses the user or
 * blank layout by whether the real name is empty, and loads avatars with Glide. Clicks are routed
 * by user id: taps and long presses reach the listener only for entries without an id, delete taps
 * only for entries with one.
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
import com.ralnenix.model.UserListBean;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.Common;
import com.ralnenix.util.view.ImageUtils;

import java.util.List;

public class FileBlackWhiteListAdapter extends RecyclerView.Adapter<FileBlackWhiteListAdapter.ViewHolder> {

    /**
     * Null until setData is first called; until then getItemCount reports 0 rows.
     */
    private List<UserListBean> data;
    private Context mContext;
    private String content;

    public FileBlackWhiteListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public FileBlackWhiteListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.file_name_list_item, parent, false);
        FileBlackWhiteListAdapter.ViewHolder holder = new FileBlackWhiteListAdapter.ViewHolder(view);
        return holder;
    }

    /**
     * Read at bind time, so it must be set before rows are bound for their handlers to be
     * attached.
     */
    private OnItemClickListener mOnItemClickListener;

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemDeleteClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @Override
    public void onBindViewHolder(final FileBlackWhiteListAdapter.ViewHolder holder, final int position) {

        final UserListBean item = getItem(position);
        String name = item.getRealName();
        if (!TextUtils.isEmpty(name)) {
            // Example: the three-character name "ABC" shows "BC" over the avatar, and a
            // one-character name shows unchanged.
            if (name.length() < 2) {
                holder.name.setText(name);
            } else {
                holder.name.setText(name.substring(name.length() - 2, name.length()));
            }

            holder.staffName.setText(item.getRealName());
            // These views are reset on every user row because a recycled row may last have been
            // the add tile, with them hidden and no background.
            holder.staffAvatar.setBackgroundResource(R.drawable.circular_item);
            holder.delete.setVisibility(View.VISIBLE);
            holder.staffName.setVisibility(View.VISIBLE);
            holder.name.setVisibility(View.VISIBLE);


            Glide.with(mContext).load(RestTools.BASEURL + "/api" + Common.userAvatar + item.getUserId() + ".jpg").apply(new ImageUtils().getMessageOptions())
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


            // Blank entry: hides the name, the initials and the delete button, and clears the
            // circle background so only the add_user image shows.
            holder.delete.setVisibility(View.GONE);
            holder.staffName.setVisibility(View.GONE);
            holder.name.setVisibility(View.GONE);

            holder.staffAvatar.setBackgroundResource(0);

            Glide.with(mContext).load(R.drawable.add_user).into(holder.staffAvatar);
        }


        if (mOnItemClickListener != null) {
            holder.llStaff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read at tap time, since the bound position can be stale
                    // after rows move.
                    int layoutPosition = holder.getLayoutPosition();
                    // Only the blank add entry forwards a tap; taps on real user tiles are
                    // ignored.
                    if (TextUtils.isEmpty(item.getUserId())) {
                        mOnItemClickListener.onItemClick(holder.llStaff, layoutPosition);
                    }


                }
            });

            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int layoutPosition = holder.getLayoutPosition();
                    // Only entries that have a user id report a delete, so the add entry never
                    // does.
                    if (!TextUtils.isEmpty(item.getUserId())) {
                        mOnItemClickListener.onItemDeleteClick(holder.delete, layoutPosition);
                    }


                }
            });

            holder.llStaff.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    if (TextUtils.isEmpty(item.getUserId())) {
                        mOnItemClickListener.onItemLongClick(holder.llStaff, layoutPosition);
                    }

                    // Returns true for every long press, even ignored ones, so no click follows
                    // it.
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
     * The given list is kept and changed in place, so the caller's own list gains the blank entry.
     * Example: two users, the last with an id, become three entries. If the last entry already has
     * an empty id, nothing is added, so repeated calls do not stack blank entries.
     */
    public void setData(List<UserListBean> data) {

        this.data = data;
        // an empty trailing entry is shown as the "add user" item
        if (data.size() > 0) {
            if (!TextUtils.isEmpty(data.get(data.size() - 1).getUserId())) {
                this.data.add(new UserListBean());
            }
        } else {
            this.data.add(new UserListBean());
        }


        notifyDataSetChanged();

    }


    public UserListBean getItem(int position) {

        return data.get(position);
    }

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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

}
