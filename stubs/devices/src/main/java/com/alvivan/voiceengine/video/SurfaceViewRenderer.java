// Stand-in for the Alvivan video-meeting engine's video view (a renderer; not served by any registry): a plain SurfaceView keeping its render settings; no frames are drawn.
package com.alvivan.voiceengine.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView {

    private boolean mInitialized;
    private RendererCommon.ScalingType mScalingType;
    private boolean mMirror;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** There is no EGL here: the shared context and the events listener are not used. */
    public void init(EglBase.Context sharedContext, Object rendererEvents) {
        mInitialized = true;
    }

    public void release() {
        mInitialized = false;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        mScalingType = scalingType;
    }

    public RendererCommon.ScalingType getScalingType() {
        return mScalingType;
    }

    public void setMirror(boolean mirror) {
        mMirror = mirror;
    }

    public boolean isMirror() {
        return mMirror;
    }

    /** Nothing is drawn, so the background colour has nothing to fill. */
    public void setRenderBackgroundColor(int r, int g, int b, int a) {
    }
}
