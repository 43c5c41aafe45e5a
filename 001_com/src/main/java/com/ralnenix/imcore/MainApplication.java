package com.ralnenix.imcore;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;

import com.liulishuo.filedownloader.FileDownloader;
import com.ralnenix.crash.CrashHandler;
import com.ralnenix.db.download.OkHttp3FileDownloaderConnection;
import com.ralnenix.db.download.SSLTrustUtils;
import com.ralnenix.net.OKHttpUpdateHttpService;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.LogUtil;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.io.File;

/**
 * 应用入口：存储目录、服务器地址、下载与升级组件
 */
public class MainApplication extends Application {

    private static MainApplication mInstance;

    private static NotificationManager mNotificationManager;

    // 应用在外部存储上的根目录
    private static String basePath;
    // 头像缓存，文件名为用户id
    public static String baseUserAvatar;
    // 安装包
    public static String baseAppsPath;
    // 加密文件柜(.zmte)
    public static String baseFilesPath;
    // 审批附件
    public static String baseApprovalFilesPath;
    // 提取(解密)出的文件
    public static String baseExtractfiles;
    // 企业文件，文件名直接拼在后面
    public static String baseEnterprisefiles;
    // 日志
    public static String baseLogsPath;

    public static MainApplication getInstance() {
        return mInstance;
    }

    public static NotificationManager getNotificationManager() {
        if (mNotificationManager == null && mInstance != null) {
            mNotificationManager = (NotificationManager) mInstance.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mNotificationManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        initPaths();
        LogUtil.init(this);

        // 读取保存的服务器地址(未配置时为空)
        RestTools.initUrlPort(this);

        CrashHandler.getInstance().init(this);

        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new OkHttp3FileDownloaderConnection.Creator(SSLTrustUtils.getTrustAllClient()))
                .maxNetworkThreadCount(4)
                .commit();

        XUpdate.get()
                .debug(false)
                .isWifiOnly(false)
                .isGet(true)
                .isAutoMode(false)
                .param("versionCode", UpdateUtils.getVersionCode(this))
                .param("appKey", getPackageName())
                .setOnUpdateFailureListener(new OnUpdateFailureListener() {
                    @Override
                    public void onFailure(UpdateError error) {
                        int code = error.getCode();
                    }
                })
                .setIUpdateHttpService(new OKHttpUpdateHttpService())
                .init(this);
    }

    private void initPaths() {
        basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ralnenix";
        baseUserAvatar = basePath + "/avatar/";
        baseAppsPath = basePath + "/apps";
        baseFilesPath = basePath + "/files";
        baseApprovalFilesPath = basePath + "/approval";
        baseExtractfiles = basePath + "/extract";
        baseEnterprisefiles = basePath + "/enterprise/";
        baseLogsPath = basePath + "/log";

        String[] dirs = {baseUserAvatar, baseAppsPath, baseFilesPath, baseApprovalFilesPath,
                baseExtractfiles, baseEnterprisefiles, baseLogsPath};
        for (String dir : dirs) {
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }
}
