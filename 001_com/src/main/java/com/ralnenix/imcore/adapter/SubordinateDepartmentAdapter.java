package com.ralnenix.imcore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnenix.imcore.R;
import com.ralnenix.model.GroupInfo;

import java.util.List;

/**
 * 下级部门列表：部门名和人数，点击进入该部门。
 */
public class SubordinateDepartmentAdapter extends RecyclerView.Adapter<SubordinateDepartmentAdapter.ViewHolder> {

    private Context mContext;
    private List<GroupInfo> data;
    private OnItemClickListener mOnItemClickListener;

    public SubordinateDepartmentAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.subordinate_department_item, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GroupInfo item = getItem(position);
        holder.departmentName.setText(item.getGroupName());
        // 人数如 "(12人)"，没有人数时不显示
        if (!TextUtils.isEmpty(item.getUserNum())) {
            holder.departmentNumber.setText("(" + item.getUserNum() + "人)");
        } else {
            holder.departmentNumber.setText("");
        }
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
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
     * 保存调用方的列表本身，不复制。
     */
    public void setData(List<GroupInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public GroupInfo getItem(int position) {
        return data.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.department_name)
        TextView departmentName;
        @BindView(R.id.department_number)
        TextView departmentNumber;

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
