/*
 * Helps the intercom screens with meetings and their members. It builds a meeting name and a
 * comma-joined id string, then opens the channel screen, which creates the meeting only after a
 * channel is picked. It parses server replies that arrive as EventBus events and shows the
 * server's msg as a toast when the code is not 200. It also opens the two contact-picking screens.
 * The instance keeps the known member ids and a meeting id, so call setGroupMemberList and
 * setMeetingId before addMeetingMember or the jump methods.
 */
package com.ralnenix.imcore.intercom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralnenix.event.AddMeetingMemberEvent;
import com.ralnenix.event.CreateGroupEvent;
import com.ralnenix.event.CreateMeetingEvent;
import com.ralnenix.event.IntercomMainEvent;
import com.ralnenix.event.MeetingDataChange;
import com.ralnenix.event.MeetingDetailEvent;
import com.ralnenix.imcore.AddDepartmentContactsActivity;
import com.ralnenix.imcore.SearchAddGroupMembersActivity;
import com.ralnenix.imcore.intercom.choiceChannel.ChoiceChannelActivity;
import com.ralnenix.imcore.intercom.main.IntercomMainService;
import com.ralnenix.model.CreateMeetingBean;
import com.ralnenix.model.GroupInfo;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对讲工具类，各页面都可以用这里的方法。
 */

public class IntercomHelper {
    /**
     * Used both to start activities and to show toasts.
     */
    public Context context;
    /**
     * Ids already in the group. Only addMeetingMember reads this list, to skip ids that are
     * already members.
     */
    private ArrayList<String> groupMemberList = new ArrayList<>();
    /**
     * Stays null until setMeetingId is called. It is sent with the add-member request and put into
     * both jump intents.
     */
    private String meetingId; // 会议id

    public Gson gson;

    public IntercomHelper(Context context){
        this.context = context;
        gson = new Gson();
    }


    /**
     * 设置已有群成员，添加成员前需要先调用。
     * @param userList
     */
    public void setGroupMemberList(ArrayList<String> userList){
        // Clearing first makes each call replace the list rather than add to it.
        this.groupMemberList.clear();
        groupMemberList.addAll(userList);
    }

    /**
     * 设置会议id
     */
    public void setMeetingId(String meetingId){
        this.meetingId = meetingId;
    }


    /**
     * 创建会议：拼接会议名与成员id
     */
    public void createMeetingId(List<String> nameList, String mName, List<String> clientIds,String userId){
        // Nobody picked: nothing to create. For example, a prefix "A", names ["Li","Wang"] gives
        // "ALi 等", and a single name gives "ALi".
        if (nameList.isEmpty()) {
            return;
        }
        // The name is the prefix plus the first picked name. Only the first name appears; further
        // names become the " 等" suffix.
        String meetingName=mName + nameList.get(0);
        if (nameList.size()>=2){
            meetingName+=" 等";
        }
        // Each client id is added with a leading comma, then the creator's id is put in front. For
        // example, userId "u" with clientIds ["a","b"] gives ",a,b" and then "u,a,b". Empty
        // clientIds give just "u".
        String ids ="";
        for (int i = 0; i<clientIds.size(); i++){
            ids = ids+ "," + clientIds.get(i);
        }

        ids = userId + ids;

        /**
         * 跳转到频道选择页面
         */
        ChoiceChannelActivity.start(context, userId, ids, meetingName);
    }

    public static int FROM_ACTIVITY_INTERCOMSTART_CREATE_MEETING = 3;
    public static int FROM_ACTIVITY_INTERCOM_MAIN = 4;

    /**
     * activityResult调用，目前不做处理
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
    }

    /**
     * 创建会议监听，activity的eventbus的监听调用
     *
     * eventbus CreateMeetingEvent
     */
    public void createMeetingIdForResult(CreateMeetingEvent event){
        // Handles the creation reply. It acts only when the body is non-empty, the parsed bean is
        // not null and the code is 200. A 200 reply with null content does nothing and shows no
        // toast.
        String responseBody = event.getResponseBody();
        if (!TextUtils.isEmpty(responseBody)){
            CreateMeetingBean createMeetingBean = gson.fromJson(responseBody, CreateMeetingBean.class);
            if (createMeetingBean != null){
                if(createMeetingBean.code == 200){
                    CreateMeetingBean.Content content = createMeetingBean.content;
                    if (content!= null){
                        String meetingId = content.id;
                        if (meetingId != null){
                            //更新对讲会议列表ui
                            EventBus.getDefault().post(new MeetingDataChange(0, ""));

                            // Only meetingId is put into the intent, so the channel screen gets an
                            // empty meetingName and takes its join path for this meeting.
                            Intent intent = new Intent(context, ChoiceChannelActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("meetingId", meetingId);
                            intent.putExtras(bundle);
                            new ToolUtil().startActivityUtil(context, intent);
                        }else{
                            // Shown when the server accepted the request but returned no meeting
                            // id.
                            MyToast.showShortToast(context, "创建不成功，请重试");
                        }
                    }
                }else {
                    if (!TextUtils.isEmpty(createMeetingBean.msg)){
                        MyToast.showShortToast(context, createMeetingBean.msg);
                    }
                }
            }
        }
    }

    /**
     * 添加组成员
     */
    //添加meeting成员
    public void addMeetingMember(ArrayList<String> userIdList, String mId_selfClientId){
        // Collects only ids not yet in the group. For example, members ["a"] and picks
        // ["a","b","c"] give "b,c". A repeated id inside userIdList itself is kept twice.
        StringBuilder stringBuilder = new StringBuilder();
        for (String id : userIdList){
            if (!groupMemberList.contains(id)){ // 过滤重复
                stringBuilder.append(id);
                stringBuilder.append(",");
            }
        }
        //去掉","
        if (stringBuilder.length() > 0) {
            // Drops the trailing comma. If every id was filtered out, the builder stays empty and
            // an empty id string is sent.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        // The reply comes back later as an AddMeetingMemberEvent, which addMeetingMemberForResult
        // handles.
        NetProfessionManager.addMeetingMember(mId_selfClientId, meetingId, stringBuilder.toString());
    }


    /**
     * addMeetingMember返回
     * @param activity 用于判断 IntercomMainService 是否运行
     * @param event eventbus
     */
    public void addMeetingMemberForResult(Activity activity, AddMeetingMemberEvent event){
        String responseBody = event.getResponseBody();
        if (!TextUtils.isEmpty(responseBody)){
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                // getInt throws JSONException when "code" is missing. The catch below only logs
                // it, so no toast is shown.
                int code = jsonObject.getInt("code");
                if (code == 200){
                    MyToast.showShortToast(context, "添加成功");
                    // 刷新ui
                    EventBus.getDefault().post(new MeetingDetailEvent("add", "true"));
                    // 显示加群提示
                    if (IntercomMainService.isRunning(activity)){

                        // This notice is posted only while IntercomMainService runs, which the
                        // activity argument is used to check.
                        EventBus.getDefault().post(new IntercomMainEvent(7, ""));
                    }

                    // Posted on every successful add, whether or not the intercom service is
                    // running.
                    EventBus.getDefault().post(new CreateGroupEvent(10));
                }else{
                    // getString throws when "msg" is missing, and that case also ends in the catch
                    // without a toast.
                    String msg = jsonObject.getString("msg");
                    MyToast.showShortToast(context, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 页面跳转 AddDepartmentContactsActivity。
     */
    public void jumpAddDepartmentContactsActivity(Activity activity, GroupInfo department, ArrayList<String> userIdsList, ArrayList<String> grouMmember, ArrayList<String> nameList, int from){
        // Passes the picked ids, the group members, the picked names and the stored meetingId.
        // ToolUtil starts this screen without asking for a result.
        Intent intent = new Intent(activity, AddDepartmentContactsActivity.class);
        intent.putExtra("department", department);
        intent.putStringArrayListExtra("userList", userIdsList);
        intent.putStringArrayListExtra("grouMmember", grouMmember);
        intent.putStringArrayListExtra("nameList", nameList);
        intent.putExtra("meetingId", meetingId);
        intent.putExtra("from", from);
        new ToolUtil().startActivityUtil(activity, intent);
    }


    /**
     * 页面跳转 SearchAddGroupMembersActivity。
     * @param activity
     * @param userIdsList  已选id
     * @param grouMmember  组成员
     * @param nameList     已选姓名
     * @param from         标识
     */
    public void jumpSearchAddGroupMembersActivity(Activity activity, ArrayList<String> userIdsList, ArrayList<String> grouMmember, ArrayList<String> nameList, int from) {
        // Unlike the department screen, this one is started for a result. The from value doubles
        // as the request code, so the caller's onActivityResult sees that same code.
        Intent intent = new Intent(activity, SearchAddGroupMembersActivity.class);
        intent.putStringArrayListExtra("userList", userIdsList);
        intent.putStringArrayListExtra("grouMmember", grouMmember);
        intent.putStringArrayListExtra("nameList", nameList);
        intent.putExtra("meetingId", meetingId);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, from);
    }
}
