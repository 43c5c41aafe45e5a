package com.ralnenix.tools;

/**
 * 网络请求结果回调
 */
public class HttpUtils {

    public interface CallBack {
        void onRequestComplete(String result);
    }
}
