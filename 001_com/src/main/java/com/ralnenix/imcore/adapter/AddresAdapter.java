/*
 * Lists place search results, with one row per PoiInfo showing its name and address. setData swaps
 * in the list and has the rows bound again. Clicks and long clicks on a row's container go to one
 * optional listener, along with the row's current position.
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

import com.baidu.mapapi.search.core.PoiInfo;
import com.ralnenix.imcore.R;

import java.util.List;

public class AddresAdapter extends RecyclerView.Adapter<AddresAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Null until setData runs; getItemCount then reports 0 and no row is bound.
     */
    private List<PoiInfo> data;
    private String content;

    public AddresAdapter(Context context) {
        this.mContext = context;
    }

    //自定义ViewHolder(步骤2)：
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.address_name)
        TextView addressName;
        @BindView(R.id.position_name)
        TextView positionName;
        @BindView(R.id.ll_unit)
        LinearLayout llUnit;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //将自定义配置进行声明(步骤1)：
    private OnItemClickListener mOnItemClickListener;

    //(步骤3)：2和3需要在onCreateViewHolder进行声明：
    @Override
    public AddresAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.address_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    //自定义配置OnItemClickListener(步骤4):
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    //自定义配置SetOnItemClickListener(步骤5)：
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Read only while binding, so it should be set before setData for every row to get
        // handlers.
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final AddresAdapter.ViewHolder holder, int position) {
        PoiInfo info = getItem(position);
        // The place name fills positionName and its address fills addressName.
        holder.positionName.setText(info.name);
        holder.addressName.setText(info.address);
        //如果设置了回调，则设置点击事件(步骤6):
        if (mOnItemClickListener != null) {
            // Without a listener, rows get no handlers at all; a recycled holder keeps the
            // handlers from its earlier binds, which call the same listener.
            holder.llUnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it follows moves made after binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.llUnit, pos);
                }
            });

            holder.llUnit.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.llUnit, pos);
                    //返回true 表示消耗了事件 事件不会继续传递
                    return true;
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Null data counts as zero rows.
        return null == data ? 0 : data.size();
    }

    public void setData(List<PoiInfo> data) {
        // Keeps the caller's list itself, so later changes to it show after the next notify.
        this.data = data;
        notifyDataSetChanged();
    }

    public PoiInfo getItem(int position) {
        // Fails on null data or on a position outside the list.
        return data.get(position);
    }

}
