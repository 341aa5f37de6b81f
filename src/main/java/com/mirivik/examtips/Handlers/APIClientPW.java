package com.mirivik.examtips.Handlers;

import retrofit2.Retrofit;

/**
 * Client for the Play & Win calls; they go to the same server as every other call.
 */
public class APIClientPW {
    public static Retrofit getClient() {
        return APIClient.getClient();
    }
}
