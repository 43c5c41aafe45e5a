/*
 * Shows extract records as rows with a staff name and a creation time. Taps and long presses on
 * the row container go to one OnItemClickListener. setData keeps the caller's list by reference
 * and redraws everything; getItem and onBindViewHolder read from that list directly.
 */
package com.ralnenix.imcore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnenix.imcore.R;
import com.ralnenix.model.ExtractBean;

import java.util.List;

public class ExtractRecorddapter extends RecyclerView.Adapter<ExtractRecorddapter.ViewHolder> {
    private Context mContext;
    private List<ExtractBean> data;
    private OnItemClickListener mOnItemClickListener;

    public ExtractRecorddapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ExtractRecorddapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.mContext).inflate(R.layout.extract_item, parent, false);
        ExtractRecorddapter.ViewHolder holder = new ExtractRecorddapter.ViewHolder(v);
        return holder;
    }

    public void setOnItemClickListener(ExtractRecorddapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(ExtractRecorddapter.ViewHolder holder, final int position) {
        ExtractBean bean = getItem(position);
        String realName = bean.getRealName();
        // An empty name or time leaves the TextView as it was, so a recycled holder keeps the text
        // from its earlier row.
        if (!TextUtils.isEmpty(realName)) {
            holder.staffName.setText(realName);
        }
        if (!TextUtils.isEmpty(bean.getCreatetime())) {
            holder.time.setText(bean.getCreatetime());
        }
        // Listeners are wired only when a listener exists at bind time; each looks up the holder's
        // layout position on click, so a row that moved reports its new index.
        if (mOnItemClickListener != null) {
            holder.llExtrct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.llExtrct, position);
                }
            });
            holder.llExtrct.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.llExtrct, position);
                    return true;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Zero rows until setData supplies a non-null list.
        return data == null ? 0 : data.size();
    }

    /**
     * Stores the list reference as is; passing null empties the view.
     */
    public void setData(List<ExtractBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }


    /**
     * Throws if the position is outside the list or no data is set.
     */
    public ExtractBean getItem(int position) {
        return data.get(position);
    }

    /**
     * Callbacks receive the row container view and its current position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.staff_name)
        TextView staffName;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.ll_extrct)
        LinearLayout llExtrct;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
