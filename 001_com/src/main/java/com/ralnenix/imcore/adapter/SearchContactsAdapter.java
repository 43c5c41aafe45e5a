/*
 * Shows contact search results in a RecyclerView list, one row per user with an avatar, a name and
 * a phone number, and lets the user tick rows on and off. setData supplies the results, the search
 * text and two id lists. onBindViewHolder then highlights the first match of the search text in
 * the name and the number, and sets each row's checkbox from those id lists. A tap toggles the
 * checkbox and reports the new state through OnItemClickListener, unless the user id is in the
 * list given to fixedList. Click handlers are installed only when a listener exists at bind time,
 * so set it before data arrives.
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
import com.ralnenix.imcore.MainApplication;
import com.ralnenix.imcore.R;
import com.ralnenix.model.UserListBean;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.Common;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.view.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchContactsAdapter extends RecyclerView.Adapter<SearchContactsAdapter.ViewHolder> {

    private List<UserListBean> data;
    /**
     * Search text from setData, matched inside names and numbers, so it must be non-null before
     * any row with a name or number binds.
     */
    private String content;
    /**
     * User ids whose rows show ticked; setData replaces this list as a whole.
     */
    private ArrayList<String> userList = new ArrayList<>();
    /**
     * Ids of users who are already group members; their rows are shown ticked and disabled.
     */
    private ArrayList<String> grouMmember = new ArrayList<>();
    /**
     * Ids whose rows ignore taps; this list stays empty until fixedList is called.
     */
    private List<String> fixedList = new ArrayList<>();

            private Context mContext;

    /**
     * 创建
     * @param context
     */
    public SearchContactsAdapter(Context context){
        this.mContext = context;
    }

    /**
     * 组建布局
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.add_contacts_item,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * 设置点击回调
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 绑定数据
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final UserListBean item = getItem(position);

        String realName = item.getRealName();
        String phoneNum = item.getPhoneNum();
        // Fills the small text shown in the avatar circle: names under three characters appear
        // whole, and longer ones are cut to their last two, e.g. a four-character name "ABCD"
        // shows "CD".
        if (!TextUtils.isEmpty(realName)){
            if(realName.length()<3){
                holder.name.setText(realName);
            }else {
                holder.name.setText(item.getRealName().substring(realName.length() - 2, realName.length()));
            }
        }

        // When ToolUtil reports an avatar for this id, the image is loaded from the application's
        // avatar base and the name text is hidden. Otherwise the server image is requested, and
        // the listener below decides whether the name shows.
        if (new ToolUtil().getUserAvatar(item.getUserId())){
            holder.name.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(MainApplication.baseUserAvatar+item.getUserId())
                    .apply(new ImageUtils().getUpdataptions())
                    .into(holder.staffAvatar);

        }else {
            Glide.with(mContext)
                    .load(RestTools.BASEURL + "/api" + Common.userAvatar + item.getUserId() + ".jpg")
                    .apply(new ImageUtils().getUserMessageOptions())
                    .addListener(new RequestListener<Drawable>() {
                        // On failure the name text becomes visible over the circular placeholder
                        // drawable; returning false leaves Glide's own failure handling in place.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.d("失败", "onLoadFailed: ");
                            holder.name.setVisibility(View.VISIBLE);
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
            // A null real name falls through to the plain branch; the highlighted span covers the
            // first match only, e.g. "Wang Li" with
            // "Li" colours indices 5 to 7.
            if (realName != null && realName.contains(content)) {
                int start = realName.indexOf(content);
                SpannableString builder = new SpannableString(realName);
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_4188f2));
                builder.setSpan(blueSpan, start, content.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.staffName.setText(builder);
            } else {
                holder.staffName.setText(item.getRealName());
                holder.staffName.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
        // A null phoneNum falls through to the plain branch; the same first-match highlighting is
        // applied to the number.
        if (phoneNum != null && phoneNum.contains(content)) {
            int start = phoneNum.indexOf(content);
            SpannableString builder = new SpannableString(phoneNum);
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_4188f2));
            builder.setSpan(blueSpan, start, content.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.phoneName.setText(builder);
        } else {
            holder.phoneName.setText(item.getPhoneNum());
            holder.phoneName.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }
        // Existing group members are ticked and their row disabled, while other rows are
        // re-enabled, since holders are reused across positions.
        if (grouMmember != null && grouMmember.size() > 0) {
            if (grouMmember.contains(item.getUserId())) {
                holder.llStaff.setEnabled(false);
                holder.itemCheck.setChecked(true);
            } else {
                holder.llStaff.setEnabled(true);
                holder.itemCheck.setChecked(false);
            }
        }
        // This runs after the member check and sets the checkbox again, so the final tick follows
        // userList alone: an id found there is ticked, and an empty or null list unticks every
        // row.
        if (userList != null && userList.size() > 0) {
            if (userList.contains(item.getUserId())) {
                holder.itemCheck.setChecked(true);
            } else {
                holder.itemCheck.setChecked(false);
            }
        } else {
            holder.itemCheck.setChecked(false);
        }

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            holder.llStaff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not captured at bind time, so it matches
                    // the current layout even if rows have moved since binding.
                    int pos = holder.getLayoutPosition();
                    // Fixed ids neither toggle the checkbox nor notify the listener.
                    if (fixedList.contains(item.getUserId())) {
                        return;
                    }
                    // The checkbox itself holds the selection, and the listener gets the state
                    // after the toggle, e.g. a tap on an unticked row reports true.
                    if (holder.itemCheck.isChecked()) {
                        holder.itemCheck.setChecked(false);
                    } else {
                        holder.itemCheck.setChecked(true);
                    }
                    boolean checked = holder.itemCheck.isChecked();
                    mOnItemClickListener.onItemClick(holder.llStaff, pos, checked);
                }
            });

            holder.llStaff.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.llStaff, pos);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }

    }

    /**
     * 加载数据大小
     * @return
     */
    @Override
    public int getItemCount() {
        // Before setData is first called the list is null, and the adapter reports no rows.
        return data == null ? 0 : data.size();
    }

    /**
     * item点击监听
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, boolean isCheck);
        void onItemLongClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;


    /**
     * 设置数据
     * @param topData
     */
    public void setData(List<UserListBean> topData, String content, ArrayList<String> userList, ArrayList<String> grouMmember){
        // The lists are kept by reference, not copied, so changes the caller makes to them show on
        // the next rebind. notifyDataSetChanged rebinds every visible row.
        this.data = topData;
        this.content = content;
        this.userList = userList;
        this.grouMmember = grouMmember;
        notifyDataSetChanged();
    }

    public void fixedList(List<String> fixedList) {
        // No refresh is triggered here; the new list is checked on the next tap.
        this.fixedList = fixedList;
    }

    /**
     * 根据位置查找item
     * @param position
     * @return
     */
    public UserListBean getItem(int position) {
        // onBindViewHolder passes only positions below getItemCount, so the lookup stays in range
        // there.
        return data.get(position);
    }

    public List<UserListBean> getdata() {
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
            // Fills the @BindView fields from this row's views through the matching ViewBinding
            // class.
            ButterKnife.bind(this, itemView);

        }
    }

    }
