package com.gl.softphone;

/**
 * Plain holder of external capture settings; both fields start false and zero unless set.
 */
public class VideoExternCapture {

    public boolean useExternalCapturer;
    public int externalFormat;

}
