/*
 * Lists File entries for a file browser. Directories get a folder icon; files get a type icon plus
 * a modification-time and size line from FileUtils. setData replaces the whole list and redraws.
 * Taps and long presses are forwarded to a listener set beforehand, together with the row's
 * current position.
 */
package com.ralnenix.imcore.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnenix.imcore.R;
import com.ralnenix.util.FileUtils;

import java.io.File;
import java.util.List;

/**
 * 文件浏览器适配器
 */

public class StorageAdapter extends RecyclerView.Adapter<StorageAdapter.ViewHolder> {
    private Context mContext;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Shared helper for the time and size text; the icon lookup creates its own FileUtils on each
     * bind.
     */
    FileUtils fileUtils = new FileUtils();

    private List<File> data;

    private String content;

    public StorageAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.file_item, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final File item = getItem(position);
        String showName = item.getName();
        holder.fileName.setText(showName);

        // Directories hide the time-size line. Files set it visible again, because a recycled
        // holder may have hidden it.
        if (item.isDirectory()) {
            holder.fileIcon.setImageResource(R.drawable.file_folder);
            holder.fileTimeSize.setVisibility(View.GONE);
        } else {
            // getFileIcon maps the file name to a drawable resource id, which is resolved to a
            // Drawable here.
            int drawable = new FileUtils().getFileIcon(item.getName());
            Drawable fileIcon = mContext.getResources().getDrawable(drawable);

            // Time and size are joined on one line with two spaces between them.
            holder.fileTimeSize.setText(fileUtils.getFileTime(item) + "  " + fileUtils.getFileSize(item));
            holder.fileTimeSize.setVisibility(View.VISIBLE);
            holder.fileIcon.setImageDrawable(fileIcon);
        }

        // Handlers are installed only if a listener exists when the row binds. The position comes
        // from getLayoutPosition at tap time.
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
                public boolean onLongClick(View view) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.llFile, position);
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

    /**
     * Keeps the caller's list as is; a null list gives an empty view.
     */
    public void setData(List<File> da) {
        this.data = da;
        notifyDataSetChanged();
    }


    /**
     * Throws for positions outside the list, or before setData.
     */
    public File getItem(int position) {
        return data.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.file_name)
        TextView fileName;
        @BindView(R.id.file_time_size)
        TextView fileTimeSize;
        @BindView(R.id.file_icon)
        ImageView fileIcon;
        @BindView(R.id.ll_file)
        LinearLayout llFile;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both callbacks receive the row layout and its position; this adapter keeps no selection of
     * its own.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
