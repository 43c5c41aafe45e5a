// Stand-in for the UGo media engine (a device; not served by any registry): the parameter blocks handed to UGoManager.
package com.gl.softphone;

public class UGoAPIParam {

    private static final UGoAPIParam INSTANCE = new UGoAPIParam();

    public UGoCfg stUGoCfg = new UGoCfg();
    public VideoEncodeConfig videoEncodeConfig = new VideoEncodeConfig();

    public static UGoAPIParam getInstance() {
        return INSTANCE;
    }

    /** General engine settings (config id 0). */
    public static class UGoCfg {
        // 1 on, 0 off; on unless the video library is missing
        public int videoEnabled = 1;
    }
}
