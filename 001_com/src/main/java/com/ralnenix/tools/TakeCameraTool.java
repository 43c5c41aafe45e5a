package com.ralnenix.tools;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ralnenix.imcore.MainApplication;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 视频呼叫前静默拍一张预览图(优先前置摄像头)，保存后回调图片路径；失败时回调空串
 */
public class TakeCameraTool {

    private static final String TAG = "TakeCameraTool";

    private static TakeCameraTool mInstance;

    private Callback mCallback;

    private Camera mCamera;

    public interface Callback {
        void callback(String picPath);
    }

    private TakeCameraTool() {
    }

    public static synchronized TakeCameraTool getInstance(Callback callback) {
        if (mInstance == null) {
            mInstance = new TakeCameraTool();
        }
        mInstance.mCallback = callback;
        return mInstance;
    }

    public void takeCamera() {
        final Context context = MainApplication.getInstance();
        try {
            mCamera = Camera.open(findCamera());
        } catch (Exception e) {
            Log.e(TAG, "打开摄像头失败: " + e.getMessage());
            finish("");
            return;
        }
        SurfaceView surfaceView = CameraWindow.show(context);
        if (surfaceView == null) {
            // 没有窗口时用纹理承接预览
            try {
                mCamera.setPreviewTexture(new SurfaceTexture(0));
                capture(context);
            } catch (Exception e) {
                Log.e(TAG, "预览失败: " + e.getMessage());
                finish("");
            }
            return;
        }
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    mCamera.setPreviewDisplay(holder);
                    capture(context);
                } catch (Exception e) {
                    Log.e(TAG, "预览失败: " + e.getMessage());
                    finish("");
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
    }

    private int findCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return 0;
    }

    private void capture(final Context context) {
        mCamera.startPreview();
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                String path = "";
                FileOutputStream out = null;
                try {
                    File file = new File(context.getCacheDir(), "preview_" + System.currentTimeMillis() + ".jpg");
                    out = new FileOutputStream(file);
                    out.write(data);
                    path = file.getAbsolutePath();
                } catch (Exception e) {
                    Log.e(TAG, "保存预览图失败: " + e.getMessage());
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                finish(path);
            }
        });
    }

    private void finish(String path) {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mCamera = null;
        }
        if (mCallback != null) {
            mCallback.callback(path);
        }
    }
}
