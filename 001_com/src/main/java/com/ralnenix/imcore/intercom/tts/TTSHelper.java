/*
 * Wraps the platform text-to-speech engine so callers can queue spoken text. The constructor
 * starts the engine, and the later onInit callback decides through canTell whether speak may use
 * it. Until that callback succeeds with the Chinese locale accepted, and again after release,
 * speak does nothing and returns false.
 */
package com.ralnenix.imcore.intercom.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

public class TTSHelper implements TextToSpeech.OnInitListener {
    private TextToSpeech mTTS;
    /**
     * Written by onInit and release and read by speak; it starts false, so calls made before the
     * engine finishes starting are rejected.
     */
    private boolean canTell = false;
    private Context context;

    public TTSHelper(Context context) {
        this.context = context;
        mTTS = new TextToSpeech(context, this);
    }

    public boolean speak(String text) {
        if (!canTell) {
            return false;
        }
        Log.d("dione", "speak text:" + text);
        mTTS.setPitch(1.0f);//设置音调,值越大声音越尖（女生），值越小则变成男声,1.0是常规
        mTTS.setSpeechRate(1.0f);
        // QUEUE_ADD appends to whatever is already playing instead of cutting it off; the engine
        // answers SUCCESS or ERROR.
        int result = mTTS.speak(text, TextToSpeech.QUEUE_ADD, null);
        if (result == TextToSpeech.SUCCESS) {
            return true;
        } else {
            return false;
        }
    }

    public boolean getCanTell(){
        return canTell;
    }

    public void release() {
        // Cleared before the engine is nulled, so a later speak returns false instead of reaching
        // a null engine.
        canTell = false;
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
            mTTS = null;
        }
        context = null;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // 设置使用中文朗读
            int result = mTTS.setLanguage(Locale.CHINESE);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                canTell = false;
                //如果部分离线语音下载失败，可用英文
                mTTS.setLanguage(Locale.US);
            }else {
                canTell = true;
            }
        }
    }

}
