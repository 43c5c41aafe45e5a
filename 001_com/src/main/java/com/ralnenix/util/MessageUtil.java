/*
 * Keeps per-user chat state as JSON lists in PreferencesManager and sends approval, meeting and
 * text messages. Three lists back the secret-chat screens: the conversation list under
 * "secretChatList", the message list under "secretMessageList", and the id lists "dontDisturbList"
 * and "remindUser". Each change reads the whole JSON string, parses it with Gson, edits it in
 * memory and writes the whole list back. The logged-in user's id is always the third
 * PreferencesManager argument. Approval and meeting updates go out as transparent data through
 * UCSService. Plain text goes through IMManager.
 */
package com.ralnenix.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.RefreshMessageEvent;
import com.ralnenix.imcore.IMRepeatActivity;
import com.ralnenix.imcore.transMsg.TransMsg;
import com.ralnenix.model.ApprovalMessage;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.MeetingDetails;
import com.ralnenix.model.MeetingDetailsList;
import com.ralnenix.model.UserListBean;
import com.ralnenix.util.sp.PreferencesManager;
import com.elmedor.IMManager;
import com.elmedor.data.MSGTYPE;
import com.elmedor.data.db.ChatMessage;
import com.elmedor.data.db.ConversationInfo;
import com.elmedor.data.db.SingleChat;
import com.prisalix.listener.OnSendTransRequestListener;
import com.prisalix.tools.tcp.packet.common.UCSTransStock;
import com.brasavex.api.UCSService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageUtil {

    private static final String TAG = "MessageUtil";

    /**
     * Loaded once in the constructor, so this instance keeps the login it was built with. The two
     * sendMessage methods reload it from preferences on each call instead.
     */
    private LoginData loginData;

    /**
     * Shared by every call to send. Both callbacks only write to the log, so a failed transparent
     * send is not retried or reported to the caller.
     */
    private OnSendTransRequestListener mSendTransRequestListener = new OnSendTransRequestListener() {
        @Override
        public void onSuccess(String s, String s1) {
            Log.e("onSuccess: ","成功"+s+s1 );
        }

        @Override
        public void onError(int i, String s) {
            Log.e("onSuccess: ","错误"+s );
        }
    };

    public MessageUtil(){
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
    }

    /**
     * 获取加密会话列表
     * @return
     */
    public List<ConversationInfo> getSecretChatList(){

        // The caller gets a fresh ArrayList, so editing it changes nothing in storage. Write
        // changes back through upData or the other mutators.
        List<ConversationInfo> chatList = new ArrayList<>();

        try {
            String result = (String) PreferencesManager.getSingleInstance().getData("secretChatList", "", loginData.getContent().getUserId());
            Type devType = new TypeToken<List<ConversationInfo>>() {}.getType();
            // Nothing stored yet means the default empty string, and Gson parses that to null,
            // which is why the null check guards the copy.
            List<ConversationInfo> members = new Gson().fromJson(result, devType);
            if (members != null&&members.size()>0){
                chatList.addAll(members);
            }
        } catch (Exception e) {

            // A parse failure replaces the stored value with "[]", the JSON of the empty list, so
            // the next read parses cleanly.
            PreferencesManager.getSingleInstance().putData("secretChatList",new Gson().toJson(chatList), loginData.getContent().getUserId());

            e.printStackTrace();
        }

        return chatList;
    }

    /**
     * 设置加密会话列表
     * @param ConversationInfo
     */
    public void setSecretChatList(ConversationInfo ConversationInfo) {

        // Stored order is most recent first: the given conversation always ends up at index 0,
        // replacing any entry with the same target id.
        List<ConversationInfo> chatList = new ArrayList<>();
        try {

            String result = (String) PreferencesManager.getSingleInstance().getData("secretChatList", "", loginData.getContent().getUserId());
            Type devType = new TypeToken<List<ConversationInfo>>() {}.getType();
            List<ConversationInfo> chatInfoList = new Gson().fromJson(result, devType);
            if (chatInfoList != null && chatInfoList.size() > 0) {
                chatList.addAll(chatInfoList);
            }

            if (chatList!=null){
                // Only the first entry with a matching target id is removed. The break straight
                // after remove is what stops the for-each from throwing
                // ConcurrentModificationException. Example: stored [A, B, C] and an incoming B
                // gives [B(new), A, C].
                for (ConversationInfo info:chatList){
                    if (info.getTargetId().equals(ConversationInfo.getTargetId())){
                        chatList.remove(info);
                        break;
                    }
                }
                chatList.add(0,ConversationInfo);
            }else{
                chatList.add(0,ConversationInfo);
            }
            PreferencesManager.getSingleInstance().putData("secretChatList", new Gson().toJson(chatList), loginData.getContent().getUserId());


        } catch (Exception e) {

            // On failure the stored list becomes the empty string, which later reads treat as an
            // empty list.
            PreferencesManager.getSingleInstance().putData("secretChatList", "", loginData.getContent().getUserId());
            e.printStackTrace();
        }
    }

    /**
     * 更新列表
     */
    public void upData( List<ConversationInfo> chatList){
        // Overwrites the stored list with exactly what is passed, with no merge. Callers usually
        // pass a list they got from getSecretChatList and then edited.
        PreferencesManager.getSingleInstance().putData("secretChatList", new Gson().toJson(chatList), loginData.getContent().getUserId());
    }

    /**
     * 删除加密会话
     * @param targetId
     */
    public void deleSecretChatList(String targetId){
        // Removes at most one conversation, the first with this target id. Every failure is
        // swallowed, and because putData sits inside the try, a failure leaves the stored list
        // unchanged.
        List<ConversationInfo> chatList = new ArrayList<>();
        try {
            String result = (String) PreferencesManager.getSingleInstance().getData("secretChatList", "", loginData.getContent().getUserId());
            Type devType = new TypeToken<List<ConversationInfo>>() {}.getType();
            List<ConversationInfo> members = new Gson().fromJson(result, devType);
            if (members != null&&members.size()>0){
                chatList.addAll(members);
            }

            if (chatList!=null){
                for (ConversationInfo info:chatList){
                    if (info.getTargetId().equals(targetId)){
                        chatList.remove(info);
                        break;
                    }
                }
            }
            PreferencesManager.getSingleInstance().putData("secretChatList",new Gson().toJson(chatList), loginData.getContent().getUserId());
        } catch (Exception e) {

        }
    }

    /**
     * 更新列表名字
     * @param message
     */
    public void upDataName(ChatMessage message){
        // Renames the conversation whose target id matches the message, and only the first such
        // entry. The list is written back even when nothing matched.
        List<ConversationInfo> chatList = new ArrayList<>();
        try {
            String result = (String) PreferencesManager.getSingleInstance().getData("secretChatList", "", loginData.getContent().getUserId());
            Type devType = new TypeToken<List<ConversationInfo>>() {}.getType();
            List<ConversationInfo> members = new Gson().fromJson(result, devType);
            if (members != null&&members.size()>0){
                chatList.addAll(members);
            }
        } catch (Exception e) {

            PreferencesManager.getSingleInstance().putData("secretChatList","", loginData.getContent().getUserId());

            e.printStackTrace();
        }

        for (int i = 0; i <chatList.size() ; i++) {

            ConversationInfo info = chatList.get(i);

            // Title choice: a non-empty ext message wins, except for location messages, which
            // always use the sender nickname. Example: a text message with ext "Team" sets the
            // title to "Team"; a location message with the same ext uses getNickName().
            if (!TextUtils.isEmpty(message.getExtMessage())){

                if (!message.getMsgType().equals(MSGTYPE.MSG_DATA_LOCALMAP)){
                    if (info.getTargetId().equals(message.getTargetId())){
                        info.setConversationTitle(message.getExtMessage());
                        chatList.set(i, info);
                        break;
                    }
                }else{
                    if (info.getTargetId().equals(message.getTargetId())){
                        info.setConversationTitle(message.getNickName());
                        chatList.set(i, info);
                        break;
                    }
                }
            }else{
                if (info.getTargetId().equals(message.getTargetId())){
                    info.setConversationTitle(message.getNickName());
                    chatList.set(i, info);
                    break;
                }
            }

        }
        PreferencesManager.getSingleInstance().putData("secretChatList", new Gson().toJson(chatList), loginData.getContent().getUserId());
    }

    /**
     * 传入的targe 是否在已经存在列表里
     * @param chatList
     * @param targetId
     * @return
     */
    public boolean isContain(List<ConversationInfo> chatList ,String targetId){
        // Checks only the list passed in and never reads storage; it compares target ids one by
        // one and returns on the first match.
        for (ConversationInfo info:chatList){

            if (info.getTargetId().equals(targetId)){
                return true;
            }
        }
        return false;
    }

    /**
     * 保存免打扰状态
     * @param userId
     */
    public void saveDontDisturbList(String userId){

        // Adds the id only if it is absent, so the stored don't-disturb list never holds
        // duplicates when written through this method.
        List<String> userList = new ArrayList<>();

        String result = (String) PreferencesManager.getSingleInstance().getData("dontDisturbList", "", loginData.getContent().getUserId());

        Type devType = new TypeToken<List<String>>() {}.getType();
        List<String> contacts = new Gson().fromJson(result, devType);
        if (contacts != null && contacts.size() > 0) {
            userList.addAll(contacts);
        }

        if (!userList.contains(userId)) {

            userList.add(userId);
        }
        PreferencesManager.getSingleInstance().putData("dontDisturbList",  new Gson().toJson(userList), loginData.getContent().getUserId());
    }

    /**
     * 删除 某一个元素
     * @param userId
     */
    public void deleteDontDisturbList(String userId){

        // Removes one occurrence of the id. With nothing stored, contacts is null and Gson writes
        // the JSON text null; later reads parse that back to null, and the null checks treat it as
        // empty.
        String result = (String) PreferencesManager.getSingleInstance().getData("dontDisturbList", "", loginData.getContent().getUserId());

        Type devType = new TypeToken<List<String>>() {}.getType();
        List<String> contacts = new Gson().fromJson(result, devType);
        if (contacts != null && contacts.size() > 0&&contacts.contains(userId)) {
            contacts.remove(userId);
        }
        PreferencesManager.getSingleInstance().putData("dontDisturbList",  new Gson().toJson(contacts), loginData.getContent().getUserId());
    }


    /**
     * Always returns a non-null copy. An empty list means nothing is stored or the stored value
     * parsed to null.
     */
    public List<String> getDontDisturbList(){
        List<String> userList = new ArrayList<>();

        String result = (String) PreferencesManager.getSingleInstance().getData("dontDisturbList", "", loginData.getContent().getUserId());

        Type devType = new TypeToken<List<String>>() {}.getType();
        List<String> contacts = new Gson().fromJson(result, devType);
        if (contacts != null && contacts.size() > 0) {
            userList.addAll(contacts);
        }
        return userList;
    }

    /**
     * 判断id 是否在集合里
     * @param id
     * @return
     */
    public boolean isContainsDisturb(String id){

        // Parses the stored list on every call; there is no cache, so each check costs a
        // preferences read and a full JSON parse.
        String result = (String) PreferencesManager.getSingleInstance().getData("dontDisturbList", "", loginData.getContent().getUserId());

        Type devType = new TypeToken<List<String>>() {}.getType();
        List<String> contacts = new Gson().fromJson(result, devType);
        if (contacts != null && contacts.size() > 0&&contacts.contains(id)) {
            return true;
        }

        return false;
    }

    /**
     * 保存提示用户列表
     * @param userId
     */
    public void saveRemindUserList(String userId){

        // Same add-if-absent scheme as the don't-disturb list, stored under the separate
        // "remindUser" key.
        List<String> userList = new ArrayList<>();

        String result = (String) PreferencesManager.getSingleInstance().getData("remindUser", "", loginData.getContent().getUserId());

        Type devType = new TypeToken<List<String>>() {}.getType();
        List<String> contacts = new Gson().fromJson(result, devType);
        if (contacts != null && contacts.size() > 0) {
            userList.addAll(contacts);
        }

        if (!userList.contains(userId)) {

            userList.add(userId);
        }
        PreferencesManager.getSingleInstance().putData("remindUser",  new Gson().toJson(userList), loginData.getContent().getUserId());
    }

    /**
     * 删除提示的用户
     * @param userId
     */
    public void deleteRemindUserList(String userId){

        // Mirrors deleteDontDisturbList for "remindUser", including writing JSON null when nothing
        // was stored.
        String result = (String) PreferencesManager.getSingleInstance().getData("remindUser", "", loginData.getContent().getUserId());

        Type devType = new TypeToken<List<String>>() {}.getType();
        List<String> contacts = new Gson().fromJson(result, devType);
        if (contacts != null && contacts.size() > 0&&contacts.contains(userId)) {
            contacts.remove(userId);
        }
        PreferencesManager.getSingleInstance().putData("remindUser",  new Gson().toJson(contacts), loginData.getContent().getUserId());
    }


    /**
     * Returns a non-null copy of the stored remind list.
     */
    public List<String> getRemindUserList(){
        List<String> userList = new ArrayList<>();

        String result = (String) PreferencesManager.getSingleInstance().getData("remindUser", "", loginData.getContent().getUserId());

        Type devType = new TypeToken<List<String>>() {}.getType();
        List<String> contacts = new Gson().fromJson(result, devType);
        if (contacts != null && contacts.size() > 0) {
            userList.addAll(contacts);
        }
        return userList;
    }

    /**
     * 判断消息提示的用户是否在集合里
     * @param id
     * @return
     */
    public boolean isContainsRemindUser(String id){

        // Reads and parses the remind list on every call, like isContainsDisturb.
        String result = (String) PreferencesManager.getSingleInstance().getData("remindUser", "", loginData.getContent().getUserId());

        Type devType = new TypeToken<List<String>>() {}.getType();
        List<String> contacts = new Gson().fromJson(result, devType);
        if (contacts != null && contacts.size() > 0&&contacts.contains(id)) {
            return true;
        }
        return false;
    }

    /**
     * 发送消息  只通知时给每个接收人发送系统通知  否则逐个发送文本消息
     * @param context
     * @param bodData
     * @param approvalMessage
     * @param loginName
     */
    public void sendMessage(Context context, String bodData, ApprovalMessage approvalMessage, String loginName){
        // This local loginData hides the field and is reloaded from preferences. It supplies the
        // sender name and id for the chat messages below.
        LoginData loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");

        // Notice-only approvals go out as transparent data, one per receiver. Otherwise each
        // receiver gets an ordinary text chat message.
        if (approvalMessage.isOnlyNotice()){

            if (approvalMessage.getReceiver()!=null&&approvalMessage.getReceiver().size()>0){

                // Unlike the chat branch, this loop skips no receiver, including the current user.
                for (final UserListBean bean:approvalMessage.getReceiver()){

                    // Only title, url, type, the notice flag and the sender are copied into the
                    // payload; other fields of the incoming message are not sent.
                    ApprovalMessage message = new ApprovalMessage();

                    String Id  = bean.getUserId();
                    message.setTitle(approvalMessage.getTitle());
                    message.setUrl(approvalMessage.getUrl());
                    message.setType(approvalMessage.getType());
                    message.setOnlyNotice(approvalMessage.isOnlyNotice());
                    message.setSendId(approvalMessage.getSendId());
                    String da = new Gson().toJson(message);
                    // The trimmed JSON is wrapped with the approval_updatestate kind. The
                    // anonymous stock below captures transMsg, which is why it is final.
                    final TransMsg transMsg = new TransMsg(TransMsg.approval_updatestate, da.trim());
                    // UCSTransStock hands over its payload through onTranslate, so the built
                    // TransMsg string is produced when the service asks for it.
                    UCSTransStock transStock = new UCSTransStock() {
                    @Override
                    public String onTranslate() {
                      return transMsg.build();
                      }
                    };
                    send(Id+"", transStock);
                }
            }
        }else{
            IMManager imManager = IMManager.getInstance(context);

            if (approvalMessage.getReceiver()!=null&&approvalMessage.getReceiver().size()>0){

                for (final UserListBean bean:approvalMessage.getReceiver()){

                    ChatMessage chatMessage = new SingleChat();
                    chatMessage.setContent(bodData);
                    chatMessage.setTargetId(bean.getUserId());
                    chatMessage.setNickName(loginData.getContent().getRealName());
                    chatMessage.setSenderId(loginData.getContent().getUserId());
                    chatMessage.setMsgType(MSGTYPE.MSG_DATA_TEXT);
                    // The receiver's real name goes into the ext message. upDataName later uses a
                    // non-empty ext message as the conversation title.
                    chatMessage.setExtMessage(bean.getRealName());
                    chatMessage.setFromMyself(true);

                    // Skips the current user, so nobody is sent a copy of their own approval text.
                    if (!loginData.getContent().getUserId().equals(bean.getUserId())) {

                        // The refresh event is posted only when IMManager reports the send
                        // succeeded; failed sends leave the UI unchanged.
                        if (imManager.sendmessage(chatMessage)) {
                            EventBus.getDefault().post(new RefreshMessageEvent("true", chatMessage));
                        }
                    }
                }
            }

            // A non-empty loginName also opens IMRepeatActivity. It passes a message with no
            // target id and an empty ext message as JSON in the "chatMessage" extra.
            if (!TextUtils.isEmpty(loginName)){
                ChatMessage chatMessage = new SingleChat();
                chatMessage.setContent(bodData);
                chatMessage.setNickName(loginData.getContent().getRealName());
                chatMessage.setSenderId(loginData.getContent().getUserId());
                chatMessage.setMsgType(MSGTYPE.MSG_DATA_TEXT);
                chatMessage.setExtMessage("");
                chatMessage.setFromMyself(true);

                Intent intent = new Intent(context, IMRepeatActivity.class);
                intent.putExtra("chatMessage",new Gson().toJson(chatMessage));

                new ToolUtil().startActivityUtil(context,intent);
            }
        }
    }

    /**
     * 发送会议消息 会议详情
     * @param list
     * @param userId
     */
    public void sendMeetingMessage(MeetingDetailsList list, String userId){

         // Every participant except userId gets one transparent message. The payload carries only
         // the meeting theme and the list's own userId, not the participant list.
         List<MeetingDetails> videoMeetingUserPoList =  list.videoMeetingUserPoList;

        for ( MeetingDetails bean:videoMeetingUserPoList) {

            if (!bean.userId.equals(userId)){

                MeetingDetailsList details = new MeetingDetailsList();
                details.theme = list.theme;
                details.userId = list.userId;
                String da = new Gson().toJson(details);
                final TransMsg transMsg = new TransMsg(TransMsg.meeting_updatestate, da.trim());
                UCSTransStock transStock = new UCSTransStock() {
                    @Override
                    public String onTranslate() {
                        return transMsg.build();
                    }
                };
                send(bean.userId+"", transStock);
            }
        }
    }

    /**
     * 过滤掉自己发送给参会人员的集合
     * @param list
     * @param receiver
     * @param userId
     */
    public void sendMeetingMessage(MeetingDetailsList list, List<UserListBean> receiver, String userId){

        // Same payload and skip rule as the overload above, but the recipients come from receiver
        // instead of the meeting's participant list.
        List<MeetingDetails> videoMeetingUserPoList =  list.videoMeetingUserPoList;

        for ( UserListBean bean:receiver) {

            if (!bean.getUserId().equals(userId)){

                MeetingDetailsList details = new MeetingDetailsList();
                details.theme = list.theme;
                details.userId = list.userId;
                String da = new Gson().toJson(details);
                final TransMsg transMsg = new TransMsg(TransMsg.meeting_updatestate, da.trim());
                UCSTransStock transStock = new UCSTransStock() {
                    @Override
                    public String onTranslate() {
                        return transMsg.build();
                    }
                };
                send(bean.getUserId()+"", transStock);
            }
        }
    }



    /**
     * Fills the given message in place and returns it whether or not IMManager accepted it. Null
     * is returned only when an exception was thrown, for example while reading login data.
     */
    public ChatMessage sendMessage(ChatMessage chatMessage, String bodData, Context context, ConversationInfo info) {
        Log.i(TAG,"发送普通消息 : "+bodData);
        try {
            LoginData loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");

            // The parent id is set to the target id. getMessageNum, when asked to count by parent,
            // matches on this field.
            chatMessage.setTargetId(info.getTargetId())
                    .setNickName(info.getConversationTitle())
                    .setSenderId(loginData.getContent().getUserId())
                    .setMsgType(MSGTYPE.MSG_DATA_TEXT)
                    .setContent(bodData)
                    .setParentID(info.getTargetId())
                    .setFromMyself(true);

            Log.i(TAG,"发送自定义消息 : "+bodData);
            if  (IMManager.getInstance(context).sendmessage(chatMessage)) {

                Log.i(TAG,"发送退出消息成功 : "+bodData);
            }

        } catch (Exception e) {

            chatMessage = null;

            e.printStackTrace();
        }
        return  chatMessage;
    }

    /**
     * 发送自定义消息
     *
     * @param userId
     * @param ucsTransStock
     */
    private void send(String userId, UCSTransStock ucsTransStock) {
        // The single path for transparent data: every approval and meeting update goes through
        // here with the shared logging listener.
        UCSService.sendTransData(userId, ucsTransStock,  mSendTransRequestListener);
    }

    /**
     * 保存一条加密聊天记录
     * @param message
     */
    public void saveSecretMessage(ChatMessage message){

        // Appends without any duplicate check. The whole message list is parsed and rewritten on
        // each save, so the cost grows with the number of stored messages.
        try{

            List<ChatMessage> messageList = new ArrayList<>();

            String result = (String) PreferencesManager.getSingleInstance().getData("secretMessageList", "", loginData.getContent().getUserId());

            Type devType = new TypeToken<List<ChatMessage>>() {}.getType();
            List<ChatMessage> members = new Gson().fromJson(result, devType);
            if (members != null&&members.size()>0){
                messageList.addAll(members);
            }

            messageList.add(message);

            PreferencesManager.getSingleInstance().putData("secretMessageList", new Gson().toJson(messageList), loginData.getContent().getUserId());

        }catch (Exception e){

            e.printStackTrace();
        }
    }

    /**
     * 获取所有的加密聊天记录
     * @return
     */
    public List<ChatMessage> getSecretMessage(){

        List<ChatMessage> messageList = new ArrayList<>();

        try {

            String result = (String) PreferencesManager.getSingleInstance().getData("secretMessageList", "", loginData.getContent().getUserId());

            Type devType = new TypeToken<List<ChatMessage>>() {}.getType();
            List<ChatMessage> members = new Gson().fromJson(result, devType);
            // With nothing stored, members is null and addAll throws NullPointerException. The
            // catch then falls through and returns the empty list.
            messageList.addAll(members);

            return messageList;
        }catch (Exception e){

            e.printStackTrace();
        }

        return messageList;
    }

    /**
     * 清除一条列表
     * @param targetId
     */
    public void emptyMessage(String targetId){

        // Keeps only messages whose sender id and parent id both differ from targetId, then
        // rewrites the list. Any exception, such as a null sender id, skips the write and leaves
        // storage as it was.
        try {

            List<ChatMessage> messageList = new ArrayList<>();

            String result = (String) PreferencesManager.getSingleInstance().getData("secretMessageList", "", loginData.getContent().getUserId());

            Type devType = new TypeToken<List<ChatMessage>>() {}.getType();
            List<ChatMessage> members = new Gson().fromJson(result, devType);

            if (members != null&&members.size()>0){

                for (ChatMessage message:members) {

                    // Example with targetId "A": sender A is dropped, sender B with parent A is
                    // dropped, and sender B with parent C is kept.
                    if (!message.getSenderId().equals(targetId)&&!message.getParentID().equals(targetId)){
                        messageList.add(message);
                    }
                }
            }

            PreferencesManager.getSingleInstance().putData("secretMessageList", new Gson().toJson(messageList), loginData.getContent().getUserId());

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 统计与 targetId 相关的加密消息数量
     * @param targetId
     * @return
     */
    public int  getMessageNum(String targetId,String parentID){

        // A non-empty parentID only picks the mode, and its own value is never compared: messages
        // are matched on parent id equal to targetId. Otherwise they are matched on sender id
        // equal to targetId.
        List<ChatMessage> messageList = new ArrayList<>();

        try {

            String result = (String) PreferencesManager.getSingleInstance().getData("secretMessageList", "", loginData.getContent().getUserId());

            Type devType = new TypeToken<List<ChatMessage>>() {}.getType();
            List<ChatMessage> members = new Gson().fromJson(result, devType);

            if (members != null&&members.size()>0){

                for (ChatMessage message:members) {

                    // Example: stored messages with (sender, parent) of (A, X), (B, A) and (A, A).
                    // targetId "A" with parentID "x" counts 2; with parentID empty it also counts
                    // 2, via the senders.
                    if (!TextUtils.isEmpty(parentID)){

                        if (message.getParentID().equals(targetId)){
                            messageList.add(message);
                        }
                    }else{

                        if (message.getSenderId().equals(targetId)){
                            messageList.add(message);
                        }
                    }
                }
            }

           return messageList.size();

        }catch (Exception e){

            e.printStackTrace();
        }

        return messageList.size();
    }

    /**
     * 统计发送者不是 targetId 的加密消息数量
     * @param targetId
     * @return
     */
    public int  getOrdinaryMessageNum(String targetId){

        // Counts every stored secret message whose sender id differs from targetId; an exception
        // yields the count reached so far, here 0.
        List<ChatMessage> messageList = new ArrayList<>();

        try {

            String result = (String) PreferencesManager.getSingleInstance().getData("secretMessageList", "", loginData.getContent().getUserId());

            Type devType = new TypeToken<List<ChatMessage>>() {}.getType();
            List<ChatMessage> members = new Gson().fromJson(result, devType);

            if (members != null&&members.size()>0){

                for (ChatMessage message:members) {

                    if (!message.getSenderId().equals(targetId)){
                        messageList.add(message);
                    }
                }
            }

            return messageList.size();

        }catch (Exception e){

            e.printStackTrace();
        }

        return messageList.size();
    }

    /**
     * 删除一条消息  删除后刷新
     * @param ConversationInfo
     * @param chatMessage
     */
    public void deleteMessage(ConversationInfo ConversationInfo, ChatMessage chatMessage){

        // After a successful delete, the conversation's draft text is refreshed from the newest
        // remaining message. If the delete fails, the draft is left untouched.
        List<ChatMessage> list = new ArrayList<>();
        list.add(chatMessage);

        if(ConversationInfo.deleteMessages(list))
        {

            // Offset 0 and count 1 fetch just the newest message, whose content or type label
            // becomes the preview stored through setDraftMsg.
            List<ChatMessage> tmplist = ConversationInfo.getLastestMessages(0, 1);

            if (tmplist != null && tmplist.size() > 0) {

                ChatMessage cm = tmplist.get(0);

                switch (cm.getMsgType()){
                    case MSG_DATA_TEXT:
                        ConversationInfo.setDraftMsg(cm.getContent());
                        break;
                    case MSG_DATA_IMAGE:
                        ConversationInfo.setDraftMsg("[图片]");
                        break;
                    case MSG_DATA_VIDEO:
                        ConversationInfo.setDraftMsg(cm.getContent());
                        break;
                    case MSG_DATA_FILE:
                        ConversationInfo.setDraftMsg("[文件]");
                        break;
                    case MSG_DATA_VOICE:
                        // Voice content is shown as a seconds count: content "5" gives "[语音:5秒]".
                        ConversationInfo.setDraftMsg("[语音:"+cm.getContent()+"秒]");
                        break;
                    case MSG_DATA_LOCALMAP:
                        ConversationInfo.setDraftMsg("[位置]");
                        break;
                    case MSG_DATA_CUSTOMMSG:
                        ConversationInfo.setDraftMsg("[自定义消息]");
                        break;
                    case MSG_DATA_SYSTEMINFO:
                        ConversationInfo.setDraftMsg(cm.getContent());
                        break;
                    default:
                        ConversationInfo.setDraftMsg(cm.getContent());
                        break;

                }

            }else{

                // No message left clears the preview to an empty string.
                ConversationInfo.setDraftMsg("");
            }
        }
    }
}
