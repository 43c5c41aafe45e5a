/*
 * Lists files as selectable rows, each with the name, an icon chosen from the name, a date line
 * and an optional checkbox. Tapping the open area either opens a details screen or opens the file
 * through OpenFileUtils. setData must run before rows are bound, since onBindViewHolder reads the
 * type, encryptionType, selected paths and isOrdinary values it sets, along with the file list.
 * Checkbox taps and long presses on the open area go to the listener with the row's current
 * position. The adapter itself never changes pathList.
 */
package com.ralnenix.imcore.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnenix.imcore.MainApplication;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.file.FileDetailsActivity;
import com.ralnenix.tools.OpenFileUtils;
import com.ralnenix.util.Common;
import com.ralnenix.util.FileUtils;
import com.ralnenix.util.TimeUtil;
import com.ralnenix.util.ToolUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileCabinetAdapter extends RecyclerView.Adapter<FileCabinetAdapter.ViewHolder> {

    private List<File> data = new ArrayList<>();
    /**
     * A non-empty type makes every row show its checkbox; null or empty hides them.
     */
    private String type;
    /**
     * Paths of the files shown as checked. setData stores the caller's list itself, so changes
     * made to it show on the next bind.
     */
    private List<String> pathList = new ArrayList<>();
    private Context mContext;
    private String content;
    private String encryptionType;
    /**
     * When true, rows show only the date, without the folder-based label.
     */
    public boolean isOrdinary = false;

    FileUtils fileUtils = new FileUtils();

    public FileCabinetAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public FileCabinetAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.file_cabinet, parent, false);
        return new FileCabinetAdapter.ViewHolder(view);
    }

    private OnItemClickListener mOnItemClickListener;

    public static interface OnItemClickListener {
        void onItemClick(View view, int position, boolean flag);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @Override
    public void onBindViewHolder(final FileCabinetAdapter.ViewHolder holder, final int position) {

        final File item = getItem(position);
        String name = item.getName();

        holder.fileName.setText(name);


        // Example: with isOrdinary false, a file under MainApplication.baseFilesPath gets the
        // 'encrypted by me' prefix, one under the external ralnenix folder gets the 'received by
        // me' prefix, and any other file shows the date alone.
        if (isOrdinary) {
            holder.fileTimeSize.setText(TimeUtil.showDate(fileUtils.getFileDate(item), Common.timeFormat));
        } else if (item.getPath().contains(MainApplication.baseFilesPath)) {
            holder.fileTimeSize.setText("我加密的 - " + TimeUtil.showDate(fileUtils.getFileDate(item), Common.timeFormat));
        } else if (item.getPath().contains(Environment.getExternalStorageDirectory().getPath() + "/ralnenix/")) {
            holder.fileTimeSize.setText("我收到的 - " + TimeUtil.showDate(fileUtils.getFileDate(item), Common.timeFormat));
        } else {
            holder.fileTimeSize.setText(TimeUtil.showDate(fileUtils.getFileDate(item), Common.timeFormat));
        }


        if (!TextUtils.isEmpty(type)) {
            holder.itemCheck.setVisibility(View.VISIBLE);
        } else {
            holder.itemCheck.setVisibility(View.GONE);
        }


        // The checked state is set on each bind because recycled rows would otherwise keep the
        // previous file's state.
        if (pathList != null) {
            if (pathList.contains(item.getPath())) {
                holder.itemCheck.setChecked(true);
            } else {
                holder.itemCheck.setChecked(false);
            }
        }

        Drawable drawable = mContext.getResources().getDrawable(new FileUtils().getFileIcon(item.getName()));
        holder.fileIcon.setImageDrawable(drawable);

        // Attached whether or not a listener exists. encryptionType "1" opens FileDetailsActivity
        // with the path as "filePath"; any other value hands the file to
        // OpenFileUtils.openDecryptFile. encryptionType comes from setData, so setData must have
        // been called first.
        holder.openFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (encryptionType.equals("1")) {
                    Intent intent = new Intent(mContext, FileDetailsActivity.class);
                    intent.putExtra("filePath", item.getPath());

                    new ToolUtil().startActivityUtil(mContext, intent);
                } else {
                    OpenFileUtils.openDecryptFile(mContext, item);
                }

            }
        });
        if (mOnItemClickListener != null) {
            holder.itemCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int layoutPosition = holder.getLayoutPosition();
                    // A checkbox toggles itself before its click listener runs, so this is the new
                    // state after the tap.
                    boolean checked = holder.itemCheck.isChecked();
                    // The listener is passed llFile as the view, not the checkbox that was tapped.
                    mOnItemClickListener.onItemClick(holder.llFile, layoutPosition, checked);


                }
            });
            holder.openFile.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();

                    mOnItemClickListener.onItemLongClick(holder.llFile, layoutPosition);

                    // Returning true consumes the long press so the open-file tap handler does not
                    // also run.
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
     * Copies the files into the adapter's own list but keeps the pathList reference. A null file
     * list keeps the current files and only redraws them with the new settings.
     */
    public void setData(List<File> data, String type, String encryptionType, List<String> pathList, boolean isOrdinary) {
        try {
            this.type = type;
            this.encryptionType = encryptionType;
            this.pathList = pathList;
            this.isOrdinary = isOrdinary;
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


    public File getItem(int position) {
        return data.get(position);

    }

    public List<File> getItemData() {

        // Returns a copy, so callers can change it without changing the rows shown; the File
        // objects themselves are shared.
        List<File> result = new ArrayList<>();
        result.addAll(data);
        return result;

    }


    /**
     * ButterKnife.bind fills the six annotated fields using the ids in the annotations.
     */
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
        @BindView(R.id.open_file)
        LinearLayout openFile;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

}
