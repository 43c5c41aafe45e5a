/*
 * Shows department groups in a RecyclerView, one row per GroupInfo with the group name and an
 * icon. setData replaces the list and redraws. When a row is bound, only row 0 loads a logo from
 * the server through Glide, and every other row has its icon emptied. Taps and long taps reach an
 * optional listener with the row's position at tap time.
 */
package com.ralnenix.imcore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

public class DepartmentAdapter extends RecyclerView.Adapter<DepartmentAdapter.ViewHolder> {

    /**
     * The caller's list, held by reference; null before setData and counted as zero rows.
     */
    private List<GroupInfo> data;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public DepartmentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.department_item, parent, false);
        return new ViewHolder(view);
    }


    public void  setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        GroupInfo info = getItem(position);
        holder.departmentName.setText(info.getGroupName());

        // Example: a logo of "/img/a.png" becomes RestTools.BASEURL + "/api/img/a.png"; the result
        // is cached on disk, and a failed load shows the app logo.
        if (0 == position) {
            RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(
                        R.mipmap.logo
                );
            Glide.with(mContext).load(RestTools.BASEURL + "/api" + info.getLogo()).apply(options).into(holder.departmentIcon);
        } else {
            // Cancelling first stops a pending row-0 request from landing on this recycled holder
            // after its icon is emptied.
            Glide.with(mContext).clear(holder.departmentIcon);
            holder.departmentIcon.setImageDrawable(null);
        }

        // Only a listener set before binding is attached; rows bound earlier have none until they
        // are bound again.
        if (mOnItemClickListener != null) {
            holder.llDepartment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, since the bound position may no longer
                    // match the row.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.llDepartment, pos);
                }
            });

            holder.llDepartment.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.llDepartment, pos);
                    // Returning true consumes the long press, so no click follows.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<GroupInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Throws for a position out of range, or before setData while data is still null.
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
