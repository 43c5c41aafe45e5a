package com.ralnenix.imcore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnenix.imcore.R;
import com.ralnenix.model.WorkBean;

import java.util.List;

/**
 * 工作台的应用格子：图标、名称，isUpdata 为 "1" 时显示角标。
 * section："1" 轻应用，"2" 审批，"3" 工作日志，决定格子的图标。
 */
public class WorkListAdapter extends RecyclerView.Adapter<WorkListAdapter.ViewHolder> {

    private Context mContext;
    private String section;
    private List<WorkBean> data;
    private OnItemClickListener mOnItemClickListener;

    public WorkListAdapter(Context context, String section) {
        this.mContext = context;
        this.section = section;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.work_list_item, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        WorkBean item = getItem(position);
        // 没有名称的应用(如本地加的对讲机)显示标题
        if (!TextUtils.isEmpty(item.getName())) {
            holder.workName.setText(item.getName());
        } else {
            holder.workName.setText(item.getTitle());
        }
        switch (section) {
            case "2":
                holder.workIcon.setImageResource(R.drawable.approval_log);
                break;
            case "3":
                holder.workIcon.setImageResource(R.drawable.view_log);
                break;
            default:
                holder.workIcon.setImageResource(R.drawable.a_1);
                break;
        }
        if ("1".equals(item.getIsUpdata())) {
            holder.workBadge.setVisibility(View.VISIBLE);
        } else {
            holder.workBadge.setVisibility(View.GONE);
        }
        if (mOnItemClickListener != null) {
            holder.llWork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.llWork, holder.getLayoutPosition());
                }
            });
            holder.llWork.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onItemLongClick(holder.llWork, holder.getLayoutPosition());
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
     * 保存调用方的列表本身，点击位置按它取数据。
     */
    public void setData(List<WorkBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * 角标状态变了的那一项
     */
    public void setPositionData(int position, WorkBean workBean) {
        data.set(position, workBean);
        notifyItemChanged(position);
    }

    public WorkBean getItem(int position) {
        return data.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_work)
        LinearLayout llWork;
        @BindView(R.id.work_icon)
        ImageView workIcon;
        @BindView(R.id.work_name)
        TextView workName;
        @BindView(R.id.work_badge)
        ImageView workBadge;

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
