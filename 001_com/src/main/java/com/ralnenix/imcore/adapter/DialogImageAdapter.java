/*
 * Shows picked image files as rows, where a File with an empty path stands for an add-image slot
 * rather than a picture. setData copies the given files into the adapter's own list, so later
 * changes to the caller's list do not show until setData runs again. Each row loads either the
 * add-image drawable or the file itself through Glide with shared picture options. A delete button
 * appears only for real pictures. Taps, long presses and delete taps all go to one
 * OnItemClickListener with the holder's current position.
 */
package com.ralnenix.imcore.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralnenix.imcore.R;
import com.ralnenix.util.FileUtils;
import com.ralnenix.util.view.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DialogImageAdapter extends RecyclerView.Adapter<DialogImageAdapter.ViewHolder> {
    /**
     * Created once and only refilled in place by setData, never reassigned, so it is never null.
     */
    private List<File> data = new ArrayList<>();
    private Context mContext;
    private String content;
    FileUtils fileUtils = new FileUtils();
    private OnItemClickListener mOnItemClickListener;
    private ArrayList<String> selectPathList = new ArrayList<>();


    public DialogImageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public DialogImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.mContext).inflate(R.layout.item_dialog_image, parent, false);
        DialogImageAdapter.ViewHolder holder = new DialogImageAdapter.ViewHolder(v);
        return holder;
    }

    public void setOnItemClickListener(DialogImageAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(DialogImageAdapter.ViewHolder holder, final int position) {
        File bean = getItem(position);
        // An empty path marks the add slot: the placeholder drawable is loaded and the delete
        // button hidden.
        if (TextUtils.isEmpty(bean.getPath())) {
            Glide.with(mContext).load(R.drawable.add_image).into(holder.addIamge);
            holder.deleteImage.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because holders are recycled between add-slot
            // rows and picture rows.
            holder.deleteImage.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(bean.getPath())
                    .apply(new ImageUtils().getChatPictures())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(holder.addIamge);
        }


        // Listeners are attached only if one is set before binding; each reads getLayoutPosition
        // at click time, so it follows rows that have moved.
        if (mOnItemClickListener != null) {
            holder.addIamge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.addIamge, position);
                }
            });
            holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    // Delete taps report the picture view as the view argument, not the delete
                    // button.
                    mOnItemClickListener.onItemDeleteClick(holder.addIamge, position);
                }
            });
            holder.addIamge.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.addIamge, position);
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
     * A null list leaves the current contents in place but still redraws; any exception during the
     * copy is printed and not rethrown.
     */
    public void setData(List<File> list) {
        try {
            if (list != null) {
                data.size();
                data.clear();
                data.addAll(list);
                notifyDataSetChanged();
            } else {
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public File getItem(int position) {
        return data.get(position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

        void onItemDeleteClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.add_iamge)
        ImageView addIamge;
        @BindView(R.id.delete_image)
        ImageView deleteImage;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
