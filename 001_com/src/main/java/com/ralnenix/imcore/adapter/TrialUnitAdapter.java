/*
 * Shows a list of units in a RecyclerView, one row each, with the group name and a member count,
 * and reports taps and long presses to a listener. setData supplies the list and redraws;
 * onCreateViewHolder inflates a row; onBindViewHolder fills it from getItem. The list and the
 * listener are shared fields, so setOnItemClickListener must be called before rows are bound for
 * their click handlers to be attached.
 */
package com.ralnenix.imcore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnenix.imcore.R;
import com.ralnenix.model.UnitBean;

import java.util.List;

/**
 * 试用菜单适配器
 */
public class TrialUnitAdapter extends RecyclerView.Adapter<TrialUnitAdapter.ViewHolder> {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Null until setData is called; getItemCount then reports zero, so no row is bound.
     */
    private List<UnitBean> data;

    public TrialUnitAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.subordinate_department_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final UnitBean bean = getItem(position);
        holder.departmentName.setText(bean.getGroupName());
        // For a bean with getUserNum() of 12, the count reads "(12人)".
        holder.departmentNumber.setText("(" + bean.getUserNum() + "人)");
        // Rows bound while no listener is set get no click handlers. A later
        // setOnItemClickListener only reaches them after they are bound again.
        if (mOnItemClickListener != null) {
            holder.llDepartment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at click time rather than captured from the bind
                    // argument, so it stays correct after rows move.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.llDepartment, pos);
                }
            });
            holder.llDepartment.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.llDepartment, pos);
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

    public void setData(List<UnitBean> data) {
        this.data = data;
        // Rebinds every visible row. The list is stored by reference, so later edits to it show
        // only after another notify.
        notifyDataSetChanged();
    }

    public UnitBean getItem(int position) {
        // Requires setData to have been called and position to lie in 0..size-1.
        return this.data.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.department_name)
        TextView departmentName;
        @BindView(R.id.department_number)
        TextView departmentNumber;
        @BindView(R.id.ll_department)
        RelativeLayout llDepartment;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }
}
