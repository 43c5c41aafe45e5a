/*
 * Builds JSON request bodies for many server endpoints and hands each one to a single shared
 * INetRequest, so callers send requests without touching the transport. Each public method fills a
 * JSONObject and then calls one of a few private senders. sendRequest and sendRequestData issue
 * GETs, sendPsotRequest and sendUpDataRequest issue POSTs, and sendRequestfile and
 * sendRequestfileList upload files. Every sender wraps the path and body in a RequestData held by
 * a RequestCallBack, and results come back only through that callback. All senders get the
 * transport from getRequestFactory, which first checks a stored date to decide whether the usage
 * record still needs uploading. getipAddress can rebind the shared transport to another host, and
 * empty clears it so the next request rebuilds the default.
 */
package com.ralnenix.net.profession;

import android.text.TextUtils;

import com.ralnenix.event.MeetingDetailEvent;
import com.ralnenix.model.LoginData;
import com.ralnenix.net.INetRequest;
import com.ralnenix.net.RequestCallBack;
import com.ralnenix.net.RequestData;
import com.ralnenix.net.RequestManager;
import com.ralnenix.tools.Md5FileNameGenerator;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.TimeUtil;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;

import java.io.File;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static state, and every request shares mRequestFactory, so a host change made by one
 * caller applies to all later requests from every caller.
 */
public class NetProfessionManager {
    /**
     * Shared transport. It is null until first use or after empty(). getRequestFactory and
     * uploadUseAppRecord build it from RestTools.BASEURL, while getipAddress replaces it with one
     * bound to a caller-given address. It is public, so outside code can also read or replace it.
     */
    public static INetRequest mRequestFactory;
    /**
     * Set to RestTools.BASEURL each time the default transport is built; nothing in this class
     * reads it back.
     */
    static String baseUrl;
    static String deviceId;
    /**
     * Holds the last value read from the "uploadDays" preference by uploadDays(). This class only
     * reads that preference and never stores a new value in it.
     */
    private static String uploadDays;

    /**
     * Every sender goes through here. uploadDays() runs on every call, so any request can trigger
     * the usage-record upload first. If that upload runs while no transport exists,
     * uploadUseAppRecord creates mRequestFactory itself, so the null check below finds it already
     * set and skips the build.
     */
    public static INetRequest getRequestFactory() {
        uploadDays();
        // Only a null transport is rebuilt, so a transport installed by getipAddress stays in use
        // here. The default address comes back only after empty() clears the field.
        if (mRequestFactory == null) {
            baseUrl = RestTools.BASEURL;
            mRequestFactory = RequestManager.getIRequestManager(baseUrl);
        }
        return mRequestFactory;
    }

    /**
     * The password passes through Md5FileNameGenerator.MD52 before it goes into the body, so only
     * the hashed value appears in the JSON. The other four fields are sent exactly as passed.
     */
    public static void login(String phoneNum,
                             String password,
                             String verificationCode,
                             String type,
                             String sign) {

        // With Android's org.json, put with a null value removes the key instead of throwing, so a
        // null argument simply leaves that field out of the body.
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("phoneNum", phoneNum);
            mJsonObject.put("password", Md5FileNameGenerator.MD52(password));
            mJsonObject.put("verificationCode", verificationCode);
            mJsonObject.put("type", type);
            mJsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/app/login", mJsonObject.toString());     /*登录*/

    }

    /**
     * Uses the same login endpoint as login(), with the same MD52-hashed password, and adds the
     * imsi, imei and iccid values to the body.
     */
    public static void onekeylogin(String phoneNum,
                                   String password,
                                   String verificationCode,
                                   String type,
                                   String imsi,
                                   String imei,
                                   String iccid,
                                   String sign) {

        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("phoneNum", phoneNum);
            mJsonObject.put("password", Md5FileNameGenerator.MD52(password));
            mJsonObject.put("verificationCode", verificationCode);
            mJsonObject.put("type", type);
            mJsonObject.put("iccid", iccid);
            mJsonObject.put("imei", imei);
            mJsonObject.put("imsi", imsi);
            mJsonObject.put("sign", sign);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/app/login", mJsonObject.toString());       /*一键登录*/

    }

    /**
     * As in login, the password is hashed with MD52 before it is added. The group id, name and
     * code go through unchanged.
     */
    public static void register(String realName,
                                String phoneNum,
                                String password,
                                String type,
                                String groupId,
                                String groupName,
                                String groupCode,
                                String sign) {

        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("realName", realName);
            mJsonObject.put("phoneNum", phoneNum);
            mJsonObject.put("password", Md5FileNameGenerator.MD52(password));
            mJsonObject.put("type", type);
            mJsonObject.put("groupId", groupId);
            mJsonObject.put("groupName", groupName);
            mJsonObject.put("groupCode", groupCode);
            mJsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/app/register", mJsonObject.toString());       /*注册*/

    }

    /**
     * Two different "type" values are in play. smsType goes into the JSON body under the key
     * "type". The type argument never enters the body; sendRequestData stores it on the
     * RequestData, where the callback can read it to tell responses apart.
     */
    public static void sendSms(String phoneNum, String smsType, String type) {  /*发送验证码*/
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("phoneNum", phoneNum);
            mJsonObject.put("type", smsType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequestData("/api/app/sendSms", mJsonObject.toString(), type);
    }

    /**
     * Sent as a GET, with the phone number and code carried in the data string, not in a POST
     * body.
     */
    public static void checkVerificationCode(String phoneNum, String verificationCode) {  /*校验验证码*/
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("phoneNum", phoneNum);
            mJsonObject.put("verificationCode", verificationCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest("/api/app/checkVerificationCode", mJsonObject.toString());
    }

    /**
     * Sends a single field over GET. A null groupCode removes the key, so the request then carries
     * "{}".
     */
    public static void checkGroupCode(String groupCode) {//验证部门编码是否已存在
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("groupCode", groupCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest("/api/app/checkGroupCode", mJsonObject.toString());
    }

    /**
     * The body is always the empty object "{}". The try catches any exception raised while the
     * request is dispatched, so such a failure is printed instead of reaching the caller.
     */
    public static void findTwoGroup() {  /*获取两级部门*/
        JSONObject mJsonObject = new JSONObject();
        try {
            sendRequest("/api/app/findTwoGroup", mJsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This one-argument overload posts to /api/app/addGroup. The four-argument addGroup further
     * down posts to the discussion-group endpoint instead.
     */
    public static void addGroup(String groupName) {  /*添加子部门*/
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("groupName", groupName);

            // The send sits inside the try, so if put failed, the catch would skip the send and no
            // request would go out. That differs from most methods here, which send after the
            // catch.
            sendPsotRequest("/api/app/addGroup", mJsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the user id under the same pattern as addGroup: the send is inside the try, and any
     * exception, including one from dispatch, is only printed.
     */
    public static void unregisterUserAccount(String userId) {  /*注销*/
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("userId", userId);
            sendPsotRequest("/api/user/unregisterUserAccount", mJsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an empty body over GET. Dispatch exceptions are caught and printed, as in
     * findTwoGroup.
     */
    public static void getCompanyName() {  /*获取公司部门名称*/
        JSONObject mJsonObject = new JSONObject();
        try {
            sendRequest("/api/app/getCompanyName", mJsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * As with sendSms, the type argument stays out of the body and rides on the RequestData, so
     * the response handler can tell which caller asked. The code goes under the key
     * discussGroupCode.
     */
    public static void getGroupInfo(String code, String type) {  /*通过群编码查群用户*/
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("discussGroupCode", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequestData("/api/app/getDiscussGroupByCode", mJsonObject.toString(), type);
    }

    /**
     * Sent over GET with groupId and sign in the data string. No type is set, so the callback sees
     * only the path.
     */
    public static void getOrganization(String groupId, String sign) {//获取部门用户
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("groupId", groupId);
            mJsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest("/api/app/getDeptUser", mJsonObject.toString());
    }

    /**
     * Same shape as getOrganization, but sends only groupId, to a different path.
     */
    public static void getAllUserByGroup(String groupId) {//group对象的id
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("groupId", groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest("/api/app/getAllUserByGroup", mJsonObject.toString());
    }

    /**
     * All three values, including page number and size, are sent as strings exactly as passed. No
     * range checking happens here.
     */
    public static void findWorkMsgList(String userId, String pageNo, String pageSize) {//userId:用户Id,pageNo:页码 pageSize:每页数  /*信息提醒*/
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("userId", userId);
            mJsonObject.put("pageNo", pageNo);
            mJsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest("/api/app/findWorkMsgList", mJsonObject.toString());
    }

    /**
     * Posts all six fields as strings exactly as passed. A null value drops only its own key, and
     * the rest are still sent.
     */
    public static void saveWorkMsg(String userId, String content, String applyId, String type, String isDeal, String progressId) {
        //userId:用户Id,content:内容信息 applyId:申请表Id type:类型 isDeal 是否需要到动作动作
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("userId", userId);
            mJsonObject.put("content", content);
            mJsonObject.put("applyId", applyId);
            mJsonObject.put("type", type);
            mJsonObject.put("isDeal", isDeal);
            mJsonObject.put("progressId", progressId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/userFlow/saveWorkMsg", mJsonObject.toString());
    }

    /**
     * Posts the id and the new content to the userFlow update path.
     */
    public static void updateWorkMsg(String id, String content) {//id:提醒消息Id,content:内容信息
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("id", id);
            mJsonObject.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/userFlow/updateWorkMsg", mJsonObject.toString());
    }

    /**
     * The delete goes out as a GET, with the id in the data string.
     */
    public static void deleteWorkMsg(String id) {//id:提醒id
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest("/api/userFlow/deleteWorkMsg", mJsonObject.toString());
    }

    /**
     * GET with only userId. The read state is changed by the server for that user, not for single
     * messages.
     */
    public static void readWorkMsg(String userId) {//userId:用户Id
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest("/api/app/readWorkMsg", mJsonObject.toString());
    }

    /**
     * Although it looks up by id, this call is a POST to the approveApply path.
     */
    public static void approveApplyFindById(String id) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/approveApply/findById", mJsonObject.toString());
    }

    /**
     * The parameter Status is sent under the lowercase key "status", and the request goes to the
     * applyProgress update path, not to an approveApply one.
     */
    public static void approveApplyUpdate(String id, String Status) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("id", id);
            mJsonObject.put("status", Status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/applyProgress/update", mJsonObject.toString());
    }
    /**
     * GET with userId only. The unread count comes back through the callback, not as a return
     * value.
     */
    public static void findWorkMsgNoReadNum(String userId) {
        //userId:用户Id
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("userId", userId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest("/api/app/findWorkMsgNoReadNum", mJsonObject.toString());
    }

    /**
     * POST with userId only.
     */
    public static void getfindDynamicStatus(String userId) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/app/findDynamicStatus", mJsonObject.toString());
    }

    /**
     * Sends all four values as strings, so file is a reference string, not an upload. Actual files
     * go through sendRequestfile.
     */
    public static void addMyCollection(String content,String file,String sourceId,String type) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("content", content);
            mJsonObject.put("file", file);
            mJsonObject.put("sourceId", sourceId);
            mJsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/collection/addMyCollection", mJsonObject.toString());
    }

    /**
     * Builds its own RequestData instead of using a sender so that it can set appId. The url is
     * used exactly as given, and the body is always "{}". Because it calls getRequestFactory, a
     * host set earlier by getipAddress applies here too.
     */
    public static void getWorkListStatus(String url, String appId) {
        JSONObject mJsonObject = new JSONObject();

        RequestData mRequestData = new RequestData();
        mRequestData.url = url;
        mRequestData.appId = appId;
        mRequestData.data = mJsonObject.toString();
        getRequestFactory().post(new RequestCallBack(mRequestData));
    }

    /**
     * Normalises the address and then replaces the shared transport with one bound to it. From
     * then on every later request from this class goes to that host, not just this one, until
     * empty() resets it.
     */
    public static void getipAddress(String url, String appId) {
        try {
            JSONObject mJsonObject = new JSONObject();

            RequestData mRequestData = new RequestData();
            if (!url.contains("http")) {
                url = "http://" + url;
            }
            // Ensures a trailing slash. A value that already ends in / is unchanged, so
            // normalising an address twice gives the same result.
            if (!url.endsWith("/")) {
                url = url + "/";
            }
            mRequestData.url = url;
            mRequestData.appId = appId;
            mRequestData.data = mJsonObject.toString();

            // A null url throws at the contains check above, before this line runs. The catch
            // prints the error, and the previous shared transport stays in place.
            mRequestFactory = RequestManager.getIRequestManager(url);
            // The GET targets the normalised address itself, not a path beneath it, and appId
            // travels on the RequestData for the callback.
            mRequestFactory.get(url, mRequestData.data, new RequestCallBack(mRequestData));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Nothing is put, so no try is needed; the GET carries "{}".
     */
    public static void findAllSafetyProblem() {
        JSONObject mJsonObject = new JSONObject();
        sendRequest("/api/app/findAllSafetyProblem", mJsonObject.toString());
    }

    /**
     * This path sits under the forget branch, and the lookup is keyed only by phone number.
     */
    public static void findUserSafetyProblem(String phoneNum) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("phoneNum", phoneNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendRequest("/api/app/forget/findUserSafetyProblem", mJsonObject.toString());
    }

    /**
     * GET with an empty "{}" body. The list comes back through the callback.
     */
    public static void getWorkbenchList() {
        JSONObject mJsonObject = new JSONObject();
        sendRequest("/api/app/getWorkbenchList", mJsonObject.toString());
    }

    /**
     * answer is stored as one string value under userAnswerList, so org.json quotes and escapes it
     * instead of nesting it. Any list structure must already be encoded in the string.
     */
    public static void checkSafetyAnswer(String answer,String phoneNum) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("userAnswerList", answer);
            mJsonObject.put("phoneNum", phoneNum);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/app/forget/checkSafetyAnswer", mJsonObject.toString());
    }

    /**
     * Posts version details with a fixed type of "2". It builds the same body as checkupdates, but
     * it goes through sendPsotRequest, so its RequestData carries no type.
     */
    public static void checkAppUpdate(String appVersion, String versionCode, String adaptSystem) {  /*检查更新*/
        JSONObject mJsonObject = new JSONObject();
        try {
            appVersion.contains("_");
            mJsonObject.put("appVersion", appVersion);
            mJsonObject.put("versionCode", versionCode);
            mJsonObject.put("adaptSystem", adaptSystem);
            mJsonObject.put("type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/app/checkAppUpdate", mJsonObject.toString());
    }

    /**
     * GET with an empty body. No user id is sent, so the server must take the user from the
     * session side of the request.
     */
    public static void getListMyApplyForm() {/*查询我的申请表数量*/
        JSONObject mJsonObject = new JSONObject();
        sendRequest("/api/app/listMyApplyForm", mJsonObject.toString());
    }

    /**
     * Same pattern as getListMyApplyForm: an empty-body GET to a different path.
     */
    public static void getListMyWorkLog() {/*查询我的工作清单*/
        JSONObject mJsonObject = new JSONObject();

        sendRequest("/api/app/listMyWorkLog", mJsonObject.toString());
    }

    /**
     * Same endpoint and body as checkAppUpdate. The difference is sendUpDataRequest, which tags
     * the RequestData with type "1" so the callback can tell this check from the other one.
     */
    public static void checkupdates(String appVersion, String versionCode, String adaptSystem) {  /*检查更新*/
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("appVersion", appVersion);
            mJsonObject.put("versionCode", versionCode);
            mJsonObject.put("adaptSystem", adaptSystem);
            mJsonObject.put("type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendUpDataRequest("/api/app/checkAppUpdate", mJsonObject.toString(), "1");
    }

    /**
     * This reset path sends only the phone number and the MD52 hash of the new password; no old
     * password is involved.
     */
    public static void updateUserPwd(String phoneNum, String userNewPsw) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("phoneNum", phoneNum);
            mJsonObject.put("password", Md5FileNameGenerator.MD52(userNewPsw));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/app/forget/updateUserPwd", mJsonObject.toString());
    }

    /**
     * Hashes the old and the new password separately with MD52, so only hashes appear in the body.
     */
    public static void updateUserPassword(String userid, String userOldPsw, String userNewPsw) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("userId", userid);
            mJsonObject.put("oldPassword", Md5FileNameGenerator.MD52(userOldPsw));
            mJsonObject.put("password", Md5FileNameGenerator.MD52(userNewPsw));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/app/updateUserPassword", mJsonObject.toString());
    }

    /**
     * The id argument goes under the key userId.
     */
    public static void getUserGroup(String id) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("userId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest("/api/app/getUserGroup", mJsonObject.toString());
    }

    /**
     * Hits the same endpoint as getUserInfo but always tags the RequestData with type "0".
     * getUserInfo lets the caller pick the tag.
     */
    public static void getMyUserInfo(String id, String sign) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("userId", id);
            mJsonObject.put("sign", sign);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequestData("/api/app/getUserById", mJsonObject.toString(), "0");
    }

    /**
     * The type tag is kept on the RequestData only, so callers can run several user lookups at
     * once and still tell the replies apart.
     */
    public static void getUserInfo(String id, String type, String sign) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("userId", id);
            mJsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequestData("/api/app/getUserById", mJsonObject.toString(), type);
    }

    /**
     * data is a file path, not file contents; sendRequestfile turns it into a File. The "{}" body
     * is recorded on the RequestData, but the upload call receives only the file and the callback.
     */
    public static void sendAvatar(String data) {  /*上传头像*/
        JSONObject mJsonObject = new JSONObject();
        sendRequestfile("/api/app/userAvatarUpload", mJsonObject.toString(), data);
    }

    /**
     * Uploads the whole list in one updateImage call. The "{}" body again lives only on the
     * RequestData.
     */
    public static void saveUserReport(List<File> data) {  /*存取举证图片*/
        JSONObject mJsonObject = new JSONObject();
        sendRequestfileList("/api/app/saveUserReport", mJsonObject.toString(), data);
    }

    /**
     * This catch takes any Exception, not just JSONException, and the post still goes out
     * afterwards with whatever fields were added.
     */
    public static void saveUserReportContent(String userid, String reason, String content, String reportImg) {  /*提交被举报人以及举报内容*/
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("userId", userid);
            mJsonObject.put("reason", reason);
            mJsonObject.put("content", content);
            mJsonObject.put("reportImg", reportImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/app/saveUserReportContent", mJsonObject.toString());
    }

    /**
     * Uses the same single-file upload as sendAvatar, only with a different path recorded on the
     * RequestData.
     */
    public static void clockinImgUpload(String data) {  /*上传图片*/
        JSONObject mJsonObject = new JSONObject();
        sendRequestfile("/api/app/clockin/clockinImgUpload", mJsonObject.toString(), data);
    }

    /**
     * Appends the device identifier from ToolUtil.getAndroidId after the caller's fields. Because
     * the catch takes any Exception, a failure while reading that id still lets the other fields
     * be sent, just without clockinDevice.
     */
    public static void saveUserClockin(String isOnOffWork, String isReClock, String type, String isFieldClock,
                                       String clockinType, String clockinAddress, String clockinImg, String clockinRemark) {

        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("isOnOffWork", isOnOffWork);
            mJsonObject.put("isReClock", isReClock);
            mJsonObject.put("type", type);
            mJsonObject.put("isFieldClock", isFieldClock);
            mJsonObject.put("clockinType",clockinType);
            mJsonObject.put("clockinAddress", clockinAddress);
            mJsonObject.put("clockinImg", clockinImg);
            mJsonObject.put("clockinRemark", clockinRemark);
            ToolUtil toolUtil = new ToolUtil();
            mJsonObject.put("clockinDevice",toolUtil.getAndroidId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/app/clockin/saveUserClockin", mJsonObject.toString());
    }

    /**
     * The birthday goes under the key "brithday", spelled exactly like that. Changing that key
     * changes the field name sent.
     */
    public static void setUserInfo(String id, String realName, String adress, String birthday, String sex) {  /*修改个人信息*/
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("id", id);
            mJsonObject.put("realName", realName);
            mJsonObject.put("brithday", birthday);
            mJsonObject.put("sex", sex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/app/appUpdateUser", mJsonObject.toString());
    }

    /**
     * GET with an empty body. The result reaches the app only through the callback.
     */
    public static void checkLicense() {
        JSONObject mJsonObject = new JSONObject();
        sendRequest("/api/app/checkLicense", mJsonObject.toString());
    }
    /**
     * GET with an empty body to the applyProgress path.
     */
    public static void queryUnReadNum() {
        JSONObject mJsonObject = new JSONObject();
        sendRequest("/api/applyProgress/queryUnReadNum", mJsonObject.toString());
    }

    /**
     * A null or empty search is sent as "", so the phoneOrName key is always present. Putting a
     * null value would remove that key from the JSONObject instead.
     */
    public static void getUserList(String type, String usersearch, String sign) {//获取本企业通讯录
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("searchType", type);
            mJsonObject.put("sign", sign);

            if (TextUtils.isEmpty(usersearch)) {
                mJsonObject.put("phoneOrName", "");
            } else {
                mJsonObject.put("phoneOrName", usersearch);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest("/api/app/getUserList", mJsonObject.toString());
    }

    /**
     * The id argument is sent as userId over GET.
     */
    public static void searchDiscussGroup(String id) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("userId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest("/api/app/searchDiscussGroup", mJsonObject.toString());
    }

    /**
     * This four-argument overload posts to addDiscussGroup. Names longer than 20 characters are
     * cut with substring(0, 19). For example, a 25-character name is sent as its first 19
     * characters, while a name of exactly 20 characters is sent whole.
     */
    public static void addGroup(String type, String discussCode, String name, String userArray) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("discussType", type);
            mJsonObject.put("discussCode", discussCode);
            String n = null;
            if (name.length() > 20) {
                n = name.substring(0, 19);
            } else {
                n = name;
            }

            mJsonObject.put("discussName", n);
            mJsonObject.put("userArray", userArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/app/addDiscussGroup", mJsonObject.toString());
    }

    /**
     * Posts to the same addDiscussGroup endpoint as the four-argument addGroup, with discussName
     * and userArray set to empty strings and isOpenWatermark added.
     */
    public static void setGroup(String type, String discussCode, String open) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("discussType", type);
            mJsonObject.put("discussCode", discussCode);
            mJsonObject.put("isOpenWatermark", open);
            mJsonObject.put("discussName", "");
            mJsonObject.put("userArray", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/app/addDiscussGroup", mJsonObject.toString());
    }

    /**
     * The id string is sent unchanged under the plural key ids, as a single string value.
     */
    public static void getUserApproveUsers(String id) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("ids", id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/userFlow/getUserApproveUsers", mJsonObject.toString());
    }

    /**
     * Same single-string encoding as checkSafetyAnswer, but with no phone number, posted to the
     * non-forget path.
     */
    public static void saveSafetyAnswer(String answer) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("userAnswerList", answer);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/app/saveSafetyAnswer", mJsonObject.toString());
    }

    /**
     * Posts the content only. A null content drops the key and sends "{}".
     */
    public static void addFeedback(String content) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("content", content);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/app/addFeedback", mJsonObject.toString());
    }

    /**
     * Dispatch exceptions are caught and printed, and the body is always "{}".
     */
    public static void getHelpCenterList() {
        JSONObject mJsonObject = new JSONObject();
        try {
            sendRequest("/api/app/getHelpCenterList", mJsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * fileMD5List is sent as one string value under fileArray, not as a JSON array.
     */
    public static void saveFileAttr(String fileMD5List) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("fileArray", fileMD5List);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/file/saveFileAttr", mJsonObject.toString());
    }

    /**
     * Same encoding as saveFileAttr: the whole string goes under fileTrackArray.
     */
    public static void saveFileTrack(String fileMd5s) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("fileTrackArray", fileMd5s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/file/saveFileTrack", mJsonObject.toString());
    }

    /**
     * Despite the "save" in the path, this is sent as a GET with userId and fileMd5.
     */
    public static void saveExtractLog(String strUserId, String md5s) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("userId", strUserId);
            mJsonObject.put("fileMd5", md5s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest("/api/file/saveExtractLog", mJsonObject.toString());
    }

    /**
     * The key order differs from saveExtractLog, but the same two fields go out over GET.
     */
    public static void findFileAttr(String md5s, String strUserId) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("fileMd5", md5s);
            mJsonObject.put("userId", strUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest("/api/file/findFileAttr", mJsonObject.toString());
    }

    /**
     * readTime is sent as the caller's string, with no unit conversion here.
     */
    public static void saveFileTimingLog(String md5s, String strUserId, String time) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("fileMd5", md5s);
            mJsonObject.put("userId", strUserId);
            mJsonObject.put("readTime", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest("/api/file/saveFileTimingLog", mJsonObject.toString());
    }

    /**
     * Same fields as delFileTimingLog; only the path differs.
     */
    public static void findFileTimingLog(String md5s, String strUserId) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("fileMd5", md5s);
            mJsonObject.put("userId", strUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest("/api/file/findFileTimingLog", mJsonObject.toString());
    }

    /**
     * The removal is sent as a GET, like the other file timing calls.
     */
    public static void delFileTimingLog(String md5s, String strUserId) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("fileMd5", md5s);
            mJsonObject.put("userId", strUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest("/api/file/delFileTimingLog", mJsonObject.toString());
    }

    /**
     * The id argument goes under folderId.
     */
    public static void findEnterpriseFile(String id) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("folderId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/file/list", mJsonObject.toString());
    }

    /**
     * number goes under the key type and fileName under name; the argument order differs from the
     * key order.
     */
    public static void getFileByName(String number, String fileName, String folderId) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("name", fileName);
            mJsonObject.put("type", number);
            mJsonObject.put("folderId", folderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/file/getFileByName", mJsonObject.toString());
    }

    /**
     * POST with a single id.
     */
    public static void checkFileById(String id) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/file/checkFileById", mJsonObject.toString());
    }

    /**
     * Takes no parameters and posts "{}".
     */
    public static void getAPPType() {
        JSONObject mJsonObject = new JSONObject();
        sendPsotRequest("/api/appType/list", mJsonObject.toString());
    }

    /**
     * listAppByType is always "2" whatever the arguments are. The type argument goes under
     * appTypeId.
     */
    public static void getAPPList(String type, String pageNo, String pageSize) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("appTypeId", type);
            mJsonObject.put("pageNo", pageNo);
            mJsonObject.put("pageSize", pageSize);
            mJsonObject.put("listAppByType", "2");
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/apps/listAppByType", mJsonObject.toString());
    }

    /**
     * POST with only the id. Counting is done by the server, not here.
     */
    public static void updateAppDownloadNum(String id) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/apps/updateAppDownloadNum", mJsonObject.toString());
    }

    /**
     * Single-track recall over GET. fileRecallByTrackIds handles several tracks in one POST.
     */
    public static void fileRecall(String trackId, String userId) {  /*撤回文件*/
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("trackId", trackId);
            mJsonObject.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest("/api/file/fileRecall", mJsonObject.toString());
    }

    /**
     * trackIdArr is sent as one string, not as a JSON array.
     */
    public static void fileRecallByTrackIds(String userId, String trackIdArr) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("trackIdArr", trackIdArr);
            mJsonObject.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/file/fileRecallByTrackIds", mJsonObject.toString());
    }

    /**
     * Sent as a GET keyed only by fileMd5.
     */
    public static void fileDestroy(String md5) {  //销毁文件
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("fileMd5", md5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest("/api/file/fileDestroy", mJsonObject.toString());
    }

    /**
     * Paging values are passed through as strings together with userId and fileMd5.
     */
    public static void findFileTrack(String id, String md5, String pageNo, String pageSize) {//查询文件访问轨迹
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("userId", id);
            mJsonObject.put("fileMd5", md5);
            mJsonObject.put("pageNo", pageNo);
            mJsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest("/api/file/findFileTrack", mJsonObject.toString());
    }

    /**
     * No paging here, unlike findFileTrack.
     */
    public static void findRecallFileTrack(String id, String md5) {//撤回文件 成功、失败，返回某条文件的全部撤回信息
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("userId", id);
            mJsonObject.put("fileMd5", md5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest("/api/file/findRecallFileTrack", mJsonObject.toString());
    }

    /**
     * Same four fields as findFileTrack, sent to the extract-log path.
     */
    public static void findExtractLogList(String id, String md5, String pageNo, String pageSize) {//提取码访问记录
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("userId", id);
            mJsonObject.put("fileMd5", md5);
            mJsonObject.put("pageNo", pageNo);
            mJsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest("/api/file/findExtractLogList", mJsonObject.toString());
    }

    /**
     * Reads the saved LoginData from preferences. With no saved login, or a login without content,
     * it returns without sending anything.
     */
    public static void uploadUseAppRecord() {  /*提交登陆记录*/
        JSONObject mJsonObject = new JSONObject();
        LoginData lbt = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        if (lbt == null) {
            return;
        }
        if (lbt.getContent() == null) {
            return;
        }
        try {
            mJsonObject.put("userId", lbt.getContent().getUserId());
            // This RequestData carries url and data but no type.
            RequestData mRequestData = new RequestData();
            mRequestData.url = "/api/app/uploadUseAppRecord";
            mRequestData.data = mJsonObject.toString();
            // Uses mRequestFactory directly instead of getRequestFactory. This method is called
            // from uploadDays, which getRequestFactory runs first, so calling getRequestFactory
            // here would re-enter uploadDays and call this method again with no end. When no
            // transport exists yet, it is built here from RestTools.BASEURL, which is what
            // getRequestFactory would do.
            if (mRequestFactory == null) {
                baseUrl = RestTools.BASEURL;
                mRequestFactory = RequestManager.getIRequestManager(baseUrl);
                mRequestFactory.get("/api/app/uploadUseAppRecord", mJsonObject.toString(), new RequestCallBack(mRequestData));
            } else {
                mRequestFactory.get("/api/app/uploadUseAppRecord", mJsonObject.toString(), new RequestCallBack(mRequestData));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * userList is sent under the key userIds.
     */
    public static void createMeetingId(String createUserId, String userList, String meetingName) {  /*创建会议*/
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("createUserId", createUserId);
            mJsonObject.put("userIds", userList);
            mJsonObject.put("meetingName", meetingName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/meeting/add", mJsonObject.toString());
    }

    /**
     * meeginId is sent under meetingId.
     */
    public static void addMeetingMember(String userId, String meeginId, String userList) {  /*添加会议成员*/
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("userId", userId);
            mJsonObject.put("userIds", userList);
            mJsonObject.put("meetingId", meeginId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/meetingUser/add", mJsonObject.toString());
    }

    /**
     * POST with only the meeting id.
     */
    public static void chooseMeeting(String meetingId) {  /*转入会议*/
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("meetingId", meetingId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/meeting/chooseMeeting", mJsonObject.toString());
    }

    /**
     * POST to the meetingUser leave path with only the meeting id; the user is not named in the
     * body.
     */
    public static void meetingLeave(String meetingId) {  /*设置会议人员为离开状态*/
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("meetingId", meetingId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/meetingUser/leave", mJsonObject.toString());
    }

    /**
     * pageStatus is inverted before it is sent as top: 0 becomes 1, and any other value, such as 1
     * or 5, becomes 0. typeStatus goes under display unchanged. Both are ints, so they go out as
     * JSON numbers, unlike most fields here.
     */
    public static void setMeetingStatus(String meetingId, int pageStatus, int typeStatus) {  /*设置会议状态*/
        JSONObject mJsonObject = new JSONObject();

        if (pageStatus == 0) {
            pageStatus = 1;
        } else {
            pageStatus = 0;
        }
        try {
            mJsonObject.put("id", meetingId);
            mJsonObject.put("top", pageStatus);
            mJsonObject.put("display", typeStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/meeting/update", mJsonObject.toString());
    }

    /**
     * Applies the same inversion of pageStatus into top as setMeetingStatus, but sends to
     * updateSetTop without a display field.
     */
    public static void setMeetingTop(String meetingId, int pageStatus) {  /*设置会议置顶*/
        JSONObject mJsonObject = new JSONObject();

        if (pageStatus == 0) {
            pageStatus = 1;
        } else {
            pageStatus = 0;
        }
        try {
            mJsonObject.put("id", meetingId);
            mJsonObject.put("top", pageStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/meeting/updateSetTop", mJsonObject.toString());
    }

    /**
     * pageStatus goes under display exactly as given, with no inversion, unlike the two methods
     * above.
     */
    public static void setMeetingDelete(String meetingId, int pageStatus) {  /*设置会议显示状态*/
        JSONObject mJsonObject = new JSONObject();

        try {
            mJsonObject.put("id", meetingId);
            mJsonObject.put("display", pageStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/meeting/updateSetDisplay", mJsonObject.toString());
    }

    /**
     * The body here is the empty string, not "{}" as in most other methods.
     */
    public static void getChannelList() {
        sendPsotRequest("/api/channel/list", "");
    }

    /**
     * Like getChannelList, this sends "" as the body.
     */
    public static void getMeetingList() {
        sendPsotRequest("/api/meeting/list", "");
    }

    /**
     * Sends the user, meeting and channel ids together; the channel is not sent alone.
     */
    public static void chooseChannel(String userId, String meetingId, String channelId) {

        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("userId", userId);
            mJsonObject.put("meetingId", meetingId);
            mJsonObject.put("channelId", channelId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/channel/chooseChannel", mJsonObject.toString());
    }

    /**
     * Despite its name, this posts to the meetingUser join path.
     */
    public static void getMeetingDetail(String meetingId) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("meetingId", meetingId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/meetingUser/join", mJsonObject.toString());
    }

    /**
     * POST with only the meeting id.
     */
    public static void getMeetingUserList(String meetingId) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("meetingId", meetingId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/meetingUser/list", mJsonObject.toString());
    }

    /**
     * Posts an empty "{}" body.
     */
    public static void findByCompany() {
        JSONObject mJsonObject = new JSONObject();
        sendPsotRequest("/api/watermark/findByCompany", mJsonObject.toString());
    }

    /**
     * Builds its own callback instead of using sendPsotRequest, so the outcome goes out on
     * EventBus as a MeetingDetailEvent. On success the event is "deleteMeetingUser" with the
     * response text; on failure it is "deleteMeetingUserFail" with an empty string.
     */
    public static void deleteMeetingUser(String meetingId, String userId) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("meetingId", meetingId);
            mJsonObject.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestData mRequestData = new RequestData();
        mRequestData.url = "/api/meetingUser/delete";
        mRequestData.data = mJsonObject.toString();
        getRequestFactory().post(new RequestCallBack(mRequestData) {
            @Override
            public void success(ResponseBody responseBody) {
                try {
                    // mResendData comes from RequestCallBack and supplies the path that the checks
                    // below compare against.
                    String url = mResendData.url;
                    int i = -1;
                    // The hash switch is only a quick pre-check. The equals call then confirms the
                    // exact string, since different strings can share a hash. Only a confirmed
                    // match sets i to 0; any other path leaves -1, and no event is posted.
                    switch (url.hashCode()) {
                        case -1491989448:
                            if (url.equals("/api/meetingUser/delete")) {
                                i = 0;
                                break;
                            }
                            break;
                    }
                    switch (i) {
                        case 0:
                            // responseBody.string() reads the body. If it throws, the catch below
                            // posts the failure event instead, so a read error still reaches the
                            // listener.
                            EventBus.getDefault().post(new MeetingDetailEvent("deleteMeetingUser", responseBody.string()));
                            break;

                    }
                } catch (Exception e) {
                    EventBus.getDefault().post(new MeetingDetailEvent("deleteMeetingUserFail", ""));
                }

            }

            @Override
            public void fail(Throwable t) {
                // super.fail runs first, so the base class's failure handling still happens before
                // the failure event is posted.
                super.fail(t);
                EventBus.getDefault().post(new MeetingDetailEvent("deleteMeetingUserFail", ""));
            }
        });
    }

    /**
     * Posts the meeting id under the key id, not meetingId.
     */
    public static void deleteMeeting(String meetingId) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("id", meetingId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/meeting/delete", mJsonObject.toString());
    }

    /**
     * parentId is added only when id is non-empty, so a null or empty id lists the folder without
     * a parent key.
     */
    public static void getZipFolder(String code, String id) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("md5", code);
            if (!TextUtils.isEmpty(id)) {
                mJsonObject.put("parentId", id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest("/api/zipFolder/list", mJsonObject.toString());
    }

    /**
     * code goes into the JSON body, but the upload call receives only the file and the callback,
     * so md5 travels only on the RequestData.
     */
    public static void addZipFile(String code, String data) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("md5", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequestfile("/api/zipFolder/add", mJsonObject.toString(), data);
    }

    /**
     * Sends the schedule as ten string fields with no checking here. startTime and endTime go out
     * in whatever format the caller used.
     */
    public static void scheduleMeeting(String userId, String theme, String place, String meetingName, String startTime, String endTime, String type, String meetingPwd, String userIds, String meetingCode) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("userId", userId);         //用户ID
            mJsonObject.put("theme", theme);           //主题
            mJsonObject.put("place", place);           //地点
            mJsonObject.put("meetingName", meetingName);         //会议名称
            mJsonObject.put("startTime", startTime);     //开始时间
            mJsonObject.put("endTime", endTime);         //结束时间
            mJsonObject.put("type", type);           //会议类型 1 视频会议  2  语音会议
            mJsonObject.put("meetingPwd", meetingPwd);     //会议密码
            mJsonObject.put("userIds", userIds);         //被邀请人ID 参与群聊人员的编号
            mJsonObject.put("meetingCode", meetingCode);    //会议编码
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/video/scheduleMeeting", mJsonObject.toString());
    }

    /**
     * The arguments are mapped across by name: typeStatus becomes pageNo and pageStatus becomes
     * pageSize, both as decimal strings. For example, typeStatus 2 and pageStatus 10 send pageNo
     * "2" and pageSize "10".
     */
    public static void findVideoMeetingList(String status, int typeStatus, int pageStatus) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("status", status);
            mJsonObject.put("pageSize", pageStatus + "");
            mJsonObject.put("pageNo", typeStatus + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/video/findVideoMeetingList", mJsonObject.toString());
    }

    /**
     * The type argument is sent under the key status.
     */
    public static void joinOrExitMeeting(String meetingCode, String type) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("meetingCode", meetingCode);
            mJsonObject.put("status", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/video/joinOrExitMeeting", mJsonObject.toString());
    }

    /**
     * The meetingId argument is sent under the key meetingCode.
     */
    public static void endMeeting(String meetingId) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("meetingCode", meetingId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/video/endMeeting", mJsonObject.toString());
    }

    /**
     * GET with both meetingId and meetingCode. A null value for either one drops that key.
     */
    public static void findVideoMeetingDetail(String meetingCode, String meetingId) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("meetingId", meetingId);
            mJsonObject.put("meetingCode", meetingCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendRequest("/api/video/findVideoMeetingDetail", mJsonObject.toString());
    }

    /**
     * The emdTime argument goes under endTime and status is passed through unchanged.
     */
    public static void updateScheduleMeeting(String meetingId, String theme, String place, String meeginName, String startTime, String emdTime, String status) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("meetingId", meetingId);         //会议ID
            mJsonObject.put("theme", theme);           //主题
            mJsonObject.put("place", place);           //地点
            mJsonObject.put("meetingName", meeginName);//会议名称
            mJsonObject.put("startTime", startTime);   //开始时间
            mJsonObject.put("endTime", emdTime);          //结束时间
            mJsonObject.put("status", status);        //会议状态 启用  未启用
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/video/updateScheduleMeeting", mJsonObject.toString());
    }

    /**
     * The second argument, although named meetingCode, is sent as userIds.
     */
    public static void inviteUserJoinMeeting(String meetingId, String meetingCode) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("meetingId", meetingId);         //会议ID:
            mJsonObject.put("userIds", meetingCode);           //参与的人ids
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/video/inviteUserJoinMeeting", mJsonObject.toString());
    }

    /**
     * The second argument is sent as isJoinMeeting. The key leavReason is spelled exactly as
     * shown.
     */
    public static void dealInviteMeeting(String id, String meetingCode, String leavReason) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("id", id);
            mJsonObject.put("isJoinMeeting", meetingCode);
            mJsonObject.put("leavReason", leavReason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/video/dealInviteMeeting", mJsonObject.toString());
    }

    /**
     * The first argument is sent as userId; only meetingId and that value go into the body.
     */
    public static void kickOutExitMeeting(String meetingCode, String meetingId, String groupId) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("meetingId", meetingId);
            mJsonObject.put("userId", meetingCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/video/kickOutExitMeeting", mJsonObject.toString());
    }

    /**
     * The first argument is sent as id to the same update endpoint setMeetingStatus uses, but with
     * meetingName instead of top and display.
     */
    public static void changeMeetingName(String meetingCouse, String newmeetingName) {  /*修改会议名称*/
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("id", meetingCouse);
            mJsonObject.put("meetingName", newmeetingName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPsotRequest("/api/meeting/update", mJsonObject.toString());
    }

    /**
     * GET sender. The path and body are passed to get directly and also stored on the RequestData,
     * so the callback knows which request is answering. No type is set.
     */
    private static void sendRequest(String url, String data) {
        RequestData mRequestData = new RequestData();
        mRequestData.url = url;
        mRequestData.data = data;
        INetRequest mRequest = getRequestFactory();
        mRequest.get(url, data, new RequestCallBack(mRequestData));
    }


    /**
     * Works like sendRequest but also sets RequestData.type. Callers such as sendSms and
     * getUserInfo use that field to tag their responses.
     */
    private static void sendRequestData(String url, String data, String type) {
        RequestData mRequestData = new RequestData();
        mRequestData.url = url;
        mRequestData.data = data;
        mRequestData.type = type;
        INetRequest mRequest = getRequestFactory();
        mRequest.get(url, data, new RequestCallBack(mRequestData));
    }

    /**
     * path is wrapped as a File without checking that it exists. url and data are kept on the
     * RequestData, while postFile receives only the file and the callback.
     */
    private static void sendRequestfile(String url, String data, String path) {
        RequestData mRequestData = new RequestData();
        mRequestData.url = url;
        mRequestData.data = data;
        File file = new File(path);
        INetRequest mRequest = getRequestFactory();
        mRequest.postFile(file, new RequestCallBack(mRequestData));
    }

    /**
     * updateImage receives the whole list at once; the list is not split here.
     */
    private static void sendRequestfileList(String url, String data, List<File> path) {
        RequestData mRequestData = new RequestData();
        mRequestData.url = url;
        mRequestData.data = data;
        INetRequest mRequest = getRequestFactory();
        mRequest.updateImage(path, new RequestCallBack(mRequestData));
    }

    /**
     * POST sender. post receives only the callback, so the path and body reach the transport only
     * through the RequestData the callback wraps.
     */
    private static void sendPsotRequest(String url, String data) {

        RequestData mRequestData = new RequestData();
        mRequestData.url = url;
        mRequestData.data = data;
        INetRequest mRequest = getRequestFactory();
        mRequest.post(new RequestCallBack(mRequestData));
    }

    /**
     * Identical to sendPsotRequest except that it also records type on the RequestData;
     * checkupdates calls it with "1".
     */
    private static void sendUpDataRequest(String url, String data, String type) {
        RequestData mRequestData = new RequestData();
        mRequestData.url = url;
        mRequestData.data = data;
        mRequestData.type = type;
        INetRequest mRequest = getRequestFactory();
        mRequest.post(new RequestCallBack(mRequestData));
    }

    /**
     * Reads the stored "uploadDays" string and calls uploadUseAppRecord when that string is empty
     * or differs from new TimeUtil().getTime(). When they match, nothing is sent. This class never
     * writes the preference, so until other code stores the current value, every request first
     * tries the usage upload.
     */
    private static void uploadDays() {
        uploadDays = (String) PreferencesManager.getSingleInstance().getData("uploadDays", "", "uploadDays");
        if (TextUtils.isEmpty(uploadDays)) {
            uploadUseAppRecord();
        } else if (!uploadDays.equals(new TimeUtil().getTime())) {
            //如果上传时间不为当天则上传
            uploadUseAppRecord();
        }

    }

    /**
     * Clears the shared transport. The next getRequestFactory call rebuilds it from
     * RestTools.BASEURL, which also undoes any host set by getipAddress.
     */
    public static void empty() {
        mRequestFactory = null;
    }
}
