// Stand-in for the Alvivan video-meeting engine's EGL wrapper (a renderer: no GL here; not served by any registry).
package com.alvivan.voiceengine.video;

public class EglBase {

    /** Wraps the engine's shared EGL context (null here, where there is none). */
    public static final class Context {
        final Object sharedContext;

        Context(Object sharedContext) {
            this.sharedContext = sharedContext;
        }
    }

    public static Context createContext(Object sharedContext) {
        return new Context(sharedContext);
    }
}
