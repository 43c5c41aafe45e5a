// Stand-in for the Alvivan video-meeting engine's capture texture helper (a renderer: no GL here; not served by any registry): a SurfaceTexture on its own thread that reports each new frame.
package com.alvivan.voiceengine.video;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;

import java.nio.ByteBuffer;

public class SurfaceTextureHelper {

    public interface OnTextureFrameAvailableListener {
        void onTextureFrameAvailable(int oesTextureId, float[] transformMatrix, long timestampNs);
    }

    private final HandlerThread mThread;
    private final Handler mHandler;
    private final SurfaceTexture mSurfaceTexture;
    private OnTextureFrameAvailableListener mListener;
    private boolean mHasPendingFrame;
    private boolean mFrameInUse;

    private SurfaceTextureHelper(String threadName) {
        mThread = new HandlerThread(threadName);
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
        // No GL texture is made here (no EGL): 0 is the texture name reported with each frame.
        mSurfaceTexture = new SurfaceTexture(0);
        mSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                mHasPendingFrame = true;
                deliverFrame();
            }
        }, mHandler);
    }

    /** The EGL context to share is ignored: there is none here. */
    public static SurfaceTextureHelper create(String threadName, Object sharedEglContext) {
        return new SurfaceTextureHelper(threadName);
    }

    public Handler getHandler() {
        return mHandler;
    }

    public SurfaceTexture getSurfaceTexture() {
        return mSurfaceTexture;
    }

    public void startListening(final OnTextureFrameAvailableListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener = listener;
                deliverFrame();
            }
        });
    }

    public void stopListening() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener = null;
            }
        });
    }

    /** The listener is done with the last frame; the next one may come. */
    public void returnTextureFrame() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mFrameInUse = false;
                deliverFrame();
            }
        });
    }

    /** Reading the texture needs GL, which is not here: the buffer is left as it is. */
    public void textureToYUV(ByteBuffer buffer, int width, int height, int stride, int textureId, float[] transformMatrix) {
    }

    public void dispose() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener = null;
                mSurfaceTexture.release();
                mThread.quit();
            }
        });
    }

    // One frame at a time: the next is reported only after returnTextureFrame.
    private void deliverFrame() {
        if (mListener == null || !mHasPendingFrame || mFrameInUse) {
            return;
        }
        mHasPendingFrame = false;
        mFrameInUse = true;
        float[] transformMatrix = new float[16];
        mSurfaceTexture.getTransformMatrix(transformMatrix);
        mListener.onTextureFrameAvailable(0, transformMatrix, mSurfaceTexture.getTimestamp());
    }
}
