/*
 * Backs the meeting list. It keeps its own list of meeting items and builds one ItemViewHolder per
 * row. Each holder receives its item, its position, the current user's id and the shared listener.
 * Row taps are not handled here; they reach the activity through the OnClickListener it supplies.
 */
package com.ralnenix.imcore.intercom.start;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralnenix.imcore.R;
import com.ralnenix.model.IntercomStartBean;

import java.util.ArrayList;
import java.util.List;

public class IntercomStartAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    private List<IntercomStartBean.Item> datas = new ArrayList<>();
    /**
     * -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. They are applied because the row
     * is inflated without a parent.
     */
    private ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);
    private String myId;
    private OnClickListener listener;

    public IntercomStartAdapter(String myId) {
        this.myId = myId;
    }

    /**
     * A null list is ignored and the old rows stay. Otherwise the items are copied into datas, so
     * later changes to the caller's list do not alter the adapter.
     */
    public void setData(List<IntercomStartBean.Item> list) {
        if (list != null) {
            datas.clear();
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * pos must be a valid index, otherwise remove throws IndexOutOfBoundsException. The full
     * notify rebinds every row, so each holder's stored position moves up past the removed row.
     */
    public void delete(int pos) {
        datas.remove(pos);
        notifyDataSetChanged();
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public String getMeetingId(int pos) {
        return datas.get(pos).id;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = View.inflate(viewGroup.getContext(), R.layout.item_intercom_start, null);
        view.setLayoutParams(layoutParams);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, int pos) {
        itemViewHolder.setData(datas.get(pos), pos, myId);
        // The listener is set again on every bind, so recycled holders always report to the
        // current listener.
        itemViewHolder.setListener(listener);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    public interface OnClickListener {
        void onClick(int pos, boolean isJoin, String meetingName);

        void onLongClick(int pos, String meetingId, String meetingName, int top, View view);

        void jumpManager(String createUser, String meetingId, boolean isJoin);
    }

}
