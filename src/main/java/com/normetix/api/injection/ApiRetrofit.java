package com.normetix.api.injection;

import com.normetix.api.ServerUrlUtil;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the platform's services: the gateway at the app's server setting, JSON
 * bodies, signed headers, RxJava 2 results.
 */
public final class ApiRetrofit {
    private ApiRetrofit() {
    }

    public static Retrofit create() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ApiHeaderHandleTool())
                .build();
        return new Retrofit.Builder()
                .baseUrl(ServerUrlUtil.getGatewayBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
