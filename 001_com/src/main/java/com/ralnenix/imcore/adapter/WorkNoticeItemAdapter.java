package com.ralnenix.imcore.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ralnenix.imcore.R;
import com.ralnenix.model.ApprovalMessage;
import com.ralnenix.model.ApprovalNotice;
import com.ralnenix.model.MeetingDetails;
import com.ralnenix.model.MeetingDetailsList;
import com.ralnenix.util.ToolUtil;

import java.util.List;

/**
 * 工作通知列表。type "4" 是会议邀请(content 为 MeetingDetailsList 的 json)，其余是审批和通知(content 为 ApprovalMessage 的 json)；
 * type "3" 的审批和下一级审批人的通知(带 progressId)未处理时显示拒绝、同意，处理后显示结果。
 * 点击回调：会议行的 id 是本人的参会记录 id，type 为 "拒绝"/"请假"/"参加" 或空(点整行)；其余行 id 为空，type 为网页路径。
 */
public class WorkNoticeItemAdapter extends RecyclerView.Adapter<WorkNoticeItemAdapter.ViewHolder> {

    private Context mContext;
    private List<ApprovalNotice> data;
    private OnItemClickListener mOnItemClickListener;
    private Gson mGson = new Gson();

    public WorkNoticeItemAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.work_notice_item, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ApprovalNotice item = getItem(position);
        holder.llApprovalBtn.setVisibility(View.GONE);
        holder.llMeetingBtn.setVisibility(View.GONE);
        holder.noticeDealState.setVisibility(View.GONE);
        holder.noticeStateIcon.setImageDrawable(null);
        if ("4".equals(item.getType())) {
            bindMeeting(holder, item);
        } else {
            bindApproval(holder, item);
        }
        if (mOnItemClickListener != null) {
            holder.llNotice.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onItemLongClick(holder.llNotice, holder.getLayoutPosition());
                    return true;
                }
            });
        }
    }

    private void bindMeeting(final ViewHolder holder, ApprovalNotice item) {
        holder.noticeTopic.setText("会议邀请");
        holder.noticeTopic.setTextColor(mContext.getResources().getColor(R.color.color_4188f2));
        String meetingUserId = "";
        try {
            MeetingDetailsList meeting = mGson.fromJson(item.getContent(), MeetingDetailsList.class);
            holder.noticeTitle.setText(TextUtils.isEmpty(meeting.meetingName) ? meeting.theme : meeting.meetingName);
            String content = "时间：" + (meeting.startTime == null ? "" : meeting.startTime) + " 至 " + (meeting.endTime == null ? "" : meeting.endTime);
            if (!TextUtils.isEmpty(meeting.place)) {
                content = content + "\n地点：" + meeting.place;
            }
            holder.noticeContent.setText(content);
            holder.noticeContent.setVisibility(View.VISIBLE);
            MeetingDetails me = new MeetingDetails();
            if (meeting.videoMeetingUserPoList != null) {
                me = new ToolUtil().getMeetingDetails(item.getUserId(), meeting.videoMeetingUserPoList);
            }
            if (!TextUtils.isEmpty(me.id)) {
                meetingUserId = me.id;
            }
            // 视频会议待回复：参加、请假、拒绝
            if (meeting.type == 1 && me.isJoinMeeting == 3 && !TextUtils.isEmpty(meetingUserId)) {
                holder.llMeetingBtn.setVisibility(View.VISIBLE);
            } else {
                String state = getMeetingState(meeting.status);
                if (!TextUtils.isEmpty(meetingUserId) && me.isJoinMeeting < 3) {
                    state = state + "  " + getJoinState(me.isJoinMeeting);
                }
                holder.noticeDealState.setText(state);
                holder.noticeDealState.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.noticeTitle.setText(item.getContent());
            holder.noticeContent.setVisibility(View.GONE);
        }
        final String id = meetingUserId;
        if (mOnItemClickListener != null) {
            holder.llNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.llNotice, holder.getLayoutPosition(), "", id);
                }
            });
            holder.noticeJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.noticeJoin, holder.getLayoutPosition(), "参加", id);
                }
            });
            holder.noticeLeave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.noticeLeave, holder.getLayoutPosition(), "请假", id);
                }
            });
            holder.noticeRefuseMeeting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.noticeRefuseMeeting, holder.getLayoutPosition(), "拒绝", id);
                }
            });
        }
    }

    private void bindApproval(final ViewHolder holder, ApprovalNotice item) {
        String url = "";
        try {
            ApprovalMessage message = mGson.fromJson(item.getContent(), ApprovalMessage.class);
            if (!TextUtils.isEmpty(message.getUrl())) {
                url = message.getUrl();
            }
            holder.noticeTopic.setText(message.getTopic());
            holder.noticeTopic.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            if (!TextUtils.isEmpty(message.getTopicColor())) {
                try {
                    holder.noticeTopic.setTextColor(Color.parseColor(message.getTopicColor()));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            holder.noticeTitle.setText(message.getTitle());
            // 有备注时显示备注(灰色)，否则显示内容
            if (!TextUtils.isEmpty(message.getRemark())) {
                holder.noticeContent.setText(message.getRemark());
                holder.noticeContent.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                holder.noticeContent.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(message.getContent())) {
                holder.noticeContent.setText(message.getContent());
                holder.noticeContent.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                holder.noticeContent.setVisibility(View.VISIBLE);
            } else {
                holder.noticeContent.setVisibility(View.GONE);
            }
            if ("2".equals(message.getStatus())) {
                holder.noticeStateIcon.setImageResource(R.drawable.adopt);
            } else if ("3".equals(message.getStatus())) {
                holder.noticeStateIcon.setImageResource(R.drawable.refuse);
            } else if ("4".equals(message.getStatus())) {
                holder.noticeStateIcon.setImageResource(R.drawable.revoke);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.noticeTopic.setText("");
            holder.noticeTitle.setText(item.getContent());
            holder.noticeContent.setVisibility(View.GONE);
        }
        // 待我审批的申请
        if ("3".equals(item.getType()) || "0".equals(item.getIsDeal()) || !TextUtils.isEmpty(item.getProgressId())) {
            String isDeal = item.getIsDeal();
            if (TextUtils.isEmpty(isDeal) || isDeal.equals("0")) {
                holder.llApprovalBtn.setVisibility(View.VISIBLE);
            } else {
                if (isDeal.equals("1")) {
                    holder.noticeDealState.setText("已同意");
                } else if (isDeal.equals("2")) {
                    holder.noticeDealState.setText("已拒绝");
                } else {
                    holder.noticeDealState.setText("已处理");
                }
                holder.noticeDealState.setVisibility(View.VISIBLE);
            }
        }
        final String path = url;
        if (mOnItemClickListener != null) {
            holder.llNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.llNotice, holder.getLayoutPosition(), path, "");
                }
            });
            holder.noticeRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemRefuseClick(holder.noticeRefuse, holder.getLayoutPosition());
                }
            });
            holder.noticeAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemAgreeClick(holder.noticeAgree, holder.getLayoutPosition());
                }
            });
        }
    }

    //会议状态：1 未开始，2 会议中，3 已取消，4 已结束
    private String getMeetingState(int status) {
        switch (status) {
            case 1:
                return "未开始";
            case 2:
                return "会议中";
            case 3:
                return "已取消";
            default:
                return "已结束";
        }
    }

    //本人的回复：0 不参加，1 请假，2 同意加入
    private String getJoinState(int isJoinMeeting) {
        switch (isJoinMeeting) {
            case 0:
                return "不参加";
            case 1:
                return "请假";
            default:
                return "同意加入";
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * 保存调用方的列表本身，getItem 的位置与调用方的列表一致。
     */
    public void setData(List<ApprovalNotice> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * 刷新、删除、会议状态更新后整表重绘
     */
    public void setUpdeData(List<ApprovalNotice> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setPositionData(int position, ApprovalNotice notice) {
        data.set(position, notice);
        notifyItemChanged(position);
    }

    public ApprovalNotice getItem(int position) {
        return data.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_notice)
        LinearLayout llNotice;
        @BindView(R.id.notice_topic)
        TextView noticeTopic;
        @BindView(R.id.notice_state_icon)
        ImageView noticeStateIcon;
        @BindView(R.id.notice_title)
        TextView noticeTitle;
        @BindView(R.id.notice_content)
        TextView noticeContent;
        @BindView(R.id.notice_deal_state)
        TextView noticeDealState;
        @BindView(R.id.ll_approval_btn)
        LinearLayout llApprovalBtn;
        @BindView(R.id.notice_refuse)
        TextView noticeRefuse;
        @BindView(R.id.notice_agree)
        TextView noticeAgree;
        @BindView(R.id.ll_meeting_btn)
        LinearLayout llMeetingBtn;
        @BindView(R.id.notice_join)
        TextView noticeJoin;
        @BindView(R.id.notice_leave)
        TextView noticeLeave;
        @BindView(R.id.notice_refuse_meeting)
        TextView noticeRefuseMeeting;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String type, String id);

        void onItemRefuseClick(View view, int position);

        void onItemAgreeClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
