/*
 * Holds one request's endpoint path, payload and routing tags, which RequestCallBack reads.
 */
package com.ralnenix.net;

public class RequestData {
    public String deviceId;
    public String url;
    public String data;
    public String type;
    public String appId;
    public String requestId;
}
