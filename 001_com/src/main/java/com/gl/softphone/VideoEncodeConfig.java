package com.gl.softphone;

/**
 * Plain holder of encoder settings; the public fields start at 640x480, 15 fps and a 200 start
 * bitrate kept between the 30 minimum and 500 maximum.
 */
public class VideoEncodeConfig {

    public int usWidth = 640;
    public int usHeight = 480;
    public int usStartBitrate = 200;
    public int usMaxBitrate = 500;
    public int usMinBitrate = 30;
    public int usMaxFramerate = 15;
    public int usComplexity = 0;
    public boolean usFixedResolution;
    int usQpMax;
    boolean usIsUseHwEnc = false;
}
