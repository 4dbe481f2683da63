/*
 * Forwards login, sign-up, the e-mail password reset and the admin details request to the shared
 * DataRepository. Login and reset take ready-built JSON objects, while sign-up takes a typed
 * request model. Each call starts its own request and returns its own LiveData.
 */
package jallefen.android.viewModels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;

import jallefen.android.models.requestmodels.SignUpRequestDataModel;
import jallefen.android.models.responsemodels.AdminDetailsResponseModel;
import jallefen.android.models.responsemodels.UpdateResponseModel;
import jallefen.android.models.responsemodels.UserOnboardingResponseDataModel;
import jallefen.android.utils.DataRepository;

/**
 * View model of the login and sign-up screens.
 */
public class UserOnboardingDataViewModel extends ViewModel {

    /**
     * Two login calls give two separate LiveData objects, so the screen must observe the one
     * returned for the request it cares about.
     */
    public MutableLiveData<UserOnboardingResponseDataModel> loginUser(JsonObject mLoginRequest) {
        return DataRepository.getInstance().loginUser(mLoginRequest);
    }

    public MutableLiveData<UserOnboardingResponseDataModel> registerUser(SignUpRequestDataModel mSignUpRequestDataModel) {
        return DataRepository.getInstance().registerUser(mSignUpRequestDataModel);
    }

    /**
     * The e-mail based reset request (forgotpassword), not the OTP based reset.
     */
    public MutableLiveData<UpdateResponseModel> resetPassword(JsonObject mResetPasswordRequest) {
        return DataRepository.getInstance().resetPassword(mResetPasswordRequest);
    }

    /**
     * Takes no access token, so it can be called before any login has stored one.
     */
    public MutableLiveData<AdminDetailsResponseModel> getAdminDetails() {
        return DataRepository.getInstance().getAdminDetails();
    }
}
