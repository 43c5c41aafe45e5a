/*
 * Backs the channel list with its own list of entries. setData replaces the entries and redraws.
 * Each row binds through ItemHolder, which reports clicks by position to the OnListener. The
 * getters read entry fields by the same position.
 */
package com.ralnenix.imcore.intercom.choiceChannel;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralnenix.imcore.R;
import com.ralnenix.model.ChoiceChannelBean;

import java.util.ArrayList;
import java.util.List;

public class ChoiceChannelAdapter extends RecyclerView.Adapter<ItemHolder> {

    /**
     * setData replaces the contents with a copy, so later changes to the caller's list do not show
     * here.
     */
    List<ChoiceChannelBean.Content> data = new ArrayList<>();


    /**
     * One LayoutParams instance is set on every inflated row, because inflating with a null parent
     * leaves the row without any.
     */
    private ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private OnListener listener;

    public void setData(List<ChoiceChannelBean.Content> list){

        // A null list keeps the current rows. An empty list clears them.
        if (list == null){
            return;
        }

        data.clear();
        data.addAll(list);

        notifyDataSetChanged();
    }

    public void setListener(OnListener listener){
        this.listener = listener;
    }

    public String getChannelId(int position){
        // The position must be within the current data, or get throws IndexOutOfBoundsException.
        return this.data.get(position).id;
    }

    public String getMeetingName(int position){
        return data.get(position).meetingName;
    }

    public String getPhoneNum(int position){
        return data.get(position).phoneNum;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        
        View view = View.inflate(viewGroup.getContext(), R.layout.item_choice_channel, null);
        view.setLayoutParams(layoutParams);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder itemHolder, int i) {
        if (listener != null){
            // The listener reaches a holder only at bind time, so it must be set before rows bind.
            itemHolder.setListener(listener);
        }
        // The bound index becomes the position the row reports when clicked.
        itemHolder.setData(data.get(i), i);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnListener{
        void OnClick(int position);
    }


}
