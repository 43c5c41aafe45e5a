/*
 * Lists enterprise entries that are either files or folders, and chooses the name, icon and date
 * line for each entry. A file type of "1" means a file: it shows the file name, the creation time
 * and an icon that FileUtils picks from the name. Any other non-empty type is treated as a folder,
 * with a folder icon, its folder name and no date line. setData takes the caller's list by
 * reference and redraws. Taps and long presses go to one OnItemClickListener, which must be set
 * before binding.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnenix.imcore.R;
import com.ralnenix.model.EnterpriseBean;
import com.ralnenix.util.FileUtils;

import java.util.List;

public class EnterpriseFileAdapter extends RecyclerView.Adapter<EnterpriseFileAdapter.ViewHolder> {
    private Context mContext;
    private List<EnterpriseBean> data;
    private String content;
    FileUtils fileUtils = new FileUtils();
    private OnItemClickListener mOnItemClickListener;


    public EnterpriseFileAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public EnterpriseFileAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.mContext).inflate(R.layout.enterprise_file_item, parent, false);
        EnterpriseFileAdapter.ViewHolder holder = new EnterpriseFileAdapter.ViewHolder(v);
        return holder;
    }

    public void setOnItemClickListener(EnterpriseFileAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(EnterpriseFileAdapter.ViewHolder holder, final int position) {
        EnterpriseBean bean = getItem(position);
        // Stays empty when the type is null or empty, so such an entry shows a blank name, with
        // icon and date-line visibility left as they were.
        String showName = "";
        if (!TextUtils.isEmpty(bean.getFileType())) {
            if (bean.getFileType().equals("1")) {
                showName = bean.getFileName();
                holder.fileRoute.setText(bean.getCreatetime());
                // getFileIconBig turns the file name into a drawable resource id, which is then
                // loaded from the app resources.
                Drawable drawable = mContext.getResources().getDrawable(new FileUtils().getFileIconBig(bean.getFileName()));
                holder.fileIcon.setImageDrawable(drawable);
                holder.fileRoute.setVisibility(View.VISIBLE);
            } else {
                holder.fileRoute.setVisibility(View.GONE);
                holder.fileIcon.setImageResource(R.drawable.folder);
                showName = bean.getFolderName();
            }
        }
        holder.fileName.setText(showName);
        // Listeners read getLayoutPosition at click time, so they report where the row is now
        // rather than where it was bound.
        if (mOnItemClickListener != null) {
            holder.llFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.llFile, position);
                }
            });
            holder.llFile.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.llFile, position);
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
     * Keeps the caller's list without copying, so later edits to it show only after another
     * notify.
     */
    public void setData(List<EnterpriseBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }


    /**
     * Fails if no data has been set or the position is out of range.
     */
    public EnterpriseBean getItem(int position) {
        return data.get(position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.file_name)
        TextView fileName;
        @BindView(R.id.file_route)
        TextView fileRoute;
        @BindView(R.id.file_icon)
        ImageView fileIcon;
        @BindView(R.id.ll_file)
        LinearLayout llFile;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
