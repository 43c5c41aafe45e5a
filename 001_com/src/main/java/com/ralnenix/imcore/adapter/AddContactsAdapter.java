/*
 * Shows a checkable list of conversations for picking contacts, with one row per ConversationInfo.
 * setData hands in the rows plus two id lists. Each bind fills a row's title, a short label and an
 * avatar loaded through Glide, then sets the check box and the row's enabled state from those
 * lists. A click on an enabled row flips its check box and reports the new state, with the row
 * position, to the listener, so the caller keeps its own record of picks.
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
import android.widget.CheckBox;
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
import com.elmedor.data.db.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class AddContactsAdapter extends RecyclerView.Adapter<AddContactsAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Null until setData runs; getItemCount then reports 0, so no row is bound.
     */
    private List<ConversationInfo> data;
    private String content;
    /**
     * These two id lists are compared with ConversationInfo.getTargetId to set each row's check
     * state; setData may replace either with null, which onBindViewHolder tests for.
     */
    private ArrayList<String> userList = new ArrayList<>();
    private ArrayList<String> grouMmember = new ArrayList<>();

    public AddContactsAdapter(Context context) {
        this.mContext = context;
    }

    //自定义ViewHolder(步骤2)：
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.staff_name)
        TextView staffName;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.phone_number)
        TextView phoneName;
        @BindView(R.id.item_check)
        CheckBox itemCheck;
        @BindView(R.id.staff_avatar)
        ImageView staffAvatar;
        @BindView(R.id.ll_staff)
        LinearLayout llStaff;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, so the widgets can be used as soon as the
            // holder exists.
            ButterKnife.bind(this, itemView);
        }
    }

    //将自定义配置进行声明(步骤1)：
    private OnItemClickListener mOnItemClickListener;

    //(步骤3)：2和3需要在onCreateViewHolder进行声明：
    @Override
    public AddContactsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.add_contacts_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    //自定义配置OnItemClickListener(步骤4):
    public interface OnItemClickListener {
        void onItemClick(View view, int position,boolean isChecked);

        void onItemLongClick(View view, int position);
    }

    //自定义配置SetOnItemClickListener(步骤5)：
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Read only while rows are bound, so rows bound before this call get no click handlers
        // until they are bound again.
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final AddContactsAdapter.ViewHolder holder, int position) {
        // getItem indexes data directly; RecyclerView asks only for positions below getItemCount.
        ConversationInfo info = getItem(position);
        String wastebasket = info.getConversationTitle();
        if (!TextUtils.isEmpty(wastebasket)) {
            // Titles of one or two characters are shown whole; longer ones show their last two
            // characters, e.g. "abcde" gives "de".
            if (wastebasket.length() < 3) {
                holder.name.setText(wastebasket);
            } else {
                holder.name.setText(wastebasket.substring(wastebasket.length() - 2, wastebasket.length()));
            }
        }
        // Made visible first because a recycled holder may have hidden the label for an earlier
        // row.
        holder.name.setVisibility(View.VISIBLE);
        ToolUtil toolUtil = new ToolUtil();
        // When ToolUtil.getUserAvatar reports true for the target id, the label is hidden at once
        // and the image comes from MainApplication.baseUserAvatar plus the id. Otherwise the
        // server path /api + Common.userAvatar + id + .jpg is tried, and the listener below
        // decides whether the label shows.
        if (toolUtil.getUserAvatar(info.getTargetId())) {
            holder.name.setVisibility(View.GONE);
            Glide.with(mContext).load(MainApplication.baseUserAvatar + info.getTargetId()).apply(new ImageUtils().getUpdataptions()).into(holder.staffAvatar);
        } else {
            Glide
                    .with(mContext)
                    .load(RestTools.BASEURL + "/api" + Common.userAvatar + info.getTargetId() + ".jpg")
                    .apply(new ImageUtils().getUserMessageOptions())
                    .addListener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.d("失败", "onLoadFailed: ");
                            holder.name.setVisibility(View.VISIBLE);
                                holder.staffAvatar.setImageDrawable(mContext.getResources()
                                        .getDrawable(R.drawable.circular_item));
                            // Returning false lets Glide go on with its own failure handling on
                            // the target after the fallback drawable is set here.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Log.d("成功", "onResourceReady: ");
                            holder.name.setVisibility(View.GONE);
                            // Returning false lets Glide put the loaded image into staffAvatar
                            // itself.
                            return false;
                        }
                    }).into(holder.staffAvatar);
        }
        holder.staffName.setText(info.getConversationTitle());
        holder.phoneName.setVisibility(View.GONE);
        // Existing group members are shown checked and the row is disabled so they cannot be
        // picked again. Every row starts unchecked and enabled before the checks below.
        holder.llStaff.setEnabled(true);
        holder.itemCheck.setChecked(false);
        // When userList is non-empty, its test runs after this one and decides the final state. So
        // an id found here but absent from a non-empty userList ends unchecked and enabled.
        if (grouMmember != null && grouMmember.size() > 0) {
            if (grouMmember.contains(info.getTargetId())) {
                holder.llStaff.setEnabled(false);
                holder.itemCheck.setChecked(true);
            } else {
                holder.llStaff.setEnabled(true);
                holder.itemCheck.setChecked(false);
            }
        }

        if (userList != null && userList.size() > 0) {
            if (userList.contains(info.getTargetId())) {
                holder.llStaff.setEnabled(false);
                holder.itemCheck.setChecked(true);
            } else {
                holder.llStaff.setEnabled(true);
                holder.itemCheck.setChecked(false);
            }
        }

        //如果设置了回调，则设置点击事件(步骤6):
        if (mOnItemClickListener != null) {
            // Handlers capture this holder and read the position at event time with
            // getLayoutPosition, so the reported position follows moves made after binding.
            holder.llStaff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    // Only enabled rows reach this, since a disabled view does not deliver clicks;
                    // the box is flipped before reporting, so isChecked is the new state.
                    if (holder.itemCheck.isChecked()) {
                        holder.itemCheck.setChecked(false);
                    } else {
                        holder.itemCheck.setChecked(true);
                    }
                    boolean isChecked = holder.itemCheck.isChecked();
                    mOnItemClickListener.onItemClick(holder.llStaff, pos,isChecked);
                }
            });

            holder.llStaff.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.llStaff, pos);
                    //返回true 表示消耗了事件 事件不会继续传递
                    return true;
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Null data counts as an empty list rather than failing.
        return null == data ? 0 : data.size();
    }

    /**
     * Keeps the caller's list objects themselves, so later changes to them show after the next
     * notify; notifyDataSetChanged has every visible row bound again.
     */
    public void setData(List<ConversationInfo> data, String content, ArrayList<String> userList, ArrayList<String> grouMmember) {
        this.data = data;
        this.content = content;
        this.userList = userList;
        this.grouMmember = grouMmember;
        notifyDataSetChanged();
    }

    public ConversationInfo getItem(int position) {
        // Throws when data is null or position is out of range, so callers stay below
        // getItemCount.
        return data.get(position);
    }

}
