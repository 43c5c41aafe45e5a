package com.prisalix.tools.tcp.packet.common;

/**
 * Content of one transparent message. onTranslate gives the text; a stock whose onPreviewImgData
 * gives a non-null text is sent as a call preview image instead.
 */
public abstract class UCSTransStock {

    public abstract String onTranslate();

    public String onPreviewImgData() {
        return null;
    }
}
