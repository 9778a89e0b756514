/*
 * Builds the Retrofit instance that every API call goes through. It uses OkHttp with basic
 * logging, 60-second connect, read and write timeouts, and a Gson converter with default settings.
 */
package com.ixrezo.user.mrphotobro.apiutil;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit = null;

    public static Retrofit getRetrofit() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BASIC logs only the request and response lines, not headers or bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(interceptor).build();
        httpClient.connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60,TimeUnit.SECONDS);

        GsonBuilder gson = new GsonBuilder();

        // A new Retrofit is built and stored on every call, so the static field only ever holds
        // the most recent one.
        retrofit = new Retrofit.Builder()
                .baseUrl("http://www.api-host.example")
                .addConverterFactory(GsonConverterFactory.create(gson.create()))
                .client(httpClient.build())
                .build();


        return retrofit;

    }

}
