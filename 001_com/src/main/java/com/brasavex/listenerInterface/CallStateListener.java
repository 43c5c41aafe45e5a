package com.brasavex.listenerInterface;

import com.brasavex.api.UCSCameraType;
import com.prisalix.data.UcsReason;

/**
 * Call events. The signalling ones (dial failed, incoming, alerting, answer, hang-up) come on the
 * main thread; the media ones come from the media engine's thread.
 */
public interface CallStateListener {

    void onDialFailed(String callId, UcsReason reason);

    /**
     * @param callType "0" voice, "1" video, "2" direct
     */
    void onIncomingCall(String callId, String callType, String caller, String nickName, String userData);

    void onHangUp(String callId, UcsReason reason);

    void onAlerting(String callId);

    void onAnswer(String callId);

    void onNetWorkState(int state, String msg);

    void onDTMF(int digit);

    void onCameraCapture(String identity);

    void singlePass(int state);

    void onRemoteCameraMode(UCSCameraType type);

    void onEncryptStream(byte[] inData, byte[] outData, int dataLen, int[] outDataLen);

    void onDecryptStream(byte[] inData, byte[] outData, int dataLen, int[] outDataLen);

    void initPlayout(int sampleRate, int bytesPerSample, int channels);

    void initRecording(int sampleRate, int bytesPerSample, int channels);

    int writePlayoutData(byte[] data, int size);

    int readRecordingData(byte[] data, int size);

    void onTransPreviewImg(String callId, byte[] data, int downloadId);
}
