/*
 * Queues downloads with the FileDownloader library into files under MainApplication.baseAppsPath
 * and hands each finished file to FileManager. addTask builds one parallel queue from
 * DownLoadEntity items, all sharing a single cached listener. That listener's completed callback
 * clears the task record, deletes the temp file and runs FileManager on the saved path. An
 * optional FileDownloadEMMListener, set through createLis(listener), receives each event first,
 * before tasks that use another listener are filtered out. start_single, pause_single and
 * delete_single manage one separate task tracked by singleTaskId, and save names in addTask and
 * start_single pass through getFileFilth.
 */
package com.ralnenix.util.download;

import android.text.TextUtils;
import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.ralnenix.imcore.MainApplication;
import com.ralnenix.model.DownLoadEntity;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.LogUtil;
import com.ralnenix.util.silent.FileManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：下载管理器
 */
public class FileDownloaderManagement2 {

    public static HashMap<String, BaseDownloadTask> downloadTaskHashMap = new HashMap<>();
    /**
     * The one listener cached by createLis(); callbacks compare task.getListener() against it to
     * decide whether to log and finish a task, and stop_multi pauses by it.
     */
    private FileDownloadListener downloadListener;
    /**
     * Set by createLis(listener) and read by every FileDownloadsSampleListener instance, so it
     * receives events from tasks of either listener; nothing here resets it.
     */
    private FileDownloadEMMListener fileDownloadEMMListener;
    /**
     * volatile so that, with the double-checked locking below, a thread never sees a partly
     * constructed instance.
     */
    private  static volatile FileDownloaderManagement2 fileDownloaderManagement=null;

    /**
     * Id returned by start_single, and 0 until then; pause_single and both delete_single overloads
     * act only on this most recent single task.
     */
    public int singleTaskId = 0;
    BaseDownloadTask singleTask;

    
        /**
         *默认下载文件夹
         */
    public String mSaveFolder = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "feifei_save";


    private String parentFilePath = MainApplication.baseAppsPath;
    private String TAG = FileDownloaderManagement2.class.getSimpleName();

    private FileDownloaderManagement2() {
    }

    //静态方法
    public static FileDownloaderManagement2 getSingleInstance() {
        // The unsynchronised check skips the lock once the instance exists; the second check
        // inside the lock stops two threads that both saw null from creating two instances.
        if (fileDownloaderManagement == null) {
            synchronized (FileDownloaderManagement2.class) {
                if (fileDownloaderManagement == null) {
                    fileDownloaderManagement =new FileDownloaderManagement2();
                }
            }
        }
        return fileDownloaderManagement;

    }

    public void setData(List<DownLoadEntity> downLoadList) {
    }

    /**
     * 添加下载任务
     */
    public void addTask( List<DownLoadEntity> downLoadList) {

        // A null or empty list is logged and ignored before any listener or queue is created.
        if (downLoadList != null && downLoadList.size() > 0) {

        } else {
            LogUtil.writeToFile(TAG, "传过来的任务列表为空,下载任务管理器不做处理");
            return;
        }
        // createLis() returns the cached listener, so every queue built here reports to the same
        // object and stop_multi pauses all of them.
        downloadListener = createLis();
        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(downloadListener);

        List<BaseDownloadTask> tasks = new ArrayList<>();
        // Relative entity paths are appended to this base, e.g. "/file/a.apk" becomes BASEURL +
        // "/api/file/a.apk", while a path starting with "http" is used as it is.
        String baseUrl = RestTools.BASEURL+"/api";
        LogUtil.writeToFile(TAG, "baseUrl=="+baseUrl);




                    for ( DownLoadEntity entity : downLoadList) {
                        if (TextUtils.isEmpty(entity.path)) {
                            LogUtil.writeToFile(TAG, "下载路径为空不执行"+entity.toString());
                            continue;
                        }
                        // A null save name, or one whose canonical path leaves the apps folder,
                        // gives null and the entity is skipped.
                        String fileFilth =getFileFilth(entity.saveName);
                        if (fileFilth == null) {
                            LogUtil.writeToFile(TAG, "保存路径不在应用目录内不执行"+entity.toString());
                            continue;
                        }
                        String url;
                        if(entity.path.startsWith("http")){
                            url = entity.path;
                        }else {
                            url = baseUrl +entity.path;
                        }
                        FileDownloadUtils.generateId(url, fileFilth);
                        LogUtil.writeToFile(TAG, url+"下载路径为"+fileFilth);
                        // Passing false makes fileFilth the target file itself rather than a
                        // directory in which the library would name the file.
                        BaseDownloadTask task = FileDownloader.getImpl().create(url).setPath(fileFilth, false);

                        // Only entities with a non-empty app_id are queued; a task built for an
                        // entity without one is never started.
                        if (!TextUtils.isEmpty(entity.app_id)){
                            LogUtil.writeToFile(TAG,"task-entity.app_id= "+entity.app_id);
                            tasks.add(task);
                        }
                    }



        // Each task reports progress at most 100 times and no more often than every 100 ms, and is
        // retried up to 3 times before error is called.
        queueSet.setCallbackProgressTimes(100);
        queueSet.setCallbackProgressMinInterval(100);
        queueSet.setAutoRetryTimes(3);
        FileDownloader.enableAvoidDropFrame();

        // downloadTogether runs the tasks in parallel rather than one after another, and nothing
        // downloads until start() is called.
        queueSet.downloadTogether(tasks );
        queueSet.start();

    }

    /**
     * 停止所有下载任务
     */
    public void stop_multi(){

        FileDownloader.getImpl().pause(downloadListener);             // all task with the downloadListener
    }

    /**
     * 注册下载监听
     *
     * @return
     */
    public FileDownloadListener createLis() {
        // Creates the shared listener once and returns the same object afterwards, so the identity
        // checks in the callbacks keep matching.
        if(downloadListener != null){
            return downloadListener;
        }
        downloadListener = (FileDownloadListener)(new FileDownloaderManagement2.FileDownloadsSampleListener());
        return downloadListener;
    }

    /**
     * 注册下载监听
     *
     * @return
     */
    public FileDownloadListener createLis( FileDownloadEMMListener fileDownloadEMMListener) {
        // Stores the outside listener for every callback to read and returns a new listener that
        // is not stored in downloadListener; tasks given it still forward their events, but fail
        // the downloadListener checks, so most callbacks only forward.
        this.fileDownloadEMMListener = fileDownloadEMMListener;
        FileDownloader.enableAvoidDropFrame();
        return (FileDownloadListener)(new FileDownloaderManagement2.FileDownloadsSampleListener());
    }


    /**
     * Non-static inner class, so each instance reads the outer fileDownloadEMMListener and
     * downloadListener when a callback runs. Most callbacks forward to the outside listener first
     * and then return early for tasks attached to a different listener.
     */
    public class FileDownloadsSampleListener extends FileDownloadSampleListener {

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            if(fileDownloadEMMListener != null){
                LogUtil.writeToFile(TAG,"pending=fileDownloadEMMListener");
                fileDownloadEMMListener.pending(task, soFarBytes, totalBytes);
            }
            if (task.getListener() != downloadListener) {
                LogUtil.writeToFile(TAG,"pending=task.getListener() != downloadListener");
                return;
            }
            // percent is a fraction from double division, e.g. 512 of 2048 bytes logs 0.25; a
            // totalBytes of 0 logs NaN or Infinity instead of throwing.
            LogUtil.writeToFile(TAG, "pending taskId:" + task.getId() + ",fileName:" + task.getFilename() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + (double) soFarBytes / totalBytes);
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            // connected and started have no listener check, so they forward events for tasks of
            // any listener.
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            if(fileDownloadEMMListener != null){
                LogUtil.writeToFile(TAG,"progress=fileDownloadEMMListener");
                fileDownloadEMMListener.connected(task, etag, isContinue, soFarBytes, totalBytes);
            }
        }
        @Override
        protected void started(BaseDownloadTask task) {
           super.started(task);
            if(fileDownloadEMMListener != null){
                LogUtil.writeToFile(TAG,"progress=fileDownloadEMMListener");
                fileDownloadEMMListener.started(task);
            }
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            if(fileDownloadEMMListener != null){
                LogUtil.writeToFile(TAG,"progress=fileDownloadEMMListener");
                fileDownloadEMMListener.progress(task, soFarBytes, totalBytes);
            }
            if (task.getListener() != downloadListener) {
                LogUtil.writeToFile(TAG,"progress=task.getListener() != downloadListener");
                return;
            }
            LogUtil.writeToFile(TAG,
                    "progress taskId:" + task.getId() + ",fileName:" + task.getFilename() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + (double) soFarBytes / totalBytes + ",speed:" + task.getSpeed());
        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {
            if(fileDownloadEMMListener != null) {
                fileDownloadEMMListener.blockComplete(task);
            }
            if (task.getListener() != downloadListener) {
                LogUtil.writeToFile(TAG,"blockComplete=task.getListener() != downloadListener");
                return;
            }
            // Clears the library's record for this id; the deleteData result is only logged.
            int id = task.getId();

            boolean deleteData = FileDownloader.getImpl().clear(id, mSaveFolder);

            LogUtil.writeToFile(TAG,"blockComplete taskId:" + id + ",filePath:" + task.getPath() + ",fileName:" + task.getFilename() + ",speed:" + task.getSpeed() + ",isReuse:" + task.reuse());

            // Tasks queued by addTask are given no tag, so for them this logs null.
            String strategyId =(String)task.getTag();
            LogUtil.writeToFile(TAG,"task-tag= "+strategyId+",deleteData="+deleteData);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            if(fileDownloadEMMListener != null) {
                fileDownloadEMMListener.paused(task, soFarBytes, totalBytes);
            }
            if (task.getListener() != downloadListener) {
                LogUtil.writeToFile(TAG,"paused=task.getListener() != downloadListener");
                return;
            }
            LogUtil.writeToFile(TAG,"paused taskId:" + task.getId() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + (double) soFarBytes / totalBytes);

        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            if(fileDownloadEMMListener != null) {
                fileDownloadEMMListener.error(task, e);
            }
            if (task.getListener() != downloadListener) {
                LogUtil.writeToFile(TAG,"error=task.getListener() != downloadListener");
                return;
            }
            // On a 404 the task record is cleared so it is not resumed; getLocalizedMessage() may
            // be null, which is treated as not a 404.
            if(e.getLocalizedMessage() != null && e.getLocalizedMessage().contains("404")){
                boolean deleteData = FileDownloader.getImpl().clear(task.getId(), mSaveFolder);
                LogUtil.writeToFile(TAG, "error taskId:" + task.getId() + "删除该任务");
            }else	{
                LogUtil.writeToFile(TAG, "error taskId:" + task.getId() + ",e:" + e.getLocalizedMessage());
            }

        }

        @Override
        protected void warn(BaseDownloadTask task) {
            if(fileDownloadEMMListener != null) {
                fileDownloadEMMListener.warn(task);
            }
            if (task.getListener() != downloadListener) {
                LogUtil.writeToFile("warn","warn=task.getListener() != downloadListener");
                return;
            }
            LogUtil.writeToFile(TAG,"该任务正在下载warn taskId:" + task.getId()+"strategyId="+task.getTag());
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            if(fileDownloadEMMListener != null) {
                fileDownloadEMMListener.completed(task);
            }
            // Unlike the other callbacks, this branch does not return, so a task from another
            // listener is cleared here and again below and is still handed to downloadCompleted.
            if (task.getListener() != downloadListener) {
                LogUtil.writeToFile(TAG,"completed=task.getListener() != downloadListener" + task.getId());
                if(fileDownloadEMMListener != null){
                    boolean deleteData = FileDownloader.getImpl().clear(task.getId(), mSaveFolder);
                    LogUtil.writeToFile(TAG,"completed="+String.format("[completed] id[%d] oldFile[%B]", task.getId(), task.isReusedOldFile())+deleteData);
                    LogUtil.writeToFile(TAG,"查询不到下载任务");
                }
            }

            boolean deleteData = FileDownloader.getImpl().clear(task.getId(), mSaveFolder);
            LogUtil.writeToFile(TAG,"completed="+String.format("[completed] id[%d] oldFile[%B]", task.getId(), task.isReusedOldFile())+deleteData);
            // getSaveName turns the absolute task path back into a name relative to baseAppsPath,
            // which downloadCompleted rebuilds through getFileFilth.
            downloadCompleted(getSaveName(task));
        }
    }

    /**
     * 下载完成后删除临时文件并交给FileManager处理
     */
    public void downloadCompleted(String fileName) {

        // This local shadows the parentFilePath field. A null result, from a null or rejected
        // name, ends the method without touching any file.
        String parentFilePath = getFileFilth(fileName);
        Log.e(TAG, "downloadCompleted: "+parentFilePath );
        if (parentFilePath == null) {
            return;
        }
        // Removes the library's partial-download file for this target if one is left over.
        File tempfile = new File(FileDownloadUtils.getTempPath(parentFilePath));
        if (tempfile.exists()) {
            tempfile.delete();
        }


        File file = new File(parentFilePath);
        new FileManager(parentFilePath).run();
    }

    /**
     * Hashes the file in 1024-byte chunks and returns null for a directory or a missing path.
     * BigInteger.toString(16) drops leading zero digits, so the hex string can be shorter than 32
     * characters.
     */
    private String getFileMD5(File file) throws NoSuchAlgorithmException, IOException {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        digest = MessageDigest.getInstance("MD5");
        in = new FileInputStream(file);
        while ((len = in.read(buffer, 0, 1024)) != -1) {
            digest.update(buffer, 0, len);
        }
        in.close();
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return bigInt.toString(16);
    }



    public void start_single(DownLoadEntity strategyEntity) {

        // Applies the same apps-folder check as addTask; a rejected name is logged and nothing
        // starts.
        String fileFilth = getFileFilth(strategyEntity.saveName);
        if (fileFilth == null) {
            Log.d(TAG, "start_single path outside apps folder:" + strategyEntity.saveName);
            return;
        }
        // The path is always appended to WEBURL, with no /api segment and no check for a full http
        // URL.
        String url =RestTools.WEBURL+strategyEntity.path;




        // This anonymous listener only logs, so a single task is not cleared or handed to
        // FileManager when it completes; its tag carries the entity's app_id.
        singleTask = FileDownloader.getImpl().create(url)
                .setPath(fileFilth, false)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setTag(strategyEntity.app_id)
                .setListener(new FileDownloadSampleListener() {

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d(TAG, "pending taskId:" + task.getId() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + (double) soFarBytes / totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d(TAG, "progress taskId:" + task.getId() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + (double) soFarBytes / totalBytes + ",speed:" + task.getSpeed());
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        Log.d(TAG, "blockComplete taskId:" + task.getId() + ",filePath:" + task.getPath() + ",fileName:" + task.getFilename() + ",speed:" + task.getSpeed() + ",isReuse:" + task.reuse());
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Log.d(TAG, "completed taskId:" + task.getId()+ ",isReuse:" + task.reuse());
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d(TAG, "paused taskId:" + task.getId() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + (double) soFarBytes / totalBytes);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Log.d(TAG, "error taskId:" + task.getId() + ",e:" + e.getLocalizedMessage());
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Log.d(TAG, "warn taskId:" + task.getId());
                    }
                });
        // start() returns the task id, kept so that pause_single and delete_single can reach this
        // task; a later start_single overwrites it.
        singleTaskId = singleTask.start();
    }

    public void delete_single(String strategyId, String fileFilth) {

        // Removes the library's record and the service's task data for singleTaskId, whatever path
        // is passed, then deletes the target file and its temp file.
        boolean deleteDataBase = FileDownloader.getImpl().clear(singleTaskId, mSaveFolder);
        FileDownloadServiceProxy.getImpl().clearTaskData(singleTaskId);

        File file = new File(fileFilth);
        boolean delete = false;
        if (file.exists()) {
            delete = file.delete();
        }

        TextUtils.isEmpty(strategyId);
        Log.d(TAG, "delete_single file,deleteDataBase:" + deleteDataBase + ",mSinglePath:" + fileFilth + ",delate:" + delete);
        new File(FileDownloadUtils.getTempPath(fileFilth)).delete();
    }

    public void delete_single(String fileFilth) {
        // Does the same work as the two-argument overload.
        boolean deleteDataBase = FileDownloader.getImpl().clear(singleTaskId, mSaveFolder);
        FileDownloadServiceProxy.getImpl().clearTaskData(singleTaskId);

        File file = new File(fileFilth);
        boolean delete = false;
        if (file.exists()) {
            delete = file.delete();
        }

        Log.d(TAG, "delete_single file,deleteDataBase:" + deleteDataBase + ",mSinglePath:" + fileFilth + ",delate:" + delete);
        new File(FileDownloadUtils.getTempPath(fileFilth)).delete();

    }

    public void pause_single() {
        Log.d(TAG, "pause_single task:" + singleTaskId);
        // Pauses the most recent single task; before any start_single the id is 0.
        FileDownloader.getImpl().pause(singleTaskId);
    }

    /**
     * Joins name onto baseAppsPath and accepts it only if its canonical form lies inside the apps
     * folder's canonical path. E.g. with /data/apps, "a/b.apk" returns /data/apps/a/b.apk, while
     * "../x.apk" resolves to /data/x.apk and returns null. The trailing separator keeps a sibling
     * such as /data/apps2 from matching. The joined, non-canonical path is what gets returned.
     */
    private String getFileFilth(String name){
        if (name == null) {
            return null;
        }
        String path = MainApplication.baseAppsPath + File.separator + name;
        try {
            String basePath = new File(MainApplication.baseAppsPath + File.separator).getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            String targetPath = new File(path).getCanonicalPath();
            if (!targetPath.startsWith(prefix)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return path;
    }

    /**
     * Reverses getFileFilth by stripping the baseAppsPath prefix, e.g. /data/apps/a/b.apk gives
     * a/b.apk; a null path or one elsewhere falls back to the task's file name.
     */
    private String getSaveName(BaseDownloadTask task) {
        String prefix = MainApplication.baseAppsPath + File.separator;
        String path = task.getPath();
        if (path != null && path.startsWith(prefix)) {
            return path.substring(prefix.length());
        }
        return task.getFilename();
    }


}
