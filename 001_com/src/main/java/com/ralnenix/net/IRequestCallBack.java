package com.ralnenix.net;

import okhttp3.ResponseBody;

/**
 * 网络请求结果
 */
public interface IRequestCallBack {

    void success(ResponseBody responseBody);

    void fail(Throwable throwable);
}
