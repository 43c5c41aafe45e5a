package com.ralnenix.util.silent;

import android.content.pm.PackageInfo;

import com.altania.Huawei_SecurityControl;
import com.ralnenix.imcore.MainApplication;
import com.ralnenix.util.LogUtil;

import java.io.File;

/**
 * 下载完成的安装包交给管控工具静默安装
 */
public class FileManager implements Runnable {

    private static final String TAG = "FileManager";
    private String mPath;

    public FileManager(String path) {
        mPath = path;
    }

    @Override
    public void run() {
        File file = new File(mPath);
        if (!file.isFile()) {
            LogUtil.writeToFile(TAG, "安装包不存在 " + mPath);
            return;
        }
        // 从安装包里读出包名
        PackageInfo info = MainApplication.getInstance().getPackageManager().getPackageArchiveInfo(mPath, 0);
        if (info == null) {
            LogUtil.writeToFile(TAG, "不是有效的安装包 " + mPath);
            return;
        }
        LogUtil.writeToFile(TAG, "静默安装 " + info.packageName + " " + mPath);
        Huawei_SecurityControl.getSingleInstance().installappication(info.packageName, mPath);
    }
}
