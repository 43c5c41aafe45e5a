package com.ralnenix;

/**
 * 调试开关
 */
public class DeBugConfig {

    // 开发环境的音量设置
    public static boolean isDevUrl = false;

    // 工作台显示"对讲机"入口
    public static boolean isTellGroup = true;

    // 设置页显示加密设置
    public static boolean isCryptSetting = true;
}
