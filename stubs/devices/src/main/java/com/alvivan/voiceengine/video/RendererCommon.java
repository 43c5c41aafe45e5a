// Stand-in for the Alvivan video-meeting engine's renderer types (a renderer; not served by any registry).
package com.alvivan.voiceengine.video;

public class RendererCommon {

    public enum ScalingType {
        SCALE_ASPECT_FIT
    }
}
