/*
 * Gathers app-wide helpers for an instant-messaging client: choosing the login screen, keeping a
 * recent-files list in preferences, classifying JSON chat payloads, building conversation
 * previews, capturing device and media data, and one-time SDK start-up. Most methods are instance
 * methods on a stateless object, so callers simply create `new ToolUtil()` where needed, and the
 * class does the same internally. Persistent state lives in `PreferencesManager` under fixed keys
 * such as "latelyFileList", "ipBean" and "loginBean". Every screen launch goes through
 * `startActivityUtil`, so the double-click gate applies to all of them. `initSdk` must run once
 * with the application context before the update, download, crypto and floating-window libraries
 * are used.
 */
package com.ralnenix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.facebook.android.crypto.keychain.AndroidConceal;
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain;
import com.facebook.crypto.CryptoConfig;
import com.facebook.soloader.SoLoader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.FileDownloader;
import com.lzf.easyfloat.EasyFloat;
import com.altania.HuaweiMDMController;
import com.altania.Huawei_SecurityControl;
import com.ralnenix.crash.CrashHandler;
import com.ralnenix.db.download.DownloadManager;
import com.ralnenix.db.download.OkHttp3FileDownloaderConnection;
import com.ralnenix.db.download.SSLTrustUtils;
import com.ralnenix.imcore.IMChatActivity;
import com.ralnenix.imcore.IMLoginOutActivity;
import com.ralnenix.imcore.IMLoginV2Activity;
import com.ralnenix.imcore.MainApplication;
import com.ralnenix.imcore.OrdinaryLoginActivity;
import com.ralnenix.imcore.ScanCodeLoginActivity;
import com.ralnenix.imcore.experience.ExperienceLoginActivity;
import com.ralnenix.model.ApprovalMessage;
import com.ralnenix.model.ApprovalWorkMessage;
import com.ralnenix.model.EnterpriseBean;
import com.ralnenix.model.IpBeanList;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.MeetingDetails;
import com.ralnenix.model.MeetingDetailsList;
import com.ralnenix.model.MergeMessage;
import com.ralnenix.model.RecallMessage;
import com.ralnenix.model.WorkLogBean;
import com.ralnenix.net.OKHttpUpdateHttpService;
import com.ralnenix.tools.FileProviderUtils;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.sp.PreferencesManager;
import com.ralnenix.util.view.AgreementTextView;
import com.ralnenix.util.view.PrivacyTextView;
import com.elmedor.data.MSGTYPE;
import com.elmedor.data.db.ChatMessage;
import com.elmedor.data.db.ConversationInfo;
import com.elmedor.data.db.FileMsg;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ToolUtil {

    /**
     * Log tag used by `Log` calls and by `LogUtil.writeToFile` in the device-id and start-up
     * helpers.
     */
    private String TAG = "ToolUtil";

    /**
     * Picks the login screen from `Common.intranet_version` and the stored "ipBean" settings, and
     * starts it as the root of a fresh task.
     */
    public void loginSelection(Context context) {
        // On the intranet build, a stored `isAutoLogin` of "0" selects password login. Any other
        // value, or no stored settings at all, selects QR-code login.
        if (Common.intranet_version.equals("1")) {
            IpBeanList ipBeanList = PreferencesManager.getSingleInstance().getModleData("ipBean", IpBeanList.class, "ipBean");
            if (ipBeanList != null) {
                if (ipBeanList.getContent().getIsAutoLogin().equals("0")) {
                    Intent intent = new Intent(context, OrdinaryLoginActivity.class);
                    // CLEAR_TASK together with NEW_TASK drops the existing back stack, so Back
                    // cannot return to screens from the old session. NEW_TASK is also required
                    // because `context` may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    new ToolUtil().startActivityUtil(context, new Intent(intent));
                } else {
                    //二维码登录
                    Intent intent = new Intent(context, ScanCodeLoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    new ToolUtil().startActivityUtil(context, new Intent(intent));
                }
            } else {
                //二维码登录
                Intent intent = new Intent(context, ScanCodeLoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                new ToolUtil().startActivityUtil(context, new Intent(intent));
            }
        } else {
            if ("0".equals("1")) {
                Intent intent = new Intent(context, IMLoginV2Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                new ToolUtil().startActivityUtil(context, new Intent(intent));
            } else {
                // Non-intranet builds land on the experience login screen.
                Intent intent = new Intent(context, ExperienceLoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                new ToolUtil().startActivityUtil(context, new Intent(intent));
            }
        }
    }

    /**
     * 根据屏幕宽计算每行选择的图片数，显示合适的大小
     */
    public static int getImageItemWidth(Activity context) {
        // The column count is the screen width in whole inches, with a minimum of four. Example:
        // 1080 px at 440 dpi gives 2, which is raised to 4; density 2.75 gives a 5 px gap; (1080 −
        // 3·5) / 4 = 266 px per item.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // 每行至少4个，item之间的间距为2dp
        int num = screenWidth/context.getResources().getDisplayMetrics().densityDpi;
        if (num<4){
            num=4;
        }
        // Each gap is 2 dp converted to pixels and truncated, and there are num−1 gaps between num
        // items.
        int horizontalPadding = (int) (2 * context.getResources().getDisplayMetrics().density);
        return (screenWidth - horizontalPadding * (num - 1)) / num;
    }

    /**
     * Hides the keyboard only when a view in the activity has focus, because the window token is
     * taken from that view.
     */
    public void hideSoftKeyboard(Activity activity)
    {
        //获取当前Activity上的焦点
        View view = activity.getCurrentFocus();
        if (view != null)
        {
            //获得系统服务
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            //隐藏软键盘
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Moves `enterpriseBean` to the end of the recent-files JSON list in preferences. Example:
     * stored [A,B,C] plus B becomes [A,C,B], so the newest entry is last. The list has no size
     * cap, and any parse or storage failure is only printed.
     */
    public void addLatelyFile(EnterpriseBean enterpriseBean) {
        try {
            List<EnterpriseBean> latelyFileList = new ArrayList<>();
            String data = (String) PreferencesManager.getSingleInstance().getData("latelyFileList", "", "latelyFileList");
            Type type = new TypeToken<List<EnterpriseBean>>() {
            }.getType();
            // An empty stored string makes Gson return null, which the null check below treats as
            // an empty history.
            List<EnterpriseBean> o = new Gson().fromJson(data, type);
            if (o != null) {
                if (o.size() > 0) {
                    // Only the first entry with the same id is removed. The loop breaks at once,
                    // because the enhanced for-loop must not continue after `remove` changes the
                    // list.
                    for (EnterpriseBean enterpriseBean1 : o) {
                        if (enterpriseBean1.getId().equals(enterpriseBean.getId())) {
                            o.remove(enterpriseBean1);
                            break;
                        }
                    }
                    latelyFileList.addAll(o);
                }
            }
            latelyFileList.add(enterpriseBean);

            PreferencesManager.getSingleInstance().putData("latelyFileList", new Gson().toJson(latelyFileList), "latelyFileList");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the stored recent-files list in insertion order, oldest first. If nothing is stored,
     * it returns an empty list rather than null.
     */
    public List<EnterpriseBean> getLatelyFile() {
        List<EnterpriseBean> latelyFileList = new ArrayList<>();
        String data = (String) PreferencesManager.getSingleInstance().getData("latelyFileList", "", "latelyFileList");
        Type type = new TypeToken<List<EnterpriseBean>>() {
        }.getType();
        List<EnterpriseBean> enterpriseBeanList = new Gson().fromJson(data, type);
        if (enterpriseBeanList != null) {
            if (enterpriseBeanList.size() > 0) {
                latelyFileList.addAll(enterpriseBeanList);
            }
        }
        return latelyFileList;
    }


    /**
     * Turns a version string into an int by deleting '_', '-' and '.', then parsing the digits.
     * Example: "1.2.10" becomes 1210. Any non-digit left over, or overflow, is caught and gives 0.
     */
    public static int  versionComparison(String version){
        int version_int = 0;
        try {
            String version1 = version.replace("_", "");
            String version2 = version1.replace("-", "");
            String version3 = version2.replace(".", "");
            version_int = Integer.parseInt(version3);
        }catch (Exception e){
            e.printStackTrace();
        }
        return version_int;
    }

    /**
     * Tests camera availability by opening the default camera and releasing it at once. Any
     * exception from `Camera.open` counts as unusable.
     */
    public static boolean isCameraCanUse() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
        } catch (Exception e) {
            canUse = false;
        }
        // A null camera without an exception still reports true, since `canUse` is cleared only
        // when opening throws.
        if (canUse && mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
        return canUse;
    }



    /**
     * Returns the IMEI of slot 0 on API 26 and above, and null below that or when the call throws,
     * for example without phone permission. The value is also written to the log file.
     */
    public String getImei(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = tm.getImei(0);
            }
            LogUtil.writeToFile(TAG, "getImei1 = "+imei);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public String getIccid(Context context) {
        String iccid = null;
        try {

            SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
            List<SubscriptionInfo> subscriptionInfoList =
                    subscriptionManager.getActiveSubscriptionInfoList();
            if (subscriptionInfoList != null && subscriptionInfoList.size() > 0) {
                for (SubscriptionInfo item: subscriptionInfoList) {
                    iccid = item.getIccId();
                    LogUtil.writeToFile(TAG, "iccid = "+item.getIccId());
                }
                iccid = subscriptionInfoList.get(0).getIccId();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.writeToFile(TAG, "getSimSerialNumber1"+e.toString());
        }
        return iccid;
    }

    /**
     * Calls `TelephonyManager.getSubscriberId(int)` through reflection with subscription index 0
     * and logs the result. It returns "" when the method is missing or throws.
     */
    public String getSubscriberId1(Context cx) {
        TelephonyManager tm = (TelephonyManager) cx.getSystemService(Context.TELEPHONY_SERVICE);
        String iccid = "";
        try {
            Method met = tm.getClass().getMethod("getSubscriberId", int.class);
            if (met != null) {
                iccid = (String) met.invoke(tm, 0);
                LogUtil.writeToFile(TAG, "imsi " + iccid);
            }
        } catch (Exception e) {
            LogUtil.writeToFile(TAG, "getSimSerialNumber " + e.toString());
        }
        return iccid;
    }

    /**
     * 获取视频的缩略图
     */
    public Bitmap getvoideImage(String videoPath) {
        // Returns a frame picked by `MediaMetadataRetriever` as a thumbnail, or null if the path
        // cannot be read. The retriever is released in `finally` on both paths.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e1) {
        } finally {
            releaseRetriever(retriever);
        }

        return bitmap;
    }
    /**
     * Returns the video duration metadata as a string of milliseconds. It returns "" when the
     * source fails; it may return null if the key is absent.
     */
    public String getvoideTime(String path)
    {
        String time="";
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            time=duration;
        }catch (Exception e){

        } finally {
            releaseRetriever(retriever);
        }

        return time;
    }

    /**
     * `release` failures are swallowed so a cleanup error never replaces the thumbnail or duration
     * result.
     */
    private void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
        }
    }
    /**
     * Reports whether the extension is mp4 or 3gp, case-insensitively. A trailing ".zmte" is
     * stripped first, so "clip.MP4.zmte" and "clip.mp4" both give true. A URL without a dot
     * compares its whole text as the extension.
     */
    private boolean isItVideo(String url) {
        boolean fileType;
        if (url.endsWith(".zmte")) {
            String url1 = url.substring(0, url.length() - ".zmte".length());
            String videoType = url1.substring(url1.lastIndexOf(".") + 1, url1.length())
                    .toLowerCase();
            switch (videoType) {
                case "mp4":
                case "3gp":
                    fileType = true;
                    break;
                default:
                    fileType = false;
                    break;
            }
        } else {
            String videoType = url.substring(url.lastIndexOf(".") + 1, url.length())
                    .toLowerCase();
            switch (videoType) {
                case "mp4":
                case "3gp":
                    fileType = true;
                    break;
                default:
                    fileType = false;
                    break;
            }
        }
        return fileType;
    }


    public String getRemindUser(List<String> usernameList) {

        String nameList = "";
        if (usernameList != null && usernameList.size() > 0) {
            for (int i = 0; i < usernameList.size(); i++) {
                if (i == 0) {
                    nameList += usernameList.get(i) + "  ";
                } else {
                    nameList += "@" + usernameList.get(i) + "  ";
                }
            }
        }
        return nameList;
    }

    /**
     * 判断用户的密码是否符合要求，使其同时包含数字和字母
     */
    public boolean isPassword(String pwd) {
        // The look-aheads reject a leading digit, an all-digit string and an all-letter string.
        // Only ASCII letters and digits, 6 to 16 of them, are allowed. Example: "abc123" passes,
        // while "123abc" and "abcdef" fail.
        boolean isMatch;
        //密码最少6-16字母数字组合
        String reg = "^(?![0-9])(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";
        isMatch = Pattern.compile(reg).matcher(pwd).matches();
        Log.i(TAG, "isPassword: 是否密码正则匹配" + isMatch);
        return isMatch;
    }

    /**
     * Sends a badge count to a launcher content provider through `ContentResolver.call`. The
     * launcher is identified by this app's package and launch activity class. Any failure, such as
     * a missing provider or no launch intent, is caught and logged.
     */
    public void setBadge(int count) {
        try {
            Bundle bunlde = new Bundle();

            Context c = MainApplication.getInstance();

            String launchClassName = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName()).getComponent().getClassName();
            String packageName = c.getPackageName();

            bunlde.putString("package", packageName);
            bunlde.putString("class", launchClassName);
            bunlde.putInt("badgenumber", count);
            c.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bunlde);
        } catch (Exception e) {
            Log.d("华为桌面图标", e.getMessage());
        }

    }

    /**
     * Breaks `msg` into chunks of `numberOfBytes` characters (not bytes) joined by CRLF. Example:
     * a 10-character text with size 4 gives "abcd\r\nefgh\r\nij". A size of 0 or less returns "",
     * and a text no longer than the size is returned unchanged.
     */
    public String splitString(String msg, int numberOfBytes) {
        String a = "";
        if (numberOfBytes > 0) {
            if (msg.length() > numberOfBytes) {
                int i = msg.length();
                // 能够被整除的数目数
                int alreadyExactlyDivided = i / numberOfBytes;
                // 最后一段剩余的字符个数
                int lastRestSignedNumber = i % numberOfBytes;
                // 需要被分割的段数
                final int splitNumber = lastRestSignedNumber == 0 ? alreadyExactlyDivided : alreadyExactlyDivided + 1;

                for (int j = 0; j < splitNumber; j++) {
                    // The last chunk takes everything from its start, so a short remainder is
                    // included and gets no trailing CRLF.
                    if (j == splitNumber - 1) {
                        a = a + msg.substring(j * numberOfBytes);
                    } else {
                        a = a + msg.substring(j * numberOfBytes, (j + 1) * numberOfBytes) + "\r\n";
                    }
                }
            } else {
                a = msg;
            }


        }

        return a;
    }

    /**
     * drawable转bitmap
     *
     * @return bitmap
     */
    public static final Bitmap drawableToBitmap(Drawable drawable) {
        // Draws the drawable at its intrinsic size. Translucent drawables get ARGB_8888 to keep
        // alpha, and opaque ones get the smaller RGB_565.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before `draw`, otherwise the drawable paints into whatever bounds it
        // already had.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    //根据系统的缓存机制来获取bitmap
    public static Bitmap loadBitmapFromViewBySystem(View v) {
        // Returns the view's drawing cache, which stays enabled on the view after the call. The
        // cache can be null, for example before layout.
        if (v == null) {
            return null;
        }
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        return v.getDrawingCache();
    }

    public static Bitmap getViewBitmap(View view) {
        // Renders the view at its current laid-out size. The view must have non-zero width and
        // height, because `createBitmap` rejects zero dimensions.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap convertViewToBitmap(View view, int bitmapWidth, int bitmapHeight) {
        // Draws the view into a bitmap of the given size. The view keeps its own layout, so any
        // area it does not cover stays transparent.
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * True only when the JSON parses as a `MergeMessage` whose `mergeMessageType` is the string
     * "true". Malformed JSON, or a null parse result, is caught and gives false.
     */
    public boolean isMerge(String json) {
        boolean isMerageMessageType = false;
        try {
            MergeMessage mergeMessage = new Gson().fromJson(json, MergeMessage.class);
            if (!TextUtils.isEmpty(mergeMessage.getMergeMessageType())) {
                if (mergeMessage.getMergeMessageType().equals("true")) {
                    isMerageMessageType = true;
                }
            }
        } catch (Exception e) {

        }
        return isMerageMessageType;
    }

    public boolean isApproval(String json) {
        boolean isApprovalMessageType = false;
        try {
            // The substring check skips the Gson parse for payloads that cannot contain a source
            // field.
            if(!json.contains("source")){
                return false;
            }
            ApprovalMessage mergeMessage = new Gson().fromJson(json, ApprovalMessage.class);
            if(mergeMessage!=null){
                if (!TextUtils.isEmpty(mergeMessage.getSource())) {
                    // Only a source of "h5" marks an approval message.
                    if (mergeMessage.getSource().equals("h5")) {
                        isApprovalMessageType = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isApprovalMessageType;
    }


    /**
     * Treats any payload that parses with a non-empty `id` as a meeting message.
     */
    public boolean isMeeting(String json) {
        boolean isMeetingMessageType = false;
        try {
            MeetingDetailsList meetingDetails = new Gson().fromJson(json, MeetingDetailsList.class);
            if (meetingDetails != null) {
                if (!TextUtils.isEmpty(meetingDetails.id)) {
                    isMeetingMessageType = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isMeetingMessageType;
    }

    /**
     * Returns the parsed recall notice when the JSON has "recallContent" and a non-empty
     * conversation id, otherwise null. The logged-in user's real name in double quotes is replaced
     * with "你" (you). Example: `"name" recalled a message` becomes `你 recalled a message` for that
     * user.
     */
    public RecallMessage isRecall(String json) {
        RecallMessage recallMessag = null;
        try {
            // If no "loginBean" is stored, the later `getRealName` call throws inside the try, and
            // the method returns null.
            LoginData loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
            if(!json.contains("recallContent")){
                return null;
            }
            RecallMessage mergeMessage = new Gson().fromJson(json, RecallMessage.class);
            if(mergeMessage!=null){
                if (!TextUtils.isEmpty(mergeMessage.getConversationInfoId())) {
                    if (mergeMessage.getRecallContent().contains("\"" + loginData.getContent().getRealName() + "\"")) {
                        mergeMessage.setRecallContent(mergeMessage.getRecallContent().replace("\"" + loginData.getContent().getRealName() + "\"", "你"));
                    } else {
                        mergeMessage.setRecallContent(mergeMessage.getRecallContent());
                    }
                    recallMessag = mergeMessage;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recallMessag;
    }
    /**
     * Treats any payload that parses with a non-empty `workLogType` as a work-log message.
     */
    public boolean isWorkLog(String json) {
        boolean isWorkLogMessageType = false;
        try {
            WorkLogBean workLogBean = new Gson().fromJson(json, WorkLogBean.class);
            if (workLogBean != null) {
                if (!TextUtils.isEmpty(workLogBean.getWorkLogType())) {
                    isWorkLogMessageType = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isWorkLogMessageType;
    }

    /**
     * A work approval needs both a non-empty source and a non-empty URL.
     */
    public boolean isApprovalWork(String json) {
        boolean isApprovalWorkMessageType = false;
        try {
            ApprovalWorkMessage mergeMessage = new Gson().fromJson(json, ApprovalWorkMessage.class);
            if(mergeMessage!=null) {
                if (!TextUtils.isEmpty(mergeMessage.getSource()) && !TextUtils.isEmpty(mergeMessage.getUrl())) {
                    isApprovalWorkMessageType = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isApprovalWorkMessageType;
    }


    /**
     * Builds a preview of a merged-forward message from at most its first four entries, one
     * "nickname:summary" line each. Lines are joined with '\n', with no newline after the last.
     * Example: six messages give four lines.
     */
    public String getMergeContent(MergeMessage mergeMessage) {
        List<ChatMessage> chatMessages = mergeMessage.getMessageList();
        String mAllText = "";
        String oneString = "";
        for (int i = 0; i < chatMessages.size(); i++) {
            if (i <= 3) {
                ChatMessage chatMessage = chatMessages.get(i);
                String mText = chatMessage.getContent();
                switch (chatMessage.getMsgType()) {
                    case MSG_DATA_TEXT:
                        // A nested merged message shows its title, and an approval payload shows a
                        // placeholder instead of raw JSON.
                        if (new ToolUtil().isMerge(chatMessage.getContent())) {
                            MergeMessage mergeMessage1 = new Gson().fromJson(chatMessage.getContent(), MergeMessage.class);
                            mText = chatMessage.getNickName() + ":" + mergeMessage1.getMergeMessageTitle();
                        } else if (mAllText.contains("\uD83D\uDCDE")) {
                            mText = chatMessage.getNickName() + ":[特殊消息]";
                        } else if (new ToolUtil().isApproval(chatMessage.getContent())) {
                            mText = chatMessage.getNickName() + ":[审批消息]";
                        } else {
                            mText = chatMessage.getNickName() + ":" + mText;
                        }
                        break;
                    case MSG_DATA_IMAGE:
                        mText = chatMessage.getNickName() + ":[图片]";
                        break;
                    case MSG_DATA_VOICE:
                        mText = chatMessage.getNickName() + ":[语音]";
                        break;
                    case MSG_DATA_LOCALMAP:
                        mText = chatMessage.getNickName() + ":[地图]";
                        break;
                    case MSG_DATA_SYSTEM:
                        mText = chatMessage.getNickName() + ":[系统消息]";
                        break;
                    case MSG_DATA_FILE:

                        FileMsg fileMsg = chatMessage.getFileMsg();
                        String fileType = "";
                        // A file entry is labelled as an image only when its file JSON says
                        // `fileType` "image". A missing `FileMsg` falls back to the file label.
                        if (fileMsg!=null){
                            fileType= getFileType(fileMsg.content);
                        }
                        if ("image".equals(fileType)) {
                            mText = chatMessage.getNickName() + ":[图片]";
                        } else {
                            mText = chatMessage.getNickName() + ":[文件]";
                        }
                        break;
                    case MSG_DATA_CUSTOMMSG:

                        mText=chatMessage.getNickName()+":[自定义消息]";
                        break;
                }
                // The newline is omitted after index 3 or the final message, whichever comes
                // first. The `else` branch stops the loop once four lines are built.
                if (i == 3 | i==chatMessages.size() - 1) {
                    oneString = mText;
                } else {
                    oneString =  mText +"\n";
                }
                mAllText += oneString;

            } else {
                break;
            }

        }
        return mAllText;
    }

    /**
     * Reads `fileType` from a file-message JSON. It returns "" when the key is absent or the text
     * is not valid JSON.
     */
    public String getFileType(String content){
        JSONObject jasonObject = null;
        String fileType = "";
        try {
            jasonObject = new JSONObject(content);
            fileType = jasonObject.optString("fileType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fileType;
    }

    /**
     * Reads the `content` field in the same way, with "" for a missing key or invalid JSON.
     */
    public String getFileContent(String content){
        JSONObject jasonObject = null;
        String fileContent = "";
        try {
            jasonObject = new JSONObject(content);
            fileContent = jasonObject.optString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fileContent;
    }


    /**
     * Strips a leading U+FEFF byte-order mark, then reads `width` only if `JsonUtil.validate`
     * accepts the text. Null, invalid or failing input gives "".
     */
    public String getImageContentWidth(String content) {
        String content2 = "";
        try {
            if (null != content && content.startsWith("\ufeff")) {
                content2 = content.substring(1);
            } else {
                content2 = content;
            }
            JSONObject jasonObject = null;
            String width = "";
            if (JsonUtil.validate(content2)) {
                jasonObject = new JSONObject(content2);
                width = jasonObject.optString("width");
            }
            return width;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads `height` directly without BOM stripping or pre-validation, so a BOM-prefixed payload
     * fails to parse and gives "".
     */
    public String getImageContentHeight(String content) {
        JSONObject jasonObject = null;
        String height = "";
        try {
            jasonObject = new JSONObject(content);
             height = jasonObject.optString("height");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return height;
    }
    /**
     * Returns a one-line preview of the newest message that is not secret-chat and not a voice
     * message containing the "888" marker. It scans from the end after reversing `getAllMessage()`
     * in place. If every message is skipped, it returns "".
     */
    public String getReplyContent(ConversationInfo conversationInfo) {

        String content = "";
        List<ChatMessage> chatMessageList = conversationInfo.getAllMessage();
        Collections.reverse(chatMessageList);

        for (ChatMessage chatMessage : chatMessageList) {
            if(chatMessage.getContent().contains(Common.SECRET_CHAT)){
                continue;
            }
            if(chatMessage.getMsgType() == MSGTYPE.MSG_DATA_VOICE){
                if(chatMessage.getContent().contains("888")){
                    continue;
                }
            }
            content = chatMessage.getContent();
            switch (chatMessage.getMsgType()) {
                case MSG_DATA_TEXT:
                    break;
                case MSG_DATA_IMAGE:
                    content = "[图片]";
                    break;
                case MSG_DATA_VOICE:
                    // The voice content is put in the seconds placeholder, so that content is read
                    // as the clip length.
                    content = "[语音:" + chatMessage.getContent() + "秒]";
                    break;
                case MSG_DATA_LOCALMAP:
                    content = "[位置]";
                    break;
                case MSG_DATA_SYSTEM:
                    break;
                case MSG_DATA_CUSTOMMSG:
                    content = "[自定义消息]";
                    break;

                case MSG_DATA_FILE:
                    FileMsg fileMsg = chatMessage.getFileMsg();
                    String fileType = getFileType(fileMsg.content);
                    if (!TextUtils.isEmpty(fileType)) {
                        // A file counts as an image if `fileType` is "image" or the message text
                        // carries the image-file phrase.
                        if ("image".equals(fileType) | chatMessage.getContent().contains("这是个图片文件")) {
                            content = "[图片]";
                        } else {
                            content = "[文件]";
                        }
                    } else {
                        content = "[文件]";
                    }
                    break;
                default:
                    break;
            }

            // Group-join system text is rewritten to say 群 instead of 讨论组, then the loop stops
            // after this first usable message.
            if (content.contains("加入讨论组")) {
                content = content.replace("讨论组", "群");
            }
            break;
        }
        return content;
    }

    /**
     * Linear search: true as soon as a conversation's `targetId` equals `userId`.
     */
    public boolean isContainConversationInfo(List<ConversationInfo> allConversationInfo, String userId) {
        boolean isContain = false;
        for(ConversationInfo conversationInfo:allConversationInfo){
            if(conversationInfo.getTargetId().equals(userId)){
                isContain=true;
                break;
            }
        }
        return isContain;
    }

    /**
     * Passes package names to the security-control singleton to block their uninstall, only on API
     * 29 and above. Failures are printed.
     */
    public void setUninstall(ArrayList<String> list){
        try {
            int version=Build.VERSION.SDK_INT;
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q){
                Huawei_SecurityControl.getSingleInstance().addDisallowedUninstallApps(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list without conversations whose `targetId` equals `Common.workisDual`. The
     * input list is not changed.
     */
    public List<ConversationInfo> deleteConversationInfo(List<ConversationInfo> all_conversationInfo){
        List<ConversationInfo> newAll_ConversationInfo = new ArrayList<>();
        for (ConversationInfo conversationInfo:all_conversationInfo){
            if(conversationInfo.getTargetId().equals(Common.workisDual)){
                continue;
            }else {
                newAll_ConversationInfo.add(conversationInfo);
            }
        }
        return  newAll_ConversationInfo;
    }
    /**
     * Keeps only conversations that have messages and clears the unread status of the empty ones.
     * The kept list then goes through `deleteMessaeg` to drop hidden approval messages. Duplicates
     * are not checked.
     */
    public List<ConversationInfo> deleteRepeat(List<ConversationInfo> allConversatioInfos) {
        List<ConversationInfo> deleteRepeatList = new ArrayList<>();
        for (ConversationInfo conversationInfo : allConversatioInfos) {
            List<ChatMessage> chatMessageList = conversationInfo.getAllMessage();
            if (chatMessageList != null && chatMessageList.size() > 0) {
                deleteRepeatList.add(conversationInfo);
            } else {
                conversationInfo.clearMessagesUnreadStatus();
            }
        }
        return deleteMessaeg(deleteRepeatList);
    }
    /**
     * Same filter as `deleteRepeat`, but without the approval-message cleanup.
     */
    public List<ConversationInfo> deleteEmpty(List<ConversationInfo> allConversatioInfos) {
        List<ConversationInfo> deleteRepeatList = new ArrayList<>();
        for (ConversationInfo conversationInfo : allConversatioInfos) {
            List<ChatMessage> chatMessageList = conversationInfo.getAllMessage();
            if (chatMessageList != null && chatMessageList.size() > 0) {
                deleteRepeatList.add(conversationInfo);
            } else {
                conversationInfo.clearMessagesUnreadStatus();
            }
        }
        return deleteRepeatList;
    }

    /**
     * Copies each conversation's newest message send time into its `lastTime`, leaving it
     * unchanged when there are no messages. It returns a new list holding the same objects.
     */
    public List<ConversationInfo> setTime(List<ConversationInfo> allConversationInfos) {
        List<ConversationInfo> setTime = new ArrayList<>();
        for (ConversationInfo info : allConversationInfos) {
            List<ChatMessage> messages = info.getLastestMessages(0, 1);
            if (messages != null && messages.size() > 0) {
                info.setLastTime(messages.get(0).getSendTime());
            }
            setTime.add(info);
        }
        return setTime;
    }


    /**
     * Runs `deleteInfo` on each entry and writes the result back at the same index, so the given
     * list is changed and returned.
     */
    public List<ConversationInfo> deleteMessaeg(List<ConversationInfo> setTimeList) {
        for (int i = 0; i < setTimeList.size(); i++) {
            ConversationInfo conversationInfo = setTimeList.get(i);
            conversationInfo = deleteInfo(conversationInfo);
            setTimeList.set(i, conversationInfo);
        }
        return setTimeList;


    }

    /**
     * Among the latest 10 messages, deletes every approval message whose `hasMsg` is false. For
     * each deletion it also clears the conversation's unread status, so hidden approvals do not
     * count as unread.
     */
    private ConversationInfo deleteInfo(ConversationInfo info) {
        List<ChatMessage> chatMessageList = info.getLastestMessages(0, 10);
        for (ChatMessage chatMessage : chatMessageList) {
            if (new ToolUtil().isApproval(chatMessage.getContent())) {
                ApprovalMessage approvalMessage = new Gson().fromJson(chatMessage.getContent(), ApprovalMessage.class);
                if (approvalMessage != null) {
                    if (!TextUtils.isEmpty(approvalMessage.getSource())) {
                        if (!approvalMessage.getHasMsg()) {
                            List<ChatMessage> deleteChatMessageList = new ArrayList<>();
                            deleteChatMessageList.add(chatMessage);
                            info.deleteMessages(deleteChatMessageList);
                            info.clearMessagesUnreadStatus();
                        }
                    }
                }
            }
        }
        return info;
    }

    /**
     * 去除数组中某个值
     *
     * @param value    要去除的值
     * @param iconPath 要修改的数组
     * @return 返回处理后的数组
     */
    public String[] doChinFilters(String[] iconPath, String value) {
        // Removes every entry that contains `value` as a substring. Example: ["a.png","b.jpg"]
        // with ".png" gives ["b.jpg"]. An empty input array returns null rather than an empty
        // array.
        String[] newPics = null;
        if (iconPath.length > 0) {
            List<String> pics = Arrays.asList(iconPath);
            // `Arrays.asList` is fixed-size, so it is copied into an `ArrayList` before the
            // iterator removes items.
            List<String> picsList = new ArrayList<String>(pics);
            Iterator<String> picIterator = picsList.iterator();
            while (picIterator.hasNext()) {
                String picStr = picIterator.next();
                if (picStr.indexOf(value) != -1) {
                    picIterator.remove();
                }
            }
            newPics = new String[picsList.size()];
            picsList.toArray(newPics);
        }
        return newPics;
    }

    /**
     * Collects the recall time from each recall notice in `allMessage`. It then returns the first
     * message sent at each of those times, in notice order; times with no matching message are
     * skipped.
     */
    public List<ChatMessage> getrecallMessageList(List<ChatMessage> allMessage) {
        List<ChatMessage> sendTimeMessage = new ArrayList<>();
        List<Long> removeMessageTimeList = new ArrayList<>();
        for (ChatMessage message : allMessage) {
            RecallMessage sendTime = isRecall(message.getContent());
            if (sendTime != null) {
                removeMessageTimeList.add(sendTime.getRecallTime());
            }
        }

        if (removeMessageTimeList != null) {
            long[] mylongs = removeMessageTimeList.stream().mapToLong(Long::valueOf).toArray();


            for (Long sendTime : removeMessageTimeList) {
                ChatMessage newMeesage = containMessage(sendTime, allMessage);
                if (newMeesage != null) {
                    sendTimeMessage.add(newMeesage);
                }
            }
        }
        return sendTimeMessage;
    }

    /**
     * Returns the first message whose send time matches `tiem`, or null when none matches.
     */
    private ChatMessage containMessage(Long tiem, List<ChatMessage> allMessage) {
        ChatMessage chatMessageNull = null;
        for (ChatMessage chatMessage : allMessage) {
            if (chatMessage.getSendTime() == tiem) {
                return chatMessage;
            }
        }
        return chatMessageNull;
    }

    /**
     * 隐私提示文字，其中的协议名称可点击
     */
    public SpannableString getClickableSpan(Context context) {
        // The leading spaces indent the first line of the consent text.
        String mText="         为了更好的保护您的个人信息安全，并为实现部分功能及服务所必需，请充分阅读并理解《用户协议》和《隐私协议》，点击同意按钮代表你已知悉并同意前述协议及以下约定.\n" +
                "1.在使用星桥聊天时，我们可能会申请电话权限、录音权限、摄像头权限，用于语音和视频通话。\n" +
                "2.我们可能会申请位置权限，用于帮助你在聊天中发送位置信息。\n" +
                "3.我们可能会申请存储权限，用于下载及缓存相关文件。\n" +
                "4.我们可能会申请身体传感器权限，用于自动切换语音听筒播放和扬声器播放功能。\n";
        SpannableString stringSpan = new SpannableString(mText);

        // Each span covers one bracketed agreement name found by `indexOf` in the text. The span
        // objects, built with the context, handle the clicks on those names.
        int indexForOne = mText.indexOf("《用户协议》");
        int agreementLength = "《用户协议》".length();
        stringSpan.setSpan(new AgreementTextView(context), indexForOne, indexForOne+agreementLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int indexForTwo = mText.indexOf("《隐私协议》");
        int privacyLength = "《隐私协议".length();
        stringSpan.setSpan(new PrivacyTextView(context), indexForTwo, indexForTwo+privacyLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //文字超链接

        return stringSpan;
    }

    /**
     * Haversine great-circle distance in metres between A and B, on a sphere of radius 6378137 m.
     * It is rounded and compared with `radius` inclusively. Example: identical points give 0,
     * which is within any radius of 0 or more.
     */
    public boolean isInRange(int radius, BigDecimal latitudeA, BigDecimal longitudeA, BigDecimal latitudeB, BigDecimal longitudeB) {
        double EARTH_RADIUS = 6378137.0;

        double latA = (latitudeB.doubleValue() - latitudeA.doubleValue()) * Math.PI / 180;
        double lonA = (longitudeB.doubleValue() - longitudeA.doubleValue()) * Math.PI / 180;

        double a = Math.sin(latA / 2) * Math.sin(latA / 2) + Math.cos(latitudeA.doubleValue() * Math.PI / 180) * Math.cos(latitudeB.doubleValue() * Math.PI / 180) * Math.sin(lonA / 2) * Math.sin(lonA / 2);

        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double d = EARTH_RADIUS * c;

        if (Math.round(d) <= radius) {
            Log.d("是否在范围内", "true");
            return true;
        }
        Log.d("是否在范围内", "false");
        return false;
    }
    /**
     * Every launch in this class passes through here, so a call that `NoDoubleClickUtils` reports
     * as a repeat click is dropped.
     */
    public void startActivityUtil(Context context, Intent intent) {
        if (!NoDoubleClickUtils.isDoubleClick(context)) {
            context.startActivity(intent);
        }
    }

    /**
     * 网页给的 http 地址不是网页服务器或接口服务器的，就交给外部浏览器打开(不带令牌和网页接口)，返回 true
     */
    public boolean openOtherHost(Context context, String url) {
        // Returns false, opening nothing, for empty URLs, text without "http", and links whose
        // host equals the web or API server host. Those links stay in the app's own web view.
        if (TextUtils.isEmpty(url) || !url.contains("http")
                || TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(RestTools.WEBURL).getHost())
                || TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(RestTools.BASEURL).getHost())) {
            return false;
        }
        // Returns true once an external viewer was requested. This holds even if the start was
        // dropped as a double click or threw, for example when no app handles the URL.
        try {
            startActivityUtil(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }



    /**
     * Reads the `ANDROID_ID` key through the application's content resolver and logs it before
     * returning.
     */
    public static String getAndroidId() {
        String ANDROID_ID = Settings.System.getString(MainApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.d("android_id",ANDROID_ID);
        return ANDROID_ID;
    }


    /**
     * Returns true when the avatar file for `zid` is already cached. Otherwise it starts an
     * asynchronous download of "<zid>.jpg" to that path and returns false at once. A later call
     * returns true once the download has finished.
     */
    public boolean getUserAvatar(String zid) {
        boolean isExist = false;
        File file = new File(MainApplication.baseUserAvatar + zid);
        if (file.exists()) {
            isExist = true;
        } else {
            String url = RestTools.BASEURL+"/api"+Common.userAvatar+zid+".jpg";
            DownloadManager.download(url, MainApplication.baseUserAvatar+zid, new DownloadManager.OnDownloadListener() {
                @Override
                public void completed(String data) {

                }

                @Override
                public void error(String data) {

                }
            });
            isExist = false;
        }
        return  isExist;
    }

    /**
     * Opens the logout screen from the application context, so NEW_TASK is required.
     */
    public  void  outlogin(){
        Intent intent = new Intent(MainApplication.getInstance(), IMLoginOutActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        new ToolUtil().startActivityUtil(MainApplication.getInstance(), intent);
    }

    public ArrayList<String> getImagePath(List<ChatMessage> messageList) {
        ArrayList<String> stringArrayList = new ArrayList<>();

        for (ChatMessage m : messageList) {
            switch (m.getMsgType()) {

                case MSG_DATA_FILE:
                    FileMsg fileMsg = m.getFileMsg();
                    String type = "";
                    // The download path is worked out before the null check, with "" as the file
                    // name when there is no `FileMsg`.
                    String filePath = FileProviderUtils.getDownloadFilePath("", fileMsg != null ? fileMsg.fileName : "");
                    if (fileMsg!=null){
                        type= getFileType(fileMsg.content);
                    }
                    if ("image".equals(type)) {
                        if (m.getIsFromMyself()) {
                            stringArrayList.add("file://" + m.getPath());
                        } else {
                            File f = new File(filePath);
                            if (!f.exists()) {
                                stringArrayList.add(fileMsg.url);
                            } else {
                                stringArrayList.add(filePath);
                            }
                        }
                    }
                    break;

                default:
                    break;
            }


        }
        return stringArrayList;
    }


    // 获取屏幕相关信息
    public static DisplayMetrics getScreenRelatedInformation(Context context) {
        // 获取窗口管理器
        WindowManager mWindowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager, an empty `DisplayMetrics` is returned instead of null.
        DisplayMetrics dm = new DisplayMetrics();
        if (mWindowManager == null) {
            return dm;
        }
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        Log.d("display", "widthPixels = " + dm.widthPixels
                + ",heightPixels = " + dm.heightPixels
                + "\n,densityDpi = " + dm.densityDpi
                + "\n,density = " + dm.density
                + ",scaledDensity = " + dm.scaledDensity);

        return dm;
    }


    /**
     * One-time start-up of shared libraries with the application context. The order is the update
     * checker, crash handler, device security control, share helper, downloader, hidden-API
     * warning suppression, `SoLoader`, the Conceal crypto object, the floating-window library and
     * the foreground/background listener.
     */
    public void initSdk(Context context) {
        // The update checker uses GET requests on any network and sends `versionCode` and `appKey`
        // as common parameters.
        XUpdate.get()
                .debug(true)
                .isWifiOnly(false)                                               //不限于wifi下检查版本更新
                .isGet(true)                                                     //默认设置使用get请求检查版本
                .isAutoMode(false)                                               //默认设置非自动模式，可根据具体使用配置
                .param("versionCode", UpdateUtils.getVersionCode(MainApplication.getInstance()))   //设置默认公共请求参数
                .param("appKey", context.getPackageName())
                .setOnUpdateFailureListener(new OnUpdateFailureListener() { //设置版本更新出错的监听
                    @Override
                    public void onFailure(UpdateError error) {
                        // Update errors are received but not acted on.
                        int code = error.getCode();
                    }
                })
                .setIUpdateHttpService(new OKHttpUpdateHttpService())  //这个必须设置！实现网络请求功能。
                .init(MainApplication.getInstance());
        CrashHandler.getInstance().init(MainApplication.getInstance());
        // 初始化华为安全管控
        try {
            // `Common.isDualSystem` "2" selects the MDM controller, and any other value selects
            // the security-control singleton. Start-up errors there are printed and do not stop
            // the other libraries.
            if (Common.isDualSystem.equals("2")) {
                HuaweiMDMController.getSingleInstance().init(MainApplication.getInstance());
            } else {
                Huawei_SecurityControl.getSingleInstance().init(MainApplication.getInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 初始化微信分享
        WeChatShareUtil.getInstance(MainApplication.getInstance());
        // Downloads run over an OkHttp connection built from `SSLTrustUtils.getTrustAllClient()`,
        // with at most 4 network threads.
        FileDownloader.setupOnApplicationOnCreate(MainApplication.getInstance())
                .connectionCreator(new OkHttp3FileDownloaderConnection.Creator(SSLTrustUtils.getTrustAllClient()))
                .maxNetworkThreadCount(4)
                .commit();

        // 关闭Android P上的隐藏API警告弹窗
        closeAndroidPDialog();

        try {
            // `SoLoader` is initialised before the Conceal crypto object is created below. A
            // failure is logged to file and start-up continues.
            SoLoader.init(MainApplication.getInstance(), false);
        }catch (Exception e){
            e.printStackTrace();
            LogUtil.writeToFile(TAG, "Exception= SoLoader.init ="+e.getMessage());
        }

        // Creates a new Crypto object with default implementations of a key chain
        SharedPrefsBackedKeyChain keyChain = new SharedPrefsBackedKeyChain(MainApplication.getInstance(), CryptoConfig.KEY_256);
        AndroidConceal.get().createDefaultCrypto(keyChain);

        EasyFloat.init(MainApplication.getInstance(), false);


        // The listener updates the chat screen's badge when the app goes to the background, and
        // only if that screen currently has a live instance.
        ForegroundCallbacks.init(MainApplication.getInstance());
        ForegroundCallbacks.get().addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {

                if(IMChatActivity.mInstance!=null){

                }

                Log.d(TAG,"当前程序切换到前台");

            }
            @Override
            public void onBecameBackground() {
                if(IMChatActivity.mInstance!=null){
                    IMChatActivity.mInstance.setBadge();
                }
                Log.d(TAG,"当前程序切换到后台");
            }
        });

    }

    /**
     * Reaches platform internals through reflection and sets
     * `ActivityThread.mHiddenApiWarningShown` to true on the current thread, so the hidden-API
     * warning dialog is treated as already shown. Each step has its own try, and any failure is
     * ignored.
     */
    private void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the first entry whose `userId` matches. If none matches, it returns a new empty
     * `MeetingDetails` instead of null, so callers do not need a null check.
     */
    public MeetingDetails getMeetingDetails(String userId,List<MeetingDetails> list) {
        MeetingDetails md = new MeetingDetails();
        for (MeetingDetails meetingDetails : list) {
            if (meetingDetails.userId.equals(userId)) {
                md = meetingDetails;
                break;
            }
        }
        return md;
    }

    /**
     * Replaces, in place, the first entry with the same `userId` and returns the same list. If no
     * entry matches, nothing is added.
     */
    public List<MeetingDetails> setMeetingDetails(MeetingDetails meetingDetails,List<MeetingDetails> list) {
        for (int i=0;i<list.size();i++) {
            if (list.get(i).userId.equals(meetingDetails.userId)) {
                list.set(i,meetingDetails);
                break;
            }
        }
        return list;
    }

    /**
     * Maps a count to a step value: below 60 gives 20, from 60 to 98 gives 5, and 99 or more gives
     * 1. Example: 75 gives 5.
     */
    public int getMaxnumber(int maxnumber) {
        int i = 1;
        if (maxnumber < 60) {
            i = 20;
        } else if (maxnumber < 99) {
            i = 5;
        }
        return i;
    }

}
