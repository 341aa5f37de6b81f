package com.mirivik.examtips.AppConfig;

/**
 * Public and non-final, so any class can change these values while the app runs.
 */
public class data_config {
    public  static String APP_VERSION="2.4";

    // Limit for FREE members in the daily exam
    public static int FREE_MEMBER_DAILY_EXAM=50;
}
