/*
 * Declares the HTTP endpoints as Retrofit calls. Each method returns an unexecuted Call that the
 * caller must execute or enqueue, once per Call, and the converter maps the response body into the
 * named model. Request bodies are Gson JsonObjects, so only the server checks their field names.
 * Authenticated calls take the Authorization header value as a raw string, and the caller must
 * build it. Paths resolve against the base URL of the Retrofit instance that creates this
 * interface.
 */
package jallefen.android.apis;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import jallefen.android.models.responsemodels.AccountDetailsResponseModel;
import jallefen.android.models.responsemodels.AdminDetailsResponseModel;
import jallefen.android.models.responsemodels.AppVersionDetailsResponseModel;
import jallefen.android.models.responsemodels.DashboardDataResponseModel;
import jallefen.android.models.responsemodels.GameCombinationsResponseModel;
import jallefen.android.models.responsemodels.GameRateResponseModel;
import jallefen.android.models.responsemodels.GameSelectionResponseModel;
import jallefen.android.models.responsemodels.OTPResponseDataModel;
import jallefen.android.models.responsemodels.UpdateResponseModel;
import jallefen.android.models.responsemodels.UserDataResponseModel;
import jallefen.android.models.responsemodels.UserOnboardingResponseDataModel;
import jallefen.android.models.responsemodels.UserOrderDetailsResponseModel;
import jallefen.android.models.responsemodels.WalletModel;

public interface NetworkApi {
    /**
     * Only this call also sets Content-type by header. The others leave it to the body converter.
     */
    @Headers({"Accept: application/json", "Content-type: application/json"})
    @POST("new_register/sendOtp")
    Call<OTPResponseDataModel> getOTP(@Body JsonObject mBody);

    @Headers("Accept: application/json")
    @POST("new_register/validateOtp")
    Call<OTPResponseDataModel> validateOTP(@Body JsonObject mBody);

    @Headers("Accept: application/json")
    @POST("login")
    Call<UserOnboardingResponseDataModel> loginUser(@Body JsonObject mBody);

    @Headers("Accept: application/json")
    @POST("forget/sendOtp")
    Call<OTPResponseDataModel> getResetPasswordOTP(@Body JsonObject mBody);

    @Headers("Accept: application/json")
    @POST("forget/validateOtp")
    Call<OTPResponseDataModel> validateResetPasswordOTP(@Body JsonObject mBody);

    @Headers("Accept: application/json")
    @POST("forget/reset")
    Call<OTPResponseDataModel> resetPassword(@Body JsonObject mBody);

    @Headers("Accept: application/json")
    @POST("new_register/submit")
    Call<UserOnboardingResponseDataModel> registerUser(@Body JsonObject mBody);

    /**
     * Posts to set_tokenId with no Authorization header. saveFCMToken below posts to token with
     * one, and the two method names differ only in case.
     */
    @Headers("Accept: application/json")
    @POST("set_tokenId")
    Call<UpdateResponseModel> saveFcmToken(@Body JsonObject mBody);

    @Headers("Accept: application/json")
    @POST("token")
    Call<UpdateResponseModel> saveFCMToken(@Header("Authorization") String authToken, @Body JsonObject mBody);

    @GET("dashboard")
    @Headers("Accept: application/json")
    Call<DashboardDataResponseModel> getDashboardData(@Header("Authorization") String authToken);

    @GET
    Call<GameSelectionResponseModel> getGameAvailabilityData(@Url String relativeUrl, @Header("Authorization") String authToken);

    @GET("result-values")
    @Headers("Accept: application/json")
    Call<GameCombinationsResponseModel> getGameCombinations(@Header("Authorization") String authToken);

    @Headers("Accept: application/json")
    @POST("submit/bid")
    Call<UpdateResponseModel> submitBid(@Header("Authorization") String authToken, @Body JsonObject mBody);

    @GET("account-statement")
    @Headers("Accept: application/json")
    Call<AccountDetailsResponseModel> getAccountStatement(@Header("Authorization") String authToken);

    @GET("getAllGames")
    @Headers("Accept: application/json")
    Call<GameRateResponseModel> getGameRateDetails(@Header("Authorization") String authToken);

    /**
     * The only call with neither an Authorization header nor a body, so it needs no token.
     */
    @GET("company")
    Call<AdminDetailsResponseModel> getAdminDetails();

    @GET
    Call<AccountDetailsResponseModel> getNextAccountStatement(@Url String relativeUrl, @Header("Authorization") String authToken);

    @GET("profile")
    @Headers("Accept: application/json")
    Call<UserDataResponseModel> getProfileDetails(@Header("Authorization") String authToken);

    /**
     * Requests the same account-statement path as getAccountStatement but parses it into
     * AppVersionDetailsResponseModel, so the result holds only the response fields that model
     * declares.
     */
    @GET("account-statement")
    @Headers("Accept: application/json")
    Call<AppVersionDetailsResponseModel> getAppVersionDetails(@Header("Authorization") String authToken);

    /**
     * Same profile path as getProfileDetails; only POST versus GET tells the two apart.
     */
    @Headers("Accept: application/json")
    @POST("profile")
    Call<UpdateResponseModel> updateProfileDetails(@Header("Authorization") String authToken, @Body JsonObject mBody);

    @Headers("Accept: application/json")
    @POST("withdraw/request")
    Call<UpdateResponseModel> requestWithdraw(@Header("Authorization") String authToken, @Body JsonObject mBody);

    /**
     * Sends no Authorization header, so anything the server needs to find the user must be in the
     * body. The same holds for getWalletDetails.
     */
    @Headers("Accept: application/json")
    @POST("get_orderList")
    Call<UserOrderDetailsResponseModel> getOrderDetails(@Body JsonObject mBody);

    @Headers("Accept: application/json")
    @POST("get_wallet_details")
    Call<WalletModel> getWalletDetails(@Body JsonObject mBody);

    /**
     * A separate path from the forget/ calls above, and it returns UpdateResponseModel rather than
     * OTPResponseDataModel.
     */
    @Headers("Accept: application/json")
    @POST("forgotpassword")
    Call<UpdateResponseModel> resetPasswordRequest(@Body JsonObject mBody);
}
