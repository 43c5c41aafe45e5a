/*
 * Process-wide singleton that copies a list of download entities and, when the copy is not empty,
 * hands it to FileDownloaderManagement2 to be queued. The call is synchronized, and any exception
 * is caught and written to the log file rather than reaching the caller.
 */
package com.ralnenix.util.download;

import com.ralnenix.model.DownLoadEntity;
import com.ralnenix.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：下载管理器
 */
public class DownLoadManager {
    private static final String TAG = "DownLoadManager";
    private final int maxInstallTotal = 3;
    

    private DownLoadManager() {

    }


    /**
     * Holder idiom: the instance is created once, on the first getInstance call, under the JVM's
     * class-initialisation lock.
     */
    private static class DownLoadManagerHolder {

        private final static DownLoadManager INSTANCE = new DownLoadManager();
    }


    public static final DownLoadManager getInstance() {
        return DownLoadManagerHolder.INSTANCE;
    }

    public synchronized void download(List<DownLoadEntity> s) {
        try {
            List<DownLoadEntity> mList = new ArrayList<>();

            if(s != null) {
                for (DownLoadEntity entity : s) {
                    "0".equals(entity.type);
                    mList.add(entity);
                }
            }

            // A null or empty input leaves the copy empty, so the method only logs that there is
            // nothing to download.
            if (mList!= null && mList.size() > 0) {
                LogUtil.writeToFile(TAG, "---mList---");
                FileDownloaderManagement2.getSingleInstance().addTask(mList);
            } else {
                LogUtil.writeToFile(TAG, "没有下载的任务");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.writeToFile(TAG, "download 请求下载异常--1"+e.getMessage());
        }
    }
}
