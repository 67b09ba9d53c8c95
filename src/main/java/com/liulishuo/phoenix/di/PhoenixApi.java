/*
 * Declares the backend's HTTP endpoints as a Retrofit interface: sign-in and password flows,
 * mobile binding, practice units and answers, quiz types, upload tokens and the profile. Each
 * method returns an RxJava Observable. Paths are relative to the Retrofit base URL, and @Path,
 * @Field and @Body parameters fill the URL, the form body or the request body. Several endpoints
 * are shared by two methods that differ only in the fields they send or the type the response is
 * read into.
 */
package com.liulishuo.phoenix.di;

import com.google.gson.JsonElement;
import com.liulishuo.phoenix.backend.AnswersBean;
import com.liulishuo.phoenix.backend.Profile;
import com.liulishuo.phoenix.backend.QuizTypeListBean;
import com.liulishuo.phoenix.backend.SpeakingPracticeBean;
import com.liulishuo.phoenix.backend.Token;
import com.liulishuo.phoenix.backend.UnitBean;
import com.liulishuo.phoenix.backend.UploadTokenBean;
import com.liulishuo.phoenix.backend.practice.PracticeBean;
import com.liulishuo.phoenix.backend.unitlist.UnitListBean;
import com.liulishuo.phoenix.data.User;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface PhoenixApi {

    @FormUrlEncoded
    @POST("sessions")
    Observable<User> createSession(@Field("user") String user,
                                       @Field("password") String password,
                                       @Field("device_id") String deviceId);

    /**
     * Shares POST bindings with bindMobile: this call sends only the mobile number, while
     * bindMobile adds confirm_token. The Object type gives callers no typed result.
     */
    @FormUrlEncoded
    @POST("bindings")
    Observable<Object> requestBindingCode(@Field("mobile") String mobile);

    /**
     * PUT on password changes it with a single field and returns a Token, unlike the POST calls on
     * the same path.
     */
    @FormUrlEncoded
    @PUT("password")
    Observable<Token> updatePassword(@Field("password") String password);

    /**
     * Same POST password endpoint as resetPassword; sending only mobile is what tells the two
     * requests apart.
     */
    @FormUrlEncoded
    @POST("password")
    Observable<Object> requestPasswordReset(@Field("mobile") String mobile);

    /**
     * Carries confirm_token and device_id along with the new password, and returns a Token.
     */
    @FormUrlEncoded
    @POST("password")
    Observable<Token> resetPassword(@Field("mobile") String mobile,
                                        @Field("confirm_token") String token,
                                        @Field("password") String newPassword,
                                        @Field("device_id") String deviceId);

    /**
     * Get the unit list of a quiz type, return a unit list bean.
     * @see com.liulishuo.phoenix.backend.unitlist.UnitListBean
     */
    @GET("practices/quiz_types/{quiz_type}/units")
    Observable<UnitListBean> getUnitList(@Path("quiz_type") int quizType);

    @GET("practices/units/{unit_id}")
    Observable<UnitBean> getUnit(@Path("unit_id") int unitId);

    /**
     * Returns the raw JSON tree, so callers decide how to parse the answers.
     */
    @GET("practices/units/{unit_id}/answers")
    Observable<JsonElement> getUnitAnswers(@Path("unit_id") int unitId);

    /**
     * Also left as a JsonElement; practice_id fills the last path segment.
     */
    @GET("practices/answers/{practice_id}")
    Observable<JsonElement> getAnswer(@Path("practice_id") int practiceId);

    /**
     * PRACTICE API
     * This call will submit the answers of a unit and return a PracticeBean.
     *
     * @see  PracticeBean
     */
    @POST("practices/units/{unit_id}/answers")
    Observable<PracticeBean> submitAnswers(@Path("unit_id") int unitId,
                                               @Body AnswersBean answersBean);

    /**
     * Submit answers and return the speaking practice result.
     */
    @POST("practices/units/{unit_id}/answers")
    Observable<SpeakingPracticeBean> submitSpeakingAnswers(@Path("unit_id") int unitId,
                                                               @Body AnswersBean answersBean);

    @GET("practices/quiz_types")
    Observable<QuizTypeListBean> getQuizTypes();

    @FormUrlEncoded
    @POST("bindings")
    Observable<Object> bindMobile(@Field("mobile") String mobile,
                                      @Field("confirm_token") String token);

    /**
     * Both values are path segments that Retrofit encodes, so a key containing a slash is sent as
     * %2F and stays one segment.
     */
    @GET("qiniu/{bucket}/{key}/upload_token")
    Observable<UploadTokenBean> getUploadToken(@Path("bucket") String bucket,
                                                   @Path("key") String key);


    @GET("profiles")
    Observable<Profile> getProfile();

}
