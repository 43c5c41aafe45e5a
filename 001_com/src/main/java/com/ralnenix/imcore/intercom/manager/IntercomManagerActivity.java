/*
 * Shows the member list of one intercom group and lets the group creator remove members or, when
 * only one other member is left, delete the whole group. start passes the group id and creator id
 * as extras, and onCreate reads them back together with the logged-in user id. Each onResume
 * requests the member list. Every server reply arrives as a MeetingDetailEvent on the main thread
 * and is routed by its event name. The activity keeps its own member list, and the adapter is
 * refilled from that list after each successful load or removal.
 */
package com.ralnenix.imcore.intercom.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralnenix.event.IntercomMainEvent;
import com.ralnenix.event.MeetingDetailEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.intercom.dialog.TipTitleDialog;
import com.ralnenix.imcore.transMsg.TransMsg;
import com.ralnenix.imcore.transMsg.TransMsgHelper;
import com.ralnenix.model.IntercomUser;
import com.ralnenix.model.LoginData;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对讲管理
 */
public class IntercomManagerActivity extends BaseActivity {

    private RecyclerView rv_list;
    private IntercomManagerAdapter adapter;

    private String meetingId;
    private List<IntercomUser.Item> list =new ArrayList<>();
    private Gson gson;
    /**
     * The extra keys "meetingId" and "createUser" must match the keys that initData reads back.
     */
    public static void start(Context context,String meetingId,String createUser){
        Intent intent = new Intent(context, IntercomManagerActivity.class);
        intent.putExtra("meetingId",meetingId);
        intent.putExtra("createUser",createUser);
        new ToolUtil().startActivityUtil(context,intent);
    }
    private String createUser;
    private String myId;
    private LoginData loginData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intercom_manager);
        // Registering here and unregistering in onDestroy keeps the subscriber live for the
        // activity's whole lifetime, so replies to requests made in onResume or by clicks are
        // received.
        EventBus.getDefault().register(this);
        gson =new Gson();
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on every resume, not only on first creation, so returning to this
        // screen refreshes member statuses.
        if (meetingId!=null){
            NetProfessionManager.getMeetingUserList(meetingId);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initData(){
        meetingId = getIntent().getStringExtra("meetingId");
        createUser = getIntent().getStringExtra("createUser");
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        // myId is handed to the adapter, which compares it with createUser to decide whether rows
        // offer a remove action.
        myId =loginData.getContent().getUserId();
    }

    private TipTitleDialog tipTitleDialog;
    private void initView(){
        setTitleName("对讲群成员");
        rv_list =findViewById(R.id.rv_list);
        adapter = new IntercomManagerAdapter(myId,createUser);
        LinearLayoutManager layoutManager =new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setAdapter(adapter);
        tipTitleDialog= new TipTitleDialog(this);
        // The list is still empty here, so setData leaves the adapter empty; rows appear once
        // dealMeetingDetail receives the member list.
        adapter.setData(list);
        adapter.setListener(userId->{
            // Rows include the creator. With 3 rows, removing one member leaves 2, so a
            // single-member delete request is sent. With 2 rows, removing the only other member
            // would empty the group, so the confirm dialog is shown instead and its OK deletes the
            // group.
            if (adapter.getItemCount()>2){
                NetProfessionManager.deleteMeetingUser(meetingId,userId);
                // Clicks stay disabled until deleteMeetingUser or deleteMeetingUserFail turns them
                // back on, which stops a second removal from starting while one is pending.
                adapter.setClickAble(false);
            }else{
                tipTitleDialog.show("移除全部成员后，将自动删除对讲群！您确定要删除吗？",true);
            }
        });
        tipTitleDialog.setOnListener(new TipTitleDialog.OnListener() {
            @Override
            public void onOk() {
                NetProfessionManager.deleteMeeting(meetingId);
            }
            @Override
            public void onOk(boolean isShowInput, String edString1, String edString2) {

            }
            @Override
            public void onCancel() {
                tipTitleDialog.dismiss();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHttpResult(MeetingDetailEvent event){
        // Event names not listed here are ignored.
        switch (event.getEvent()){
            case "meetingUserList":
                dealMeetingDetail(event.getResponseBody());
                break;
            case "deleteMeetingUser":
                deleteMeetingUser(event.getResponseBody());
                break;
            case "deleteMeetingUserFail":
                deleteMeetingUserFail();
                break;
            case "deleteMeeting":
                deleteMeeting(event.getResponseBody());
                break;
        }
    }

    /**
     * On code 200, "content" is a JSON array of user ids, and each of those users is sent the
     * delete-group message. The main screen is then notified with code 5. The activity finishes in
     * every case, including a null body, a non-200 code or a parse error.
     */
    private void deleteMeeting(String responseBody){
        if (responseBody!=null){
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                int code = jsonObject.getInt("code");
                if (code==200){
                    String content = jsonObject.getString("content");
                    JSONArray jsonArray = new JSONArray(content);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String userId = jsonArray.getString(i);
                        TransMsgHelper.getInstance().send(userId, TransMsg.I99_deleteMeeting, meetingId);
                    }
                    EventBus.getDefault().post(new IntercomMainEvent(5,meetingId));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    private void deleteMeetingUser(String responseBody){
        // Clicks are re-enabled before parsing, so a null body or a JSON error still unblocks the
        // list.
        adapter.setClickAble(true);
        if (responseBody!=null){
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                int code = jsonObject.getInt("code");
                // "content" holds the removed user's id. That user is taken out of the list and
                // sent the removal message. Every other member whose status is non-zero is sent
                // the UI-update message.
                if (code==200){
                    String userId = jsonObject.getString("content");
                    // An explicit iterator is used so items can be removed during the loop without
                    // a ConcurrentModificationException.
                    Iterator<IntercomUser.Item> iterator = list.iterator();
                    while (iterator.hasNext()){
                        IntercomUser.Item item = iterator.next();
                        if (item.userId.equals(userId)){
                            iterator.remove();
                            TransMsgHelper.getInstance().send(userId,TransMsg.I99_deleteMeetingUser,meetingId);
                        }else{//在线退出
                            if (item.status!=0){//在线
                                TransMsgHelper.getInstance().send(item.userId,TransMsg.I99_upfateUI_for_delete,meetingId);
                            }
                        }
                    }
                    adapter.setData(list);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void deleteMeetingUserFail(){
        adapter.setClickAble(true);
        MyToast.showShortToast(this,"删除失败,请重试");
    }

    private void dealMeetingDetail(String responseBody){
        if (responseBody!=null){
            // Gson maps the whole reply into IntercomUser. On code 200 the local list is replaced,
            // not merged, so members missing from the reply disappear; otherwise the server
            // message is toasted only when present.
            IntercomUser intercomUser = gson.fromJson(responseBody,IntercomUser.class);
            if (intercomUser.code==200){
                list.clear();
                list.addAll(intercomUser.content);
                adapter.setData(list);
            }else{
                String msg = intercomUser.msg;
                if (msg!=null)
                    MyToast.showShortToast(this,msg);
            }
        }
    }
}
