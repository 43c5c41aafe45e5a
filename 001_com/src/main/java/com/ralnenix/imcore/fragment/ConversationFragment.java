package com.ralnenix.imcore.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.ralnenix.event.MessageEvent;
import com.ralnenix.event.RefreshChatEvent;
import com.ralnenix.event.RefreshMessageEvent;
import com.ralnenix.imcore.AddDepartmentPersonnelActivity;
import com.ralnenix.imcore.IMChatActivity;
import com.ralnenix.imcore.IMMessageActivity;
import com.ralnenix.imcore.IMSecretMessageActivity;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.StartSecretChatActivity;
import com.ralnenix.model.LoginData;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.Common;
import com.ralnenix.util.MessageUtil;
import com.ralnenix.util.TimeUtil;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.ralnenix.util.view.ImageUtils;
import com.elmedor.IMManager;
import com.elmedor.data.CategoryId;
import com.elmedor.data.db.ChatMessage;
import com.elmedor.data.db.ConversationInfo;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会话列表（主界面"消息"页）：密聊会话在前，其后是IMManager里有消息的会话（置顶的在前）。
 */
public class ConversationFragment extends Fragment {

    private static final String TAG = "ConversationFragment";

    public static ConversationFragment mInstance;

    /**
     * 普通会话（不含密聊），通讯录、转发和发起密聊页面直接读取；刷新时就地替换内容。
     */
    public List<ConversationInfo> conversationLists = new ArrayList<>();

    private List<ConversationInfo> secretChatLists = new ArrayList<>();
    private Context mContext;
    private ListView conversationList;
    private LinearLayout noMessage;
    private ConversationAdapter adapter;
    private LoginData loginData;
    private MessageUtil messageUtil;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 在onAttach里赋值，同一事务里加入的通讯录页面初始化时就能读到会话列表
        mInstance = this;
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation, container, false);
        conversationList = (ListView) view.findViewById(R.id.conversation_list);
        noMessage = (LinearLayout) view.findViewById(R.id.conversation_no_msg);
        adapter = new ConversationAdapter();
        conversationList.setAdapter(adapter);
        conversationList.setDivider(null);
        conversationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openChat(position);
            }
        });
        conversationList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showItemMenu(view, position);
                return true;
            }
        });
        view.findViewById(R.id.conversation_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddMenu(v);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        IMChatActivity.mInstance.hideFileView(false);
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mInstance == this) {
            mInstance = null;
        }
    }

    /**
     * 重新读取会话：去掉双系统占位会话和没有消息的会话，按最近一条消息的时间排序，置顶的在前
     */
    public void refresh() {
        if (mContext == null) {
            return;
        }
        IMManager imManager = IMManager.getInstance(mContext.getApplicationContext());
        ToolUtil toolUtil = new ToolUtil();
        List<ConversationInfo> list = toolUtil.deleteConversationInfo(imManager.getConversationList());
        list = toolUtil.setTime(toolUtil.deleteRepeat(list));
        List<String> topList = getTopList();
        for (ConversationInfo info : list) {
            info.setIsTop(topList.contains(info.getTargetId()));
        }
        imManager.sortConversationList(list);
        conversationLists.clear();
        conversationLists.addAll(list);

        secretChatLists.clear();
        try {
            messageUtil = new MessageUtil();
            secretChatLists.addAll(messageUtil.getSecretChatList());
        } catch (Exception e) {
            messageUtil = null;
            e.printStackTrace();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            noMessage.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        }
        if (IMChatActivity.mInstance != null) {
            IMChatActivity.mInstance.setBadge();
        }
    }

    private boolean isSecret(int position) {
        return position < secretChatLists.size();
    }

    private ConversationInfo getItem(int position) {
        if (isSecret(position)) {
            return secretChatLists.get(position);
        }
        return conversationLists.get(position - secretChatLists.size());
    }

    private void openChat(int position) {
        ConversationInfo info = getItem(position);
        Intent intent;
        if (isSecret(position)) {
            intent = new Intent(mContext, IMSecretMessageActivity.class);
        } else {
            intent = new Intent(mContext, IMMessageActivity.class);
        }
        intent.putExtra("conversation", info);
        new ToolUtil().startActivityUtil(mContext, intent);
    }

    /**
     * 长按：普通会话可置顶/取消置顶、删除（删除全部消息后会话不再显示）；密聊会话可删除（同时清除其密聊记录）
     */
    private void showItemMenu(View view, final int position) {
        final ConversationInfo info = getItem(position);
        final boolean secret = isSecret(position);
        String[] items;
        if (secret) {
            items = new String[]{"删除该聊天"};
        } else {
            items = new String[]{info.getIsTop() ? "取消置顶" : "置顶聊天", "删除该聊天"};
        }
        new AlertDialog.Builder(mContext)
                .setTitle(info.getConversationTitle())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (secret) {
                            MessageUtil secretUtil = new MessageUtil();
                            secretUtil.deleSecretChatList(info.getTargetId());
                            secretUtil.emptyMessage(info.getTargetId());
                        } else if (which == 0) {
                            setTop(info.getTargetId(), !info.getIsTop());
                        } else {
                            info.deleteMessages(info.getAllMessage());
                        }
                        refresh();
                    }
                }).show();
    }

    private void showAddMenu(View v) {
        new XPopup.Builder(mContext)
                .atView(v)
                .hasShadowBg(true)
                .asAttachList(new String[]{"发起群聊", "发起密聊"},
                        new int[]{R.drawable.group_chat, R.drawable.secret_chat3}, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if (position == 0) {
                                    if (loginData == null) {
                                        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
                                    }
                                    // 与通讯录页"发起群聊"相同：自己已在成员里，最多20人
                                    Intent intent = new Intent(mContext, AddDepartmentPersonnelActivity.class);
                                    Bundle bundle = new Bundle();
                                    ArrayList<String> stringArrayList = new ArrayList<>();
                                    stringArrayList.add(loginData.getContent().getUserId());
                                    bundle.putStringArrayList("grouMmember", stringArrayList);
                                    bundle.putString("memberName", "");
                                    bundle.putInt("maxNumber", 20);
                                    bundle.putString("titleName", "发起群聊");
                                    bundle.putString("newGroupChat", "newGroupChat");
                                    intent.putExtras(bundle);
                                    new ToolUtil().startActivityUtil(mContext, intent);
                                } else {
                                    new ToolUtil().startActivityUtil(mContext, new Intent(mContext, StartSecretChatActivity.class));
                                }
                            }
                        }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChatEvent(RefreshChatEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMessageEvent(RefreshMessageEvent event) {
        refresh();
    }

    /**
     * 当前用户置顶的会话id（偏好 topList，按用户id分文件保存）
     */
    public static List<String> getTopList() {
        List<String> topList = new ArrayList<>();
        try {
            LoginData loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
            String result = (String) PreferencesManager.getSingleInstance().getData("topList", "", loginData.getContent().getUserId());
            Type type = new TypeToken<List<String>>() {}.getType();
            List<String> list = new Gson().fromJson(result, type);
            if (list != null) {
                topList.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return topList;
    }

    public static void setTop(String targetId, boolean isTop) {
        List<String> topList = getTopList();
        topList.remove(targetId);
        if (isTop) {
            topList.add(targetId);
        }
        try {
            LoginData loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
            PreferencesManager.getSingleInstance().putData("topList", new Gson().toJson(topList), loginData.getContent().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 会话列表适配器
     */
    private class ConversationAdapter extends BaseAdapter {

        class ViewHolder {
            ImageView conversationHead;
            TextView conversationName;
            TextView conversationContent;
            TextView conversationTime;
            TextView conversationCout;
            TextView name;
            ImageView conversationCoutBg;
            ImageView conversationSendStatus;
        }

        @Override
        public int getCount() {
            return secretChatLists.size() + conversationLists.size();
        }

        @Override
        public Object getItem(int position) {
            return ConversationFragment.this.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_conversation, parent, false);
                holder.conversationHead = (ImageView) convertView.findViewById(R.id.conversation_head);
                holder.conversationName = (TextView) convertView.findViewById(R.id.conversation_name);
                holder.conversationContent = (TextView) convertView.findViewById(R.id.conversation_content);
                holder.conversationTime = (TextView) convertView.findViewById(R.id.conversation_time);
                holder.conversationCout = (TextView) convertView.findViewById(R.id.conversation_cout);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.conversationCoutBg = (ImageView) convertView.findViewById(R.id.conversation_cout_bg);
                holder.conversationSendStatus = (ImageView) convertView.findViewById(R.id.conversation_send_status);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ConversationInfo info = ConversationFragment.this.getItem(position);
            boolean secret = isSecret(position);
            convertView.setBackgroundColor(info.getIsTop() && !secret ? Color.parseColor("#f0f0f0") : Color.WHITE);

            String title = info.getConversationTitle();
            holder.conversationName.setText(secret ? title + "（密聊）" : title);
            holder.conversationSendStatus.setVisibility(View.GONE);
            showHead(holder, info);

            int unReadCount;
            if (secret) {
                holder.conversationContent.setText("[密聊消息]");
                holder.conversationTime.setText("");
                // 密聊消息看过即删，留着的都算未读
                unReadCount = messageUtil == null ? 0 : messageUtil.getMessageNum(info.getTargetId(),
                        info.getCategoryId() == CategoryId.PERSONAL ? "" : info.getTargetId());
            } else {
                String preview = new ToolUtil().getReplyContent(info);
                if (messageUtil != null && messageUtil.isContainsRemindUser(info.getTargetId())) {
                    preview = "[有人@我]" + preview;
                }
                holder.conversationContent.setText(preview);
                holder.conversationTime.setText(formatTime(info.getLastTime()));
                unReadCount = info.getUnreadCount();
                List<ChatMessage> lastMessage = info.getLastestMessages(0, 1);
                if (lastMessage != null && lastMessage.size() > 0 && lastMessage.get(0).getIsFromMyself()) {
                    switch (lastMessage.get(0).getSendStatus()) {
                        case 1:    //正在发送消息
                            holder.conversationSendStatus.setImageResource(R.drawable.send_ing);
                            holder.conversationSendStatus.setVisibility(View.VISIBLE);
                            break;
                        case 3:  //发送失败
                            holder.conversationSendStatus.setImageResource(R.drawable.send_fail);
                            holder.conversationSendStatus.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
            }
            if (unReadCount > 0) {
                holder.conversationCout.setText(unReadCount > 99 ? "99+" : String.valueOf(unReadCount));
                holder.conversationCoutBg.setImageResource(unReadCount < 10 ? R.drawable.unreadsmall : R.drawable.unreadbig);
                holder.conversationCout.setVisibility(View.VISIBLE);
                holder.conversationCoutBg.setVisibility(View.VISIBLE);
            } else {
                holder.conversationCout.setText("");
                holder.conversationCout.setVisibility(View.GONE);
                holder.conversationCoutBg.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * 单聊显示对方头像，加载失败时显示名字的后两个字；群聊显示群图标
         */
        private void showHead(final ViewHolder holder, ConversationInfo info) {
            if (info.getCategoryId() == CategoryId.PERSONAL) {
                String title = info.getConversationTitle();
                holder.name.setText(title.length() < 3 ? title : title.substring(title.length() - 2));
                holder.name.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(RestTools.BASEURL + "/api" + Common.userAvatar + info.getTargetId() + ".jpg")
                        .apply(new ImageUtils().getUserRequestOptions())
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                holder.name.setVisibility(View.VISIBLE);
                                holder.conversationHead.setImageResource(R.drawable.circular_item);
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                holder.name.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(holder.conversationHead);
            } else {
                holder.name.setVisibility(View.GONE);
                Glide.with(mContext).clear(holder.conversationHead);
                holder.conversationHead.setImageResource(info.getCategoryId() == CategoryId.BROADCAST ? R.drawable.broadcasts : R.drawable.persones);
            }
        }

        /**
         * 当天只显示时分，今年显示月日，更早的显示年月日
         */
        private String formatTime(long time) {
            if (time <= 0) {
                return "";
            }
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            String date = day.format(new Date(time));
            if (date.equals(day.format(new Date()))) {
                return new SimpleDateFormat("HH:mm").format(new Date(time));
            }
            return new TimeUtil().isItThisYear(date);
        }
    }
}
