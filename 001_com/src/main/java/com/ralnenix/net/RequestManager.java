/*
 * Builds a new RetrofitRequestManager for the given url on every call, with no caching.
 */
package com.ralnenix.net;

import com.ralnenix.net.retrofit.RetrofitRequestManager;

/**
 * description:网络请求请求管理类
 */
public class RequestManager {
    public static INetRequest getIRequestManager(String url) {
        return new RetrofitRequestManager(url);
    }
}
