/*
 * Drives the one-time-password screen by building JSON bodies keyed by mobile_no, asking
 * OTPDataViewModel for a LiveData reply, and mapping that reply onto IOTPAuthenticationView
 * callbacks. Each request shows the progress dialog first and hides it when the observer fires. A
 * reply counts as success only when its code equals "200" ignoring case, and a null reply or null
 * code takes the failure path. initViewModel must run before any request, because the constructor
 * stores the view but leaves the view model unset.
 */
package jallefen.android.presenter.implementation;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.JsonObject;

import javax.inject.Inject;

import jallefen.android.constants.OTPRequestType;
import jallefen.android.presenter.interfaces.IOTPVerificationPresenter;
import jallefen.android.ui.viewinterfaces.IOTPAuthenticationView;
import jallefen.android.ui.viewinterfaces.IView;
import jallefen.android.viewModels.OTPDataViewModel;

public class OTPVerificationOperationPresenter extends BasePresenter implements IOTPVerificationPresenter {

    /**
     * Shared by all three requests; it is set in initViewModel and scoped to the hosting activity
     * rather than to a fragment.
     */
    private OTPDataViewModel mOTPViewModel;
    private IOTPAuthenticationView mOTPAuthenticationView;

    @Inject
    public OTPVerificationOperationPresenter(IOTPAuthenticationView otpAuthenticationView) {
        super.setView(otpAuthenticationView);
        this.mOTPAuthenticationView = otpAuthenticationView;
    }

    @Override
    public void retryNetworkCall() {
        
    }

    @Override
    public void initViewModel(IView view) {
        // The view is cast to FragmentActivity here and to LifecycleOwner in the observers, so it
        // must be an activity or these casts throw ClassCastException.
        mOTPAuthenticationView = (IOTPAuthenticationView) view;
        mOTPViewModel = ViewModelProviders.of((FragmentActivity) view).get(OTPDataViewModel.class);
    }

    @Override
    public void requestOTP(String mobileNumber, OTPRequestType otpRequestType) {
        JsonObject object = new JsonObject();
        object.addProperty("mobile_no", mobileNumber);
        mOTPAuthenticationView.showProgressDialog();
        // The observer is tied to the view's lifecycle, so LiveData stops delivering once that
        // activity is destroyed; each call attaches its own observer.
        mOTPViewModel.getOTPNumber(object,otpRequestType).observe((LifecycleOwner) mOTPAuthenticationView, otpResponseDataModel -> {
            mOTPAuthenticationView.hideProgressDialog();
            // For example, a code of "200" reports success; any other code falls through to the
            // request-type checks, which pick the failure message shown to the user.
            if (otpResponseDataModel !=null && otpResponseDataModel.getCode()!=null && otpResponseDataModel.getCode().equalsIgnoreCase("200"))
                mOTPAuthenticationView.onOTPNumberRequestSuccessful();
            else if (OTPRequestType.REGISTER_USER==otpRequestType)
                mOTPAuthenticationView.onOTPNumberRequestFailed("This mobile number may already have been registered, please try another!");
            else if (OTPRequestType.RESET_PASSWORD==otpRequestType)
                mOTPAuthenticationView.onOTPNumberRequestFailed("This mobile number may not have been registered, please try another!");
        });
    }

    @Override
    public void verifyOTP(String mobileNumber, String otpNumber, OTPRequestType otpRequestType) {
        JsonObject object = new JsonObject();
        object.addProperty("mobile_no", mobileNumber);
        object.addProperty("otp", otpNumber);
        mOTPAuthenticationView.showProgressDialog();
        mOTPViewModel.validateOTPNumber(object,otpRequestType).observe((LifecycleOwner) mOTPAuthenticationView , otpResponseDataModel -> {
            mOTPAuthenticationView.hideProgressDialog();
            if (otpResponseDataModel !=null && otpResponseDataModel.getCode()!=null && otpResponseDataModel.getCode().equalsIgnoreCase("200"))
                mOTPAuthenticationView.onOTPVerifiedSuccessfully();
            else
                mOTPAuthenticationView.onOTPVerificationFailed(otpResponseDataModel!=null? otpResponseDataModel.getMessage() : "");
        });
    }

    @Override
    public void resetPassword(String password, String mobileNumber) {
        JsonObject object = new JsonObject();
        object.addProperty("mobile_no", mobileNumber);
        object.addProperty("password", password);
        // The confirmation field gets the same password, so the request always sends matching
        // values.
        object.addProperty("password_confirmation", password);
        mOTPAuthenticationView.showProgressDialog();
        mOTPViewModel.resetPassword(object).observe((LifecycleOwner) mOTPAuthenticationView , resetPasswordResponseDataModel -> {
            mOTPAuthenticationView.hideProgressDialog();
            if (resetPasswordResponseDataModel !=null && resetPasswordResponseDataModel.getCode()!=null && resetPasswordResponseDataModel.getCode().equalsIgnoreCase("200"))
                mOTPAuthenticationView.onResetPasswordRequestSuccessful();
            else
                mOTPAuthenticationView.onResetPasswordRequestFailed(resetPasswordResponseDataModel!=null? resetPasswordResponseDataModel.getMessage() : "");
        });
    }
}
