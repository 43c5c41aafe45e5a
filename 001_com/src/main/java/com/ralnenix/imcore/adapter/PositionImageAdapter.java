/*
 * Shows a list of picked image files, in which an entry with an empty path stands for the add
 * slot. setData copies the given files into the adapter's own list and redraws. onBindViewHolder
 * shows the add drawable without a delete icon for that slot, and otherwise loads the file with
 * Glide and shows the delete icon. Taps, delete taps and long presses go to one listener with the
 * row's current position.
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

public class PositionImageAdapter extends RecyclerView.Adapter<PositionImageAdapter.ViewHolder> {

    /**
     * Owned by the adapter and not replaced by setData, which swaps only its contents, so later
     * changes to the caller's list do not show here.
     */
    private List<File> data = new ArrayList<>();
    FileUtils fileUtils = new FileUtils();
    private ArrayList<String> selectPathList = new ArrayList<>();

    private Context mContext;
    private String content;

    public PositionImageAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_position_image, parent, false);
        return new ViewHolder(view);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        File path = getItem(position);
        // new File("").getPath() returns an empty string, so a File built from an empty string
        // marks the add slot; it gets the local add drawable and no delete button.
        if(TextUtils.isEmpty(path.getPath())){
            Glide.with(mContext).load(R.drawable.add_image).into(holder.addIamge);
            holder.deleteImage.setVisibility(View.GONE);
        }else {
            // Visibility is set in both branches because holders are recycled, and a holder that
            // showed the add slot may next show a picture.
            holder.deleteImage.setVisibility(View.VISIBLE);
            // Both listener callbacks return false, so Glide handles success and failure exactly
            // as it would without the listener.
            Glide.with(mContext).load(path.getPath()).apply(new ImageUtils().getChatPictures()).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(holder.addIamge);
        }

        if (mOnItemClickListener != null) {
            holder.addIamge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so taps after inserts or removals report the current
                    // index.
                    int listPostion = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.addIamge, listPostion);
                }
            });
            holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int listPostion = holder.getLayoutPosition();
                    // The delete callback receives the image view, not the delete icon, together
                    // with the row position.
                    mOnItemClickListener.onItemDeleteClick(holder.addIamge, listPostion);
                }
            });
            holder.addIamge.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int listPostion = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.addIamge, listPostion);
                    // Returning true consumes the long press, so the tap listener does not also
                    // fire.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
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

    public void setData(List<File> list) {
        try {
            // A null list keeps the current contents and only redraws.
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

    public File getItem(int position) {
        // There is no bounds check; a position outside the list throws.
        return data.get(position);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int listPostion);

        void onItemDeleteClick(View v, int listPostion);
    }
}
