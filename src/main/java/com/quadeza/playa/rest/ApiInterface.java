/*
 * Retrofit declarations of the server's REST endpoints, each returning Call<String>, so callers
 * receive the raw response text and parse it themselves, as WorkoutTypePresenter does with Gson.
 * Paths are relative and resolve against the base URL of whatever Retrofit instance ApiClient
 * creates. Methods marked FormUrlEncoded send their Field values as a form body whose keys are
 * exactly the annotation strings, so renaming a Java parameter is harmless but changing an
 * annotation string changes the request.
 */
package com.quadeza.playa.rest;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("master/getAppVersion")
    Call<String> getAppVersion();

    /**
     * Credentials travel as the UserName and Password form fields; the token and expiration are
     * whatever the response text carries.
     */
    @FormUrlEncoded
    @POST("account/token")
    Call<String> getToken(@Field("UserName") String emailId, @Field("Password") String password);

    @FormUrlEncoded
    @POST("account")
    Call<String> register(@Field("Fullname") String fullname, @Field("Email") String emailId, @Field("Phone") String phone, @Field("Password") String password);

    @FormUrlEncoded
    @POST("account/recover")
    Call<String> recover(@Field("Email") String emailId);

    @FormUrlEncoded
    @POST("account/reset")
    Call<String> reset(@Field("Email") String emailId, @Field("Otp") String pin, @Field("Password") String password);

    @GET("workoutVideo/getVideoUrls")
    Call<String> getVideoUrls();

    @GET("master/getStates")
    Call<String> getStates();

    @GET("master/getWorkoutLocations")
    Call<String> getWorkoutLocations();

    @GET("master/getIntensityLevels")
    Call<String> getIntensityLevels();

    @GET("master/getWorkoutSpecializations")
    Call<String> getWorkoutSpecializations();

    @GET("master/getWorkoutTypes")
    Call<String> getWorkoutTypes();

    @GET("master/getBodyParts")
    Call<String> getBodyParts();

    /**
     * Adds the day as a query parameter, e.g. dayId 3 requests clientPreference?DayID=3.
     */
    @GET("clientPreference")
    Call<String> getUserPreferences(@Query("DayID") int dayId);

    /**
     * Posts the same three values that WorkoutTypePresenter.savePreference passes through
     * unchanged.
     */
    @FormUrlEncoded
    @POST("ClientPreference")
    Call<String> savePreference(
            @Field("PreferenceType") int preferenceType,
            @Field("DayId") int dayId,
            @Field("Value") int value);

    @GET("account/getAccountInfo")
    Call<String> getAccountInfo();

    @GET("account")
    Call<String> getProfile();

    /**
     * Sends a PUT with a form body; Gender and StateId go out as the decimal text of their ints.
     */
    @FormUrlEncoded
    @PUT("account")
    Call<String> updateProfile(@Field("FullName") String fullName, @Field("Gender") int Gender, @Field("DateOfBirth") String dob,
                               @Field("PhoneNumber") String phoneNumber, @Field("Address") String address,
                               @Field("City") String city, @Field("StateId") int StateId, @Field("ZipCode") String zipCode);
    @FormUrlEncoded
    @POST("account/changePassword")
    Call<String> changePassword(@Field("CurrentPassword") String oldPass, @Field("NewPassword") String newPass,
                                @Field("Confirm") String confirm);
    @GET("client/getCurrentMembershipPlan")
    Call<String> getCurrentMembershipPlan();

    @GET("client/getMembershipPlans")
    Call<String> getMembershipPlans();

    /**
     * Has no Field parameters, which is why it is not FormUrlEncoded: Retrofit rejects a
     * form-encoded method without at least one Field.
     */
    @POST("account/testOk")
    Call<String> testOk();

    @FormUrlEncoded
    @POST("enquiry")
    Call<String> contact(@Field("Fullname") String name, @Field("Email") String emailId, @Field("Subject") String subject,
                         @Field("Message") String message);

    @FormUrlEncoded
    @POST("coupon/apply")
    Call<String> applyCoupon(@Field("CouponCode") String couponCode, @Field("MembershipPlanId") int MembershipPlanId);


    /**
     * Amount is an int, so it is sent as whole-number text, e.g. 1999 becomes Amount=1999.
     */
    @FormUrlEncoded
    @POST("clientSubscription")
    Call<String> makePayment(@Field("MembershipPlanId") int MembershipPlanId,
                             @Field("CouponCode") String CouponCode,
                             @Field("Amount") int Amount,
                             @Field("PaymentToken") String PaymentToken,
                             @Field("Platform") String Platform);

    @GET("client/hasValidMembership")
    Call<String> hasMembership();

    /**
     * Updates the subscription with PUT, sending every field as text.
     */
    @FormUrlEncoded
    @PUT("clientSubscription")
    Call<String> sendPaymentDetails(@Field("CreateTime") String CreateTime,
                                    @Field("Id") String Id,
                                    @Field("Intent") String Intent,
                                    @Field("State") String State,
                                    @Field("InvoiceNumber") String InvoiceNumber,
                                    @Field("Platform") String Platform);


    @GET("payment/getClientToken")
    Call<String> getBrainTreeClientToken();

    @GET("payment/getClientTransactions")
    Call<String> getTransactions();

}
