/*
 * Plays a voice clip with MediaPlayer and switches its output between earpiece and loudspeaker
 * according to the proximity sensor. playerMusic stores the path and activity. On its first call
 * it builds the player, the audio, sensor and power services and the wake lock through init; on
 * later calls it re-registers the listener. It then starts the clip. onSensorChanged reacts to
 * proximity readings by rerouting audio and restarting the stored clip. musicPath is the shared
 * state: it is emptied when playback completes, and sensor events do nothing while it is empty.
 * onPause unregisters the listener, and onDestroy stops playback and releases the wake lock.
 */
package com.ralnenix.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.ralnenix.event.VoiceEvent;
import com.ralnenix.event.VoiceTimeEvent;
import com.teltetix.im.R;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述： 距离传感器控制语音播放（听筒/扬声器切换）<br>
 */
public class SensorUtil implements SensorEventListener {
    /**
     * 距离传感器
     */
    Sensor mProximiny = null;
    float f_proximiny;
    /**
     * 检测传感器硬件控制
     */
    SensorManager _sensorManager = null;
    /**
     * 播放机
     */
    MediaPlayer _mediaPlayer = null;
    /**
     * 音频管理类
     */
    AudioManager audioManager = null;
    private Activity mActivity;
    private Toast toast;
    private PowerManager localPowerManager = null;
    /**
     * Created in init as a proximity screen-off lock, so it is null until the first playerMusic
     * call, and null again after onDestroyManager.
     */
    private PowerManager.WakeLock localWakeLock = null;
    //是否是第一次设置成免提
    private boolean isFirstSetSpeaker = true;

    /**
     * Path of the clip being played. It is set by playerMusic and emptied by the completion
     * listener, and while it is empty onSensorChanged returns at once.
     */
    private String musicPath = "";

    public SensorUtil getSensorUtil(Activity activity) {
        mActivity = activity;
        SensorUtil sensorUtil=new SensorUtil();
        return sensorUtil;
    }
    /**
     * 描述： 数据变更事件<br>
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

        if(TextUtils.isEmpty(musicPath)){
            return;
        }

        float[] its = event.values;
        //判断是否有数据传入来
        if (its != null && event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            System.out.println("its[0]:" + its[0]);
            // Only a reading of exactly 0.0 counts as near; any positive distance takes the far
            // branch.
            if (its[0] == 0.0) {
                //靠近 手机
                LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
                // The toast is only built here; the far branch shows it, so it appears only after
                // a near reading has created it.
                View layout = layoutInflater.inflate(R.layout.toast_voice, null);
                toast = new Toast(mActivity);
                toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 180);
                toast.setView(layout);

                // The route moves to the earpiece before playerMusic runs; playerMusic resets the
                // player, so the clip starts again from the beginning on the voice-call stream.
                setSpeakerphoneOn(false);

                EventBus.getDefault().post(new VoiceTimeEvent(musicPath));
                playerMusic(musicPath, AudioOutputType.EARPIECE,mActivity);

                    // Holding the proximity screen-off wake lock lets the system turn the screen
                    // off while the phone is against the ear.
                    if(localWakeLock.isHeld()){
                        return;
                    }else{
                        localWakeLock.acquire();
                    }

            } else {
                //远离 手机
                if(toast!=null){
                    toast.show();
                }


                // The first far reading after construction does not restart the clip: it only
                // clears the flag and acquires the wake lock. Each later far reading switches to
                // the speaker and restarts the clip.
                if(isFirstSetSpeaker){
                    isFirstSetSpeaker=false;
                    localWakeLock.acquire();

                }else{

                    setSpeakerphoneOn(true);
                    EventBus.getDefault().post(new VoiceTimeEvent(musicPath));
                    playerMusic(musicPath, AudioOutputType.SPEAKER,mActivity);

                    if(localWakeLock.isHeld()){
                        return;
                    }else{
                        // With reference counting off, one release frees the lock however many
                        // acquire calls came before it.
                        localWakeLock.setReferenceCounted(false);
                        localWakeLock.release();
                        toast=null;
                    }

                }
            }
        }

    }

    /**
     * Runs only from playerMusic while _mediaPlayer is null, so mActivity is already set when it
     * runs. It creates the player, looks up the three system services, builds the wake lock and
     * registers this listener at normal delay.
     */
    private void init() {
        _mediaPlayer = new MediaPlayer();
        audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        //获取系统硬件检测传感器
        _sensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
        //距离传感器
        mProximiny = _sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        localPowerManager = (PowerManager) mActivity.getSystemService(Context.POWER_SERVICE);
        localWakeLock = localPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "MyPower");
        //注册传感器的监听
        _sensorManager.registerListener(
                this,
                mProximiny, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * true turns the speakerphone on in normal mode. false points the volume keys at the
     * voice-call stream, turns the speakerphone off, routes output to the earpiece and enters
     * in-call mode. The method is synchronized on this instance, so two route changes cannot
     * interleave.
     */
    public synchronized void setSpeakerphoneOn(boolean on) {
        if (on) {
            audioManager.setSpeakerphoneOn(true);
            audioManager.setMode(AudioManager.MODE_NORMAL);

        } else {
            mActivity.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            audioManager.setSpeakerphoneOn(false);
            audioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    /**
     * An empty path is ignored. Otherwise the stream is chosen from audioOutputType: the
     * voice-call stream for EARPIECE and the music stream for SPEAKER. Errors from setDataSource
     * or prepare are only printed, and the player is then left unstarted.
     */
    public void playerMusic(String path, AudioOutputType audioOutputType, Activity activity) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        this.musicPath = path;
        mActivity=activity;
        if (_mediaPlayer == null) {
            init();
        } else {
            _sensorManager.registerListener(
                    this,
                    mProximiny, SensorManager.SENSOR_DELAY_NORMAL);
        }
        _mediaPlayer.reset();

        // On completion, playback is reset and musicPath is emptied, so later sensor events stop
        // restarting the clip. The wake lock is then released and VoiceEvent(true) is posted.
        _mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlayerMusic();
                musicPath = "";
                localWakeLock.setReferenceCounted(false);
                localWakeLock.release();
                EventBus.getDefault().post(new VoiceEvent(true));
            }
        });

        try {
            _mediaPlayer.setDataSource(path);
            if (audioOutputType == AudioOutputType.EARPIECE) {
                /**
                 * 听筒
                 */
                _mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            } else {
                /**
                 * 扬声器
                 */
                _mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            // prepare is synchronous, so this call blocks until the file is ready to play.
            _mediaPlayer.prepare();
            _mediaPlayer.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void stopPlayerMusic() {
        // Only a player that is currently playing is reset; one that is idle or finished is left
        // as it is.
        if (_mediaPlayer != null && _mediaPlayer.isPlaying()) {
            _mediaPlayer.reset();
        }
    }

    /**
     * Stops the sensor callbacks; the next playerMusic call registers the listener again.
     */
    public void onPause() {
        if (_sensorManager != null) {
            _sensorManager.unregisterListener(this);
        }
    }

    public void onDestroy() {
        stopPlayerMusic();
        onDestroyManager();
    }
    /**
     * The _sensorManager check tells whether init has run, since init creates both that manager
     * and the wake lock together.
     */
    public void onDestroyManager(){
        if (_sensorManager != null) {
            if (localWakeLock.isHeld()) {
                localWakeLock.release();
            }
            localWakeLock = null;
        }
    }

    /**
     * Chooses the stream type that playerMusic uses: EARPIECE selects the voice-call stream and
     * SPEAKER the music stream.
     */
    public enum AudioOutputType {
        EARPIECE,
        SPEAKER
    }
}
