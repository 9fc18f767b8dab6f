/*
 * Builds and caches one Retrofit instance for the current server address. baseUrl reads the
 * address on every call. retrofit compares that address with the cached one and rebuilds the
 * OkHttp client and Retrofit only when they differ.
 */
package com.weather.life.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit客户端。服务器地址：系统属性api.server.url（设置了就用它），否则ApiStores.API_SERVER_URL。
 * 每次取客户端都重新读这个设置，地址变了就重建。
 */
public class ApiClient {

    private static Retrofit sRetrofit;
    private static String sBaseUrl;

    /**
     * 当前服务器地址，以"/"结尾
     */
    public static String baseUrl() {
        String url = System.getProperty("api.server.url");
        if (url == null || url.length() == 0) {
            url = ApiStores.API_SERVER_URL;
        }
        // Retrofit rejects a base URL whose path does not end in a slash, so one is appended.
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        return url;
    }

    public static synchronized Retrofit retrofit() {
        String url = baseUrl();
        // If the property changes, the next call builds a new instance. Interfaces already created
        // from the old instance keep the old address.
        if (sRetrofit == null || !url.equals(sBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            sBaseUrl = url;
        }
        return sRetrofit;
    }
}
