package com.mirivik.examtips.Handlers;

import retrofit2.Retrofit;

/**
 * Client for the OTP calls; they go to the same server as every other call.
 */
public class APIClientOTP {
    public static Retrofit getClient() {
        return APIClient.getClient();
    }
}
