/*
 * Runs background intercom tasks on an IntentService worker thread. start queues a task code and
 * onHandleIntent dispatches it. CHECK_CUR_MEETING looks for a saved "curMeeting" record in the
 * "intercom" preferences. If the record exists while IntercomMainService is not running, the last
 * session was not ended. In that case it sends a leave request, clears the record, fetches the
 * meeting's members and tells each other member whose status is not 0 that this user is now at
 * state 0.
 */
package com.ralnenix.imcore.intercom;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralnenix.imcore.intercom.main.IntercomMainService;
import com.ralnenix.imcore.transMsg.TransMsg;
import com.ralnenix.imcore.transMsg.TransMsgHelper;
import com.ralnenix.model.IntercomUser;
import com.ralnenix.model.LoginData;
import com.ralnenix.net.RequestCallBack;
import com.ralnenix.net.RequestData;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.LogUtil;
import com.ralnenix.util.sp.PreferencesManager;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  对讲后台任务服务
 */

public class IntercomTaskService extends IntentService {

    /**
     * Task code read from the "task" extra. A missing extra gives 0, which matches no case.
     */
    public static final int CHECK_CUR_MEETING = 1;

    /**
     * Each call queues one intent. IntentService handles queued intents one at a time.
     */
    public static void start(Context context, int task) {
        Intent intent = new Intent(context, IntercomTaskService.class);
        intent.putExtra("task", task);
        context.startService(intent);
    }

    public IntercomTaskService() {
        super("intercomTask");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null){
            // Unknown codes fall through the switch and are ignored.
            int task = intent.getIntExtra("task", 0);
            switch (task){
                case CHECK_CUR_MEETING:
                    checkCurMeeting();
                    break;
            }
        }
    }


    private void checkCurMeeting(){
        //检测是否正常退出
        PreferencesManager preferencesManager = PreferencesManager.getSingleInstance();
        // The record is a JSON object that must hold "meetingId". An empty string means no meeting
        // is pending.
        String curMeetingStr = (String)preferencesManager.getData("curMeeting", "", "intercom");
        if (!TextUtils.isEmpty(curMeetingStr)){
            // A running intercom service means the session is still live, so the record is left
            // alone.
            if (!IntercomMainService.isRunning(getBaseContext())){
                LogUtil.writeToFile("IntercomTaskService", "没有正常退出,重试退出");
                // 进行退会操作
                LoginData loginData = PreferencesManager.getSingleInstance().getModleData("loginBean",LoginData.class, "loginBean");
                // Stored in the field because the member-list callback reads it to skip this user
                // and to build the message.
                myId = loginData.getContent().getUserId();
                try {
                    JSONObject jsonObject = new JSONObject(curMeetingStr);
                    String meetingId = jsonObject.getString("meetingId");
                    // If the JSON lacks "meetingId", the exception comes before the record is
                    // cleared, so the same check repeats on the next run.
                    NetProfessionManager.meetingLeave(meetingId);
                    preferencesManager.putData("curMeeting", "", "intercom");

                    // Runs only after the leave request is sent and the record is cleared.
                    getMeetingUserList(meetingId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Set by checkCurMeeting. While it is null or empty, the callback sends no notifications.
     */
    private String myId;
    /**
     * Posts the meeting id to the member-list endpoint and, on success, sends a state update to
     * each other member who is not at status 0.
     */
    public void getMeetingUserList(String meetingId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("meetingId", meetingId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestData data = new RequestData();
        data.url = "/api/meetingUser/list";
        data.data = jsonObject.toString();
        NetProfessionManager.getRequestFactory().post(new RequestCallBack(data) {
            @Override
            public void success(ResponseBody responseBody) {
                if (responseBody != null) {
                    try {
                        // Reads the whole body as a string. An IOException is only logged.
                        String string = responseBody.string();
                        IntercomUser intercomUser = new Gson().fromJson(string, IntercomUser.class);
                        // Only a code of 200 with non-null content leads to notifications.
                        if (intercomUser.code == 200) {
                            if (intercomUser.content != null) {
                                for (IntercomUser.Item item : intercomUser.content) {
                                    // Members at status 0 are skipped.
                                    if (item.status != 0) {
                                        //离线状态也需要其他终端同步状态
                                        if (!TextUtils.isEmpty(myId) && !myId.equals(item.userId)) {
                                            // 通知其他终端更新ui
                                            TransMsgHelper.getInstance().send(item.userId, TransMsg.I99_updateState, myId + "&&0&&" + meetingId);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
