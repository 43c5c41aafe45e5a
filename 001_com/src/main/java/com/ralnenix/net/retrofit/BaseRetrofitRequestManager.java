package com.ralnenix.net.retrofit;

import android.text.TextUtils;
import android.util.Log;

import com.ralnenix.db.download.SSLTrustUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * 按服务器地址建立 Retrofit 接口代理；S 为接口类型
 * 地址为空或无效(尚未配置服务器)时不会崩溃：请求不发出，直接以失败回调
 */
abstract class BaseRetrofitRequestManager<S> {

    private static final String TAG = "BaseRetrofitRequest";

    // 未配置地址时使用的占位地址(.invalid 不会被解析)
    private static final String UNCONFIGURED_HOST = "unconfigured.invalid";

    protected S mService;

    @SuppressWarnings("unchecked")
    BaseRetrofitRequestManager(String baseUrl) {
        HttpUrl url = parse(baseUrl);
        OkHttpClient client = SSLTrustUtils.getTrustAllClient();
        if (url == null) {
            Log.w(TAG, "服务器地址未配置: " + baseUrl);
            url = HttpUrl.parse("http://" + UNCONFIGURED_HOST + "/");
            client = client.newBuilder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    if (UNCONFIGURED_HOST.equals(chain.request().url().host())) {
                        throw new IOException("服务器地址未配置");
                    }
                    return chain.proceed(chain.request());
                }
            }).build();
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .build();
        Class<S> service = (Class<S>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        mService = retrofit.create(service);
    }

    // 补上协议与结尾的 "/"；无效时返回 null
    private static HttpUrl parse(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl) || TextUtils.isEmpty(baseUrl.trim())) {
            return null;
        }
        String address = baseUrl.trim();
        if (!address.startsWith("http://") && !address.startsWith("https://")) {
            address = "http://" + address;
        }
        if (!address.endsWith("/")) {
            address = address + "/";
        }
        return HttpUrl.parse(address);
    }
}
