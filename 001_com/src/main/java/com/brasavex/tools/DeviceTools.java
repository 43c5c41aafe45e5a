package com.brasavex.tools;

public class DeviceTools {

    public static int getCpuCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
