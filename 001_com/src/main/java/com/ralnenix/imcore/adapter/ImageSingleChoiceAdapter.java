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
import com.lzy.imagepicker.bean.ImageItem;
import com.ralnenix.imcore.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 本地图片四列网格，点一张即选中它(单选)。
 */
public class ImageSingleChoiceAdapter extends RecyclerView.Adapter<ImageSingleChoiceAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<ImageItem> images;
    private OnImageItemClickListener listener;
    private int mImageSize;

    public ImageSingleChoiceAdapter(Context context, ArrayList<ImageItem> images) {
        this.mContext = context;
        this.images = images == null ? new ArrayList<ImageItem>() : images;
        // 四列，格子为正方形
        mImageSize = context.getResources().getDisplayMetrics().widthPixels / 4;
    }

    public void refreshData(ArrayList<ImageItem> images) {
        this.images = images == null ? new ArrayList<ImageItem>() : images;
        notifyDataSetChanged();
    }

    public void setOnImageItemClickListener(OnImageItemClickListener listener) {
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
        final ImageItem item = images.get(position);
        Glide.with(mContext)
                .load(new File(item.path))
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_img))
                .into(holder.ivThumb);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageItemClick(holder.itemView, item, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_thumb)
        ImageView ivThumb;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnImageItemClickListener {
        void onImageItemClick(View view, ImageItem imageItem, int position);
    }
}
