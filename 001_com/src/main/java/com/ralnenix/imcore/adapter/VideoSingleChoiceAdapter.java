package com.ralnenix.imcore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralnenix.model.VideoItme;
import com.ralnenix.imcore.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 本地视频四列网格(显示视频的一帧)，点一个即选中它(单选)。
 */
public class VideoSingleChoiceAdapter extends RecyclerView.Adapter<VideoSingleChoiceAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<VideoItme> videos;
    private OnVideoItemClickListener listener;
    private int mImageSize;

    public VideoSingleChoiceAdapter(Context context, ArrayList<VideoItme> videos) {
        this.mContext = context;
        this.videos = videos == null ? new ArrayList<VideoItme>() : videos;
        // 四列，格子为正方形
        mImageSize = context.getResources().getDisplayMetrics().widthPixels / 4;
    }

    public void refreshData(ArrayList<VideoItme> videos) {
        this.videos = videos == null ? new ArrayList<VideoItme>() : videos;
        notifyDataSetChanged();
    }

    public void setOnVideoItemClickListener(OnVideoItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_single_choice, parent, false);
        view.getLayoutParams().height = mImageSize;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final VideoItme item = videos.get(position);
        Glide.with(mContext)
                .load(new File(item.getPath()))
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_img))
                .into(holder.ivThumb);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onVideoItemClick(holder.itemView, item, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_thumb)
        ImageView ivThumb;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnVideoItemClickListener {
        void onVideoItemClick(View view, VideoItme videoItme, int position);
    }
}
