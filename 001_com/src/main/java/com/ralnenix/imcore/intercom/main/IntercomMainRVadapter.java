/*
 * Binds its own copy of a member list to ItemHolder views and hands each holder the same listener
 * for add and notify events.
 */
package com.ralnenix.imcore.intercom.main;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralnenix.imcore.R;
import com.ralnenix.model.IntercomUser;

import java.util.ArrayList;
import java.util.List;

public class IntercomMainRVadapter extends RecyclerView.Adapter<ItemHolder> {
    private List<IntercomUser.Item> data = new ArrayList<>();
    private OnListener mListener;

    public void setData(List<IntercomUser.Item> data) {
        // A null list is ignored and leaves the current items shown, while an empty list clears
        // them.
        if (data == null) {
            return;
        }
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setListener(OnListener mListener) {
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_intercom_user, null);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.setData(data.get(position));
        // The listener is set on every bind, so a holder recycled after setListener still gets the
        // current one, and before setListener it gets null.
        holder.setListener(mListener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnListener {
        void onAdd();

        void onNotify(String userId, String userName);
    }
}
