/*
 * Shows a selectable list of contacts in a RecyclerView. Each row shows an avatar or short name, a
 * full name and a second line, with the search text highlighted, and a checkbox that tracks
 * selection by user id. setData supplies the people, the search text and the ids to show as
 * checked, then redraws. onBindViewHolder reads those shared fields to pick the avatar source, the
 * highlighting, the enabled state and the checkbox state. A tap flips the checkbox unless the id
 * is in the fixed list, and passes the row position and new state to the listener.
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
import com.ralnenix.imcore.AddDepartmentContactsActivity;
import com.ralnenix.imcore.AddFileContactsActivity;
import com.ralnenix.imcore.MainApplication;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.WebAddContactsActivity;
import com.ralnenix.model.UserListBean;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.Common;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.view.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class UserContactsAdapter extends RecyclerView.Adapter<UserContactsAdapter.ViewHolder> {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private List<UserListBean> data;
    /**
     * The search text set by setData. It is used with contains and indexOf during binding, so it
     * must be non-null before any row is bound.
     */
    private String content;
    /**
     * User ids shown as checked. setData and setSelectList replace it with a new copy.
     */
    private ArrayList<String> userDataList = new ArrayList<>();
    /**
     * Ids that drive the enabled state. setData resets it to an empty list.
     */
    private ArrayList<String> grouDataMmember = new ArrayList<>();
    /**
     * Ids whose rows ignore taps, so their checkbox cannot be toggled from the list.
     */
    private List<String> fixedList = new ArrayList<>();

    public UserContactsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.add_contacts_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        UserListBean bean = getItem(position);
        String userName = bean.getRealName();
        String depName = bean.getPosition();
        if (!TextUtils.isEmpty(userName)) {
            // Names under three characters are shown whole. Longer ones show only the last two, so
            // a four-character name shows the characters at indexes 2 and 3.
            if (userName.length() < 3) {
                holder.name.setText(userName);
            } else {
                holder.name.setText(bean.getRealName().substring(userName.length() - 2, userName.length()));
            }
        }
        // Reset on every bind because a recycled holder may have hidden the short name for an
        // earlier person.
        holder.name.setVisibility(View.VISIBLE);
        boolean filed = new ToolUtil().getUserAvatar(bean.getUserId());
        // When the local check says an avatar exists, the short name is hidden and the image loads
        // from the application's avatar base plus the user id.
        if (filed) {
            holder.name.setVisibility(View.GONE);
            Glide.with(mContext).load(MainApplication.baseUserAvatar + bean.getUserId()).apply(new ImageUtils().getUpdataptions()).into(holder.staffAvatar);
        } else {
            // Otherwise the image is fetched as "<id>.jpg" from the server avatar path, and the
            // listener switches between the short name and the picture.
            Glide.with(mContext).load(RestTools.BASEURL + "/api" + Common.userAvatar + bean.getUserId() + ".jpg").apply(new ImageUtils().getUserMessageOptions())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.d("失败", "onLoadFailed: ");
                            // On failure the short name is shown over a circular background
                            // drawable. Returning false still lets Glide run its own error
                            // handling with the request options.
                            holder.name.setVisibility(View.VISIBLE);
                            holder.staffAvatar.setImageDrawable(mContext.getResources().getDrawable(R.drawable.circular_item));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Log.d("成功", "onResourceReady: ");
                            // Returning false lets Glide put the loaded drawable into the avatar
                            // view itself.
                            holder.name.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(holder.staffAvatar);
        }
        // Only the first match is coloured. With content "li" in "Lili", indexOf gives 0 and the
        // span covers 0 to 2. An empty content matches at 0 with a zero-length span, so nothing
        // looks highlighted.
        if (userName != null && userName.contains(content)) {
            int indOf = userName.indexOf(content);
            SpannableString spannable = new SpannableString(userName);
            ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_4188f2));
            spannable.setSpan(span, indOf, indOf + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置颜色高亮
            holder.staffName.setText(spannable);
        } else {
            holder.staffName.setText(bean.getRealName());
            holder.staffName.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
        // An empty position hides the second line. Otherwise it shows the position with the match
        // highlighted, or the phone number when the position does not contain the search text.
        if (!TextUtils.isEmpty(depName)) {
            holder.phoneName.setVisibility(View.VISIBLE);
            if (depName.contains(content)) {
                int indOf = depName.indexOf(content);
                SpannableString spannable = new SpannableString(depName);
                ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_4188f2));
                spannable.setSpan(span, indOf, indOf + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置颜色高亮
                holder.phoneName.setText(spannable);
            } else {
                holder.phoneName.setText(bean.getPhoneNum());
                holder.phoneName.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            }

        } else {
            holder.phoneName.setVisibility(View.GONE);
        }

        // Ids in the member list are checked. Each of the three allowDelete tests below overwrites
        // setEnabled, so the row's enabled state ends up following
        // WebAddContactsActivity.allowDelete alone.
        if (grouDataMmember != null && grouDataMmember.size() > 0) {
            if (grouDataMmember.contains(bean.getUserId())) {
                if (TextUtils.isEmpty(AddDepartmentContactsActivity.allowDelete)) {
                    holder.llStaff.setEnabled(false);
                } else {
                    holder.llStaff.setEnabled(true);
                }
                if (TextUtils.isEmpty(AddFileContactsActivity.allowDelete)) {
                    holder.llStaff.setEnabled(false);
                } else {
                    holder.llStaff.setEnabled(true);
                }
                if (TextUtils.isEmpty(WebAddContactsActivity.allowDelete)) {
                    holder.llStaff.setEnabled(false);
                } else {
                    holder.llStaff.setEnabled(true);
                }

                holder.itemCheck.setChecked(true);
            } else {
                holder.llStaff.setEnabled(true);
                holder.itemCheck.setChecked(false);
            }
        } else {
            holder.llStaff.setEnabled(true);
            holder.itemCheck.setChecked(false);
        }
        // When the selection list is non-empty it decides the checkbox and overrides the state set
        // above; when it is empty, that state is kept.
        if (userDataList != null && userDataList.size() > 0) {
            if (userDataList.contains(bean.getUserId())) {
                holder.itemCheck.setChecked(true);
            } else {
                holder.itemCheck.setChecked(false);
            }
        }


        if (mOnItemClickListener != null) {
            holder.llStaff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    // Fixed ids return before toggling, so neither the checkbox nor the listener
                    // changes.
                    if (fixedList.contains(bean.getUserId())) {
                        return;
                    }
                    // The checkbox is flipped first so the listener receives the state after the
                    // tap.
                    if (holder.itemCheck.isChecked()) {
                        holder.itemCheck.setChecked(false);
                    } else {
                        holder.itemCheck.setChecked(true);
                    }
                    boolean ischeck = holder.itemCheck.isChecked();
                    mOnItemClickListener.onItemClick(holder.llStaff, pos, ischeck);
                }
            });
            holder.llStaff.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.llStaff, pos);
                    // Consuming the long press prevents a click, and therefore a checkbox toggle,
                    // from following it.
                    return true;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    //人员名单，搜索值，已选人员的userID
    public void setData(List<UserListBean> data, String name, ArrayList<String> userInfo, ArrayList<String> grouInfo) {
        // Both id lists are copied into fresh lists, so later changes by the caller do not reach
        // the adapter. Group ids are merged into the selection, so those people are shown as
        // checked. Either list being null makes addAll throw.
        this.data = data;
        userDataList = new ArrayList<>();
        grouDataMmember = new ArrayList<>();
        content = name;
        userDataList.addAll(userInfo);
        userDataList.addAll(grouInfo);
        notifyDataSetChanged();
    }

    //将固定不可以取消的数据添加进去
    public void fixedList(List<String> list) {
        // Stored by reference, so the caller's later edits change which rows ignore taps.
        fixedList = list;
    }

    public void setSelectList(ArrayList<String> userList) {
        // Unlike setData, this does not notify, so visible rows show the new selection only after
        // they are next bound.
        userDataList = new ArrayList<>();
        userDataList.addAll(userList);
    }

    public UserListBean getItem(int position) {
        return this.data.get(position);
    }

    public List<UserListBean> getdata() {
        // Returns the adapter's own list rather than a copy.
        return data;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.staff_name)
        TextView staffName;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.phone_number)
        TextView phoneName;
        @BindView(R.id.staff_avatar)
        ImageView staffAvatar;
        @BindView(R.id.item_check)
        CheckBox itemCheck;
        @BindView(R.id.ll_staff)
        LinearLayout llStaff;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        /**
         * ishave is the checkbox state after the tap has toggled it.
         */
        void onItemClick(View v, int position, boolean ishave);

        void onItemLongClick(View v, int position);
    }
}
