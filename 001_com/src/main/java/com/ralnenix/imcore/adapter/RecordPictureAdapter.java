/*
 * Shows picture records grouped by date. Each row holds a date label and a nested three-column
 * grid of images. setData copies RecordPicture items into an owned list and redraws.
 * onBindViewHolder sets the date, then gives the row's inner RecyclerView a new GridLayoutManager
 * and a new PictureAdapter filled with that record's URLs. Taps and long presses on a row's outer
 * layout go to the listener with the holder's position at click time.
 */
package com.ralnenix.imcore.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnenix.imcore.R;
import com.ralnenix.model.RecordPicture;
import com.ralnenix.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordPictureAdapter extends RecyclerView.Adapter<RecordPictureAdapter.ViewHolder> {
    /**
     * Owned by the adapter and never null. setData replaces its contents in place.
     */
    private List<RecordPicture> data = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private String content;
    FileUtils fileUtils = new FileUtils();
    public RecordPictureAdapter(Context context) {
        this.mContext = context;
    }
    /**
     * Holds only the PictureAdapter from the most recent bind. Each row keeps its own adapter
     * through its inner RecyclerView.
     */
    private PictureAdapter adapter;
    @Override
    public RecordPictureAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //每个item的布局文件
        View view = LayoutInflater.from(mContext).inflate(R.layout.remind_picture_item,
                parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final RecordPictureAdapter.ViewHolder holder, final int position) {


        RecordPicture picture = data.get(position);
        String date = picture.getTime();
        holder.date.setText(date);

        // Three columns laid out top to bottom, so, for example, seven URLs fill rows of 3, 3 and
        // 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        // A new inner adapter is made on every bind, so a reused row never shows the previous
        // record's images.
        adapter = new PictureAdapter(mContext);
        holder.pictureListView.setLayoutManager(gridLayoutManager);
        holder.pictureListView.setAdapter(adapter);
        // The second argument is passed as an empty string.
        adapter.setData(picture.getUrl(),"");

        // Handlers are attached only when a listener is already set. The position is read from the
        // holder when the click happens.
        if (mOnItemClickListener != null) {
            holder.llPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.llPicture, pos);
                }
            });
            holder.llPicture.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.llPicture, pos);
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
     * A null list leaves the items as they are and just redraws. Otherwise the given records are
     * copied in. Exceptions are printed and swallowed.
     */
    public void setData(List<RecordPicture> msgList) {
        try {
            if (msgList != null) {
                data.size();
                data.clear();
                data.addAll(msgList);
                notifyDataSetChanged();
            } else {
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RecordPicture getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return data.get(position);
    }
    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.picture_listView)
        RecyclerView pictureListView;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.ll_picture)
        LinearLayout llPicture;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    public interface OnItemClickListener{
        void onItemClick(View view,int position);
        void onItemLongClick(View view,int position);
    }
}
