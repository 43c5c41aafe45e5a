package com.ralnenix.net;

import java.io.File;
import java.util.List;

/**
 * 网络请求接口
 */
public interface INetRequest {

    /**
     * GET，data 为 JSON 对象文本，作为查询参数
     */
    void get(String url, String data, IRequestCallBack requestCallBack);

    /**
     * POST，请求体为 RequestData.data 的 JSON 文本
     */
    void post(RequestCallBack requestCallBack);

    /**
     * 上传单个文件
     */
    void postFile(File file, RequestCallBack requestCallBack);

    /**
     * 上传多个文件
     */
    void updateImage(List<File> files, RequestCallBack requestCallBack);
}
