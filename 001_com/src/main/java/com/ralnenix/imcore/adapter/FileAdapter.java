/*
 * Shows a list of File objects as RecyclerView rows, each with the file name, an icon chosen from
 * that name, and a date line whose prefix depends on which folder the path contains. setData
 * replaces the whole list and redraws it. onCreateViewHolder inflates a row whose ViewHolder binds
 * its views. onBindViewHolder fills them from getItem and, only if a listener was set beforehand,
 * forwards taps and long presses with the row's current position.
 */
package com.ralnenix.imcore.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnenix.imcore.MainApplication;
import com.ralnenix.imcore.R;
import com.ralnenix.util.Common;
import com.ralnenix.util.FileUtils;
import com.ralnenix.util.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件Adapter，已加密，未加密，我收到
 */

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.ViewHolder> {

    private String content;
    private List<File> data = new ArrayList<>();
    FileUtils fileUtils = new FileUtils();
    private Context mContext;

    public FileAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public FileAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.file_item, parent, false);
        FileAdapter.ViewHolder holder = new FileAdapter.ViewHolder(view);
        return holder;
    }

    /**
     * Read at bind time, so it must be set before rows are bound; rows bound earlier get no click
     * handlers until they are bound again.
     */
    private OnItemClickListener mOnItemClickListener;

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @Override
    public void onBindViewHolder(final FileAdapter.ViewHolder holder, final int position) {

        final File item = getItem(position);
        String name = item.getName();

        holder.fileName.setText(name);

        //我加密的，收到的
        if (item.getPath().contains(MainApplication.baseFilesPath)) {
            holder.fileTimeSize.setText("我加密的 - " + TimeUtil.showDate(fileUtils.getFileDate(item), Common.timeFormat));
        } else if (item.getPath().contains(Environment.getExternalStorageDirectory().getPath() + "/ralnenix/")) {

            holder.fileTimeSize.setText("我收到的 - " + TimeUtil.showDate(fileUtils.getFileDate(item), Common.timeFormat));
        } else {
            holder.fileTimeSize.setText(TimeUtil.showDate(fileUtils.getFileDate(item), Common.timeFormat));
        }


        // The icon resource id is chosen from the file name alone, not from the file's contents.
        Drawable drawable = mContext.getResources().getDrawable(new FileUtils().getFileIcon(item.getName()));
        holder.fileIcon.setImageDrawable(drawable);

        if (mOnItemClickListener != null) {
            holder.llFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads the position at tap time rather than using the bound position, which
                    // can be stale if rows moved since binding.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.llFile, layoutPosition);


                }
            });

            holder.llFile.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();

                    mOnItemClickListener.onItemLongClick(holder.llFile, layoutPosition);

                    // Returning true consumes the long press so no normal click follows it.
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
     * Copies the entries into the adapter's own list, so later changes to the caller's list show
     * only after another setData call. A null argument keeps the current entries and just redraws
     * them.
     */
    public void setData(List<File> data) {
        try {
            if (data != null) {
                int size = this.data.size();
                this.data.clear();
                this.data.addAll(data);
                notifyDataSetChanged();
            } else {
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Valid only for positions 0 to getItemCount()-1; any other value makes the list throw
     * IndexOutOfBoundsException.
     */
    public File getItem(int position) {
        return data.get(position);

    }

    /**
     * ButterKnife.bind fills the four annotated fields from the row, using the ids given in the
     * annotations.
     */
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

}
