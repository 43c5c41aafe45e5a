package com.teltetix.tool;

/**
 * 插件资源解压的目标目录(ZipExtractor 写入)
 */
public class OutPathHolder {

    public static String outPath;
}
