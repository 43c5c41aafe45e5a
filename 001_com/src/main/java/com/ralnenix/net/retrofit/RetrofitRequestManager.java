/*
 * Sends the app's GET, JSON POST and multipart upload requests through the service held by the
 * base class, and passes each result back through a RetrofitCallBack that wraps the caller's
 * listener. Every method reads the stored login token again on each call and sends it as the
 * "token" header. For POST and uploads, the same RequestCallBack object carries the request
 * (mResendData.url and .data) and also receives the result. Input that fails a check is only
 * logged and the method returns, so the listener is never called. Requests are enqueued, so
 * results arrive asynchronously.
 */
package com.ralnenix.net.retrofit;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.net.INetRequest;
import com.ralnenix.net.IRequestCallBack;
import com.ralnenix.net.RequestCallBack;
import com.ralnenix.util.sp.PreferencesManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RetrofitRequestManager extends BaseRetrofitRequestManager<RetrofitRequestService> implements INetRequest {

    /**
     * The address is only handed on to the base class.
     */
    public RetrofitRequestManager(String address) {
        super(address);
    }


    @Override
    public void get(String url, String data, IRequestCallBack requestCallBack) {
        // TextUtils.isEmpty is true for null as well as "", so both cases stop here without any
        // callback.
        if (TextUtils.isEmpty(data)|| TextUtils.isEmpty(url)){
            Log.w("RetrofitRequestManager","data or url is null!");
            return;
        }
        Log.w("RequestManager", " data = " + data);
        // Gson turns the JSON object into the query map; numeric values keep their JSON text as
        // strings.
        Map<String,String> map =new Gson().fromJson(data,new TypeToken<Map<String,String>>(){}.getType());
        // The token is read at call time, so one saved after login applies to the next request
        // without rebuilding this manager.
        String loginToken = (String) PreferencesManager.getSingleInstance().getData("loginToken", "", "loginToken");
        // A null or empty token is normalised to "", so the header is still sent, with an empty
        // value, before login.
        if (TextUtils.isEmpty(loginToken)) {
            loginToken = "";
        }
        Log.w("get上传数据", data);
        mService.request(loginToken, url, map).enqueue(new RetrofitCallBack(requestCallBack));
    }

    @Override
    public void post(RequestCallBack requestCallBack) {
        // Both the URL and the JSON text come from mResendData, so a callback without it cannot be
        // sent.
        if (requestCallBack==null || requestCallBack.mResendData == null) {
            Log.w("RetrofitRequestManager","data or requestCallBack is null!");
            return;
        }
        Log.w("RequestManager", " data = " + requestCallBack.mResendData.data);
        // The data string is sent as the body exactly as given, encoded as UTF-8 and not checked
        // to be valid JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestCallBack.mResendData.data);
        String loginToken = (String) PreferencesManager.getSingleInstance().getData("loginToken", "", "loginToken");
        if (TextUtils.isEmpty(loginToken)) {
            loginToken = "";
        }
        Log.w("post上传数据", requestCallBack.mResendData.data);
        mService.request(loginToken, requestCallBack.mResendData.url, body).enqueue(new RetrofitCallBack(requestCallBack));
    }

    @Override
    public void postFile(File file, RequestCallBack requestCallBack) {
        if (requestCallBack==null || requestCallBack.mResendData == null) {
            Log.w("RetrofitRequestManager","data or requestCallBack is null!");
            return;
        }
        Log.w("RequestManager", " data = " + requestCallBack.mResendData.data);
        // Here the JSON text becomes the "description" part of the multipart request, not the
        // whole body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestCallBack.mResendData.data);
        String loginToken = (String) PreferencesManager.getSingleInstance().getData("loginToken", "", "loginToken");
        if (TextUtils.isEmpty(loginToken)) {
            loginToken = "";
        }
        //1. 将图片转为二进制流
        RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field is named "file" and only file.getName() is sent as the filename, not the
        // full path.
        MultipartBody.Part body_file = MultipartBody.Part.createFormData("file", file.getName(), photo);
        mService.
                uploadInfo(loginToken, requestCallBack.mResendData.url, body,body_file)
                .enqueue(new RetrofitCallBack(requestCallBack));
    }

    @Override
    public void updateImage(List<File> files, RequestCallBack requestCallBack) {
        if (requestCallBack==null || requestCallBack.mResendData == null) {
            Log.w("RetrofitRequestManager","data or requestCallBack is null!");
            return;
        }
        Log.w("RequestManager", " data = " + requestCallBack.mResendData.data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestCallBack.mResendData.data);
        String loginToken = (String) PreferencesManager.getSingleInstance().getData("loginToken", "", "loginToken");
        if (TextUtils.isEmpty(loginToken)) {
            loginToken = "";
        }

        Map<String , RequestBody> photos = new HashMap<String, RequestBody>();
        // The parts keep the order of files, and the service sends them in that order.
        List<MultipartBody.Part> vars = new ArrayList<>();
        //图片上传
        for (int i = 0; i < files.size(); i++) {
            //1.文件转换成消息体
            //构建文件的requestBody，表单数据类型为multipart/form-data
            RequestBody pictureBody = RequestBody.create(MediaType.parse("multipart/form-data"),files.get(i));
            //从requestBody中构建MultipartBody.Part，表单类型为formData方式
            MultipartBody.Part var = MultipartBody.Part.createFormData("imgFiles"+i, files.get(i).getName(), pictureBody);
            //2.将part添加至请求参数，文件数
            photos.put("imgFiles"+i,pictureBody);
            // Part names carry the index, so three files go out as imgFiles0, imgFiles1 and
            // imgFiles2. An empty list sends only the description part.
            vars.add(var);
            //添加进集合
        }

        // The description part is followed by every image part from vars.
        mService.
                updateImage(loginToken, requestCallBack.mResendData.url, body,vars)
                .enqueue(new RetrofitCallBack(requestCallBack));
    }


}
