/*
 * Shows conversations as rows with a title and an avatar chosen by conversation category, and
 * passes row taps and long presses to a listener. setData replaces the list and redraws
 * everything. onBindViewHolder reads each ConversationInfo through getItem and shows one of four
 * things: two-character initials, a remote avatar loaded with Glide, or a fixed drawable for
 * group, broadcast and any other category. Click handlers are attached only if a listener was set
 * before the row is bound. They report the holder's layout position at click time.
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
import com.ralnenix.imcore.MainApplication;
import com.ralnenix.imcore.R;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.Common;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.view.ImageUtils;
import com.elmedor.data.CategoryId;
import com.elmedor.data.db.ConversationInfo;

import java.util.List;

public class RecentContactsAdapter extends RecyclerView.Adapter<RecentContactsAdapter.ViewHolder> {
    /**
     * Held by reference, not copied. It is null until setData runs, and in that case the item
     * count is zero.
     */
    private List<ConversationInfo> data;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private String content;
    public RecentContactsAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecentContactsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //每个item的布局文件
        View view = LayoutInflater.from(mContext).inflate(R.layout.recent_contacts_item,
                parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Only affects rows bound after this call, because onBindViewHolder is where handlers get
     * attached.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final RecentContactsAdapter.ViewHolder holder, final int position) {
        ConversationInfo conversationInfo = getItem(position);
        holder.staffName.setText(conversationInfo.getConversationTitle());
        // The position line is hidden for every conversation row.
        holder.position.setVisibility(View.GONE);
        String userName = conversationInfo.getConversationTitle();
        // The circular background is set before the category branch, so every avatar type gets it,
        // including on reused holders.
        holder.staffAvatar.setBackground(mContext.getResources().getDrawable(R.drawable.circular_item));
        if(conversationInfo.getCategoryId() == CategoryId.PERSONAL){
            holder.name.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(userName)){
                // Initials: a title of one or two characters is shown whole, and a longer title
                // shows its last two characters. For example, the five-character title "abcde"
                // gives substring(3, 5), which is "de". A null or empty title leaves the text
                // unchanged.
                if(userName.length() < 3){
                    holder.name.setText(userName);
                }else {
                    holder.name.setText(userName.substring(userName.length() - 2,userName.length()));
                }
            }
            ToolUtil toolUtil = new ToolUtil();
            // When ToolUtil returns true for the target id, the initials are hidden at once and
            // the image is loaded from MainApplication.baseUserAvatar followed by the target id.
            if(toolUtil.getUserAvatar(conversationInfo.getTargetId())) {
                holder.name.setVisibility(View.GONE);
                Glide.with(mContext)
                        .load(MainApplication.baseUserAvatar + conversationInfo.getTargetId())
                        .apply(new ImageUtils().getUpdataptions())
                        .into(holder.staffAvatar);
            }else {
                // Otherwise the URL is RestTools.BASEURL + "/api" + Common.userAvatar + target id
                // + ".jpg". The initials stay visible until the image actually arrives.
                Glide.with(mContext)
                        .load(RestTools.BASEURL + "/api" + Common.userAvatar + conversationInfo.getTargetId() + ".jpg")
                        .apply(new ImageUtils().getMessageOptions())
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                Log.d("失败",  "onLoadFailed: ");
                                // Returning false lets Glide go on with its normal failure
                                // handling, and the initials stay on screen as the fallback.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                Log.d("成功",  "onResourceReady: ");
                                // The initials are hidden only after a real image is ready, so a
                                // failed load still shows text.
                                holder.name.setVisibility(View.GONE);
                                // Returning false lets Glide still put the drawable into
                                // staffAvatar.
                                return false;
                            }
                        })
                        .into(holder.staffAvatar);
            }
        }else if(conversationInfo.getCategoryId() == CategoryId.GROUP){
            // Group, broadcast and other categories get fixed drawables and no initials. The name
            // view is hidden because a reused holder may have made it visible earlier.
            Glide.with(mContext)
                    .load(R.drawable.persones)
                    .into(holder.staffAvatar);
            holder.name.setVisibility(View.GONE);
        }else if(conversationInfo.getCategoryId() == CategoryId.BROADCAST){
            Glide.with(mContext)
                    .load(R.drawable.broadcasts)
                    .into(holder.staffAvatar);
            holder.name.setVisibility(View.GONE);
        }else {
            Glide.with(mContext)
                    .load(R.drawable.persons)
                    .into(holder.staffAvatar);
            holder.name.setVisibility(View.GONE);
        }

        // When no listener is set, the row gets no handlers here. A reused holder keeps the
        // handlers from an earlier bind.
        if (mOnItemClickListener != null) {
            holder.llStaff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it stays correct after items move without a rebind.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.llStaff, pos);
                }
            });
            holder.llStaff.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.llStaff, pos);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<ConversationInfo> msgList,String content) {
        this.data = msgList;
        this.content = content;
        // A full redraw, because the whole list reference may have changed.
        notifyDataSetChanged();
    }

    public ConversationInfo getItem(int position) {
        // Throws if setData has not supplied a list yet or the position is out of range.
        return data.get(position);
    }
    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.staff_name)
        TextView staffName;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.position)
        TextView position;
        @BindView(R.id.staff_avatar)
        ImageView staffAvatar;
        @BindView(R.id.ll_staff)
        LinearLayout llStaff;
        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Both callbacks receive the row's outer layout and its current layout position.
     */
    public interface OnItemClickListener{
        void onItemClick(View view,int position);
        void onItemLongClick(View view,int position);
    }
}
