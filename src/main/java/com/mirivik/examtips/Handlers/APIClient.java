package com.mirivik.examtips.Handlers;

import com.mirivik.examtips.AppConfig.api_config;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on api_config.BASE_URL with the Gson converter. The instance is kept while BASE_URL
 * stays the same and rebuilt when it changes.
 */
public class APIClient {
    private static Retrofit retrofit;
    private static String baseUrl;

    public static synchronized Retrofit getClient() {
        if (retrofit == null || !api_config.BASE_URL.equals(baseUrl)) {
            baseUrl = api_config.BASE_URL;
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
