/*
 * Declares the Retrofit endpoints the app calls. Each method names a path that is resolved against
 * the Retrofit base URL and returns a Call, which does nothing until it is executed or enqueued.
 * Most methods post a model object as a JSON body and parse the reply into a response class.
 * Several endpoints share a path or a body type and differ only in the class the reply is parsed
 * into, and ADDFUND comes in two forms: a GET with a query string and a multipart upload.
 */
package com.zenvetec.galaxymatka.api;

import com.zenvetec.galaxymatka.model.Basic_SendData;
import com.zenvetec.galaxymatka.model.CheckSendData;
import com.zenvetec.galaxymatka.model.DashboardResponse;
import com.zenvetec.galaxymatka.model.Forget_Response;
import com.zenvetec.galaxymatka.model.Forget_SendData;
import com.zenvetec.galaxymatka.model.GameResultResponse;
import com.zenvetec.galaxymatka.model.GameResultSendData;
import com.zenvetec.galaxymatka.model.LoginResponse;
import com.zenvetec.galaxymatka.model.Login_SendData;
import com.zenvetec.galaxymatka.model.MembershipSendData;
import com.zenvetec.galaxymatka.model.PaymentResponse;
import com.zenvetec.galaxymatka.model.PaymentSendData;
import com.zenvetec.galaxymatka.model.RegistrationResponse;
import com.zenvetec.galaxymatka.model.Registration_SendData;
import com.zenvetec.galaxymatka.model.TransferSendData;
import com.zenvetec.galaxymatka.model.UpdateResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface api {


    /**
     * The fixed Content-Type header matches the JSON body that the Retrofit converter produces. A
     * Call can run only once, so a retry needs clone().
     */
    @Headers("Content-Type: application/json")
    @POST("login.php")
    Call<LoginResponse> LOGIN_RESPONSE_CALL(@Body Login_SendData sendData);

    @Headers("Content-Type: application/json")
    @POST("resgiter.php")
    Call<RegistrationResponse> REGISTRATION_RESPONSE_CALL(@Body Registration_SendData sendData);

    /**
     * The two PAYMENT_RESPONSE_CALL overloads post to the same path, and the compiler picks one
     * from the declared type of the body argument.
     */
    @Headers("Content-Type: application/json")
    @POST("payment.php")
    Call<PaymentResponse> PAYMENT_RESPONSE_CALL(@Body MembershipSendData sendData);

    @Headers("Content-Type: application/json")
    @POST("payment.php")
    Call<PaymentResponse> PAYMENT_RESPONSE_CALL(@Body PaymentSendData sendData);

    @Headers("Content-Type: application/json")
    @POST("forgot.php")
    Call<Forget_Response> FORGET_RESPONSE_CALL(@Body Forget_SendData sendData);

    /**
     * Sends the same body type to the same path as the MembershipSendData overload above, but
     * parses the reply as a RegistrationResponse, so callers see different fields.
     */
    @Headers("Content-Type: application/json")
    @POST("payment.php")
    Call<RegistrationResponse> SubscribeMembership(@Body MembershipSendData sendData);

    @Headers("Content-Type: application/json")
    @POST("dashboard.php")
    Call<DashboardResponse> Dashboard(@Body Basic_SendData sendData);

    @Headers("Content-Type: application/json")
    @POST("game.php")
    Call<GameResultResponse> GAME(@Body GameResultSendData sendData);

    /**
     * TRANSFER and WHATSAPP both take a TransferSendData and read the reply as a
     * RegistrationResponse, and they differ only in their path.
     */
    @Headers("Content-Type: application/json")
    @POST("transfer.php")
    Call<RegistrationResponse> TRANSFER(@Body TransferSendData sendData);

    @Headers("Content-Type: application/json")
    @POST("dashboards.php")
    Call<RegistrationResponse> WHATSAPP(@Body TransferSendData sendData);

    @Headers("Content-Type: application/json")
    @POST("update-profile.php")
    Call<UpdateResponse> UPDATE(@Body UpdateSendData sendData);

    @Headers("Content-Type: application/json")
    @POST("check.php")
    Call<RegistrationResponse> CHECK(@Body CheckSendData sendData);


    /**
     * Each argument becomes a URL query parameter. Retrofit URL-encodes the values and leaves out
     * any parameter whose value is null.
     */
    @GET("pay/index.php")
    Call<LoginResponse> ADDFUND(
            @Query("token") String token,
            @Query("mobile") String mobile,
            @Query("subdomain") String subdomain,
            @Query("amount") String amount,
            @Query("orderid") String orderid,
            @Query("tid") String tid
    );


    @Multipart
    @POST("pay/indexx.php")
    Call<LoginResponse> ADDFUND(
            @Part("token") RequestBody token,
            @Part("mobile") RequestBody mobile,
            @Part("subdomain") RequestBody subdomain,
            @Part("amount") RequestBody amount,
            @Part("orderid") RequestBody orderid,
            @Part("tid") RequestBody tid,
            @Part MultipartBody.Part file
    );


}
