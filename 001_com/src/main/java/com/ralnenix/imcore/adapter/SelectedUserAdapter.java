/*
 * Shows a list of UserListBean users in a RecyclerView, marking where the current search text
 * occurs in each user's name, position and phone number. setData hands over both the list and the
 * search text and refreshes every row; onBindViewHolder then reads them for each row. A row shows
 * either the user's avatar image, fetched with Glide, or the last characters of the name as a text
 * placeholder. Taps on a row's delete view and long presses on the row go to the registered
 * OnItemClickListener with the row's current position.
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
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.view.ImageUtils;

import java.util.List;

@SuppressWarnings("all")
public class SelectedUserAdapter extends RecyclerView.Adapter<SelectedUserAdapter.ViewHolder>{

    private Context mContext;

    private String content;

    public static Object OnItemClickListener;

    /**
     * Read at bind time; when it is null, onBindViewHolder installs no click handlers, so rows
     * bound before setOnItemClickListener stay without them until they are bound again.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Null until setData is first called; getItemCount then reports zero, so getItem is not
     * reached.
     */
    private List<UserListBean> data;

    public SelectedUserAdapter(Context context){
        this.mContext = context;
    }

    @Override
    public SelectedUserAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row the parent's layout params without adding it;
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.selected_user_item, parent, false);
        return new SelectedUserAdapter.ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final SelectedUserAdapter.ViewHolder holder, int position) {
        final UserListBean bean = getItem(position);
        String realName = bean.getRealName();
        String identity = bean.getPosition();
        SelectedUserAdapter.ViewHolder staffViewHolder = holder;
            // The last two characters of the name serve as the avatar placeholder
            if (!TextUtils.isEmpty(realName)) {
                // A one-character name is shown whole; a longer one keeps only its tail, so
                // "Alexander" (length 9) gives substring(7, 9), which is "er".
                if (realName.length() < 2) {
                    holder.name.setText(realName);
                } else {
                    holder.name.setText(realName.substring(realName.length() - 2, realName.length()));
                }
            }
            // A null name takes the plain path below.
            if (realName != null && realName.contains(content)){
                // Only the first occurrence is coloured. With name "Li Na" and search "Na",
                // indexOf gives 3 and the span covers 3 to 5. An empty search matches at 0 with a
                // zero-length span, so nothing is coloured.
                int start = realName.indexOf(content);
                SpannableString spannableString = new SpannableString(realName);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_4188f2));
                spannableString.setSpan(colorSpan,start,start+content.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                staffViewHolder.staffName.setText(spannableString);
            }else{
                staffViewHolder.staffName.setText(bean.getRealName());
                staffViewHolder.staffName.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
            // An empty or null position hides the view instead of leaving a blank line in the row.
            if (!TextUtils.isEmpty(identity)){
                staffViewHolder.position.setVisibility(View.VISIBLE);
                // Uses the same first-match highlighting and colour as the name.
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
            // With an empty search the phone view is hidden; a non-empty search shows it only on a
            // match.
            if (!TextUtils.isEmpty(content)){
                // A null phone number is treated as no match.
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
            }else{
                staffViewHolder.phone.setVisibility(View.GONE);
            }
            // The result of getUserAvatar for this user id picks one of two avatar sources; only
            // the second path listens for the outcome and can show the name placeholder again.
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

                            // Returning false lets Glide place the loaded drawable into
                            // staffAvatar itself; this listener only hides the name placeholder.
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                Log.d("成功","onResourceReady: ");
                                holder.name.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(staffViewHolder.staffAvatar);
            }


        // Handlers are set again on every bind because holders are recycled; each one reads its
        // position only when it fires.
        if (mOnItemClickListener != null) {
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time instead of using the bind-time
                    // position, so the index reported matches where the row sits now after inserts
                    // or removals.
                    int pos = holder.getLayoutPosition();
                    // The row container is passed as the view even though the tap came from the
                    // delete view.
                    mOnItemClickListener.onItemClick(holder.llStaff, pos);
                }
            });

            holder.llStaff.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.llStaff, pos);
                    // Returning true marks the long press as handled.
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
     * Has no bounds or null check: callers pass positions below getItemCount, which is zero while
     * data is null.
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
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.role)
        TextView role;
        @BindView(R.id.delete)
        TextView delete;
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
     * Both callbacks receive the row container view and the row's layout position at the moment of
     * the gesture.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
