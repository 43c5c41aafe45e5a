/*
 * Lists units by group name in a RecyclerView and forwards taps and long presses on a row, with
 * its position, to a listener. setData stores the list and redraws. Each bind reads its bean
 * through getItem, so the list must be set before rows appear. The listener is read at bind time,
 * so it must be registered before binding to take effect.
 */
package com.ralnenix.imcore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnenix.imcore.R;
import com.ralnenix.model.UnitBean;

import java.util.List;

/**
 * 从属单位适配器
 */
public class UnitAdapter extends RecyclerView.Adapter<UnitAdapter.ViewHolder> {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private List<UnitBean> data;
    private String content;

    public UnitAdapter(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.unit_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position comes from RecyclerView and is within getItemCount, which only counts a
        // non-null list.
        UnitBean bean = getItem(position);
        String unitName = bean.getGroupName();
        holder.unitName.setText(unitName);
        // Handlers are attached only while a listener is set; otherwise the row stays without
        // them.
        if (mOnItemClickListener != null) {
            holder.llUnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current layout position is used because the bind-time position can be
                    // stale once items are inserted or removed.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.llUnit, pos);
                }
            });
            holder.llUnit.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.llUnit, pos);
                    // True marks the long press as handled, so it does not also fire the click
                    // handler.
                    return true;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // An unset list counts as empty instead of throwing.
        return data == null ? 0 : data.size();
    }

    public void setData(List<UnitBean> data) {
        this.data = data;
        // notifyDataSetChanged forces every visible row to rebind from the new list.
        notifyDataSetChanged();
    }

    public UnitBean getItem(int position) {
        // Throws if data is null or position is out of range.
        return this.data.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.unit_name)
        TextView unitName;
        @BindView(R.id.ll_unit)
        LinearLayout llUnit;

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
