/*
 * Shows department groups as rows with a name, a member count, a checkbox and a link to drill into
 * the group. setData supplies the groups together with a list of already selected user ids. On
 * bind, a row starts checked only when every user id of its group is in that selection. Tapping
 * the row toggles its checkbox and link styling and reports the new state; tapping the link while
 * the row is unchecked reports a drill-down instead. Both outcomes, and long presses, go to one
 * OnItemClickListener, which must be set before binding for row taps to be wired.
 */
package com.ralnenix.imcore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnenix.imcore.R;
import com.ralnenix.model.GroupInfo;
import com.ralnenix.model.UserListBean;

import java.util.ArrayList;
import java.util.List;

public class DepartmentContactsAdapter extends RecyclerView.Adapter<DepartmentContactsAdapter.ViewHolder> {
    private Context mContext;
    private List<GroupInfo> data;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Selected user ids passed in with setData; null means no row starts checked.
     */
    private ArrayList<String> userList;

    public DepartmentContactsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public DepartmentContactsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.mContext).inflate(R.layout.contacts_department_item, parent, false);
        DepartmentContactsAdapter.ViewHolder holder = new DepartmentContactsAdapter.ViewHolder(v);
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(DepartmentContactsAdapter.ViewHolder holder, final int position) {
        final GroupInfo bean = getItem(position);
        holder.departmentName.setText(bean.getGroupName());
        // Member count in parentheses, e.g. a count of 12 shows as "(12)".
        holder.departmentNumber.setText("(" + bean.getUserNum() + ")");
        // Reset the link to its clickable, unchecked look first, since a recycled holder may still
        // carry the state of an earlier row.
        holder.subordinate.setClickable(true);
        holder.subordinate.setTextColor(mContext.getResources().getColor(R.color.color_4188f2));
        holder.departmentArrow.setImageResource(R.drawable.subordinate);


        // Three cases end unchecked: no selection list, a group with a null or empty user list, or
        // a group not fully selected. Example: selection {a,b,c} with group users {a,b} gives
        // checked; group {a,d} stays unchecked.
        if (userList != null) {
            if (bean.getUserAllList() != null && bean.getUserAllList().size() > 0) {

                // containsAll checks each group user id against the selection; duplicates in
                // either list don't change the result.
                if (userList.containsAll(getUserIdList(bean.getUserAllList()))) {

                    holder.itemCheck.setChecked(true);
                    holder.subordinate.setTextColor(mContext.getResources().getColor(R.color.color_B32F7EFE));
                    holder.departmentArrow.setImageResource(R.drawable.subordinate_no);
                } else {
                    holder.itemCheck.setChecked(false);
                    holder.subordinate.setTextColor(mContext.getResources().getColor(R.color.color_4188f2));
                    holder.departmentArrow.setImageResource(R.drawable.subordinate);

                }
            } else {
                holder.itemCheck.setChecked(false);
                holder.subordinate.setTextColor(mContext.getResources().getColor(R.color.color_4188f2));
                holder.departmentArrow.setImageResource(R.drawable.subordinate);
            }
        } else {
            holder.itemCheck.setChecked(false);
            holder.subordinate.setTextColor(mContext.getResources().getColor(R.color.color_4188f2));
            holder.departmentArrow.setImageResource(R.drawable.subordinate);

        }
        // The link acts only while the row is unchecked. It reports the position captured at bind
        // time, then makes itself unclickable until the next bind resets it.
        holder.subordinate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!holder.itemCheck.isChecked()) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(holder.llDepartment, position);
                    }
                    holder.subordinate.setClickable(false);
                    holder.subordinate.setTextColor(mContext.getResources().getColor(R.color.color_4188f2));
                    holder.departmentArrow.setImageResource(R.drawable.subordinate);
                }
            }
        });
        // Row tap and long-press listeners are attached only if a listener is already set; rows
        // bound before setOnItemClickListener get none until they are rebound.
        if (mOnItemClickListener != null) {
            holder.llDepartment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flip the checkbox and switch the link colour and arrow to match, then report
                    // the new checked state with the bind-time position.
                    if (holder.itemCheck.isChecked()) {
                        holder.itemCheck.setChecked(false);
                        holder.subordinate.setTextColor(mContext.getResources().getColor(R.color.color_4188f2));
                        holder.departmentArrow.setImageResource(R.drawable.subordinate);
                    } else {
                        holder.itemCheck.setChecked(true);
                        holder.subordinate.setTextColor(mContext.getResources().getColor(R.color.color_B32F7EFE));
                        holder.departmentArrow.setImageResource(R.drawable.subordinate_no);
                    }
                    boolean b = holder.itemCheck.isChecked();
                    mOnItemClickListener.onItemClick(holder.llDepartment, position, b);
                }
            });
            holder.llDepartment.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Long press reads the holder's current layout position rather than the
                    // bind-time one, so it follows rows that have moved.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.llDepartment, position);
                    return true;
                }
            });
        }

    }

    /**
     * Maps users to their ids in list order, keeping any duplicates; the argument must not be
     * null.
     */
    private List<String> getUserIdList(List<UserListBean> userList) {
        List<String> list = new ArrayList<>();
        for (UserListBean bean : userList) {
            list.add(bean.getUserId());
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Keeps both lists by reference, without copying, and redraws every row.
     */
    public void setData(List<GroupInfo> list, ArrayList<String> userList) {
        this.data = list;
        this.userList = userList;
        notifyDataSetChanged();
    }

    /**
     * Throws if no data has been set or the position is out of range.
     */
    public GroupInfo getItem(int position) {
        return data.get(position);
    }

    /**
     * Receives link taps (two-argument onItemClick), row toggles with the new checked state, and
     * long presses.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemClick(View view, int position, boolean b);

        void onItemLongClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.department_name)
        TextView departmentName;
        @BindView(R.id.department_number)
        TextView departmentNumber;
        @BindView(R.id.subordinate)
        TextView subordinate;
        @BindView(R.id.item_check)
        CheckBox itemCheck;
        @BindView(R.id.ll_department)
        RelativeLayout llDepartment;
        @BindView(R.id.department_arrow)
        ImageView departmentArrow;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
