/*
 * Lists meeting attendees, with one row per MeetingDetails showing the full name, a two-character
 * label and an avatar loaded through Glide. setData swaps in the list, and getdata hands the same
 * list back. Long clicks and clicks on a row's attendee area go to one optional listener, along
 * with the row's current position.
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
import com.ralnenix.model.LoginData;
import com.ralnenix.model.MeetingDetails;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.Common;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.ralnenix.util.view.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class AttendeeAdapter extends RecyclerView.Adapter<AttendeeAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Null until setData runs; getItemCount then reports 0.
     */
    private List<MeetingDetails> data;
    private String content = "";
    private ArrayList<String> userList = new ArrayList<>();
    private ArrayList<String> grouMmember = new ArrayList<>();
    private LoginData loginData;

    public AttendeeAdapter(Context context) {
        this.mContext = context;
        // Read once, here, from preferences under the key "loginBean"; later changes to the stored
        // value are not picked up by this adapter.
        loginData =  PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
    }

    //自定义ViewHolder(步骤2)：
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.staff_avatar)
        public ImageView staffAvatar;
        @BindView(R.id.name)
        public TextView name;
        @BindView(R.id.ll_staff)
        public LinearLayout llStaff;
        @BindView(R.id.ll_attendee)
        public LinearLayout llAttendee;
        @BindView(R.id.user_name)
        public TextView userName;
        @BindView(R.id.speaker)
        public TextView speaker;
        public CheckBox idCheckboxCamera;
        @BindView(R.id.id_checkbox_microphone)
        public CheckBox idCheckboxMicrophone;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, so the widgets are usable once the
            // constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }

    //将自定义配置进行声明(步骤1)：
    private OnItemClickListener mOnItemClickListener;

    //(步骤3)：2和3需要在onCreateViewHolder进行声明：
    @Override
    public AttendeeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.attendee_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    //自定义配置OnItemClickListener(步骤4):
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

        void onItemSubordinateClick(View view, int position);
    }

    //自定义配置SetOnItemClickListener(步骤5)：
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Read only while binding, so rows bound before this call get no handlers until they are
        // bound again.
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final AttendeeAdapter.ViewHolder holder, int position) {
        MeetingDetails info = getItem(position);
        String wastebasket = info.getRealName();
        if (!TextUtils.isEmpty(wastebasket)) {
            // A one-character name is shown whole; from two characters on, the last two are shown,
            // e.g. "abc" gives "bc".
            if (wastebasket.length() < 2) {
                holder.name.setText(wastebasket);
            } else {
                holder.name.setText(wastebasket.substring(wastebasket.length() - 2, wastebasket.length()));
            }
        }
        holder.userName.setText(info.getRealName());
        ToolUtil toolUtil = new ToolUtil();
        // When ToolUtil.getUserAvatar reports true for the user id, the label is hidden and the
        // image comes from MainApplication.baseUserAvatar plus the id. Otherwise the server path
        // /api + Common.userAvatar + id + .jpg is tried. The listener then shows the label with a
        // fallback drawable on failure, or hides it on success.
        if (toolUtil.getUserAvatar(info.getUserId())) {
            holder.name.setVisibility(View.GONE);
            Glide.with(mContext).load(MainApplication.baseUserAvatar + info.getUserId()).apply(new ImageUtils().getUpdataptions()).into(holder.staffAvatar);
        } else {
            Glide
                    .with(mContext)
                    .load(RestTools.BASEURL + "/api" + Common.userAvatar + info.getUserId() + ".jpg")
                    .apply(new ImageUtils().getUserRequestOptions())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.d("失败", "onLoadFailed: ");
                            holder.name.setVisibility(View.VISIBLE);
                                holder.staffAvatar.setImageDrawable(mContext.getResources()
                                        .getDrawable(R.drawable.circular_item));
                            // Returning false leaves Glide's own failure handling on the target in
                            // place after the fallback drawable is set.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Log.d("成功", "onResourceReady: ");
                            holder.name.setVisibility(View.GONE);
                            // Returning false lets Glide place the loaded image into staffAvatar
                            // itself.
                            return false;
                        }
                    }).into(holder.staffAvatar);
        }

        //如果设置了回调，则设置点击事件(步骤6):
        if (mOnItemClickListener != null) {
            // A view holds one click listener, so the one set further down takes this one's place;
            // clicks end up reporting onItemSubordinateClick.
            holder.llAttendee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            holder.llAttendee.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The position is read when the event fires, so it follows moves made after
                    // binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.llAttendee, pos);
                    //返回true 表示消耗了事件 事件不会继续传递
                    return true;
                }
            });

            holder.llAttendee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemSubordinateClick(holder.llAttendee, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Null data counts as zero rows.
        return null == data ? 0 : data.size();
    }

    public void setData(List<MeetingDetails> data) {
        // Keeps the caller's list itself, not a copy, and has every visible row bound again.
        this.data = data;
        notifyDataSetChanged();
    }

    public MeetingDetails getItem(int position) {
        // Fails on null data or on a position outside the list.
        return data.get(position);
    }

    public List<MeetingDetails> getdata() {
        // Returns the same list object setData stored, so changes made through it show after the
        // next notify.
        return data;
    }
}
