/*
 * Shows a staff list of UserListBean users in a RecyclerView, marking the current search text in
 * each user's name, position and phone number and showing an attendance label when the user has a
 * status. setData supplies both the list and the search text and refreshes every row;
 * onBindViewHolder reads them for each row. A row shows either the avatar image loaded with Glide
 * or the last characters of the name as a placeholder. Taps and long presses anywhere on the row
 * container go to the registered OnItemClickListener with the row's current position.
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
import com.ralnenix.util.TimeUtil;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.view.ImageUtils;

import java.util.List;

@SuppressWarnings("all")
public class StaffAdapter extends RecyclerView.Adapter<StaffAdapter.ViewHolder>{

    private Context mContext;

    private String content;

    /**
     * Read at bind time; when it is null, no click handlers are installed, so rows bound before
     * setOnItemClickListener get none until they are bound again.
     */
    private OnItemClickListener mOnItemClickListener;


    /**
     * Null until setData is first called; getItemCount then reports zero.
     */
    private List<UserListBean> data;

    public StaffAdapter(Context context){
        this.mContext = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with false gives the row the parent's layout params without adding
            // it; RecyclerView attaches the view itself.
            View view = LayoutInflater.from(mContext).inflate(R.layout.staff_item, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final UserListBean bean = getItem(position);
        String realName = bean.getRealName();
        String identity = bean.getPosition();
        ViewHolder staffViewHolder = holder;
            // The last two characters of the name serve as the avatar placeholder
            if (!TextUtils.isEmpty(realName)) {
                // A one-character name is shown whole; "Alexander" (length 9) keeps substring(7,
                // 9), which is "er".
                if (realName.length() < 2) {
                    holder.name.setText(realName);
                } else {
                    holder.name.setText(realName.substring(realName.length() - 2, realName.length()));
                }
            }
            // A null real name is shown without highlighting, like the placeholder check above.
            if (realName != null && realName.contains(content)){
                // Only the first occurrence is coloured: name "Li Na" with search "Na" gives start
                // 3 and a span from 3 to 5. An empty search gives a zero-length span at 0, so
                // nothing is coloured.
                int start = realName.indexOf(content);
                SpannableString spannableString = new SpannableString(realName);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_4188f2));
                spannableString.setSpan(colorSpan,start,start+content.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                staffViewHolder.staffName.setText(spannableString);
            }else{
                staffViewHolder.staffName.setText(bean.getRealName());
                staffViewHolder.staffName.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }

            // A non-empty status code picks one of four fixed labels for the codes "1" to "4"; any
            // other code sets no label text here.
            if (!TextUtils.isEmpty(bean.getAttenceStatus())){
                switch (bean.getAttenceStatus()) {
                    case "1":
                        staffViewHolder.attendance.setText("出差中");
                        break;
                    case "2":
                        staffViewHolder.attendance.setText("请假中");
                        break;
                    case "3":
                        staffViewHolder.attendance.setText("加班中");
                        break;
                    case "4":
                        staffViewHolder.attendance.setText("外出中");
                        break;
                }
                // When both start and end times are present, two spaces and TimeUtil's text built
                // from them are appended to the label. For example, status "3" shows the third
                // label, then "  ", then getUsertime(start, end).
                if (!TextUtils.isEmpty(bean.getAttenceStartTime())&&!TextUtils.isEmpty(bean.getAttenceEndTime())){
                    staffViewHolder.attendance.setText(staffViewHolder.attendance.getText() + "  "+new TimeUtil().getUsertime(bean.getAttenceStartTime(), bean.getAttenceEndTime()));
                }
                // The view is made visible only after its text is final; an empty status hides it.
                staffViewHolder.attendance.setVisibility(View.VISIBLE);
            }else {
                staffViewHolder.attendance.setVisibility(View.GONE);
            }
            // An empty or null position hides the view; otherwise it uses the same first-match
            // highlighting as the name.
            if (!TextUtils.isEmpty(identity)){
                staffViewHolder.position.setVisibility(View.VISIBLE);
                if (identity.contains(content)){
                    int start = identity.indexOf(content);
                    SpannableString spannableString = new SpannableString(identity);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_4188f2));
                    spannableString.setSpan(colorSpan,start,start+content.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    staffViewHolder.position.setText(spannableString);
                }else {
                    staffViewHolder.position.setText(bean.getPosition());
                    staffViewHolder.position.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                }
            }else {
                staffViewHolder.position.setVisibility(View.GONE);
            }
            String phoneNum = bean.getPhoneNum();
            // An empty search hides the phone view so recycled rows don't show another user's number.
            if (!TextUtils.isEmpty(content)){
                // A null phone number is treated as not matching the search text.
                if (phoneNum != null && phoneNum.contains(content)){
                    staffViewHolder.phone.setVisibility(View.VISIBLE);
                    int start = phoneNum.indexOf(content);
                    SpannableString spannableString = new SpannableString(phoneNum);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_4188f2));
                    spannableString.setSpan(colorSpan,start,start+content.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    staffViewHolder.phone.setText(spannableString);
                }else{
                    staffViewHolder.phone.setText(bean.getPosition());
                    staffViewHolder.phone.setVisibility(View.GONE);
                    staffViewHolder.phone.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                }
            }else {
                staffViewHolder.phone.setVisibility(View.GONE);
            }
            // The result of getUserAvatar for this user id picks one of two avatar sources; only
            // the second path listens for the outcome and can bring the name placeholder back.
            Boolean aBoolean = new ToolUtil().getUserAvatar(bean.getUserId());
            if (aBoolean){
                staffViewHolder.name.setVisibility(View.GONE);
                Glide.with(mContext)
                        .load(MainApplication.baseUserAvatar+bean.getUserId())
                        .apply(new ImageUtils().getUpdataptions())
                        .into(staffViewHolder.staffAvatar);
            }else{
                // Load from the server; on failure fall back to the name placeholder
                Glide.with(mContext)
                        .load(RestTools.BASEURL+"/api"+ Common.userAvatar +bean.getUserId()+".jpg")
                        .apply(new ImageUtils().getUserRequestOptions())
                        .addListener(new RequestListener<Drawable>() {
                            // Runs when the server image cannot be loaded: the name placeholder
                            // becomes visible over a circular background drawable. Returning false
                            // leaves Glide to finish its own failure handling on the target.
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                Log.d("失败","onLoadFailed: ");
                                holder.name.setVisibility(View.VISIBLE);
                                holder.staffAvatar.setImageDrawable(mContext.getResources().getDrawable(R.drawable.circular_item));
                                return false;
                            }

                            // Returning false lets Glide set the drawable on staffAvatar itself;
                            // this listener only hides the placeholder.
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                Log.d("成功","onResourceReady: ");
                                holder.name.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(staffViewHolder.staffAvatar);
            }


        // Handlers are set again on each bind because holders are recycled.
        if (mOnItemClickListener != null) {
            // Here a tap anywhere on the row container reports the item. The position comes from
            // getLayoutPosition at click time, so it reflects the row's current place.
            holder.llStaff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.llStaff, pos);
                }
            });

            holder.llStaff.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.llStaff, pos);
                    // Returning true consumes the long press, so the container's click handler
                    // does not also fire for it.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    /**
     * Replaces the list and the search text together and redraws every row, since the search text
     * changes how each visible row is highlighted.
     */
    public void setData(List<UserListBean> data,String content) {
        this.data = data;
        this.content = content;
        notifyDataSetChanged();
    }

    /**
     * Has no bounds or null check: positions come from RecyclerView and stay below getItemCount.
     */
    public UserListBean getItem(int position){
        return data.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.staff_name)
        TextView staffName;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.position)
        TextView position;
        @BindView(R.id.attendance)
        TextView attendance;
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.role)
        TextView role;
        @BindView(R.id.staff_avatar)
        ImageView staffAvatar;
        @BindView(R.id.ll_staff)
        LinearLayout llStaff;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both callbacks receive the row container view and the row's layout position at the time of
     * the gesture.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
