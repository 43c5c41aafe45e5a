// Stand-in for the Alvivan video-meeting engine's GLES mixer (a device: no GL here; not served by any registry).
package com.alvivan.mixers;

public class GLESVideoMixer {

    private static final GLESVideoMixer INSTANCE = new GLESVideoMixer();

    public static GLESVideoMixer getInstance() {
        return INSTANCE;
    }

    /** There is no EGL here, so there is no context to share. */
    public Object sharedEGLBaseContext() {
        return null;
    }
}
