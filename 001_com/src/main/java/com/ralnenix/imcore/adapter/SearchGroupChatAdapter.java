/*
 * Shows group chat search results in a RecyclerView list, one row per group with its name and
 * member count, and colours the first match of the search text blue. setData supplies the groups
 * and the search text and rebinds every row. Taps and long presses report the row's position
 * through OnItemClickListener, provided one was set before the rows were bound.
 */
package com.ralnenix.imcore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnenix.imcore.R;
import com.ralnenix.model.GroupChat;

import java.util.List;

public class SearchGroupChatAdapter extends RecyclerView.Adapter<SearchGroupChatAdapter.ViewHolder> {

    private List<GroupChat> data;
    /**
     * Search text from setData; every group name is checked for it, so it must be set before rows
     * bind.
     */
    private String content;

    public SearchGroupChatAdapter(Context context){
        this.mContext = context;
    }
    private Context mContext;
    /**
     * 组建布局
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_group_chat_item,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * 设置点击回调
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 绑定数据
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final GroupChat item = getItem(position);
        String discussName = item.getDiscussName();
        // The span indices come from the bare name while the displayed text adds the member count,
        // so the highlight never reaches the count, e.g. "Dev Team" searched with "Team" shows
        // "Dev Team(5)" and colours indices 4 to 8.
        if (discussName.contains(content)){
            int start = discussName.indexOf(content);
            SpannableString builder = new SpannableString(discussName+"("+item.getUserList().size()+")");
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_4188f2));
            builder.setSpan(blueSpan, start, content.length()+start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.groupName.setText(builder);
        }else {
            holder.groupName.setText(item.getDiscussName()+"("+item.getUserList().size()+")");
            // The plain branch sets an explicit colour, so a reused row's text colour is always
            // defined.
            holder.groupName.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
        // The second text line is hidden for every group row.
        holder.userName.setVisibility(View.GONE);

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null){
            holder.llGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when tapped, so it reflects the current layout rather
                    // than the one at bind time.
                    int pos = holder.getLayoutPosition();

                    mOnItemClickListener.onItemClick(holder.llGroup,pos);
                }
            });

            holder.llGroup.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.llGroup,pos);
                    // Returning true consumes the long press, so no click is delivered after it.
                    return true;
                }
            });
        }
    }

    /**
     * 加载数据大小
     * @return
     */
    @Override
    public int getItemCount() {
        // Before setData the list is null, and the adapter reports no rows.
        return data == null ? 0 : data.size();
    }

    /**
     * item点击监听
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;


    /**
     * 设置数据
     * @param topData
     */
    public void setData(List<GroupChat> topData,String content){
        // Stores the list by reference and rebinds all visible rows.
        this.data = topData;
        this.content = content;
        notifyDataSetChanged();
    }

    /**
     * 根据位置查找item
     * @param position
     * @return
     */
    public GroupChat getItem(int position) {
        // Called from onBindViewHolder with positions below getItemCount.
        return data.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.group_name)
        TextView groupName;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.ll_group)
        RelativeLayout llGroup;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills groupName, userName and llGroup from this row's view.
            ButterKnife.bind(this, itemView);
        }
    }

    }
