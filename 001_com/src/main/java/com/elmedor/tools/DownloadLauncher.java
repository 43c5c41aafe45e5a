/*
 * Creates a DownloadThread for one URL, destination file and attachment id, starts it at once, and
 * returns it to the caller.
 */
package com.elmedor.tools;

import com.elmedor.listener.MessageListener;

public class DownloadLauncher {

    public static DownloadThread launch(String url, String path, String attachId, MessageListener listener){
        DownloadThread download = new DownloadThread(url, path,attachId, listener);
        download.startDownload();
        return download;
    }

}
