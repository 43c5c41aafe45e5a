/*
 * Shows a folder path as a row of breadcrumb titles, with the caller passing the folders from the
 * root down to the current one. The first entry is always labelled as phone storage instead of its
 * own name. The last entry, the current folder, is grey, has no icon and ignores taps. Every
 * earlier entry is blue, shows the icon and reports taps to the listener, so the caller can move
 * back up.
 */
package com.ralnenix.imcore.adapter;

import android.content.Context;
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

import java.io.File;
import java.util.List;

public class FileTitleAdapter extends RecyclerView.Adapter<FileTitleAdapter.ViewHolder>{
    private Context mContext;
    /**
     * Held by reference, not copied. The caller's list must not change without another setData
     * call.
     */
    private List<File> data;
    private OnItemClickListener mOnItemClickListener;
    public FileTitleAdapter(Context context){
        this.mContext=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.title_item,parent,false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        File file = getItem(position);
        String name="";
        if(position == 0){
            name="手机储存";
        }else{
            name=file.getName();
        }
        holder.titleName.setText(name);
        // Example with three folders: positions 0 and 1 get blue text and the icon, and position 2
        // gets grey text and no icon.
        if(position==data.size()-1){
            holder.titleName.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            holder.titleIcon.setVisibility(View.GONE);
        }else{
            holder.titleName.setTextColor(mContext.getResources().getColor(R.color.color_4188f2));
            holder.titleIcon.setVisibility(View.VISIBLE);
        }
        if (mOnItemClickListener!=null){
            holder.llTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = holder.getLayoutPosition();
                    // Whether this is the last row is decided from the position captured at bind
                    // time and the size of data at tap time. The reported pos is read at tap time.
                    if(position!=data.size()-1){
                        mOnItemClickListener.onItemClick(holder.llTitle, pos);
                    }
                }
            });
            holder.llTitle.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.llTitle,pos);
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
     * No null check. A null list makes getItemCount return 0, so nothing is bound.
     */
    public void setData(List<File> datas){
        this.data = datas;
            notifyDataSetChanged();

    }
    public File getItem(int position) {
        return data.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.title_name)
        TextView titleName;
        @BindView(R.id.title_icon)
        ImageView titleIcon;
        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface OnItemClickListener{
        void onItemClick(View view,int position);
        void onItemLongClick(View view,int position);
    }
}
