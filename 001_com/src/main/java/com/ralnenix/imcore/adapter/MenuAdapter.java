/*
 * Shows a list of menu labels, each row with its text and an icon chosen from that label. setData
 * stores the list and redraws. onBindViewHolder looks up the label by position, gets the icon
 * through FileUtils.getMenuIcon, and wires the row's click and long click when a listener is set.
 * The listener is read at bind time, so it must be set before rows are bound for those rows to
 * forward clicks.
 */
package com.ralnenix.imcore.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.ralnenix.util.FileUtils;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    /**
     * Held by reference from setData, not copied; null means an empty menu.
     */
    protected List<String> data;
    private Context mContext;

    private String content;
    protected  List<Integer> iconIds;

    public MenuAdapter(Context context) {
        mContext = context;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xpopup_adapter_text,parent,false);
        return new ViewHolder(view);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String name = getItem(position);
        holder.tvText.setText(name);

        Drawable drawable;
        // The label string selects the icon, and the returned int is used as a drawable resource
        // id, so each label needs a matching drawable.
        drawable = mContext.getResources().getDrawable((new FileUtils()).getMenuIcon(name));

        holder.ivImage.setImageDrawable(drawable);

        if (mOnItemClickListener != null) {
            holder.llMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // still matches after rows move.
                    int listPostion = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.llMenu, listPostion);
                }
            });
            holder.llMenu.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int listPostion = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.llMenu, listPostion);
                    // Returning true consumes the long press, so no plain click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing before setData is called.
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image) ImageView ivImage;
        @BindView(R.id.tv_text) TextView tvText;
        @BindView(R.id.ll_menu) LinearLayout llMenu;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public String getItem(int position) {
        // There is no bounds check; a position outside the list throws IndexOutOfBoundsException.
        return data.get(position);
    }

    public interface OnItemClickListener {
         void onItemClick(View v, int position);
         void onItemLongClick(View view, int listPostion);
    }
}
