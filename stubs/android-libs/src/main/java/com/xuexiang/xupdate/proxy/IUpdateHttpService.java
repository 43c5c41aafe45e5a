// Stand-in for XUpdate (com.xuexiang.xupdate, not served by any registry): the network service the app supplies (OKHttpUpdateHttpService).
package com.xuexiang.xupdate.proxy;

import java.io.File;
import java.util.Map;

/**
 * 版本更新的网络请求，由应用实现。asyncGet/asyncPost 用于检查版本，download 下载安装包。
 */
public interface IUpdateHttpService {

    void asyncGet(String url, Map<String, Object> params, Callback callBack);

    void asyncPost(String url, Map<String, Object> params, Callback callBack);

    /**
     * 把 url 下载到 path 目录下的 fileName
     */
    void download(String url, String path, String fileName, DownloadCallback callback);

    void cancelDownload(String url);

    interface Callback {
        void onSuccess(String result);

        void onError(Throwable throwable);
    }

    interface DownloadCallback {
        void onStart();

        /**
         * @param progress 0 到 1
         * @param total    总字节数
         */
        void onProgress(float progress, long total);

        void onSuccess(File file);

        void onError(Throwable throwable);
    }
}
