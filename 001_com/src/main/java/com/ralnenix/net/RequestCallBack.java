/*
 * Turns each raw HTTP response into an EventBus event. The endpoint path of the request picks the
 * event type, so screens get results by subscribing instead of through direct callbacks. One
 * callback is built per request around its RequestData: the url selects the event, the type picks
 * between variants for a few endpoints, and the appId adds a second DynamicChatEvent broadcast and
 * enables failure toasts. success first checks for the forced-logout reply, then dispatches, then
 * handles the appId broadcast, all inside one catch that prints and drops any exception. fail
 * writes the error to the log file and shows a toast only for requests that have an appId.
 */
package com.ralnenix.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.AddFeedbackEvent;
import com.ralnenix.event.AddMeetingMemberEvent;
import com.ralnenix.event.AddMyCollectionEvent;
import com.ralnenix.event.AddUnitsEvent;
import com.ralnenix.event.AddZipFileEvent;
import com.ralnenix.event.AppListEvent;
import com.ralnenix.event.AppTypeEvent;
import com.ralnenix.event.ApproveApplyFindByIdEvent;
import com.ralnenix.event.ApproveApplyUpdateEvent;
import com.ralnenix.event.ChangeHeadIconEvent;
import com.ralnenix.event.CheckFileByIdEvent;
import com.ralnenix.event.CheckGroupCodeEvent;
import com.ralnenix.event.CheckUpdateEvent;
import com.ralnenix.event.CheckVerificationCodeEvent;
import com.ralnenix.event.ChoiceChannelEvent;
import com.ralnenix.event.ChooseChannelEvent;
import com.ralnenix.event.ChooseMeetingEvent;
import com.ralnenix.event.ClockinImgUploadEvent;
import com.ralnenix.event.CompanyNameEvent;
import com.ralnenix.event.CreateMeetingEvent;
import com.ralnenix.event.DealInviteMeetingEvent;
import com.ralnenix.event.DeleteWorkMsgEvent;
import com.ralnenix.event.DynamicChatEvent;
import com.ralnenix.event.EndMeetingEvent;
import com.ralnenix.event.EnterpriseFileEvent;
import com.ralnenix.event.ExtractLogEvent;
import com.ralnenix.event.FileDestroyEvent;
import com.ralnenix.event.FileDetailsEvent;
import com.ralnenix.event.FileRecallByTrackIdsEvent;
import com.ralnenix.event.FileWithdrawEvent;
import com.ralnenix.event.FindByCompanyEvent;
import com.ralnenix.event.FindFileTimingLogEvent;
import com.ralnenix.event.FindFileTrackEvent;
import com.ralnenix.event.FindRecallFileTrackEvent;
import com.ralnenix.event.FindVideoMeetingDetailEvent;
import com.ralnenix.event.FindVideoMeetingListEvent;
import com.ralnenix.event.FindWorkMsgListEvent;
import com.ralnenix.event.FindWorkMsgNoReadNumEvent;
import com.ralnenix.event.GetMeetingListEvent;
import com.ralnenix.event.GroupChatEvent;
import com.ralnenix.event.GroupInfoEvent;
import com.ralnenix.event.HelpCenterListEvent;
import com.ralnenix.event.InviteUserJoinMeetingEvent;
import com.ralnenix.event.JoinOrExitMeetingEvent;
import com.ralnenix.event.KickOutExitMeetingEvent;
import com.ralnenix.event.LicenseEvent;
import com.ralnenix.event.LoginEvent;
import com.ralnenix.event.MeetingDetailEvent;
import com.ralnenix.event.MyInfoEvent;
import com.ralnenix.event.ProblemEvent;
import com.ralnenix.event.QueryUnreadNumEvent;
import com.ralnenix.event.ReadWorkMsgEvent;
import com.ralnenix.event.RegisterEvent;
import com.ralnenix.event.SaveExtractLogEvent;
import com.ralnenix.event.SaveFileAttrEvent;
import com.ralnenix.event.SaveUserClockinEvent;
import com.ralnenix.event.SaveUserReportContentEvent;
import com.ralnenix.event.SaveUserReportEvent;
import com.ralnenix.event.SaveWorkEvent;
import com.ralnenix.event.ScheduleMeetingEvent;
import com.ralnenix.event.SearchEnterpriseFileEvent;
import com.ralnenix.event.SearchEvent;
import com.ralnenix.event.SetMyInfoEvent;
import com.ralnenix.event.SubmitEvent;
import com.ralnenix.event.SubordinateDpartmentEvent;
import com.ralnenix.event.TwoGroupEvent;
import com.ralnenix.event.UnregisterUserAccountEvent;
import com.ralnenix.event.UpdateEvent;
import com.ralnenix.event.UpdateScheduleMeetingEvent;
import com.ralnenix.event.UpdateWorkEvent;
import com.ralnenix.event.UserApproveEvent;
import com.ralnenix.event.UserGroupEvent;
import com.ralnenix.event.UserInfoEvent;
import com.ralnenix.event.UserProblemEvent;
import com.ralnenix.event.VerificationCodeEvent;
import com.ralnenix.event.VerificationProblemsEvent;
import com.ralnenix.event.WorkApprovalEvent;
import com.ralnenix.event.WorkListEvent;
import com.ralnenix.event.WorkLogEvent;
import com.ralnenix.event.ZipFolderEvent;
import com.ralnenix.imcore.MainApplication;
import com.ralnenix.model.BaseBean;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.util.LogUtil;
import com.ralnenix.util.TimeUtil;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * description:请求回调
 */
public class RequestCallBack implements IRequestCallBack {
    /**
     * Holds the request this callback answers; success and fail read only its url, type and appId.
     * The field is public and not final, so the value held when the response arrives decides the
     * routing.
     */
    public RequestData mResendData;

    /**
     * Takes the request description at creation. A null argument would make both success and fail
     * throw on their first field access.
     */
    public RequestCallBack(RequestData resendData) {
        mResendData = resendData;
    }

    /**
     * Posts at most one event for a known url and none for an unknown one, plus a DynamicChatEvent
     * when appId is set. Every event carries the raw JSON string rather than the parsed BaseBean,
     * so each subscriber parses the payload again into its own model.
     */
    @Override
    public void success(ResponseBody responseBody) {
        try {
            // OkHttp's string() reads the whole body and consumes it, so the later steps must
            // reuse res and not read responseBody again.
            String res = responseBody.string();
            // Only the common code and msg envelope fields are examined here; fields specific to
            // an endpoint are left to the event subscribers.
            BaseBean baseBean = new Gson().fromJson(res, new TypeToken<BaseBean>() {
            }.getType());
            // Forced logout triggers only when the code is 301 and msg equals this exact text; any
            // other 301 reply falls through. Logging out does not stop dispatch, so the event for
            // this url is still posted afterwards.
            if (baseBean.code == 301 && baseBean.msg.equals("此账号已在其他设备登录，已被迫下线")) {
                new ToolUtil().outlogin();
            }
            // Routes on the endpoint path exactly as stored in RequestData.url, which must be
            // non-null: a switch on a null String throws, and the outer catch then drops the
            // response. An endpoint without its own case reaches subscribers only through the
            // appId broadcast below.
            switch (mResendData.url) {
                case "/api/app/login":
                    EventBus.getDefault().post(new LoginEvent(res));
                    break;
                case "/api/app/register":
                    EventBus.getDefault().post(new RegisterEvent(res));
                    break;
                case "/api/app/getDeptUser":
                    EventBus.getDefault().post(new SubordinateDpartmentEvent(res));
                    break;
                case "/api/app/getUserGroup":
                    EventBus.getDefault().post(new UserGroupEvent(res));
                    break;
                case "/api/app/getUserList":
                    EventBus.getDefault().post(new SearchEvent(res));
                    break;
                // Creating a discussion group reports through the same UserGroupEvent as loading
                // the user's groups, so a UserGroupEvent subscriber gets replies from both
                // endpoints.
                case "/api/app/addDiscussGroup":
                    EventBus.getDefault().post(new UserGroupEvent(res));
                    break;
                case "/api/app/searchDiscussGroup":
                    EventBus.getDefault().post(new GroupChatEvent(res));
                    break;
                case "/api/app/getCompanyName":
                    EventBus.getDefault().post(new CompanyNameEvent(res));
                    break;
                case "/api/app/findDynamicStatus":
                    // DynamicChatEvent carries the request's appId alongside the reply. If appId
                    // is non-empty, the check after the switch posts a second DynamicChatEvent
                    // with the same res and appId for this response.
                    EventBus.getDefault().post(new DynamicChatEvent(res,mResendData.appId));
                    break;
                case "/api/app/getWorkbenchList":
                    EventBus.getDefault().post(new WorkListEvent(res));
                    break;
                case "/api/app/listMyApplyForm":
                    EventBus.getDefault().post(new WorkApprovalEvent(res));
                    break;
                case "/api/app/listMyWorkLog":
                    EventBus.getDefault().post(new WorkLogEvent(res));
                    break;
                case "/api/app/saveSafetyAnswer":
                    EventBus.getDefault().post(new SubmitEvent(res));
                    break;
                case "/api/app/addFeedback":
                    EventBus.getDefault().post(new AddFeedbackEvent(res));
                    break;
                case "/api/app/getHelpCenterList":
                    EventBus.getDefault().post(new HelpCenterListEvent(res));
                    break;
                case "/api/collection/addMyCollection":
                    EventBus.getDefault().post(new AddMyCollectionEvent(res));
                    break;
                // Resetting a password, changing a password and saving the safety answer all post
                // SubmitEvent, so a SubmitEvent subscriber receives replies from all three
                // endpoints.
                case "/api/app/forget/updateUserPwd":
                    EventBus.getDefault().post(new SubmitEvent(res));
                    break;
                case "/api/app/updateUserPassword":
                    EventBus.getDefault().post(new SubmitEvent(res));
                    break;
                // Checking safety answers reports through VerificationProblemsEvent, while the
                // full problem list uses ProblemEvent and the user's own problems use
                // UserProblemEvent.
                case "/api/app/forget/checkSafetyAnswer":
                    EventBus.getDefault().post(new VerificationProblemsEvent(res));
                    break;
                case "/api/file/findFileAttr":
                    EventBus.getDefault().post(new FileDetailsEvent(res));
                    break;
                case "/api/file/list":
                    EventBus.getDefault().post(new EnterpriseFileEvent(res));
                    break;
                case "/api/file/getFileByName":
                    EventBus.getDefault().post(new SearchEnterpriseFileEvent(res));
                    break;
                case "/api/file/checkFileById":
                    EventBus.getDefault().post(new CheckFileByIdEvent(res));
                    break;
                case "/api/file/findFileTimingLog":
                    EventBus.getDefault().post(new FindFileTimingLogEvent(res));
                    break;
                case "/api/appType/list":
                    EventBus.getDefault().post(new AppTypeEvent(res));
                    break;
                case "/api/apps/listAppByType":
                    EventBus.getDefault().post(new AppListEvent(res));
                    break;
                case "/api/app/checkAppUpdate":
                    // TextUtils.isEmpty is true for both null and "", so an unset type yields
                    // UpdateEvent and any other value, for example "1", yields CheckUpdateEvent.
                    // The caller chooses the listener by whether it sets type.
                    if (TextUtils.isEmpty(mResendData.type)) {
                        EventBus.getDefault().post(new UpdateEvent(res));
                    } else {
                        EventBus.getDefault().post(new CheckUpdateEvent(res));
                    }
                    break;
                case "/api/app/findAllSafetyProblem":
                    EventBus.getDefault().post(new ProblemEvent(res));
                    break;
                case "/api/app/getDiscussGroupByCode":
                    // The request's type is forwarded unchanged in GroupInfoEvent, so subscribers
                    // can filter group lookups by it.
                    EventBus.getDefault().post(new GroupInfoEvent(res,mResendData.type));
                    break;
                case "/api/app/findWorkMsgList":
                    EventBus.getDefault().post(new FindWorkMsgListEvent(res));
                    break;
                case "/api/userFlow/saveWorkMsg":
                    EventBus.getDefault().post(new SaveWorkEvent(res));
                    break;
                case "/api/userFlow/updateWorkMsg":
                    EventBus.getDefault().post(new UpdateWorkEvent(res));
                    break;
                case "/api/userFlow/deleteWorkMsg":
                    EventBus.getDefault().post(new DeleteWorkMsgEvent(res));
                    break;
                case "/api/app/readWorkMsg":
                    EventBus.getDefault().post(new ReadWorkMsgEvent(res));
                    break;
                case "/api/approveApply/findById":
                    EventBus.getDefault().post(new ApproveApplyFindByIdEvent(res));
                    break;
                case "/api/applyProgress/update":
                    EventBus.getDefault().post(new ApproveApplyUpdateEvent(res));
                    break;
                case "/api/app/findWorkMsgNoReadNum":
                    EventBus.getDefault().post(new FindWorkMsgNoReadNumEvent(res));
                    break;
                case "/api/app/getUserById":
                    // Only the exact strings "1" and "2" select UserInfoEvent with the type
                    // attached; for example, type "0" or "3" goes to MyInfoEvent. Unlike the
                    // update check above, type is dereferenced directly here, so it must be set
                    // for this url.
                    if (mResendData.type.equals("1")||mResendData.type.equals("2")){
                        EventBus.getDefault().post(new UserInfoEvent(res,mResendData.type));
                    }else {
                        EventBus.getDefault().post(new MyInfoEvent(res));
                    }
                    break;
                case "/api/app/sendSms":
                    // The SMS request's type is forwarded, so verification-code subscribers can
                    // match the reply to the flow that sent it.
                    EventBus.getDefault().post(new VerificationCodeEvent(res,mResendData.type));
                    break;
                case "/api/app/checkVerificationCode":
                    EventBus.getDefault().post(new CheckVerificationCodeEvent(res));
                    break;
                case "/api/app/checkGroupCode":
                    EventBus.getDefault().post(new CheckGroupCodeEvent(res));
                    break;
                case "/api/app/findTwoGroup":
                    EventBus.getDefault().post(new TwoGroupEvent(res));
                    break;
                case "/api/app/addGroup":
                    EventBus.getDefault().post(new AddUnitsEvent(res));
                    break;
                case "/api/app/checkLicense":
                    EventBus.getDefault().post(new LicenseEvent(res));
                    break;
                case "/api/applyProgress/queryUnReadNum":
                    EventBus.getDefault().post(new QueryUnreadNumEvent(res));
                    break;
                case "/api/userFlow/getUserApproveUsers":
                    EventBus.getDefault().post(new UserApproveEvent(res));
                    break;
                case "/api/app/forget/findUserSafetyProblem":
                    EventBus.getDefault().post(new UserProblemEvent(res));
                    break;
                case "/api/file/saveFileAttr":
                    EventBus.getDefault().post(new SaveFileAttrEvent(res));
                    break;
                case "/api/file/findFileTrack":
                    EventBus.getDefault().post(new FindFileTrackEvent(res));
                    break;
                case "/api/file/findRecallFileTrack":
                    EventBus.getDefault().post(new FindRecallFileTrackEvent(res));
                    break;
                case "/api/file/saveExtractLog":
                    EventBus.getDefault().post(new SaveExtractLogEvent(res));
                    break;
                case "/api/file/findExtractLogList":
                    EventBus.getDefault().post(new ExtractLogEvent(res));
                    break;
                case "/api/file/fileDestroy":
                    EventBus.getDefault().post(new FileDestroyEvent(res));
                    break;
                // Recalling a file posts FileWithdrawEvent, while recall by track ids has its own
                // FileRecallByTrackIdsEvent, so the two recall paths need separate subscribers.
                case "/api/file/fileRecall":
                    EventBus.getDefault().post(new FileWithdrawEvent(res));
                    break;
                case "/api/file/fileRecallByTrackIds":
                    EventBus.getDefault().post(new FileRecallByTrackIdsEvent(res));
                    break;
                case "/api/channel/chooseChannel":
                    EventBus.getDefault().post(new ChooseChannelEvent(res));
                    break;
                case "/api/channel/list":
                    EventBus.getDefault().post(new ChoiceChannelEvent(res));
                    break;
                // These meeting endpoints share MeetingDetailEvent and differ only in the leading
                // tag string; for example, a /api/meetingUser/delete reply arrives tagged
                // "deleteMeetingUser". Subscribers must branch on that tag, and a new endpoint
                // reusing this event needs a tag of its own.
                case "/api/meetingUser/join":
                    EventBus.getDefault().post(new MeetingDetailEvent("meetingDetail",res));
                    break;
                case "/api/meetingUser/list":
                    EventBus.getDefault().post(new MeetingDetailEvent("meetingUserList",res));
                    break;
                case "/api/meetingUser/delete":
                    EventBus.getDefault().post(new MeetingDetailEvent("deleteMeetingUser",res));
                    break;
                case "/api/meeting/delete":
                    EventBus.getDefault().post(new MeetingDetailEvent("deleteMeeting",res));
                    break;
                case "/api/meeting/list":
                    EventBus.getDefault().post(new GetMeetingListEvent(res));
                    break;
                case "/api/meeting/update":
                    EventBus.getDefault().post(new MeetingDetailEvent("changeMeetingName",res));
                    break;
                case "/api/meeting/updateSetTop":
                    EventBus.getDefault().post(new MeetingDetailEvent("top",res));
                    break;
                case "/api/meeting/updateSetDisplay":
                    // updateSetDisplay is tagged "delete", while /api/meeting/delete uses
                    // "deleteMeeting", so handlers that key on the tag treat the two replies as
                    // different actions.
                    EventBus.getDefault().post(new MeetingDetailEvent("delete",res));
                    break;
                case "/api/meeting/add":
                    EventBus.getDefault().post(new CreateMeetingEvent(res));
                    break;
                case "/api/meetingUser/add":
                    EventBus.getDefault().post(new AddMeetingMemberEvent(res));
                    break;
                case "/api/meeting/chooseMeeting":
                    EventBus.getDefault().post(new ChooseMeetingEvent(res));
                    break;
                case "/api/app/appUpdateUser":
                    EventBus.getDefault().post(new SetMyInfoEvent(res));
                    break;
                case "/api/app/userAvatarUpload":
                    EventBus.getDefault().post(new ChangeHeadIconEvent(res));
                    break;
                case "/api/app/saveUserReport":
                    EventBus.getDefault().post(new SaveUserReportEvent(res));
                    break;
                case "/api/app/saveUserReportContent":
                    EventBus.getDefault().post(new SaveUserReportContentEvent(res));
                    break;
                case "/api/app/clockin/clockinImgUpload":
                    EventBus.getDefault().post(new ClockinImgUploadEvent(res));
                    break;
                case "/api/app/clockin/saveUserClockin":
                    EventBus.getDefault().post(new SaveUserClockinEvent(res));
                    break;
                case "/api/zipFolder/list":
                    EventBus.getDefault().post(new ZipFolderEvent(res));
                    break;
                case "/api/zipFolder/add":
                    EventBus.getDefault().post(new AddZipFileEvent(res));
                    break;
                case "/api/watermark/findByCompany":
                    EventBus.getDefault().post(new FindByCompanyEvent(res));
                    break;
                case "/api/user/unregisterUserAccount":
                    EventBus.getDefault().post(new UnregisterUserAccountEvent(res));
                    break;
                // Each video-meeting endpoint below maps to its own event type, unlike the
                // /api/meeting endpoints above that share a tagged event.
                case "/api/video/scheduleMeeting":
                    EventBus.getDefault().post(new ScheduleMeetingEvent(res));
                    break;
                case "/api/video/findVideoMeetingList":
                    EventBus.getDefault().post(new FindVideoMeetingListEvent(res));
                    break;
                case "/api/video/joinOrExitMeeting":
                    EventBus.getDefault().post(new JoinOrExitMeetingEvent(res));
                    break;
                case "/api/video/endMeeting":
                    EventBus.getDefault().post(new EndMeetingEvent(res));
                    break;
                case "/api/video/findVideoMeetingDetail":
                    EventBus.getDefault().post(new FindVideoMeetingDetailEvent(res));
                    break;
                case "/api/video/updateScheduleMeeting":
                    EventBus.getDefault().post(new UpdateScheduleMeetingEvent(res));
                    break;
                case "/api/video/inviteUserJoinMeeting":
                    EventBus.getDefault().post(new InviteUserJoinMeetingEvent(res));
                    break;
                case "/api/video/dealInviteMeeting":
                    EventBus.getDefault().post(new DealInviteMeetingEvent(res));
                    break;
                case "/api/video/kickOutExitMeeting":
                    EventBus.getDefault().post(new KickOutExitMeetingEvent(res));
                    break;
                // No event is posted for this url; the reply is used only to record the upload
                // time.
                case "/api/app/uploadUseAppRecord":
                    try {
                        // This parse has its own try block, so a failure here is printed and
                        // skipped without reaching the outer catch, and the appId broadcast below
                        // still runs.
                        BaseBean brs = new Gson().fromJson(res, new TypeToken<BaseBean>() {}.getType());
                        // The time is stored only on code 200; any other code leaves the
                        // previously saved uploadDays value in place.
                        if (brs.code == 200) {
                            PreferencesManager.getSingleInstance().putData("uploadDays", new TimeUtil().getTime(), "uploadDays");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // An unlisted url posts nothing here but still reaches the appId check below.
                default:
                    break;
            }

            // Runs after dispatch for every url, including unlisted ones, so any request with an
            // appId also broadcasts its raw reply as a DynamicChatEvent on top of the url-specific
            // event.
            if (!TextUtils.isEmpty(mResendData.appId)){
                EventBus.getDefault().post(new DynamicChatEvent(res,mResendData.appId));
            }
        } catch (Exception e) {
            // Covers failures from reading the body, parsing it or routing it. The response is
            // then dropped with only a stack trace, fail is not called, and no event reaches
            // subscribers from the point of failure on.
            e.printStackTrace();
        }
    }

    /**
     * Called when the request itself fails; no event is posted, so subscribers waiting for this
     * reply receive nothing.
     */
    @Override
    public void fail(Throwable throwable) {
        // Writes the failure message to the log file under this class's name for every failed
        // request.
        LogUtil.writeToFile(RequestCallBack.class.getName(), throwable.getMessage());
        // The toast appears only for requests with an appId; other failures are not shown to the
        // user.
        if (!TextUtils.isEmpty(mResendData.appId)){
            MyToast.showShortToast(MainApplication.getInstance(),throwable.getMessage());
        }
    }
}
