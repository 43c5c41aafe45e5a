package com.ralnenix.tools;

import java.util.HashMap;
import java.util.Map;

/**
 * 通话相关的应用内广播(由 ConnectionService 收发)
 */
public class UIDfineAction {

    // 发起呼叫：type(1 音频 2 直拨 3 视频 4 群音频 5 群视频), name, call_uid, call_phone
    public static String ACTION_DIAL = "com.ralnenix.imcore.ACTION_DIAL";
    // 呼叫状态：state(原因码)
    public static String ACTION_DIAL_STATE = "com.ralnenix.imcore.ACTION_DIAL_STATE";
    // 对方接听：callId
    public static String ACTION_ANSWER = "com.ralnenix.imcore.ACTION_ANSWER";
    // 通话计时：callduration(秒), timer
    public static String ACTION_CALL_TIME = "com.ralnenix.imcore.ACTION_CALL_TIME";
    // 挂断
    public static String ACTION_DIAL_HANGUP = "com.ralnenix.imcore.ACTION_DIAL_HANGUP";
    // 网络状态：state, videomsg
    public static String ACTION_NETWORK_STATE = "com.ralnenix.imcore.ACTION_NETWORK_STATE";
    // 预览图片：previewImgData
    public static String ACTION_PREVIEW_IMG_STATE = "com.ralnenix.imcore.ACTION_PREVIEW_IMG_STATE";
    // 停止重拨计时：isStopRecall
    public static String ACTION_CALL_STOP_RECALL_TIMER = "com.ralnenix.imcore.ACTION_CALL_STOP_RECALL_TIMER";
    // 账号在其他设备登录
    public static String ACTION_NET_ERROR_KICKOUT = "com.ralnenix.imcore.ACTION_NET_ERROR_KICKOUT";

    // 呼叫状态码的说明(按 ConnectionService 对原因码的处理分组)
    public static Map<Integer, String> dialState = new HashMap<Integer, String>();

    static {
        dialState.put(300247, "对方振铃");
        int[] failed = {300006, 300267, 300318, 300210, 300211, 300212, 300213, 300215, 300216,
                300217, 300218, 300219, 300220, 300222, 300223, 300224, 300225, 300226, 300227,
                300228, 300244, 300245, 300248, 300249, 300250, 300252, 300253, 300254, 300255,
                300256, 300257, 300258, 300260, 300261};
        for (int state : failed) {
            dialState.put(state, "呼叫结束");
        }
        int[] recall = {300214, 300221, 300251, 300259};
        for (int state : recall) {
            dialState.put(state, "未接通，可重拨");
        }
        for (int state = 300233; state <= 300243; state++) {
            dialState.put(state, "呼叫失败");
        }
    }

    /**
     * 以包名为前缀，避免与其他应用的广播重名
     */
    public static void initAction(String packageName) {
        ACTION_DIAL = packageName + ".ACTION_DIAL";
        ACTION_DIAL_STATE = packageName + ".ACTION_DIAL_STATE";
        ACTION_ANSWER = packageName + ".ACTION_ANSWER";
        ACTION_CALL_TIME = packageName + ".ACTION_CALL_TIME";
        ACTION_DIAL_HANGUP = packageName + ".ACTION_DIAL_HANGUP";
        ACTION_NETWORK_STATE = packageName + ".ACTION_NETWORK_STATE";
        ACTION_PREVIEW_IMG_STATE = packageName + ".ACTION_PREVIEW_IMG_STATE";
        ACTION_CALL_STOP_RECALL_TIMER = packageName + ".ACTION_CALL_STOP_RECALL_TIMER";
        ACTION_NET_ERROR_KICKOUT = packageName + ".ACTION_NET_ERROR_KICKOUT";
    }
}
