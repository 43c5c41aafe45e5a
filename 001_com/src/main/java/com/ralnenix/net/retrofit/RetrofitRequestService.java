/*
 * Declares the Retrofit endpoints behind the request manager. Each method takes its path through
 * @Url and the login token through the "token" header, and returns Call<ResponseBody> so the body
 * comes back unparsed. The two request overloads differ by verb: POST with a JSON body, and GET
 * with a query map. The multipart methods put JSON in a part named "description" and send files as
 * extra parts.
 */
package com.ralnenix.net.retrofit;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface RetrofitRequestService {

    @POST
    Call<ResponseBody> request(@Header("token")String loginToken, @Url()String url,
                               @Body RequestBody requestBody);
    @GET
    Call<ResponseBody> request(@Header("token")String loginToken, @Url()String url,
                               @QueryMap Map<String,String> hashMap);

    /**
     * 上传文件
     */
    @Multipart
    @POST
    Call<ResponseBody> updateImageSingle(@Header("token")String loginToken, @Url()String url,
                                         @Part("description") RequestBody data,
                               @Part MultipartBody.Part file);

    @Multipart
    @POST
    Call<ResponseBody> uploadInfo(@Header("token")String loginToken, @Url()String url,
                               @Part("description") RequestBody data,
                               @Part MultipartBody.Part file);
    /**
     * Each part in the list keeps the name and filename set when it was built, such as imgFiles0.
     */
    @Multipart
    @POST
    Call<ResponseBody> updateImage(@Header("token")String loginToken, @Url()String url,
                               @Part("description") RequestBody data,
                                  @Part List<MultipartBody.Part> fileList);
    @Multipart
    @POST
    Call<ResponseBody> updateImageList(@Header("token")String loginToken, @Url()String url,
                                       @Part("description") RequestBody data,
                                       @PartMap Map<String , RequestBody> fileList);

}
