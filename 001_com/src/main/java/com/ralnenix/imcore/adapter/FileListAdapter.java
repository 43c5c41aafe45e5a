/*
 * Shows a list of files as selectable rows, each with a name, a labelled date line, a type icon
 * and a checkbox, and caps how many rows can be checked. The caller passes the files and the list
 * of already selected paths through setData. When a row is bound, the adapter only reads that path
 * list to set the checkbox. Taps are reported to the listener, which is expected to keep the path
 * list in step. Tap and long-tap handlers are attached only if a listener was set before rows are
 * bound.
 */
package com.ralnenix.imcore.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Environment;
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

import com.ralnenix.imcore.MainApplication;
import com.ralnenix.imcore.R;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.util.Common;
import com.ralnenix.util.FileUtils;
import com.ralnenix.util.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.ViewHolder>{
    private Context mContext;
    /**
     * Rows owned by the adapter. setData replaces the contents of this list rather than the
     * reference, so changes to the caller's list do not show until setData runs again.
     */
    private List<File> data=new ArrayList<File>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Default limit of 9, changed by setMaxNum. It is compared to the size of selectPathList, not
     * to the number of boxes checked on screen.
     */
    private int maxNum = 9;
    private String content;
    FileUtils fileUtils = new FileUtils();
    /**
     * After setData this is the caller's own list. Paths match only by exact string equality with
     * File.getPath().
     */
    private ArrayList<String> selectPathList = new ArrayList<>();
    public FileListAdapter(Context context){
        this.mContext=context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.file_list_item,parent,false);


        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final   File file = getItem(position);
        String name=file.getName();
        holder.fileName.setText(name);
        holder.fileTimeSize.setVisibility(View.VISIBLE);

        // The path checks run in order, so a path that contains baseFilesPath gets the first label
        // even if it also lies under the ralnenix folder on external storage.
        if (file.getPath().contains(MainApplication.baseFilesPath)){
            holder.fileTimeSize.setText("我加密的 - "+ TimeUtil.showDate(fileUtils.getFileDate(file), Common.timeFormat));
        }else if (file.getPath().contains(Environment.getExternalStorageDirectory().getPath()+"/ralnenix/")){
            holder.fileTimeSize.setText("我收到的 - "+ TimeUtil.showDate(fileUtils.getFileDate(file), Common.timeFormat));
        }else {
            holder.fileTimeSize.setText(TimeUtil.showDate(fileUtils.getFileDate(file), Common.timeFormat));
        }
        // The checkbox state comes only from selectPathList, so a recycled holder never keeps the
        // checked state of the row it showed before.
        if (selectPathList.contains(file.getPath())) {
            holder.itemCheck.setChecked(true);
        }else {
            holder.itemCheck.setChecked(false);
        }
        Resources resources = mContext.getResources();
        // The icon resource id is chosen from the file name by FileUtils.getFileIconBig.
        Drawable drawable = resources.getDrawable(new com.ralnenix.util.FileUtils().getFileIconBig(file.getName()));
        holder.fileIcon.setImageDrawable(drawable);
        if (mOnItemClickListener!=null){
            holder.llFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The layout position is read at tap time instead of the bound position, so it
                    // matches the row's current place even if items moved after binding.
                    int pos = holder.getLayoutPosition();
                    // Example with maxNum 9: with 8 paths selected, any tap toggles the box. With
                    // 9 selected, a tap on a checked row unchecks it and reports false, while a
                    // tap on an unchecked row shows only a toast. The box is toggled before the
                    // listener is called, so isCheck is the new state.
                    if (selectPathList.size() < maxNum) {
                        if (holder.itemCheck.isChecked()) {
                            holder.itemCheck.setChecked(false);
                        }else {
                            holder.itemCheck.setChecked(true);
                        }
                        boolean isCheck = holder.itemCheck.isChecked();
                        mOnItemClickListener.onItemClick(holder.llFile, pos, isCheck);
                    } else  {
                        // at the limit only unchecking is allowed
                        if (holder.itemCheck.isChecked()) {
                            if (holder.itemCheck.isChecked()) {
                                holder.itemCheck.setChecked(false);
                            }else {
                                holder.itemCheck.setChecked(true);
                            }
                            boolean isCheck = holder.itemCheck.isChecked();
                            mOnItemClickListener.onItemClick(holder.llFile, pos, isCheck);
                        }else {
                            MyToast.showShortToast(mContext,"最多只能选"+maxNum+"个文件");
                        }
                    }
                }
            });
            // Long taps go straight to the listener without touching the checkbox. Returning true
            // consumes the event, so no click follows.
            holder.llFile.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.llFile,pos);
                    return true;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }

    /**
     * Adopts the new selection list and the new rows in one step, then redraws every row. A null
     * file list keeps the old rows but still takes the new selection list and redraws. Exceptions
     * are printed and not rethrown.
     */
    public void setData(List<File> datas,ArrayList<String> selectPathList){
        try {
            this.selectPathList = selectPathList;
            if(datas != null){
                data.size();
                data.clear();
                data.addAll(datas);
                notifyDataSetChanged();
            }else{
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void setMaxNum(int i){
        maxNum = i;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside data.
     */
    public File getItem(int position) {
        return data.get(position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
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
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * isCheck is the checkbox state after the tap. position is the layout position at tap time.
     */
    public interface OnItemClickListener{
        void onItemClick(View view,int position, boolean isCheck);
        void onItemLongClick(View view,int position);
    }
}
