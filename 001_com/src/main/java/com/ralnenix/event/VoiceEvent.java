package com.ralnenix.event;

//语音播放完成
public class VoiceEvent {
    private boolean finish;

    public VoiceEvent(boolean finish) {
        this.finish = finish;
    }
}
