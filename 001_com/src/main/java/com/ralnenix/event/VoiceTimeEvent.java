package com.ralnenix.event;

//语音切换听筒或扬声器后重新播放
public class VoiceTimeEvent {
    private String musicPath;

    public VoiceTimeEvent(String musicPath) {
        this.musicPath = musicPath;
    }
}
