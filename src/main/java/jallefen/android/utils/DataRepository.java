/*
 * Wraps backend endpoints from NetworkApi in methods that build a request, enqueue it
 * asynchronously on a service from RetrofitService, and return a new MutableLiveData at once. That
 * LiveData holds nothing until the callback fires. It then receives the parsed body, or null when
 * the call fails or the body is absent, so observers cannot tell the two cases apart. Token-based
 * methods add the "Bearer " prefix to the raw token for the auth header, while user-id methods
 * wrap the id in an "objreg" JSON object. Calls share no state apart from the lazily created
 * instance and its Gson field.
 */
package jallefen.android.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jallefen.android.apis.NetworkApi;
import jallefen.android.constants.OTPRequestType;
import jallefen.android.models.requestmodels.SignUpRequestDataModel;
import jallefen.android.models.responsemodels.AccountDetailsResponseModel;
import jallefen.android.models.responsemodels.AdminDetailsResponseModel;
import jallefen.android.models.responsemodels.AppVersionDetailsResponseModel;
import jallefen.android.models.responsemodels.DashboardDataResponseModel;
import jallefen.android.models.responsemodels.GameCombinationsResponseModel;
import jallefen.android.models.responsemodels.GameRateResponseModel;
import jallefen.android.models.responsemodels.GameSelectionResponseModel;
import jallefen.android.models.responsemodels.OTPResponseDataModel;
import jallefen.android.models.responsemodels.UpdateProfileInfoModel;
import jallefen.android.models.responsemodels.UpdateResponseModel;
import jallefen.android.models.responsemodels.UserDataResponseModel;
import jallefen.android.models.responsemodels.UserOnboardingResponseDataModel;
import jallefen.android.models.responsemodels.UserOrderDetailsResponseModel;
import jallefen.android.models.responsemodels.WalletModel;

/**
 * Instances hold no per-request state, so the shared instance from getInstance and a directly
 * constructed one behave the same.
 */
public class DataRepository {


    /**
     * Created by the first getInstance call and returned on every later call; nothing here resets
     * it.
     */
    private static DataRepository mDataRepository;

    /**
     * Built once per instance in the constructor, set to write null fields and indented output.
     */
    private Gson GSON;

    public DataRepository() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // serializeNulls makes this Gson write null fields as JSON null instead of leaving them
        // out.
        gsonBuilder.serializeNulls();
        GSON = gsonBuilder.setPrettyPrinting().create();
    }

    /**
     * The first call constructs the instance and later calls return that same object.
     */
    public static DataRepository getInstance() {
        if (mDataRepository == null)
            mDataRepository = new DataRepository();
        return mDataRepository;
    }

    /**
     * Fetches dashboard data using the raw token as a bearer credential; the returned LiveData is
     * set once, to the body or to null.
     */
    public MutableLiveData<DashboardDataResponseModel> getDashboardData(String mTokenId) {

        final MutableLiveData<DashboardDataResponseModel> dashboardDataResponseModelMutableLiveData = new MutableLiveData<>();

        NetworkApi gameAPIs = RetrofitService.createService(NetworkApi.class);

        // A token "abc" becomes the header value "Bearer abc", so callers pass the token without
        // the prefix; a null token yields "Bearer null" by string concatenation.
        Call<DashboardDataResponseModel> call = gameAPIs.getDashboardData("Bearer " + mTokenId);
        // enqueue returns immediately and runs the request asynchronously, so the LiveData
        // returned below is still empty at that point.
        call.enqueue(new Callback<DashboardDataResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<DashboardDataResponseModel> call, @NonNull Response<DashboardDataResponseModel> response) {
                // Retrofit's body() is null for a non-2xx response, so an HTTP error also reaches
                // observers as null.
                DashboardDataResponseModel mDashboardDataResponseModel = response.body();
                // setValue, unlike postValue, must be called on the main thread, so this callback
                // has to be delivered there.
                dashboardDataResponseModelMutableLiveData.setValue(mDashboardDataResponseModel);
            }

            @Override
            public void onFailure(@NonNull Call<DashboardDataResponseModel> call, @NonNull Throwable t) {
                // Network and conversion failures are reported only as null; the Throwable is not
                // passed on or logged.
                dashboardDataResponseModelMutableLiveData.setValue(null);
            }
        });

        return dashboardDataResponseModelMutableLiveData;
    }

    /**
     * Registers a user by converting the sign-up model to a JsonObject through
     * AppUtils.convertToJsonObject and sending it without an auth header.
     */
    public MutableLiveData<UserOnboardingResponseDataModel> registerUser(SignUpRequestDataModel mSignUpRequestDataModel) {

        JsonObject mUserInfo = AppUtils.convertToJsonObject(mSignUpRequestDataModel);

        final MutableLiveData<UserOnboardingResponseDataModel> mLiveData = new MutableLiveData<>();
        NetworkApi gameAPIs = RetrofitService.createService(NetworkApi.class);

        Call<UserOnboardingResponseDataModel> mCall = gameAPIs.registerUser(mUserInfo);

        mCall.enqueue(new Callback<UserOnboardingResponseDataModel>() {
            @Override
            public void onResponse(@NonNull Call<UserOnboardingResponseDataModel> call, @NonNull Response<UserOnboardingResponseDataModel> response) {
                UserOnboardingResponseDataModel mResponseDataModel = response.body();
                mLiveData.setValue(mResponseDataModel);
            }

            @Override
            public void onFailure(@NonNull Call<UserOnboardingResponseDataModel> call, @NonNull Throwable t) {
                mLiveData.setValue(null);
            }
        });

        return mLiveData;
    }

    /**
     * Sends the caller-built login JSON unchanged, with no auth header; the reply uses the same
     * model as registration.
     */
    public MutableLiveData<UserOnboardingResponseDataModel> loginUser(JsonObject userLoginRequest) {
        final MutableLiveData<UserOnboardingResponseDataModel> mLiveData = new MutableLiveData<>();
        NetworkApi gameAPIs = RetrofitService.createService(NetworkApi.class);

        Call<UserOnboardingResponseDataModel> mCall = gameAPIs.loginUser(userLoginRequest);

        mCall.enqueue(new Callback<UserOnboardingResponseDataModel>() {
            @Override
            public void onResponse(@NonNull Call<UserOnboardingResponseDataModel> call, @NonNull Response<UserOnboardingResponseDataModel> response) {
                UserOnboardingResponseDataModel mResponseDataModel = response.body();
                mLiveData.setValue(mResponseDataModel);
            }

            @Override
            public void onFailure(@NonNull Call<UserOnboardingResponseDataModel> call, @NonNull Throwable t) {
                mLiveData.setValue(null);
            }
        });

        return mLiveData;
    }

    /**
     * Identifies the user by id rather than by token, so no auth header is sent.
     */
    public MutableLiveData<WalletModel> getWalletDetails(String mUserId) {
        JsonObject mUserInfo = new JsonObject();
        try {
            JsonObject mUserDetailsObj = new JsonObject();
            // Produces {"objreg": {"userId": id}}; a null id is stored as JSON null rather than
            // left out.
            mUserDetailsObj.addProperty("userId", mUserId);
            mUserInfo.add("objreg", mUserDetailsObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final MutableLiveData<WalletModel> mLiveData = new MutableLiveData<>();
        NetworkApi gameAPIs = RetrofitService.createService(NetworkApi.class);

        Call<WalletModel> mCall = gameAPIs.getWalletDetails(mUserInfo);

        mCall.enqueue(new Callback<WalletModel>() {
            @Override
            public void onResponse(@NonNull Call<WalletModel> call, @NonNull Response<WalletModel> response) {
                WalletModel mResponseDataModel = response.body();
                mLiveData.setValue(mResponseDataModel);
            }

            @Override
            public void onFailure(@NonNull Call<WalletModel> call, @NonNull Throwable t) {
                mLiveData.setValue(null);
            }
        });

        return mLiveData;
    }

    /**
     * Loads the profile tied to the bearer token; the LiveData is set once, to the body or to
     * null.
     */
    public MutableLiveData<UserDataResponseModel> getProfileDetails(String mTokenId) {

        final MutableLiveData<UserDataResponseModel> mUserData = new MutableLiveData<>();
        NetworkApi gameAPIs = RetrofitService.createService(NetworkApi.class);

        Call<UserDataResponseModel> call = gameAPIs.getProfileDetails("Bearer " + mTokenId);
        call.enqueue(new Callback<UserDataResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<UserDataResponseModel> call, @NonNull Response<UserDataResponseModel> response) {
                UserDataResponseModel mResponse = response.body();
                mUserData.setValue(mResponse);
            }

            @Override
            public void onFailure(@NonNull Call<UserDataResponseModel> call, @NonNull Throwable t) {
                mUserData.setValue(null);
            }
        });
        return mUserData;
    }


    /**
     * Builds the update body field by field, and every model-derived text field goes through
     * getResponseValue, so empty strings are sent as null.
     */
    public MutableLiveData<UpdateResponseModel> updateProfileDetails(UpdateProfileInfoModel mUpdateProfileInfoModel, String mTokenId) {

        JsonObject mUserInfo = new JsonObject();
        mUserInfo.addProperty("name", getResponseValue(mUpdateProfileInfoModel.getName()));
        mUserInfo.addProperty("email", getResponseValue(mUpdateProfileInfoModel.getEmailId()));
        // user_name is filled from getName(), the same value used for name.
        mUserInfo.addProperty("user_name", getResponseValue(mUpdateProfileInfoModel.getName()));
        // The cast selects the String overload of addProperty, which stores an explicit JSON null
        // for password.
        mUserInfo.addProperty("password", (String) null);
        mUserInfo.addProperty("mobile_no", getResponseValue(mUpdateProfileInfoModel.getMobile()));
        // location is a fixed literal here and is not taken from the model.
        mUserInfo.addProperty("location", "Nagpur");
        mUserInfo.addProperty("phonePe", getResponseValue(mUpdateProfileInfoModel.getPhonePe()));
        mUserInfo.addProperty("googlepay", getResponseValue(mUpdateProfileInfoModel.getGooglepay()));
        mUserInfo.addProperty("paytm", getResponseValue(mUpdateProfileInfoModel.getPaytm()));
        mUserInfo.addProperty("bank_name", getResponseValue(mUpdateProfileInfoModel.getBankName()));
        mUserInfo.addProperty("branch_name", getResponseValue(mUpdateProfileInfoModel.getBranchName()));
        mUserInfo.addProperty("account_no", getResponseValue(mUpdateProfileInfoModel.getAccountNo()));
        mUserInfo.addProperty("ifsc_code", getResponseValue(mUpdateProfileInfoModel.getIfscCode()));

        final MutableLiveData<UpdateResponseModel> mLiveData = new MutableLiveData<>();
        NetworkApi gameAPIs = RetrofitService.createService(NetworkApi.class);

        Call<UpdateResponseModel> mCall = gameAPIs.updateProfileDetails("Bearer " + mTokenId, mUserInfo);
        mCall.enqueue(new Callback<UpdateResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<UpdateResponseModel> call, @NonNull Response<UpdateResponseModel> response) {
                UpdateResponseModel mUpdateResponse = response.body();
                mLiveData.setValue(mUpdateResponse);
            }

            @Override
            public void onFailure(@NonNull Call<UpdateResponseModel> call, @NonNull Throwable t) {
                mLiveData.setValue(null);
            }
        });

        return mLiveData;
    }

    // Empty values are sent as null.
    private String getResponseValue(String value) {
        // TextUtils.isEmpty is true for both null and "", so both map to null; " " has length 1,
        // is not empty, and is returned unchanged.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return value;
    }


    /**
     * Uses the same objreg/userId body as getWalletDetails and also sends no auth header.
     */
    public MutableLiveData<UserOrderDetailsResponseModel> getOrderDetails(String mUserId) {
        JsonObject mUserInfo = new JsonObject();
        try {
            JsonObject mUserDetailsObj = new JsonObject();
            mUserDetailsObj.addProperty("userId", mUserId);
            mUserInfo.add("objreg", mUserDetailsObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final MutableLiveData<UserOrderDetailsResponseModel> mLiveData = new MutableLiveData<>();
        NetworkApi gameAPIs = RetrofitService.createService(NetworkApi.class);

        Call<UserOrderDetailsResponseModel> mCall = gameAPIs.getOrderDetails(mUserInfo);

        mCall.enqueue(new Callback<UserOrderDetailsResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<UserOrderDetailsResponseModel> call, @NonNull Response<UserOrderDetailsResponseModel> response) {
                UserOrderDetailsResponseModel mResponseDataModel = response.body();
                mLiveData.setValue(mResponseDataModel);
            }

            @Override
            public void onFailure(@NonNull Call<UserOrderDetailsResponseModel> call, @NonNull Throwable t) {
                mLiveData.setValue(null);
            }
        });

        return mLiveData;
    }

    /**
     * Forwards the caller's JSON to resetPasswordRequest and returns an UpdateResponseModel;
     * resetUserPassword is a separate call to the resetPassword endpoint.
     */
    public MutableLiveData<UpdateResponseModel> resetPassword(JsonObject mResetPasswordRequestModel) {
        final MutableLiveData<UpdateResponseModel> mLiveData = new MutableLiveData<>();
        NetworkApi gameAPIs = RetrofitService.createService(NetworkApi.class);

        Call<UpdateResponseModel> mCall = gameAPIs.resetPasswordRequest(mResetPasswordRequestModel);
        mCall.enqueue(new Callback<UpdateResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<UpdateResponseModel> call, @NonNull Response<UpdateResponseModel> response) {
                UpdateResponseModel mUpdateResponse = response.body();
                mLiveData.setValue(mUpdateResponse);
            }

            @Override
            public void onFailure(@NonNull Call<UpdateResponseModel> call, @NonNull Throwable t) {
                mLiveData.setValue(null);
            }
        });

        return mLiveData;
    }

    /**
     * Sends the push token and user id under objreg without an auth header; the method returns
     * void, so the caller gets no result to observe.
     */
    public void saveFcmToken(String mTokenId, String userId) {
        JsonObject mObject = new JsonObject();
        try {
            JsonObject mSaveFcmToken = new JsonObject();
            // The key here is "TokenId", whereas saveFCMToken sends the token under "fcm_token"
            // with bearer auth.
            mSaveFcmToken.addProperty("TokenId", mTokenId);
            mSaveFcmToken.addProperty("userId", userId);
            mObject.add("objreg", mSaveFcmToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final MutableLiveData<UpdateResponseModel> mLiveData = new MutableLiveData<>();
        NetworkApi gameAPIs = RetrofitService.createService(NetworkApi.class);

        Call<UpdateResponseModel> mCall = gameAPIs.saveFcmToken(mObject);
        mCall.enqueue(new Callback<UpdateResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<UpdateResponseModel> call, @NonNull Response<UpdateResponseModel> response) {
                UpdateResponseModel mUpdateResponse = response.body();
                mLiveData.setValue(mUpdateResponse);
            }

            @Override
            public void onFailure(@NonNull Call<UpdateResponseModel> call, @NonNull Throwable t) {
                mLiveData.setValue(null);
            }
        });
    }

    /**
     * Chooses the endpoint by request type: REGISTER_USER goes to getOTP and RESET_PASSWORD goes
     * to getResetPasswordOTP.
     */
    public MutableLiveData<OTPResponseDataModel> getOTP(JsonObject mOTPRequestDataModel, OTPRequestType mRequestType) {
        final MutableLiveData<OTPResponseDataModel> mLiveData = new MutableLiveData<>();

        // The == comparison tolerates a null type, but any type other than these two sends no
        // request, and the returned LiveData never receives a value.
        if (OTPRequestType.REGISTER_USER == mRequestType) {
            NetworkApi gameAPIs = RetrofitService.createService(NetworkApi.class);
            Call<OTPResponseDataModel> mCall = gameAPIs.getOTP(mOTPRequestDataModel);
            mCall.enqueue(new Callback<OTPResponseDataModel>() {
                @Override
                public void onResponse(@NonNull Call<OTPResponseDataModel> call, @NonNull Response<OTPResponseDataModel> response) {
                    OTPResponseDataModel mOTPResponseDataModel = response.body();
                    mLiveData.setValue(mOTPResponseDataModel);
                }

                @Override
                public void onFailure(@NonNull Call<OTPResponseDataModel> call, @NonNull Throwable t) {
                    mLiveData.setValue(null);
                }
            });
        } else if (OTPRequestType.RESET_PASSWORD == mRequestType) {
            // Same callback handling as the registration branch; only the endpoint differs.
            NetworkApi gameAPIs = RetrofitService.createService(NetworkApi.class);
            Call<OTPResponseDataModel> mCall = gameAPIs.getResetPasswordOTP(mOTPRequestDataModel);
            mCall.enqueue(new Callback<OTPResponseDataModel>() {
                @Override
                public void onResponse(@NonNull Call<OTPResponseDataModel> call, @NonNull Response<OTPResponseDataModel> response) {
                    OTPResponseDataModel mOTPResponseDataModel = response.body();
                    mLiveData.setValue(mOTPResponseDataModel);
                }

                @Override
                public void onFailure(@NonNull Call<OTPResponseDataModel> call, @NonNull Throwable t) {
                    mLiveData.setValue(null);
                }
            });
        }
        return mLiveData;
    }

    /**
     * Mirrors getOTP for validation, dispatching to validateOTP or validateResetPasswordOTP; other
     * types likewise send nothing and leave the LiveData unset.
     */
    public MutableLiveData<OTPResponseDataModel> validateOTP(JsonObject mOTPRequestDataModel, OTPRequestType mRequestType) {
        final MutableLiveData<OTPResponseDataModel> mLiveData = new MutableLiveData<>();

        if (OTPRequestType.REGISTER_USER == mRequestType) {
            NetworkApi gameAPIs = RetrofitService.createService(NetworkApi.class);
            Call<OTPResponseDataModel> mCall = gameAPIs.validateOTP(mOTPRequestDataModel);
            mCall.enqueue(new Callback<OTPResponseDataModel>() {
                @Override
                public void onResponse(@NonNull Call<OTPResponseDataModel> call, @NonNull Response<OTPResponseDataModel> response) {
                    OTPResponseDataModel mOTPResponseDataModel = response.body();
                    mLiveData.setValue(mOTPResponseDataModel);
                }

                @Override
                public void onFailure(@NonNull Call<OTPResponseDataModel> call, @NonNull Throwable t) {
                    mLiveData.setValue(null);
                }
            });
        } else if (OTPRequestType.RESET_PASSWORD == mRequestType) {
            NetworkApi gameAPIs = RetrofitService.createService(NetworkApi.class);
            Call<OTPResponseDataModel> mCall = gameAPIs.validateResetPasswordOTP(mOTPRequestDataModel);
            mCall.enqueue(new Callback<OTPResponseDataModel>() {
                @Override
                public void onResponse(@NonNull Call<OTPResponseDataModel> call, @NonNull Response<OTPResponseDataModel> response) {
                    OTPResponseDataModel mOTPResponseDataModel = response.body();
                    mLiveData.setValue(mOTPResponseDataModel);
                }

                @Override
                public void onFailure(@NonNull Call<OTPResponseDataModel> call, @NonNull Throwable t) {
                    mLiveData.setValue(null);
                }
            });
        }
        return mLiveData;
    }

    /**
     * Sends the caller's JSON to the resetPassword endpoint with no auth header and parses the
     * reply as OTPResponseDataModel.
     */
    public MutableLiveData<OTPResponseDataModel> resetUserPassword(JsonObject mOTPRequestDataModel) {
        final MutableLiveData<OTPResponseDataModel> mLiveData = new MutableLiveData<>();

        NetworkApi gameAPIs = RetrofitService.createService(NetworkApi.class);
        Call<OTPResponseDataModel> mCall = gameAPIs.resetPassword(mOTPRequestDataModel);
        mCall.enqueue(new Callback<OTPResponseDataModel>() {
            @Override
            public void onResponse(@NonNull Call<OTPResponseDataModel> call, @NonNull Response<OTPResponseDataModel> response) {
                OTPResponseDataModel mOTPResponseDataModel = response.body();
                mLiveData.setValue(mOTPResponseDataModel);
            }

            @Override
            public void onFailure(@NonNull Call<OTPResponseDataModel> call, @NonNull Throwable t) {
                mLiveData.setValue(null);
            }
        });
        return mLiveData;
    }

    /**
     * Requests a withdrawal for the given amount using bearer auth.
     */
    public MutableLiveData<UpdateResponseModel> requestWithdraw(int mWithdrawAmount, String mTokenId) {

        JsonObject mRequestWithdrawInfo = new JsonObject();
        // The amount is stored as a JSON number, so 500 gives {"amount":500}; nothing here checks
        // the range, so zero or negative values are sent as given.
        mRequestWithdrawInfo.addProperty("amount", mWithdrawAmount);

        final MutableLiveData<UpdateResponseModel> mLiveData = new MutableLiveData<>();
        NetworkApi gameAPIs = RetrofitService.createService(NetworkApi.class);

        Call<UpdateResponseModel> mCall = gameAPIs.requestWithdraw("Bearer " + mTokenId, mRequestWithdrawInfo);
        mCall.enqueue(new Callback<UpdateResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<UpdateResponseModel> call, @NonNull Response<UpdateResponseModel> response) {
                UpdateResponseModel mUpdateResponse = response.body();
                mLiveData.setValue(mUpdateResponse);
            }

            @Override
            public void onFailure(@NonNull Call<UpdateResponseModel> call, @NonNull Throwable t) {
                mLiveData.setValue(null);
            }
        });

        return mLiveData;
    }

    /**
     * Sends the caller-built bid JSON unchanged, with bearer auth.
     */
    public MutableLiveData<UpdateResponseModel> submitBid(JsonObject mSubmitBidInfo, String mTokenId) {

        final MutableLiveData<UpdateResponseModel> mLiveData = new MutableLiveData<>();
        NetworkApi gameAPIs = RetrofitService.createService(NetworkApi.class);

        Call<UpdateResponseModel> mCall = gameAPIs.submitBid("Bearer " + mTokenId, mSubmitBidInfo);
        mCall.enqueue(new Callback<UpdateResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<UpdateResponseModel> call, @NonNull Response<UpdateResponseModel> response) {
                UpdateResponseModel mUpdateResponse = response.body();
                mLiveData.setValue(mUpdateResponse);
            }

            @Override
            public void onFailure(@NonNull Call<UpdateResponseModel> call, @NonNull Throwable t) {
                mLiveData.setValue(null);
            }
        });

        return mLiveData;
    }

    /**
     * mTokenId is the same kind of raw token used by getDashboardData. The result is delivered as
     * a GameCombinationsResponseModel.
     */
    public MutableLiveData<GameCombinationsResponseModel> getGameCombinationsData(String mTokenId) {

        final MutableLiveData<GameCombinationsResponseModel> mGameCombinationResponse = new MutableLiveData<>();

        NetworkApi gameAPIs = RetrofitService.createService(NetworkApi.class);

        Call<GameCombinationsResponseModel> call = gameAPIs.getGameCombinations("Bearer " + mTokenId);
        call.enqueue(new Callback<GameCombinationsResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<GameCombinationsResponseModel> call, @NonNull Response<GameCombinationsResponseModel> response) {
                // A null body from an HTTP error reaches observers the same way as a transport
                // failure does.
                GameCombinationsResponseModel mGameCombinationsResponseModel = response.body();
                mGameCombinationResponse.setValue(mGameCombinationsResponseModel);
            }

            @Override
            public void onFailure(@NonNull Call<GameCombinationsResponseModel> call, @NonNull Throwable t) {
                mGameCombinationResponse.setValue(null);
            }
        });

        return mGameCombinationResponse;
    }

    /**
     * Stores the push token under "fcm_token" with bearer auth and, unlike saveFcmToken, returns a
     * LiveData carrying the result.
     */
    public MutableLiveData<UpdateResponseModel> saveFCMToken(String token, String mTokenId) {
        JsonObject tokenInfo = new JsonObject();
        tokenInfo.addProperty("fcm_token", token);

        final MutableLiveData<UpdateResponseModel> mLiveData = new MutableLiveData<>();
        NetworkApi gameAPIs = RetrofitService.createService(NetworkApi.class);

        Call<UpdateResponseModel> mCall = gameAPIs.saveFCMToken("Bearer " + mTokenId, tokenInfo);
        mCall.enqueue(new Callback<UpdateResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<UpdateResponseModel> call, @NonNull Response<UpdateResponseModel> response) {
                UpdateResponseModel mUpdateResponse = response.body();
                mLiveData.setValue(mUpdateResponse);
            }

            @Override
            public void onFailure(@NonNull Call<UpdateResponseModel> call, @NonNull Throwable t) {
                mLiveData.setValue(null);
            }
        });

        return mLiveData;
    }

    /**
     * Fetches the first statement page; later pages go through getNextAccountStatement with a page
     * URL.
     */
    public MutableLiveData<AccountDetailsResponseModel> getAccountStatement(String mTokenId) {

        final MutableLiveData<AccountDetailsResponseModel> mLiveData = new MutableLiveData<>();
        NetworkApi gameAPIs = RetrofitService.createService(NetworkApi.class);

        Call<AccountDetailsResponseModel> mCall = gameAPIs.getAccountStatement("Bearer " + mTokenId);
        mCall.enqueue(new Callback<AccountDetailsResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<AccountDetailsResponseModel> call, @NonNull Response<AccountDetailsResponseModel> response) {
                AccountDetailsResponseModel mResponse = response.body();
                mLiveData.setValue(mResponse);
            }

            @Override
            public void onFailure(@NonNull Call<AccountDetailsResponseModel> call, @NonNull Throwable t) {
                mLiveData.setValue(null);
            }
        });

        return mLiveData;
    }

    /**
     * The only request in this class sent with neither a token nor a body.
     */
    public MutableLiveData<AdminDetailsResponseModel> getAdminDetails() {

        final MutableLiveData<AdminDetailsResponseModel> mLiveData = new MutableLiveData<>();
        NetworkApi gameAPIs = RetrofitService.createService(NetworkApi.class);

        Call<AdminDetailsResponseModel> mCall = gameAPIs.getAdminDetails();
        mCall.enqueue(new Callback<AdminDetailsResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<AdminDetailsResponseModel> call, @NonNull Response<AdminDetailsResponseModel> response) {
                AdminDetailsResponseModel mResponse = response.body();
                mLiveData.setValue(mResponse);
            }

            @Override
            public void onFailure(@NonNull Call<AdminDetailsResponseModel> call, @NonNull Throwable t) {
                mLiveData.setValue(null);
            }
        });

        return mLiveData;
    }

    /**
     * Fetches game rates with bearer auth; the LiveData is set once, to the body or to null.
     */
    public MutableLiveData<GameRateResponseModel> getGameRateDetails(String mTokenId) {

        final MutableLiveData<GameRateResponseModel> mLiveData = new MutableLiveData<>();
        NetworkApi gameAPIs = RetrofitService.createService(NetworkApi.class);

        Call<GameRateResponseModel> mCall = gameAPIs.getGameRateDetails("Bearer " + mTokenId);
        mCall.enqueue(new Callback<GameRateResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<GameRateResponseModel> call, @NonNull Response<GameRateResponseModel> response) {
                GameRateResponseModel mResponse = response.body();
                mLiveData.setValue(mResponse);
            }

            @Override
            public void onFailure(@NonNull Call<GameRateResponseModel> call, @NonNull Throwable t) {
                mLiveData.setValue(null);
            }
        });

        return mLiveData;
    }

    /**
     * nextPageUrl is forwarded as given, ahead of the auth header argument. Keep this order in
     * step with NetworkApi.getNextAccountStatement.
     */
    public MutableLiveData<AccountDetailsResponseModel> getNextAccountStatement(String nextPageUrl, String mTokenId) {

        final MutableLiveData<AccountDetailsResponseModel> mLiveData = new MutableLiveData<>();
        NetworkApi gameAPIs = RetrofitService.createService(NetworkApi.class);

        Call<AccountDetailsResponseModel> mCall = gameAPIs.getNextAccountStatement(nextPageUrl, "Bearer " + mTokenId);
        mCall.enqueue(new Callback<AccountDetailsResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<AccountDetailsResponseModel> call, @NonNull Response<AccountDetailsResponseModel> response) {
                // Each call returns a new LiveData holding only the page it fetched.
                AccountDetailsResponseModel mResponse = response.body();
                mLiveData.setValue(mResponse);
            }

            @Override
            public void onFailure(@NonNull Call<AccountDetailsResponseModel> call, @NonNull Throwable t) {
                mLiveData.setValue(null);
            }
        });

        return mLiveData;
    }

    /**
     * Fetches app version details with bearer auth; the LiveData is set once, to the body or to
     * null.
     */
    public MutableLiveData<AppVersionDetailsResponseModel> getAppVersionDetails(String mTokenId) {

        final MutableLiveData<AppVersionDetailsResponseModel> mLiveData = new MutableLiveData<>();
        NetworkApi gameAPIs = RetrofitService.createService(NetworkApi.class);

        Call<AppVersionDetailsResponseModel> mCall = gameAPIs.getAppVersionDetails("Bearer " + mTokenId);
        mCall.enqueue(new Callback<AppVersionDetailsResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<AppVersionDetailsResponseModel> call, @NonNull Response<AppVersionDetailsResponseModel> response) {
                AppVersionDetailsResponseModel mResponse = response.body();
                mLiveData.setValue(mResponse);
            }

            @Override
            public void onFailure(@NonNull Call<AppVersionDetailsResponseModel> call, @NonNull Throwable t) {
                mLiveData.setValue(null);
            }
        });

        return mLiveData;
    }

    /**
     * url is passed unchanged to getGameAvailabilityData, before the auth header argument.
     */
    public MutableLiveData<GameSelectionResponseModel> getGameAvailabilityData(String url, String mTokenId) {

        final MutableLiveData<GameSelectionResponseModel> mLiveData = new MutableLiveData<>();
        NetworkApi gameAPIs = RetrofitService.createService(NetworkApi.class);

        Call<GameSelectionResponseModel> mCall = gameAPIs.getGameAvailabilityData(url, "Bearer " + mTokenId);
        mCall.enqueue(new Callback<GameSelectionResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<GameSelectionResponseModel> call, @NonNull Response<GameSelectionResponseModel> response) {
                // Null when the call fails or the server returns a non-2xx status.
                GameSelectionResponseModel mResponse = response.body();
                mLiveData.setValue(mResponse);
            }

            @Override
            public void onFailure(@NonNull Call<GameSelectionResponseModel> call, @NonNull Throwable t) {
                mLiveData.setValue(null);
            }
        });

        return mLiveData;
    }

}
