/*
 * Callback set mirroring FileDownloader's task events. FileDownloaderManagement2 forwards each
 * event from its listeners to an implementation registered through createLis, so outside code can
 * follow download progress.
 */
package com.ralnenix.util.download;

import com.liulishuo.filedownloader.BaseDownloadTask;

public interface FileDownloadEMMListener {
    void pending( BaseDownloadTask task ,int soFarBytes ,int totalBytes) ;

     void connected(BaseDownloadTask task, String etag, boolean isContinue,
                   int soFarBytes, int totalBytes);
     void started( BaseDownloadTask task) ;

      void progress( BaseDownloadTask task, int soFarBytes, int totalBytes) ;

      void blockComplete( BaseDownloadTask task) ;

      void paused(BaseDownloadTask task, int soFarBytes, int totalBytes);

      void error( BaseDownloadTask task ,  Throwable e);

      void warn( BaseDownloadTask task) ;
      void completed( BaseDownloadTask task) ;
}
