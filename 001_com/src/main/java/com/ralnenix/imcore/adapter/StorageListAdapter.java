/*
 * Lists File entries so the user can pick up to maxNum files. Each file row has a check box whose
 * state mirrors whether its path is in selectPathList. setData installs the files and the
 * selection list together. The adapter only reads the selection and never adds or removes paths,
 * so the limit counts whatever the caller keeps in that list. Folder taps are forwarded without
 * toggling, HTML files are refused with a toast, and other files toggle unless the limit blocks
 * them.
 */
package com.ralnenix.imcore.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnenix.imcore.R;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件浏览器适配器
 */

public class StorageListAdapter extends RecyclerView.Adapter<StorageListAdapter.ViewHolder> {
    private Context mContext;

    private OnItemClickListener mOnItemClickListener;

    FileUtils fileUtils = new FileUtils();

    private List<File> data;

    private String content;
    /**
     * The paths treated as selected. This is the same list object passed to setData, so the
     * caller's edits count toward maxNum.
     */
    private ArrayList<String> selectPathList = new ArrayList<>();
    /**
     * Default limit of 9 selected files; setMaxNum changes it.
     */
    private int maxNum = 9;

    public StorageListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.file_list_item, parent, false);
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

        // Folders hide the check box and the time-size line. File rows show the check box again,
        // in case a recycled holder had hidden it.
        if (item.isDirectory()) {
            holder.fileIcon.setImageResource(R.drawable.file_folder);
            holder.fileTimeSize.setVisibility(View.GONE);
            holder.itemCheck.setVisibility(View.GONE);
        } else {
            holder.itemCheck.setVisibility(View.VISIBLE);
            int drawable = new FileUtils().getFileIcon(item.getName());
            Drawable fileIcon = mContext.getResources().getDrawable(drawable);

            holder.fileTimeSize.setText(fileUtils.getFileTime(item) + "  " + fileUtils.getFileSize(item));
            holder.fileTimeSize.setVisibility(View.VISIBLE);
            holder.fileIcon.setImageDrawable(fileIcon);
        }

        // The check state is recomputed from the path list on every bind, so it survives scrolling
        // and recycling.
        if (selectPathList.contains(item.getPath())) {
            holder.itemCheck.setChecked(true);
        } else {
            holder.itemCheck.setChecked(false);
        }

        if (mOnItemClickListener != null) {
            holder.llFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    // A folder tap passes the current check state unchanged, leaving the listener
                    // to handle the folder.
                    if (item.isDirectory()) {
                        boolean isCheck = holder.itemCheck.isChecked();
                        mOnItemClickListener.onItemClick(holder.llFile, position, isCheck);
                    } else {
                        // Paths ending in .html can never be selected: a toast is shown, the box
                        // is cleared, and no callback is made.
                        if (item.getPath().endsWith(".html")) {
                            MyToast.showShortToast(mContext, "暂时不支持此文件");
                            holder.itemCheck.setChecked(false);
                            return;
                        } else {
                            // Below the limit, a tap toggles the box. At or above the limit, only
                            // a checked box may toggle off. For example, with maxNum 9 and nine
                            // paths selected, tapping an unchecked file shows the limit toast and
                            // leaves it unchecked.
                            if (selectPathList.size() < maxNum) {
                                if (holder.itemCheck.isChecked()) {
                                    holder.itemCheck.setChecked(false);
                                } else {
                                    holder.itemCheck.setChecked(true);
                                }
                                boolean isCheck = holder.itemCheck.isChecked();
                                mOnItemClickListener.onItemClick(holder.llFile, position, isCheck);
                            } else if (holder.itemCheck.isChecked()) {
                                // This branch is reached only for a checked box, so it always
                                // unchecks the box and reports false.
                                if (holder.itemCheck.isChecked()) {
                                    holder.itemCheck.setChecked(false);
                                } else {
                                    holder.itemCheck.setChecked(true);
                                }
                                boolean isCheck = holder.itemCheck.isChecked();
                                mOnItemClickListener.onItemClick(holder.llFile, position, isCheck);
                            } else {
                                MyToast.showShortToast(mContext, "最多只能选" + maxNum + "个文件");
                            }
                        }
                    }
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
        // The count is zero until setData supplies a list.
        return data == null ? 0 : data.size();
    }

    /**
     * Stores both lists by reference. pathList must not be null, because every bind calls contains
     * on it.
     */
    public void setData(List<File> da, ArrayList<String> pathList) {
        this.data = da;
        this.selectPathList = pathList;
        notifyDataSetChanged();
    }

    /**
     * Takes effect on the next tap. Files already selected beyond a lowered limit stay selected.
     */
    public void setMaxNum(int number) {
        this.maxNum = number;
    }

    /**
     * Throws before setData, or for a position outside the list.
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
        @BindView(R.id.item_check)
        CheckBox itemCheck;
        @BindView(R.id.ll_file)
        LinearLayout llFile;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * isCheck is the box state after the tap; for folders it is the unchanged state.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, boolean isCheck);

        void onItemLongClick(View view, int position);
    }
}
