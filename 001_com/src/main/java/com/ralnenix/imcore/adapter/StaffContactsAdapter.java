/*
 * Shows a searchable list of people as RecyclerView rows: a short-name badge or avatar, a
 * highlighted name and second line, and a check box for picking contacts. setData supplies the
 * people, the search text and the already-selected ids, then redraws. onBindViewHolder fills each
 * row from that state and colours the first match of the search text. It then decides from the
 * group-member and selected lists whether the row starts checked and enabled. A tap toggles the
 * check box and reports the new state to the listener, except for ids in the fixed list, which
 * ignore taps.
 */
package com.ralnenix.imcore.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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

/**
 * An adapter for organizational personnel
 */

public class StaffContactsAdapter extends RecyclerView.Adapter<StaffContactsAdapter.ViewHolder> {
    /**
     * Used to inflate rows, start Glide loads and read colours and drawables.
     */
    private Context mContext;

    private OnItemClickListener mOnItemClickListener;

    //联系人列表
    private List<UserListBean> data;
    //已选择的联系人ID列表
    private ArrayList<String> userDataList = new ArrayList<>();
    //群成员列表
    private ArrayList<String> grouDataMmember = new ArrayList<>();
    //点击时不可切换选中状态的联系人ID列表
    private List<String> fixedList = new ArrayList<>();
    /**
     * Search text from setData, matched against each row's name and second line.
     */
    private String content;

    public StaffContactsAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.add_contacts_item, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final UserListBean item = getItem(position);
        String name = item.getRealName();
        // The second line is driven by getPosition, which decides whether it shows at all and is
        // what gets highlighted. When it holds no match, getPhoneNum is shown instead.
        String phone = item.getPosition();

        // The badge keeps short names whole and otherwise takes the last two characters. For
        // example, "Alexander" (length 9) becomes substring(7, 9), which is "er".
        if (!TextUtils.isEmpty(name)) {
            if (name.length() < 3) {
                holder.name.setText(name);
            } else {
                holder.name.setText(item.getRealName().substring(name.length() - 2, name.length()));
            }
        }
        // The badge is made visible on every bind, so a recycled row that hid it for an avatar
        // shows it again until the new avatar decides.
        holder.name.setVisibility(View.VISIBLE);
        ToolUtil toolUtil = new ToolUtil();
        // When getUserAvatar returns true, the badge is hidden at once and the image loads from
        // MainApplication.baseUserAvatar plus the user id.
        if (toolUtil.getUserAvatar(item.getUserId())) {
            holder.name.setVisibility(View.GONE);
            Glide.with(mContext).load(MainApplication.baseUserAvatar + item.getUserId())
                    .apply(new ImageUtils().getUpdataptions())
                    .into(holder.staffAvatar);
        } else {
            // Otherwise the URL is built as BASEURL + "/api" + Common.userAvatar + userId +
            // ".jpg". On failure the listener shows the badge over a circular drawable; on success
            // it hides the badge.
            Glide.with(mContext).load(RestTools.BASEURL + "/api" + Common.userAvatar + item.getUserId() + ".jpg")
                    .apply(new ImageUtils().getUserMessageOptions())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.d("失败", "onLoadFailed: ");
                            holder.name.setVisibility(View.VISIBLE);
                            holder.staffAvatar.setImageDrawable(mContext.getResources().getDrawable(R.drawable.circular_item));
                            // Returning false lets Glide carry on with its own failure handling
                            // for the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Log.d("成功", "onResourceReady: ");
                            holder.name.setVisibility(View.GONE);
                            // Returning false lets Glide still place the loaded drawable into
                            // staffAvatar.
                            return false;
                        }
                    })
                    .into(holder.staffAvatar);
        }

        // Only the first occurrence is coloured. For example, name "Li Ming" with content "Ming"
        // gives index 3, so characters 3 to 7 turn color_4188f2. A non-matching name is shown
        // plainly in color_333333.
        if (name != null && name.contains(content)) {
            int index = name.indexOf(content);
            SpannableString spannable = new SpannableString(name);
            ForegroundColorSpan yanseSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_4188f2));
            spannable.setSpan(yanseSpan, index, index + content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.staffName.setText(spannable);
        } else {
            holder.staffName.setText(item.getRealName());
            holder.staffName.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
        // An empty second-line value hides the line entirely. A matching value is shown with its
        // first match coloured; otherwise the phone number is shown in color_999999.
        if (!TextUtils.isEmpty(phone)) {
            holder.phoneName.setVisibility(View.VISIBLE);
            if (phone.contains(content)) {
                int index = phone.indexOf(content);
                SpannableString spannable = new SpannableString(phone);
                ForegroundColorSpan yanseSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_4188f2));
                spannable.setSpan(yanseSpan, index, index + content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.phoneName.setText(spannable);
            } else {
                holder.phoneName.setText(item.getPhoneNum());
                holder.phoneName.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            }
        } else {
            holder.phoneName.setVisibility(View.GONE);
        }
        //群成员列表
        if (grouDataMmember != null && grouDataMmember.size() > 0) {
            if (grouDataMmember.contains(item.getUserId())) {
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
        //已选择列表
        if (userDataList != null && userDataList.size() > 0) {
            if (userDataList.contains(item.getUserId())) {
                holder.itemCheck.setChecked(true);
                holder.llStaff.setEnabled(false);
            } else {
                holder.itemCheck.setChecked(false);
                holder.llStaff.setEnabled(true);
            }
        }
        // Handlers are attached only if a listener was set before this row binds.
        if (mOnItemClickListener != null) {
            holder.llStaff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it follows later moves of the row
                    // rather than the position it was bound at.
                    int position = holder.getLayoutPosition();
                    // Ids in fixedList ignore taps: the check box keeps its state and the listener
                    // is not called.
                    if (fixedList.contains(item.getUserId())) {
                        return;
                    } else {
                        // The box is toggled first and its new state is then passed on, so isCheck
                        // is true when the tap selected the row.
                        if (holder.itemCheck.isChecked()) {
                            holder.itemCheck.setChecked(false);
                        } else {
                            holder.itemCheck.setChecked(true);
                        }
                        boolean isCheck = holder.itemCheck.isChecked();
                        mOnItemClickListener.onItemClick(holder.llStaff, position, isCheck);

                    }
                }
            });
            holder.llStaff.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.llStaff, position);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count is zero until setData supplies a list.
        return data == null ? 0 : data.size();
    }

    /**
     * Replaces the list and search text. The selected ids become both lists joined, arrayList
     * first, with duplicates kept. The group-member list is emptied on every call. Both lists must
     * be non-null, because addAll is called on each.
     */
    public void setData(List<UserListBean> da, String content, ArrayList<String> arrayList, ArrayList<String> list) {
        this.data = da;
        this.userDataList = new ArrayList<>();
        this.grouDataMmember = new ArrayList<>();
        this.content = content;
        this.userDataList.addAll(arrayList);
        this.userDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself, so later changes by the caller change which rows ignore
     * taps.
     */
    public void fixedList(List<String> fixedList) {
        this.fixedList = fixedList;
    }

    /**
     * Copies the ids into a fresh list without notifying the adapter, so visible rows keep their
     * old check state until they are bound again.
     */
    public void setSelectList(ArrayList<String> selectList) {
        this.userDataList = new ArrayList<>();
        this.userDataList.addAll(selectList);
    }

    /**
     * Throws if setData has not supplied a list or the position is out of range.
     */
    public UserListBean getItem(int position) {
        return data.get(position);
    }

    public List<UserListBean> getdata() {
        return data;
    }

    /**
     * Holds one row's widgets; ButterKnife binds them from the inflated add_contacts_item view in
     * the constructor.
     */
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


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onItemClick receives the check state after the toggle. onItemLongClick fires without
     * changing it.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, boolean isCheck);

        void onItemLongClick(View view, int position);
    }
}
