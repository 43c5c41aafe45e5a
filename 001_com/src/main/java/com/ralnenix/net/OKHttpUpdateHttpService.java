package com.ralnenix.net;

import com.google.gson.Gson;
import com.ralnenix.db.download.SSLTrustUtils;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新组件的网络实现：检查更新的请求与安装包下载，经由 OkHttp
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {

    // 进行中的下载，按地址取消
    private final Map<String, Call> mDownloads = new HashMap<>();

    @Override
    public void asyncGet(String url, Map<String, Object> params, final IUpdateHttpService.Callback callBack) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            callBack.onError(new IOException("无效的地址: " + url));
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, final IUpdateHttpService.Callback callBack) {
        String json = new Gson().toJson(params == null ? new HashMap<String, Object>() : params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request;
        try {
            request = new Request.Builder().url(url).post(body).build();
        } catch (IllegalArgumentException e) {
            callBack.onError(e);
            return;
        }
        enqueue(request, callBack);
    }

    @Override
    public void download(final String url, final String path, final String fileName,
                         final IUpdateHttpService.DownloadCallback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            callback.onError(e);
            return;
        }
        Call call = SSLTrustUtils.getTrustAllClient().newCall(request);
        synchronized (mDownloads) {
            mDownloads.put(url, call);
        }
        callback.onStart();
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                remove(url);
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(path, fileName);
                try {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("下载失败: HTTP " + response.code());
                    }
                    File dir = new File(path);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    long total = body.contentLength();
                    InputStream in = body.byteStream();
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (total > 0) {
                                callback.onProgress(done * 1.0f / total, total);
                            }
                        }
                        out.flush();
                    } finally {
                        out.close();
                        in.close();
                    }
                    remove(url);
                    callback.onSuccess(file);
                } catch (Exception e) {
                    remove(url);
                    file.delete();
                    callback.onError(e);
                } finally {
                    response.close();
                }
            }
        });
    }

    @Override
    public void cancelDownload(String url) {
        Call call = remove(url);
        if (call != null) {
            call.cancel();
        }
    }

    private Call remove(String url) {
        synchronized (mDownloads) {
            return mDownloads.remove(url);
        }
    }

    private void enqueue(Request request, final IUpdateHttpService.Callback callBack) {
        SSLTrustUtils.getTrustAllClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    if (response.isSuccessful() && body != null) {
                        callBack.onSuccess(body.string());
                    } else {
                        callBack.onError(new IOException("HTTP " + response.code()));
                    }
                } catch (IOException e) {
                    callBack.onError(e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
