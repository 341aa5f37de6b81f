/*
 * Declares the Retrofit service interface for the app's backend. Each method is an HTTP POST to a
 * server script path, resolved against the base URL of the Retrofit instance that implements it.
 * Each argument becomes a form field named by its @Field annotation; only uploadImage is sent as a
 * multipart body. Most calls send an authuser field plus a callfor or listfor value, and one
 * script serves many methods, told apart only by that value. A method returns an unstarted Call
 * whose body the configured converter parses into the named response model; a Call runs once,
 * through execute or enqueue.
 */
package com.mirivik.examtips.Interface;

import ResponseModel.ResponseAllStates;
import ResponseModel.ResponseCartItem;
import ResponseModel.ResponseCartItemAdd;
import ResponseModel.ResponseCartItemUpdates;
import ResponseModel.ResponseCommon;
import ResponseModel.ResponseCouponCode;
import ResponseModel.ResponseCourse;
import ResponseModel.ResponseCourseCategory;
import ResponseModel.ResponseCourseNew;
import ResponseModel.ResponseCourseNewDetails;
import ResponseModel.ResponseCourseNewPrice;
import ResponseModel.ResponseCourseProfile;
import ResponseModel.ResponseCourseProgressList;
import ResponseModel.ResponseCourseTopic;
import ResponseModel.ResponseCurrentAffairs;
import ResponseModel.ResponseCurrentAffairsSearch;
import ResponseModel.ResponseDailyExam;
import ResponseModel.ResponseDailyExamResult;
import ResponseModel.ResponseDailyExamWrite;
import ResponseModel.ResponseDonation;
import ResponseModel.ResponseDropDownLists;
import ResponseModel.ResponseFirstSlider;
import ResponseModel.ResponseFirstSliderVideo;
import ResponseModel.ResponseFocusArea;
import ResponseModel.ResponseFreePDF;
import ResponseModel.ResponseGraphicalReport;
import ResponseModel.ResponseHelpTopic;
import ResponseModel.ResponseHomeWork;
import ResponseModel.ResponseIsLogin;
import ResponseModel.ResponseMockTestCategory;
import ResponseModel.ResponseMockTestQuestion;
import ResponseModel.ResponseModelExam;
import ResponseModel.ResponseModelExamWrite;
import ResponseModel.ResponseMyAddress;
import ResponseModel.ResponseMyAddressDetails;
import ResponseModel.ResponseNotifications;
import ResponseModel.ResponseOTPSend;
import ResponseModel.ResponseOfferCourse;
import ResponseModel.ResponseOfferCourseDetails;
import ResponseModel.ResponseOnlineStore;
import ResponseModel.ResponseOnlineStoreDetails;
import ResponseModel.ResponseOnlineStoreItem;
import ResponseModel.ResponsePasswordChange;
import ResponseModel.ResponsePayHistory;
import ResponseModel.ResponsePlayWinClaim;
import ResponseModel.ResponsePlayWinQuiz;
import ResponseModel.ResponsePlayWinQuizAccept;
import ResponseModel.ResponsePlayWinQuizRank;
import ResponseModel.ResponsePlayWinQuizScore;
import ResponseModel.ResponsePlayWinWinners;
import ResponseModel.ResponsePreviousClass;
import ResponseModel.ResponsePreviousExamCategory;
import ResponseModel.ResponsePreviousExamQuestion;
import ResponseModel.ResponseProfileBasic;
import ResponseModel.ResponseProfileImage;
import ResponseModel.ResponseProgressCard;
import ResponseModel.ResponseQuestionTime;
import ResponseModel.ResponseRankList;
import ResponseModel.ResponseReferCourse;
import ResponseModel.ResponseReferGift;
import ResponseModel.ResponseReferMore;
import ResponseModel.ResponseSettings;
import ResponseModel.ResponseSignin;
import ResponseModel.ResponseSigninSocial;
import ResponseModel.ResponseSignup;
import ResponseModel.ResponseSignupSocial;
import ResponseModel.ResponseTeachers;
import ResponseModel.ResponseTransactions;
import ResponseModel.ResponseUserData;
import ResponseModel.ResponseUserProfile;
import ResponseModel.ResponseVideoCategory;
import ResponseModel.ResponseVideoClassLists;
import ResponseModel.ResponseVideoDownload;
import ResponseModel.ResponseVideoRating;
import ResponseModel.ResponseVideoRelated;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface APIService {

    //settings.................
    @FormUrlEncoded
    @POST("listing.php")//with given authuser
    Call<ResponseSettings> listSettings(@Field("authuser") String authuser,
                                        @Field("listfor") String listfor);

    //model exam.................
    @FormUrlEncoded
    @POST("modelexam.php")//with given authuser
    Call<ResponseModelExam> modelExam(@Field("authuser") String authuser,
                                      @Field("listfor") String listfor,
                                      @Field("courseid") String courseid,
                                      @Field("topicid") String topicid);

    /**
     * Each ArrayList parameter is sent as one repeated form field per element under the same name,
     * with the brackets percent-encoded. For example, question [12, 15] and answer [B, D] give
     * question%5B%5D=12&question%5B%5D=15&answer%5B%5D=B&answer%5B%5D=D. Nothing in the request
     * links the lists except their order, so the caller must keep question, answer and type
     * aligned by index: element i of each list describes the same item. An empty list adds no
     * field of that name at all. getExamFocus, dailyExamWrite and setCart send their lists in the
     * same way.
     */
    @FormUrlEncoded
    @POST("modelexam.php")//with given authuser
    Call<ResponseModelExamWrite> modelExamWrite(@Field("authuser") String authuser,
                                                @Field("listfor") String listfor,
                                                @Field("courseid") String courseid,
                                                @Field("topicid") String topicid,
                                                @Field("question[]") ArrayList<String> question,
                                                @Field("answer[]") ArrayList<String> answer,
                                                @Field("type[]") ArrayList<String> type);

    //current affair.................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseCurrentAffairs> getCurrentAffairs(@Field("authuser") String authuser,
                                                   @Field("callfor") String callfor);

    //current affair year-Month.................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseCurrentAffairsSearch> getCurrentAffairYearMonth(@Field("authuser") String authuser,
                                                                 @Field("callfor") String callfor);

    //current affair search.................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseCurrentAffairs> getCurrentAffairsSearch(@Field("authuser") String authuser,
                                                         @Field("callfor") String callfor,
                                                         @Field("year") String year,
                                                         @Field("month") String month);

    //Focus area.................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseFocusArea> getExamFocus(@Field("authuser") String authuser,
                                         @Field("callfor") String callfor,
                                         @Field("examtype") String examtype,
                                         @Field("question[]") ArrayList<String> question,
                                         @Field("answer[]") ArrayList<String> answer,
                                         @Field("unanswer[]") ArrayList<String> unanswer);

    //drop down lists.................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseDropDownLists> getRankListCourse(@Field("authuser") String authuser,
                                                  @Field("callfor") String callfor);

    /**
     * Uses the same script and response type as getRankListCourse, and adds a courseid so that the
     * server can return the list of days for one course. getRankList takes a courseid and a dayid
     * together, the two values these two drop-down calls return. Because both calls parse into
     * ResponseDropDownLists, their callfor values alone decide whether the result holds courses or
     * days.
     */
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseDropDownLists> getRankListDay(@Field("authuser") String authuser,
                                               @Field("callfor") String callfor,
                                               @Field("courseid") String courseid);

    //Help...................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseHelpTopic> getHelpTopics(@Field("authuser") String authuser,
                                          @Field("callfor") String callfor);

    //Rank List...................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseRankList> getRankList(@Field("authuser") String authuser,
                                       @Field("callfor") String callfor,
                                       @Field("courseid") String courseid,
                                       @Field("dayid") String dayid);

    //video category..............
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseVideoCategory> getVideoCategory(@Field("authuser") String authuser,
                                                 @Field("callfor") String callfor);

    //send OTP.................
    @FormUrlEncoded
    @POST("auth.php")//with given authuser
    Call<ResponseOTPSend> sendOTP(@Field("callfor") String callfor,
                                  @Field("authuser") String authuser,
                                  @Field("otpmobile") String otpmobile);

    //verify OTP..............
    @FormUrlEncoded
    @POST("auth.php")//with given authuser
    Call<ResponseCommon> verifyOTP(@Field("callfor") String callfor,
                                   @Field("authuser") String authuser,
                                   @Field("otptypecode") String otptypecode,
                                   @Field("otplastid") String otplastid);

    //set Mobile Number..............
    @FormUrlEncoded
    @POST("auth.php")//with given authuser
    Call<ResponseCommon> setMobileNumber(@Field("authuser") String authuser,
                                         @Field("callfor") String callfor,
                                         @Field("mobile") String mobile,
                                         @Field("confirmmobile") String confirmmobile);

    //Signin.................
    @FormUrlEncoded
    @POST("auth.php")
    Call<ResponseSignin> getMember(@Field("callfor") String callfor,
                                   @Field("email") String email,
                                   @Field("password") String password);

    //Signin Facebook................
    @FormUrlEncoded
    @POST("auth.php")
    Call<ResponseSigninSocial> getMemberFacebook(@Field("callfor") String callfor,
                                                 @Field("facebookid") String facebookid,
                                                 @Field("fullname") String fullname,
                                                 @Field("firstname") String firstname,
                                                 @Field("lastname") String lastname,
                                                 @Field("email") String email,
                                                 @Field("imageurl") String imageurl);
    //Signin Google.................
    @FormUrlEncoded
    @POST("auth.php")
    Call<ResponseSigninSocial> getMemberGoogle(@Field("callfor") String callfor,
                                               @Field("googleid") String googleid,
                                               @Field("fullname") String fullname,
                                               @Field("email") String email,
                                               @Field("imageurl") String imageurl);
    //Forgot Password.................
    @FormUrlEncoded
    @POST("auth.php")
    Call<ResponseCommon> forgotPassword(@Field("callfor") String callfor,
                                        @Field("forgotemail") String forgotemail);

    //Sign Up here..............
    @FormUrlEncoded
    @POST("auth.php")
    Call<ResponseSignup> addMember(@Field("callfor") String callfor,
                                   @Field("fullname") String fullname,
                                   @Field("email") String email,
                                   @Field("mobile") String mobile,
                                   @Field("password") String password,
                                   @Field("referral") String referral);

    //Sign Facebook Signup here.............
    @FormUrlEncoded
    @POST("auth.php")
    Call<ResponseSignupSocial> addMemberFacebook(@Field("callfor") String callfor,
                                                 @Field("facebookid") String facebookid,
                                                 @Field("fullname") String fullname,
                                                 @Field("firstname") String firstname,
                                                 @Field("lastname") String lastname,
                                                 @Field("email") String email,
                                                 @Field("imageurl") String imageurl);

    //Sign Google Signup here.............
    @FormUrlEncoded
    @POST("auth.php")
    Call<ResponseSignupSocial> addMemberGoogle(@Field("callfor") String callfor,
                                               @Field("googleid") String googleid,
                                               @Field("fullname") String fullname,
                                               @Field("email") String email,
                                               @Field("imageurl") String imageurl);

    //is Login................
    @FormUrlEncoded
    @POST("auth.php")//with given authuser
    Call<ResponseIsLogin> isLogin(@Field("callfor") String callfor,
                                  @Field("authuser") String authuser);

    //Image Upload................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseProfileImage> setImage(@Field("authuser") String authuser,
                                        @Field("callfor") String callfor,
                                        @Field("base64") String base64);

    //User Profile Details................
    @FormUrlEncoded
    @POST("auth.php")//with given authuser
    Call<ResponseUserData> getUserProfile(@Field("callfor") String callfor,
                                          @Field("authuser") String authuser);

    //Logout................
    @FormUrlEncoded
    @POST("auth.php")//with given authuser
    Call<ResponseCommon> userLogout(@Field("authuser") String authuser,
                                    @Field("callfor") String callfor);

    //User Token................
    @FormUrlEncoded
    @POST("auth.php")//with given authuser
    Call<ResponseCommon> userToken(@Field("authuser") String authuser,
                                   @Field("token") String token,
                                   @Field("callfor") String callfor);

    //Course profile................
    @FormUrlEncoded
    @POST("listing.php")//with given authuser
    Call<ResponseCourseProfile> getCourseProfile(@Field("authuser") String authuser,
                                                 @Field("listfor") String listfor);

    //Pay History................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponsePayHistory> getPayHistory(@Field("authuser") String authuser,
                                           @Field("callfor") String callfor,
                                           @Field("purchaseId") String purchaseId);

    //Course List................
    @FormUrlEncoded
    @POST("listing.php")//with given authuser
    Call<ResponseCourse> getCourse(@Field("authuser") String authuser,
                                   @Field("listfor") String listfor);

    //Course CouponCode................
    @FormUrlEncoded
    @POST("courses.php")//with given authuser
    Call<ResponseCouponCode> getCouponCode(@Field("callfor") String callfor,
                                           @Field("authuser") String authuser,
                                           @Field("couponcode") String couponcode,
                                           @Field("amount") String amount);

    //Course payment................
    @FormUrlEncoded
    @POST("auth.php")//with given authuser
    Call<ResponseCommon> addCourse(@Field("callfor") String callfor,
                                   @Field("authuser") String authuser,
                                   @Field("courseid") String courseid,
                                   @Field("transactionid") String transactionid,
                                   @Field("amount") String amount,
                                   @Field("coursefee") String coursefee,
                                   @Field("paytype") String paytype,
                                   @Field("customername") String customername,
                                   @Field("mobile") String mobile,
                                   @Field("email") String email,
                                   @Field("coursename") String coursename,
                                   @Field("couponid") String couponid,
                                   @Field("offramount") String offramount);

    //Offer Course payment................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseCommon> addCourseAnnounce(@Field("callfor") String callfor,
                                           @Field("authuser") String authuser,
                                           @Field("courseid") String courseid,
                                           @Field("transactionid") String transactionid,
                                           @Field("amount") String amount,
                                           @Field("coursefee") String coursefee,
                                           @Field("paytype") String paytype,
                                           @Field("customername") String customername,
                                           @Field("mobile") String mobile,
                                           @Field("email") String email,
                                           @Field("coursename") String coursename,
                                           @Field("couponid") String couponid,
                                           @Field("offramount") String offramount);

    //New Course payment................
    @FormUrlEncoded
    @POST("courses.php")//with given authuser
    Call<ResponseCommon> addCourseNew(@Field("callfor") String callfor,
                                      @Field("authuser") String authuser,
                                      @Field("courseid") String courseid,
                                      @Field("transactionid") String transactionid,
                                      @Field("amount") String amount,
                                      @Field("coursefee") String coursefee,
                                      @Field("paytype") String paytype,
                                      @Field("customername") String customername,
                                      @Field("mobile") String mobile,
                                      @Field("email") String email,
                                      @Field("coursename") String coursename,
                                      @Field("emiid") String emiid,
                                      @Field("couponid") String couponid,
                                      @Field("offramount") String offramount);

    //New Course List................
    @FormUrlEncoded
    @POST("courses.php")//with given authuser
    Call<ResponseCourseNew> getCourseNew(@Field("authuser") String authuser,
                                         @Field("callfor") String callfor);

    //New Course Details................
    @FormUrlEncoded
    @POST("courses.php")//with given authuser
    Call<ResponseCourseNewDetails> getCourseNewDetails(@Field("authuser") String authuser,
                                                       @Field("callfor") String callfor,
                                                       @Field("courseid") String courseid);

    //New Course Price................
    @FormUrlEncoded
    @POST("courses.php")//with given authuser
    Call<ResponseCourseNewPrice> getCourseNewPrice(@Field("authuser") String authuser,
                                                   @Field("callfor") String callfor,
                                                   @Field("courseid") String courseid);

    //Course Demo Related Videos................
    @FormUrlEncoded
    @POST("courses.php")//with given authuser
    Call<ResponseVideoRelated> getCourseDemoVideoRelated(@Field("authuser") String authuser,
                                                         @Field("callfor") String callfor,
                                                         @Field("courseid") String courseid,
                                                         @Field("videoid") String videoid);

    //Course progress List................
    @FormUrlEncoded
    @POST("listing.php")//with given authuser
    Call<ResponseCourseProgressList> getCourseProgress(@Field("authuser") String authuser,
                                                       @Field("listfor") String listfor);

    //Category under Course................
    @FormUrlEncoded
    @POST("listing.php")//with given authuser
    Call<ResponseCourseCategory> getCourseCategory(@Field("authuser") String authuser,
                                                   @Field("listfor") String listfor,
                                                   @Field("courseid") String courseid,
                                                   @Field("topicid") String topicid);

    //Clear Notification................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseCommon> clearNotification(@Field("authuser") String authuser,
                                           @Field("callfor") String callfor);

    //Category under Course topics................
    @FormUrlEncoded
    @POST("listing.php")//with given authuser
    Call<ResponseCourseTopic> getCourseCategoryDetails(@Field("authuser") String authuser,
                                                       @Field("listfor") String listfor,
                                                       @Field("courseid") String courseid,
                                                       @Field("topicid") String topicid,
                                                       @Field("categoryid") String categoryid);

    //Time Check................
    @FormUrlEncoded
    @POST("questiontime.php")//with given authuser
    Call<ResponseQuestionTime> getQuestionTime(@Field("authuser") String authuser,
                                               @Field("callfor") String callfor,
                                               @Field("score") String score);

    //Total Days Details................
    @FormUrlEncoded
    @POST("listing.php")//with given authuser
    Call<ResponseHomeWork> getHomeworkDetails(@Field("authuser") String authuser,
                                              @Field("listfor") String listfor,
                                              @Field("courseid") String courseid,
                                              @Field("topicid") String topicid,
                                              @Field("categoryid") String categoryid);

    //Related Videos................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseVideoRelated> getVideoRelated(@Field("authuser") String authuser,
                                               @Field("callfor") String callfor,
                                               @Field("videoid") String videoid,
                                               @Field("categoryid") String categoryid);

    //Related Class Videos................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseVideoClassLists> getVideoClassRelated(@Field("authuser") String authuser,
                                                       @Field("callfor") String callfor,
                                                       @Field("videoid") String videoid,
                                                       @Field("category") String category,
                                                       @Field("subcategory") String subcategory);

    //Class Videos by Category................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseVideoClassLists> getVideoClassByCategory(@Field("authuser") String authuser,
                                                          @Field("callfor") String callfor,
                                                          @Field("category") String category);

    //Class Videos by Sub Category................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseVideoClassLists> getVideoClassBySubCategory(@Field("authuser") String authuser,
                                                             @Field("callfor") String callfor,
                                                             @Field("category") String category,
                                                             @Field("subcategory") String subcategory);

    //Related Videos Download................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseVideoDownload> getVideoLinks(@Field("authuser") String authuser,
                                              @Field("callfor") String callfor,
                                              @Field("videoid") String videoid);

    //Video Rating................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseVideoRating> getVideoRating(@Field("authuser") String authuser,
                                             @Field("callfor") String callfor,
                                             @Field("videoid") String videoid);

    //Set Video Rating................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseCommon> setVideoRating(@Field("authuser") String authuser,
                                        @Field("callfor") String callfor,
                                        @Field("videoid") String videoid,
                                        @Field("rating") String rating);

    //Previous Class................
    @FormUrlEncoded
    @POST("listing.php")//with given authuser
    Call<ResponsePreviousClass> getPreviousClass(@Field("authuser") String authuser,
                                                 @Field("listfor") String listfor,
                                                 @Field("courseid") String courseid);

    //Profile details................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseUserProfile> getUserDetails(@Field("authuser") String authuser,
                                             @Field("callfor") String callfor);

    //set Profile details................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseCommon> setUserDetails(@Field("authuser") String authuser,
                                        @Field("callfor") String callfor,
                                        @Field("firstName") String firstName,
                                        @Field("lastName") String lastName,
                                        @Field("house_name") String house_name,
                                        @Field("city") String city,
                                        @Field("district") String district,
                                        @Field("pin") String pin);

    //get Previous Exam................
    @FormUrlEncoded
    @POST("previousexam.php")//with given authuser
    Call<ResponsePreviousExamCategory> getPreviousExam(@Field("authuser") String authuser,
                                                       @Field("callfor") String callfor);

    //get Previous Year................
    @FormUrlEncoded
    @POST("previousexam.php")//with given authuser
    Call<ResponsePreviousExamCategory> getPreviousExamYear(@Field("authuser") String authuser,
                                                           @Field("callfor") String callfor,
                                                           @Field("examid") String examid);

    //get Previous District................
    @FormUrlEncoded
    @POST("previousexam.php")//with given authuser
    Call<ResponsePreviousExamCategory> getPreviousExamDistrict(@Field("authuser") String authuser,
                                                               @Field("callfor") String callfor,
                                                               @Field("examid") String examid);

    //get Previous Question................
    @FormUrlEncoded
    @POST("previousexam.php")//with given authuser
    Call<ResponsePreviousExamQuestion> getPreviousExamQuestion(@Field("authuser") String authuser,
                                                               @Field("callfor") String callfor,
                                                               @Field("examid") String examid,
                                                               @Field("year") String year,
                                                               @Field("district") String district);

    //get Previous Credentials................
    @FormUrlEncoded
    @POST("previousexam.php")//with given authuser
    Call<ResponsePreviousExamCategory> getPreviousExamCredintials(@Field("authuser") String authuser,
                                                                  @Field("callfor") String callfor,
                                                                  @Field("examid") String examid);

    //get Mock Test Category................
    @FormUrlEncoded
    @POST("mocktest.php")//with given authuser
    Call<ResponseMockTestCategory> getMocktestCategory(@Field("authuser") String authuser,
                                                       @Field("callfor") String callfor);

    //get Mock Test Sub Category................
    @FormUrlEncoded
    @POST("mocktest.php")//with given authuser
    Call<ResponseMockTestCategory> getMocktestSubCategory(@Field("authuser") String authuser,
                                                          @Field("callfor") String callfor,
                                                          @Field("categoryid") String categoryid);

    //get Mock Test Sub Category................
    @FormUrlEncoded
    @POST("mocktest.php")//with given authuser
    Call<ResponseMockTestCategory> getMocktestSubCategory(@Field("authuser") String authuser,
                                                          @Field("callfor") String callfor,
                                                          @Field("categoryid") String categoryid,
                                                          @Field("languageid") String languageid);

    //get Mock Test Minor Category................
    @FormUrlEncoded
    @POST("mocktest.php")//with given authuser
    Call<ResponseMockTestCategory> getMocktestMinorCategory(@Field("authuser") String authuser,
                                                            @Field("callfor") String callfor,
                                                            @Field("subcategoryid") String subcategoryid);

    //get Mock Test Language................
    @FormUrlEncoded
    @POST("mocktest.php")//with given authuser
    Call<ResponseMockTestCategory> getMocktestLanguage(@Field("authuser") String authuser,
                                                       @Field("callfor") String callfor);

    //get Mock Test Level................
    @FormUrlEncoded
    @POST("mocktest.php")//with given authuser
    Call<ResponseMockTestCategory> getMocktestLevel(@Field("authuser") String authuser,
                                                    @Field("callfor") String callfor);

    //get Mock Test Question................
    @FormUrlEncoded
    @POST("mocktest.php")//with given authuser
    Call<ResponseMockTestQuestion> getMocktestQuestion(@Field("authuser") String authuser,
                                                       @Field("callfor") String callfor,
                                                       @Field("category") String category,
                                                       @Field("subcategory") String subcategory,
                                                       @Field("minorcategory") String minorcategory,
                                                       @Field("language") String language,
                                                       @Field("level") String level);

    //get Daily Exam................
    @FormUrlEncoded
    @POST("dailymodelexam.php")//with given authuser
    Call<ResponseDailyExam> getDailyExam(@Field("authuser") String authuser,
                                         @Field("callfor") String callfor);

    //get Daily Question................
    @FormUrlEncoded
    @POST("dailymodelexam.php")//with given authuser
    Call<ResponseDailyExamWrite> getDailyExamQuestion(@Field("authuser") String authuser,
                                                      @Field("callfor") String callfor,
                                                      @Field("examid") String examid);

    //get Daily Result................
    @FormUrlEncoded
    @POST("dailymodelexam.php")//with given authuser
    Call<ResponseDailyExamResult> dailyExamWrite(@Field("authuser") String authuser,
                                                 @Field("callfor") String callfor,
                                                 @Field("examid") String examid,
                                                 @Field("totalquestion") String totalquestion,
                                                 @Field("scoringspeed") int scoringspeed,
                                                 @Field("recommendpeed") int recommendpeed,
                                                 @Field("question[]") ArrayList<String> question,
                                                 @Field("answer[]") ArrayList<String> answer,
                                                 @Field("unanswer[]") ArrayList<String> unanswer);

    //get OFFER Course Announcement................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseOfferCourse> getOfferCourse(@Field("authuser") String authuser,
                                             @Field("callfor") String callfor,
                                             @Field("usertype") String usertype,
                                             @Field("token") String token);

    //get OFFER Course Details................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseOfferCourseDetails> getOfferCourseDetails(@Field("authuser") String authuser,
                                                           @Field("callfor") String callfor,
                                                           @Field("courseid") String courseid,
                                                           @Field("offerid") String offerid);

    //get Progress Card................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseProgressCard> getProgressCard(@Field("authuser") String authuser,
                                               @Field("callfor") String callfor,
                                               @Field("courseid") String courseid,
                                               @Field("topicid") String topicid);

    //add Profile Basic................
    @FormUrlEncoded
    @POST("auth.php")//with given authuser
    Call<ResponseProfileBasic> addBasicProfile(@Field("callfor") String callfor,
                                               @Field("authuser") String authuser,
                                               @Field("firstname") String firstname,
                                               @Field("lastname") String lastname,
                                               @Field("mobile") String mobile,
                                               @Field("email") String email,
                                               @Field("gender") String gender);

    //Free PDF................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseFreePDF> getFreePDF(@Field("authuser") String authuser,
                                     @Field("callfor") String callfor,
                                     @Field("limit") String limit);

    //get Motivators................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseTeachers> getMotivators(@Field("authuser") String authuser,
                                         @Field("callfor") String callfor);

    //get Teachers................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseTeachers> getTeachers(@Field("authuser") String authuser,
                                       @Field("callfor") String callfor);

    //set Donation................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseDonation> setDonation(@Field("authuser") String authuser,
                                       @Field("callfor") String callfor,
                                       @Field("donation") String donation);

    //set Feedback................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseCommon> setFeedback(@Field("authuser") String authuser,
                                     @Field("callfor") String callfor,
                                     @Field("title") String title,
                                     @Field("remarks") String remarks);

    //get Notification................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseNotifications> getNotification(@Field("authuser") String authuser,
                                                @Field("callfor") String callfor);

    //Home Page Slider................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseFirstSlider> firstSlider(@Field("authuser") String authuser,
                                          @Field("callfor") String callfor);

    //Home Page Slider Video................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseFirstSliderVideo> firstSliderVideo(@Field("authuser") String authuser,
                                                    @Field("callfor") String callfor);

    //EMI get................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseCommon> getEmiPayStatus(@Field("authuser") String authuser,
                                         @Field("callfor") String callfor,
                                         @Field("CourseId") String CourseId,
                                         @Field("PurchaseId") String PurchaseId,
                                         @Field("PayAmount") String PayAmount);

    //EMI set................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseCommon> setEmiPay(@Field("authuser") String authuser,
                                   @Field("callfor") String callfor,
                                   @Field("CourseId") String CourseId,
                                   @Field("PurchaseId") String PurchaseId,
                                   @Field("PayAmount") String PayAmount,
                                   @Field("TransactionId") String TransactionId);

    //refer get................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseReferGift> getReferralOffer(@Field("authuser") String authuser,
                                             @Field("callfor") String callfor,
                                             @Field("memberid") String memberid);

    //refer get................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseReferCourse> getReferralCourse(@Field("authuser") String authuser,
                                                @Field("callfor") String callfor,
                                                @Field("memberid") String memberid);

    //refer get................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseReferMore> getReferralMore(@Field("authuser") String authuser,
                                            @Field("callfor") String callfor,
                                            @Field("memberid") String memberid);

    //get Free Class Status................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseCommon> getFreeClassStatus(@Field("authuser") String authuser,
                                            @Field("callfor") String callfor);

    //set Error Report................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseCommon> setErrorReport(@Field("authuser") String authuser,
                                        @Field("callfor") String callfor,
                                        @Field("page") String page,
                                        @Field("error") String error,
                                        @Field("comment") String comment);

    //Password Changed status................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseCommon> getPasswordChanged(@Field("authuser") String authuser,
                                            @Field("callfor") String callfor);

    //Cart Payment add................
    @FormUrlEncoded
    @POST("store.php")//with given authuser
    Call<ResponseCommon> addCartPayment(@Field("callfor") String callfor,
                                        @Field("authuser") String authuser,
                                        @Field("shippingId") String shippingId,
                                        @Field("billingId") String billingId,
                                        @Field("purchaseamount") String purchaseamount,
                                        @Field("walletamount") String walletamount,
                                        @Field("walletBalance") String walletBalance,
                                        @Field("paymentStatus") String paymentStatus,
                                        @Field("paymentId") String paymentId,
                                        @Field("customername") String customername,
                                        @Field("phoneNo") String phoneNo,
                                        @Field("email") String email,
                                        @Field("delivery") String delivery);

    //Set New Password................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponsePasswordChange> setNewPassword(@Field("authuser") String authuser,
                                                @Field("callfor") String callfor,
                                                @Field("oldPwd") String oldPwd,
                                                @Field("newPwd") String newPwd,
                                                @Field("email") String email);

    //Graphical Report................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseGraphicalReport> getGraphicalReport(@Field("authuser") String authuser,
                                                     @Field("callfor") String callfor,
                                                     @Field("courseid") String courseid,
                                                     @Field("topicid") String topicid);

    //Question Report................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseCommon> setQuestionReport(@Field("authuser") String authuser,
                                           @Field("callfor") String callfor,
                                           @Field("TopicId") String TopicId,
                                           @Field("QuestionId") String QuestionId,
                                           @Field("ReportPage") String ReportPage,
                                           @Field("ReportType") String ReportType,
                                           @Field("Comment") String Comment);

    //Transaction details................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseTransactions> getTransactions(@Field("authuser") String authuser,
                                               @Field("callfor") String callfor);

    //set Wallet Withdrawal................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseCommon> setWithdrawal(@Field("authuser") String authuser,
                                       @Field("callfor") String callfor,
                                       @Field("amount") String amount,
                                       @Field("limit") String limit);

    //cancel Wallet Withdrawal................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseCommon> cancelWithdrawal(@Field("authuser") String authuser,
                                          @Field("callfor") String callfor);

    //Bank Info................
    @FormUrlEncoded
    @POST("common.php")//with given authuser
    Call<ResponseCommon> setBankInfo(@Field("authuser") String authuser,
                                     @Field("callfor") String callfor,
                                     @Field("accountno") String accountno,
                                     @Field("ifsc") String ifsc,
                                     @Field("branch") String branch,
                                     @Field("panno") String panno,
                                     @Field("upiid") String upiid);

    //MyAddress................
    @FormUrlEncoded
    @POST("store.php")//with given authuser
    Call<ResponseMyAddress> getMyAddress(@Field("authuser") String authuser,
                                         @Field("callfor") String callfor);

    //Basic Address................
    @FormUrlEncoded
    @POST("store.php")//with given authuser
    Call<ResponseMyAddressDetails> getBasicAddress(@Field("authuser") String authuser,
                                                   @Field("callfor") String callfor);

    //Address Edit................
    @FormUrlEncoded
    @POST("store.php")//with given authuser
    Call<ResponseMyAddressDetails> getAddressEdit(@Field("authuser") String authuser,
                                                  @Field("callfor") String callfor,
                                                  @Field("addressid") String addressid);

    //All States................
    @FormUrlEncoded
    @POST("store.php")//with given authuser
    Call<ResponseAllStates> getAllStates(@Field("authuser") String authuser,
                                         @Field("callfor") String callfor);

    //Set Address ...............
    @FormUrlEncoded
    @POST("store.php")//with given authuser
    Call<ResponseMyAddressDetails> setAddress(@Field("authuser") String authuser,
                                              @Field("callfor") String callfor,
                                              @Field("addressid") String addressid,
                                              @Field("firstname") String firstname,
                                              @Field("lastname") String lastname,
                                              @Field("mobile") String mobile,
                                              @Field("email") String email,
                                              @Field("housename") String housename,
                                              @Field("city") String city,
                                              @Field("district") String district,
                                              @Field("pincode") String pincode,
                                              @Field("state") String state,
                                              @Field("landmark") String landmark,
                                              @Field("alternatemob") String alternatemob,
                                              @Field("mode") String mode);

    //Cart Item Details................
    @FormUrlEncoded
    @POST("store.php")//with given authuser
    Call<ResponseCartItem> getCartAll(@Field("authuser") String authuser,
                                      @Field("callfor") String callfor);

    //Cart Add Item...............
    @FormUrlEncoded
    @POST("store.php")//with given authuser
    Call<ResponseCartItemAdd> setCart(@Field("authuser") String authuser,
                                      @Field("callfor") String callfor,
                                      @Field("itemId[]") ArrayList<String> itemId,
                                      @Field("itemQty[]") ArrayList<String> itemQty,
                                      @Field("itemPrice[]") ArrayList<String> itemPrice,
                                      @Field("itemDisPrice[]") ArrayList<String> itemDisPrice,
                                      @Field("itemTitle[]") ArrayList<String> itemTitle);

    //Cart Quantity Update...............
    @FormUrlEncoded
    @POST("store.php")//with given authuser
    Call<ResponseCartItemUpdates> setCartQuantity(@Field("authuser") String authuser,
                                                  @Field("callfor") String callfor,
                                                  @Field("itemId") String itemId,
                                                  @Field("quantity") String quantity);

    //Cart remove...............
    @FormUrlEncoded
    @POST("store.php")//with given authuser
    Call<ResponseCartItemUpdates> setCartRemove(@Field("authuser") String authuser,
                                                @Field("callfor") String callfor,
                                                @Field("itemId") String itemId);

    //Online Store................
    @FormUrlEncoded
    @POST("store.php")//with given authuser
    Call<ResponseOnlineStore> getOnlineStore(@Field("authuser") String authuser,
                                             @Field("callfor") String callfor);

    //Online Store details................
    @FormUrlEncoded
    @POST("store.php")//with given authuser
    Call<ResponseOnlineStoreDetails> getOnlineStoreDetails(@Field("authuser") String authuser,
                                                           @Field("callfor") String callfor,
                                                           @Field("itemid") String itemid);

    //Online Store items................
    @FormUrlEncoded
    @POST("store.php")//with given authuser
    Call<ResponseOnlineStoreItem> getOnlineStoreItem(@Field("authuser") String authuser,
                                                     @Field("callfor") String callfor,
                                                     @Field("typeid") String typeid,
                                                     @Field("limit") String limit,
                                                     @Field("section") String section);

    //Upload Profile Image................
    @Multipart
    @POST("common.php")
    Call<ResponseProfileImage> uploadImage(@Part("authuser") RequestBody authuser,
                                           @Part("callfor") RequestBody callfor,
                                           @Part MultipartBody.Part filePart,
                                           @Part("file") RequestBody file);

    //Play Win Quiz................
    @FormUrlEncoded
    @POST("dailyquizplaywin.php")
    Call<ResponsePlayWinQuiz> getPlayWinQuiz(@Field("authuser") String authuser,
                                             @Field("callfor") String callfor);

    //Play Win Quiz Rank................
    @FormUrlEncoded
    @POST("dailyquizplaywin.php")
    Call<ResponsePlayWinQuizRank> getPlayWinQuizRank(@Field("authuser") String authuser,
                                                     @Field("callfor") String callfor,
                                                     @Field("quizid") String quizid,
                                                     @Field("dayid") String dayid);

    //Play Win Quiz Claim................
    @FormUrlEncoded
    @POST("dailyquizplaywin.php")
    Call<ResponsePlayWinClaim> getPlayWinClaim(@Field("authuser") String authuser,
                                               @Field("callfor") String callfor,
                                               @Field("quizid") String quizid);

    //Play Win Quiz Winners................
    @FormUrlEncoded
    @POST("dailyquizplaywin.php")
    Call<ResponsePlayWinWinners> getPlayWinWinners(@Field("authuser") String authuser,
                                                   @Field("callfor") String callfor,
                                                   @Field("quizid") String quizid);

    //Play Win Quiz First................
    @FormUrlEncoded
    @POST("dailyquizplaywin.php")
    Call<ResponsePlayWinQuizAccept> setPlayWinQuizFirst(@Field("authuser") String authuser,
                                                        @Field("callfor") String callfor,
                                                        @Field("quizid") String quizid,
                                                        @Field("dayid") String dayid);

    //Play Win Quiz Score................
    @FormUrlEncoded
    @POST("dailyquizplaywin.php")
    Call<ResponsePlayWinQuizScore> setPlayWinQuizScore(@Field("authuser") String authuser,
                                                       @Field("callfor") String callfor,
                                                       @Field("quizid") String quizid,
                                                       @Field("dayid") String dayid,
                                                       @Field("totalQuestion") String totalQuestion,
                                                       @Field("attendQuestion") String attendQuestion,
                                                       @Field("unattendQuestion") String unattendQuestion,
                                                       @Field("rightAnswer") String rightAnswer,
                                                       @Field("wrongAnswer") String wrongAnswer,
                                                       @Field("score") String score);

    //Play Win Quiz Score Update................
    @FormUrlEncoded
    @POST("dailyquizplaywin.php")
    Call<ResponseCommon> setPlayWinQuizScoreUpdate(@Field("authuser") String authuser,
                                                   @Field("callfor") String callfor,
                                                   @Field("quizid") String quizid,
                                                   @Field("dayid") String dayid,
                                                   @Field("totalQuestion") String totalQuestion,
                                                   @Field("attendQuestion") String attendQuestion,
                                                   @Field("unattendQuestion") String unattendQuestion,
                                                   @Field("rightAnswer") String rightAnswer,
                                                   @Field("wrongAnswer") String wrongAnswer,
                                                   @Field("score") String score);

    //Play Win Claim................
    @FormUrlEncoded
    @POST("dailyquizplaywin.php")
    Call<ResponseCommon> setPlayWinClaim(@Field("authuser") String authuser,
                                         @Field("callfor") String callfor,
                                         @Field("quizid") String quizid,
                                         @Field("name") String name,
                                         @Field("address") String address,
                                         @Field("district") String district,
                                         @Field("pincode") String pincode,
                                         @Field("state") String state,
                                         @Field("accountname") String accountname,
                                         @Field("accountno") String accountno,
                                         @Field("ifsccode") String ifsccode,
                                         @Field("branch") String branch,
                                         @Field("panno") String panno,
                                         @Field("type") String type,
                                         @Field("bankname") String bankname);
}
