/*
 * Forwards OTP requests, OTP checks and the OTP-based password reset to the shared DataRepository.
 * The first two pass their OTPRequestType on together with the JSON body; the reset takes only its
 * JSON body. Each call returns a new LiveData, and the view model holds no state.
 */
package jallefen.android.viewModels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;

import jallefen.android.constants.OTPRequestType;
import jallefen.android.models.responsemodels.OTPResponseDataModel;
import jallefen.android.utils.DataRepository;

/**
 * View model of the OTP screen: requesting and checking a code, and the final password reset.
 */
public class OTPDataViewModel extends ViewModel {

    public MutableLiveData<OTPResponseDataModel> getOTPNumber(JsonObject mOTPRequest, OTPRequestType mRequestType) {
        return DataRepository.getInstance().getOTP(mOTPRequest, mRequestType);
    }

    public MutableLiveData<OTPResponseDataModel> validateOTPNumber(JsonObject mOTPRequest, OTPRequestType mRequestType) {
        return DataRepository.getInstance().validateOTP(mOTPRequest, mRequestType);
    }

    public MutableLiveData<OTPResponseDataModel> resetPassword(JsonObject mResetPasswordRequest) {
        return DataRepository.getInstance().resetUserPassword(mResetPasswordRequest);
    }
}
