// Stand-in for the Alvivan video-meeting engine (a device: no audio or video here; not served by any registry): the engine's calls are recorded with their arguments.
package com.alvivan.voiceengine;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class api {

    // Shared frames arrive many times a second, so only the latest calls are kept.
    private static final int MAX_CALLS = 200;
    private static final List<String> sCalls = new ArrayList<>();

    // The meeting room (channel) joined, "" when none.
    private static String sChannelId = "";

    /** Enters the room: there is no media server here, so entering always succeeds. */
    public static void joinChannel(String userId, String channelId, int area) {
        record("joinChannel " + userId + " " + channelId + " " + area);
        sChannelId = channelId;
    }

    public static void leaveChannel() {
        record("leaveChannel " + sChannelId);
        sChannelId = "";
    }

    public static void setMicrophoneMute(boolean mute) {
        record("setMicrophoneMute " + mute);
    }

    public static void stopCapturer() {
        record("stopCapturer");
    }

    public static void switchCamera() {
        record("switchCamera");
    }

    public static void setBeautyEnabled(boolean enabled) {
        record("setBeautyEnabled " + enabled);
    }

    /** x and y are fractions (0-1) of the preview's width and height. */
    public static void setCameraFocus(float x, float y) {
        record("setCameraFocus " + x + " " + y);
    }

    public static void setVideoRenderRotation(int degrees) {
        record("setVideoRenderRotation " + degrees);
    }

    public static void setVideoFps(int fps) {
        record("setVideoFps " + fps);
    }

    public static void setVideoFpsForShare(int fps) {
        record("setVideoFpsForShare " + fps);
    }

    public static void SetVideoCallback() {
        record("SetVideoCallback");
    }

    public static void setFarendVoiceLevelCallback(int interval) {
        record("setFarendVoiceLevelCallback " + interval);
    }

    public static void setSpeakerMute(boolean mute) {
        record("setSpeakerMute " + mute);
    }

    /** There is no EGL here, so there is no context to share. */
    public static Object sharedEGLContext() {
        return null;
    }

    public static void startCapturer() {
        record("startCapturer");
    }

    public static void setVideoNoFrameTimeout(int timeoutMs) {
        record("setVideoNoFrameTimeout " + timeoutMs);
    }

    public static void setVideoNetResolution(int width, int height) {
        record("setVideoNetResolution " + width + "x" + height);
    }

    public static void setlocalVideoPreviewMirror(boolean mirror) {
        record("setlocalVideoPreviewMirror " + mirror);
    }

    /** No GL here: shared frames come as pixel buffers. */
    public static boolean getUseGL() {
        return false;
    }

    public static void setVideoNetResolutionForShare(int width, int height) {
        record("setVideoNetResolutionForShare " + width + "x" + height);
    }

    public static void inputVideoFrameForShare(byte[] data, int len, int width, int height, int format,
                                               int rotation, int mirror, long timestamp) {
        record("inputVideoFrameForShare " + len + " " + width + "x" + height + " format " + format);
    }

    public static void inputVideoFrameGLESForshare(int textureId, float[] matrix, int width, int height, int format,
                                                   int rotation, int mirror, long timestamp) {
        record("inputVideoFrameGLESForshare " + textureId + " " + width + "x" + height + " format " + format);
    }

    public static void inputVideoFrameByteBufferForShare(ByteBuffer buffer, int len, int width, int height, int format,
                                                         int rotation, int mirror, long timestamp) {
        record("inputVideoFrameByteBufferForShare " + len + " " + width + "x" + height + " format " + format);
    }

    public static void stopInputVideoFrameForShare() {
        record("stopInputVideoFrameForShare");
    }

    /** The latest engine calls, oldest first, as "name arguments". */
    public static synchronized List<String> getCalls() {
        return new ArrayList<>(sCalls);
    }

    public static synchronized void record(String call) {
        if (sCalls.size() == MAX_CALLS) {
            sCalls.remove(0);
        }
        sCalls.add(call);
    }
}
