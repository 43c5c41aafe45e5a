package com.ralnenix.imcore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnenix.imcore.R;
import com.ralnenix.model.GroupInfo;

import java.util.List;

/**
 * 部门的面包屑：从公司到当前部门，最后一项是当前部门(灰色、无箭头、点击无效)，点前面的回到那一级。
 */
public class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.ViewHolder> {

    private Context mContext;
    private List<GroupInfo> data;
    private OnItemClickListener mOnItemClickListener;

    public TitleAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.title_item, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GroupInfo item = getItem(position);
        holder.titleName.setText(item.getGroupName());
        if (position == data.size() - 1) {
            holder.titleName.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            holder.titleIcon.setVisibility(View.GONE);
        } else {
            holder.titleName.setTextColor(mContext.getResources().getColor(R.color.color_4188f2));
            holder.titleIcon.setVisibility(View.VISIBLE);
        }
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    if (pos != data.size() - 1) {
                        mOnItemClickListener.onItemClick(holder.itemView, pos);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * 保存调用方的列表本身(调用方之后会用 subList 截断它)，不复制。
     */
    public void setData(List<GroupInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public GroupInfo getItem(int position) {
        return data.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_name)
        TextView titleName;
        @BindView(R.id.title_icon)
        ImageView titleIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
