package com.ralnenix.imcore;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.mydefineview.MyToast;

/**
 * 视频播放：fileName 作标题，path 是网络地址(企业文件)或本地文件路径
 */
public class PlayVideoActivity extends BaseActivity {

    @BindView(R.id.video_view)
    VideoView videoView;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    private void initView() {
        String fileName = getIntent().getStringExtra("fileName");
        String path = getIntent().getStringExtra("path");
        setTitleName(TextUtils.isEmpty(fileName) ? "视频" : fileName);
        if (TextUtils.isEmpty(path)) {
            MyToast.showShortToast(mContext, "视频地址为空");
            finish();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                closeCreateProgress();
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                closeCreateProgress();
                MyToast.showShortToast(mContext, "视频播放失败");
                return true;
            }
        });
        showCreateProgress();
        if (path.startsWith("http")) {
            videoView.setVideoURI(Uri.parse(path));
        } else {
            videoView.setVideoPath(path);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
