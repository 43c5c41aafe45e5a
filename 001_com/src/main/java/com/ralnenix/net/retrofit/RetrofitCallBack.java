/*
 * Turns a Retrofit callback into calls on the app's IRequestCallBack listener. A 2xx response
 * passes its raw ResponseBody to success, and HTTP errors and transport failures both go to fail.
 * If no listener is set, every outcome is dropped without notice.
 */
package com.ralnenix.net.retrofit;

import com.ralnenix.net.IRequestCallBack;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitCallBack implements Callback {

    IRequestCallBack iRequestCallBack;


    public RetrofitCallBack(IRequestCallBack iRequestCallBack) {
        this.iRequestCallBack = iRequestCallBack;
    }


    @Override
    public void onResponse(Call call, Response response) {
        // A response with a non-2xx status is reported to the listener as a fail.
        if (response.isSuccessful() && iRequestCallBack != null) {
            iRequestCallBack.success((ResponseBody) response.body());
        } else if (iRequestCallBack != null) {
            // A 404, for example, arrives as an Exception with the message "HTTP 404 Not Found".
            iRequestCallBack.fail(new Exception("HTTP " + response.code() + " " + response.message()));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (iRequestCallBack != null){
            iRequestCallBack.fail(t);
        }
    }
}
