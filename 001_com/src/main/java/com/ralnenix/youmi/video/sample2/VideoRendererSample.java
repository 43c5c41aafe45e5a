package com.ralnenix.youmi.video.sample2;

import com.alvivan.voiceengine.api;
import com.alvivan.voiceengine.video.EglBase;
import com.alvivan.voiceengine.video.RendererCommon;
import com.alvivan.voiceengine.video.SurfaceViewRenderer;

import java.util.HashMap;
import java.util.Map;

/**
 * 会议中每个用户的视频画到哪个渲染窗口：userId -> SurfaceViewRenderer。
 * 引擎按用户送来的画面画到这里登记的窗口上；本地用户(自己)的画面是摄像头预览。
 */
public class VideoRendererSample {
    private static VideoRendererSample instance;

    private final Map<String, SurfaceViewRenderer> renderMap = new HashMap<>();
    // 本地用户：引擎送来的这个用户的画面是摄像头预览
    private String localUserId = "";

    public static synchronized VideoRendererSample getInstance() {
        if (instance == null) {
            instance = new VideoRendererSample();
        }
        return instance;
    }

    public synchronized void setLocalUserId(String userId) {
        localUserId = userId == null ? "" : userId;
    }

    /**
     * 登记用户的渲染窗口，替换该用户原来的窗口；窗口还没初始化时先初始化(共享引擎的 EGL 上下文)，
     * 画面到来之前必须初始化。
     */
    public synchronized void addRender(String userId, SurfaceViewRenderer renderView) {
        if (userId == null || renderView == null) {
            return;
        }
        if (!renderView.isInitialized()) {
            renderView.init(EglBase.createContext(api.sharedEGLContext()), null);
            renderView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        }
        renderMap.put(userId, renderView);
    }

    /**
     * 取消用户的窗口登记，窗口本身留给调用方继续使用。
     */
    public synchronized void deleteRender(String userId) {
        renderMap.remove(userId);
    }

    /**
     * 离开会议：释放所有登记的窗口并清空。
     */
    public synchronized void deleteAllRender() {
        for (SurfaceViewRenderer renderView : renderMap.values()) {
            renderView.release();
        }
        renderMap.clear();
        localUserId = "";
    }
}
