/*
 * Adapts the activity's member list to rows. It keeps its own copy of the items and passes each
 * row holder the viewer id, the creator id, the shared click-enabled flag and the remove listener.
 */
package com.ralnenix.imcore.intercom.manager;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralnenix.imcore.R;
import com.ralnenix.model.IntercomUser;

import java.util.ArrayList;
import java.util.List;

public class IntercomManagerAdapter extends RecyclerView.Adapter<IntercomManagerViewHolder> {
    private List<IntercomUser.Item> data =new ArrayList<>();
    private ViewGroup.LayoutParams layoutParams;
    private OnListener listener;
    private String myId;
    private String createUser;
    /**
     * Holders copy this flag on bind; setClickAble rebinds every row so all visible rows pick up
     * the new value.
     */
    public  boolean isClickAble =true;
    public IntercomManagerAdapter(String myId,String createUser) {
        this.myId = myId;
        this.createUser = createUser;
        // One LayoutParams instance is shared by every inflated row.
        layoutParams =new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setClickAble(boolean clickAble) {
        isClickAble = clickAble;
        notifyDataSetChanged();
    }

    /**
     * Items are copied into the adapter's own list. A null or empty list leaves the current rows
     * unchanged.
     */
    public void setData(List<IntercomUser.Item> list){
        if (list!=null&&list.size()>0){
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }
    }
    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public IntercomManagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root layout params from the row layout, so the
        // shared full-width, wrap-height params are applied afterwards.
        View view = View.inflate(parent.getContext(), R.layout.item_itercom_manager,null);
        view.setLayoutParams(layoutParams);
        return new IntercomManagerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IntercomManagerViewHolder holder, int position) {
        holder.setData(data.get(position),myId,createUser);
        holder.setClickAble(isClickAble);
        holder.setListener(listener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public interface OnListener{
        void OnClick(String userId);
    }
}
