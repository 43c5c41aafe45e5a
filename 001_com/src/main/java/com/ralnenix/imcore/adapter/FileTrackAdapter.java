/*
 * Lists the track records of a shared file, one row per recipient, showing the sender, the
 * recipient, the receive time and whether the file was withdrawn. The signed-in user is read once
 * from saved preferences when the adapter is created. Rows that involve that user show "me" in
 * place of a name. A row whose isRecall is empty or "0" offers a withdraw button. Any other value
 * strikes through the recipient and shows who withdrew the file. Taps on the withdraw button and
 * on the staff area go to the listener with the row's current position.
 */
package com.ralnenix.imcore.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnenix.imcore.R;
import com.ralnenix.model.FileTrackList;
import com.ralnenix.model.LoginData;
import com.ralnenix.util.sp.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class FileTrackAdapter extends RecyclerView.Adapter<FileTrackAdapter.ViewHolder> {
    private Context mContext;
    private List<FileTrackList.Track> data;
    private ArrayList<String> userList = new ArrayList();
    private ArrayList<String> grouMmember = new ArrayList();
    private OnItemClickListener mOnItemClickListener;
    private String content;
    /**
     * Loaded once, when the adapter is built, so a later login change is not seen until a new
     * adapter is made. Binding calls getContent().getUserId() on it, so it must be present.
     */
    private LoginData loginData = (LoginData) PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");

    public FileTrackAdapter(Context context) {
        this.mContext = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.file_track_item, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final FileTrackList.Track track = getItem(position);
        // name shows a short form of the recipient name. Names shorter than three characters are
        // shown whole, and longer ones are cut to their last two characters; for example, a
        // five-character name shows its 4th and 5th characters. An empty or null name leaves the
        // text unchanged, so a recycled row keeps the previous recipient's short name.
        String showName = track.getReceiveName();
        if (!TextUtils.isEmpty(showName)) {
            if (showName.length() < 3) {
                holder.name.setText(showName);
            } else {
                holder.name.setText(track.getReceiveName().substring(showName.length() - 2, showName.length()));
            }
        }
        // equals is called on the track's ids, so getUserId and getReceiveId must not return null.
        if (track.getUserId().equals(loginData.getContent().getUserId())) {
            holder.staffName.setText("我");
        } else {
            holder.staffName.setText(track.getRealName());
        }
        if (track.getReceiveId().equals(loginData.getContent().getUserId())) {
            holder.receiverName.setText("我");
        } else {
            holder.receiverName.setText(track.getReceiveName());
        }
        holder.receiverTime.setText(track.getReceiveTime());
        // An empty isRecall counts as not recalled, the same as "0". Both hide llWithdraw and show
        // the withdraw button.
        if (!TextUtils.isEmpty(track.getIsRecall())) {
            if (track.getIsRecall().equals("0")) {
                // Anti-alias only: clears any strike-through left by a recycled withdrawn row.
                holder.receiverName.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);                              //去删除线
                holder.llWithdraw.setVisibility(View.GONE);
                holder.withdraw.setVisibility(View.VISIBLE);
                holder.receiverName.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                holder.withdrawRecord.setText("");
                holder.withdrawRecord.setVisibility(View.GONE);
            } else {
                // Any non-empty isRecall other than "0" counts as withdrawn, and getWithdrawId
                // must then be non-null.
                if (track.getWithdrawId().equals(loginData.getContent().getUserId())) {
                    holder.withdrawName.setText("我");
                    holder.withdrawRecord.setText("我撤回了文件");
                    holder.withdrawRecord.setVisibility(View.VISIBLE);
                } else {
                    holder.withdrawName.setText(track.getWithdrawName());
                    holder.withdrawRecord.setText(track.getWithdrawName() + "撤回了文件");
                    holder.withdrawRecord.setVisibility(View.VISIBLE);
                }
                holder.withdraw.setVisibility(View.GONE);
                holder.receiverName.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);    //加删除线
                holder.receiverName.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);  // 加删除线也加抗锯齿
                holder.withdraw.setTextColor(mContext.getResources().getColor(R.color.color_999999));

            }
        } else {
            // Like the "0" branch, this one also clears and hides withdrawRecord.
            holder.llWithdraw.setVisibility(View.GONE);
            holder.withdrawRecord.setText("");
            holder.withdrawRecord.setVisibility(View.GONE);
            holder.withdraw.setVisibility(View.VISIBLE);
            holder.receiverName.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            holder.receiverName.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            holder.withdraw.setTextColor(mContext.getResources().getColor(R.color.color_4188f2));
        }
        // Listeners are attached only if one was set before binding.
        if (mOnItemClickListener != null) {
            holder.withdraw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = holder.getLayoutPosition();
                    // The withdraw tap is reported only for rows that are not withdrawn, the same
                    // test the binding uses to show the button. For a withdrawn row the tap does
                    // nothing.
                    if (TextUtils.isEmpty(track.getIsRecall())) {
                        //撤回
                        mOnItemClickListener.onItemClick(holder.withdraw, pos);
                    } else {
                        if (track.getIsRecall().equals("0")) {
                            //撤回
                            mOnItemClickListener.onItemClick(holder.withdraw, pos);
                        }
                    }
                }
            });
            // Long taps on the withdraw button are reported for every row, withdrawn or not, and
            // are consumed.
            holder.withdraw.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.withdraw, pos);
                    return true;
                }
            });
            // A tap anywhere in the staff area goes to onItemSubordinateClick, apart from the
            // withdraw callbacks.
            holder.llStaff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemSubordinateClick(holder.llStaff, pos);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * The list is held by reference, and getdata returns that same list, so the caller and the
     * adapter share it. Change it only together with a notify call or another setData.
     */
    public void setData(List<FileTrackList.Track> datas) {
        this.data = datas;

            notifyDataSetChanged();

    }



    /**
     * Throws IndexOutOfBoundsException for a position outside data. With null data, getItemCount
     * is 0, so no bind reaches this call.
     */
    public FileTrackList.Track getItem(int position) {
        return data.get(position);
    }

    public List<FileTrackList.Track> getdata() {
        return data;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.staff_name)
        TextView staffName;
        @BindView(R.id.receiver_time)
        TextView receiverTime;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.receiver_name)
        TextView receiverName;
        @BindView(R.id.withdraw)
        TextView withdraw;
        @BindView(R.id.withdraw_record)
        TextView withdrawRecord;
        @BindView(R.id.staff_avatar)
        ImageView staffAvatar;
        @BindView(R.id.ll_staff)
        RelativeLayout llStaff;
        @BindView(R.id.ll_withdraw)
        LinearLayout llWithdraw;
        @BindView(R.id.withdraw_name)
        TextView withdrawName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Each position is the layout position read at tap time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

        void onItemSubordinateClick(View view, int position);
    }
}
