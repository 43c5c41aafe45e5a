/*
 * Feeds a RecyclerView with department groups, one row per GroupInfo showing its name and an icon.
 * setData supplies the list and an optional combination name together and redraws. When a row is
 * bound, row 0 loads a logo from the server through Glide, and row 1 shows the combination name
 * instead of its group name when that name is non-empty. Taps and long taps go to an optional
 * listener with the row's position at tap time.
 */
package com.ralnenix.imcore.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnenix.imcore.R;
import com.ralnenix.model.GroupInfo;
import com.ralnenix.tools.RestTools;

import java.util.List;

public class ContrMemDepartmentAdapter extends RecyclerView.Adapter<ContrMemDepartmentAdapter.ViewHolder> {

    /**
     * Held by reference from setData, not copied; null until then, which getItemCount reports as
     * zero rows.
     */
    private List<GroupInfo> data;
    private String combinationName; // 第二项显示的组合名称
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Shared by every row-0 load: it caches on disk, skips the fade-in and falls back to the app
     * logo when loading fails.
     */
    RequestOptions requestOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .error(
                    R.mipmap.logo
            );

    public ContrMemDepartmentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ContrMemDepartmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.department_item, parent, false);
        return new ViewHolder(view);
    }


    public void  setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(final ContrMemDepartmentAdapter.ViewHolder holder, final int position) {
        GroupInfo info = getItem(position);
        holder.departmentName.setText(info.getGroupName());

        // Only row 0 loads a logo; the other rows get back the icon from the layout.
        if (position == 0) {
            // Example: a logo of "/img/a.png" requests RestTools.BASEURL + "/api/img/a.png".
            Glide.with(mContext).load(RestTools.BASEURL + "/api" + info.getLogo()).apply(requestOptions).into(holder.departmentIcon);
        } else {
            // Clearing first cancels any logo request still pending for this recycled holder, so a
            // late load cannot overwrite the restored icon.
            Glide.with(mContext).clear(holder.departmentIcon);
            holder.departmentIcon.setImageDrawable(holder.defaultIcon);
        }

        // 显示combinationName
        if (position == 1 && !TextUtils.isEmpty(combinationName)) {
            holder.departmentName.setText(combinationName);
        }

        // Listeners are attached only if one is set at bind time; a listener set later reaches a
        // row only after that row is bound again.
        if (mOnItemClickListener != null) {
            holder.llDepartment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not taken from the bind, because
                    // the bound position can be stale once rows move without a rebind.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.llDepartment, pos);
                }
            });

            holder.llDepartment.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.llDepartment, pos);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<GroupInfo> data, String combinationName) {
        this.data = data;
        this.combinationName = combinationName;
        notifyDataSetChanged();
    }

    /**
     * No bounds check: a position outside data, or any call before setData, throws.
     */
    public GroupInfo getItem(int position) {
        return data.get(position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.department_name)
        TextView departmentName;
        @BindView(R.id.department_icon)
        ImageView departmentIcon;
        @BindView(R.id.ll_department)
        RelativeLayout llDepartment;
        Drawable defaultIcon;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Captured before any Glide load, so it holds the layout's own drawable that rows
            // other than 0 get back.
            defaultIcon = departmentIcon.getDrawable();
        }
    }
}
