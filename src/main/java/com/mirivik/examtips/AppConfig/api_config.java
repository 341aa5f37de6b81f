/*
 * Holds the server and share addresses that the app builds requests and links from. The fields
 * built from SITE_URL are concatenated once when the class is initialised, so a later change to
 * SITE_URL does not reach them.
 */
package com.mirivik.examtips.AppConfig;

public class api_config {
    public static String BASE_URL ="https://quizsite.example/APIv2/";
    public static String SITE_URL ="https://quizsite.example/";
    public static String IMAGE_USER_DEFAULT =api_config.SITE_URL+"images/default-user128.png" ;
    public static String APP_URL="https://play.google.com/store/apps/details?id=com.mirivik.examtips";
    public static String SHARE_COURSE_URL=api_config.SITE_URL+"index.php?page=crash-course-details&id=";
    public static String SHARE_REFERRAL_OFFER_URL=api_config.SITE_URL+"index.php?token=";
    public static String SHARE_REFERRAL_COURSE_URL=api_config.SITE_URL+"index.php?page=crash-course-details&id=";
    public static String ACADEMIA_URL="http://charity.example/";
    public static String TERMS_URL="https://quizsite.example/index.php?page=terms";
}
