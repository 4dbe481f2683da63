/*
 * Drives login, password reset and admin-contact lookup for a fragment login view, sending
 * requests through a UserOnboardingDataViewModel and reporting outcomes back to the view. The
 * constructor does not resolve the view model, but initViewModel does, so initViewModel must run
 * before any request method; until then the view model field is null. Login and reset build a Gson
 * JsonObject body and show a progress dialog. Each request observes the returned LiveData with the
 * view as lifecycle owner and treats a response as successful only when its code or status reads
 * "200", ignoring case.
 */
package jallefen.android.presenter.implementation;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.JsonObject;

import javax.inject.Inject;

import jallefen.android.presenter.interfaces.ILoginPresenter;
import jallefen.android.ui.viewinterfaces.ILoginView;
import jallefen.android.ui.viewinterfaces.IView;
import jallefen.android.utils.AppUtils;
import jallefen.android.viewModels.UserOnboardingDataViewModel;

/**
 * This class is the implementation of {@link ILoginPresenter}; it binds the given {@link ILoginView}
 * to a {@link UserOnboardingDataViewModel}
 */
public class LoginOperationPresenter extends BasePresenter implements ILoginPresenter {

    private UserOnboardingDataViewModel mUserOnboardingDataViewModel;
    private ILoginView mLoginView;

    @Inject
    public LoginOperationPresenter(ILoginView loginView) {
        super.setView(loginView);
        mLoginView = loginView;
    }


    @Override
    public void makeLoginRequest(String mobileNumber, String password) {
        // The body sent is {"userName": mobileNumber, "password": password}, so the mobile number
        // goes in the userName field.
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("userName", mobileNumber);
        requestBody.addProperty("password", password);
        mLoginView.showProgressDialog();
        mUserOnboardingDataViewModel.loginUser(requestBody).observe((Fragment) mLoginView, loginResponseModel -> {
            mLoginView.hideProgressDialog();
            if (loginResponseModel != null && loginResponseModel.getCode() != null && loginResponseModel.getCode().equalsIgnoreCase("200")) {
                // The access token and user id are stored before navigating, so screens opened
                // next can read the token through AppUtils.
                AppUtils.saveUserAccessToken(loginResponseModel.getAccessToken(), getContext());
                AppUtils.saveUser(loginResponseModel.getUserId(), getContext());
                mLoginView.navigateToHomeScreen();
            } else {
                mLoginView.invalidLoginAttempt();
            }
        });
    }

    @Override
    public void forgotPasswordRequest(String emailId) {
        mLoginView.showProgressDialog();
        JsonObject requestBody = new JsonObject();
        JsonObject emailBody = new JsonObject();
        emailBody.addProperty("emailId", emailId);
        // The email is nested under an "objreg" key, giving {"objreg": {"emailId": ...}}.
        requestBody.add("objreg", emailBody);
        mUserOnboardingDataViewModel.resetPassword(requestBody).observe((LifecycleOwner) mLoginView, forgotPasswordResponseModel -> {
            mLoginView.hideProgressDialog();
            if (forgotPasswordResponseModel != null && forgotPasswordResponseModel.getCode() != null && forgotPasswordResponseModel.getCode().equalsIgnoreCase("200")) {
                mLoginView.setViewWhenPasswordReset();
            } else {
                mLoginView.setViewWhenPasswordResettingUnsuccessful();
            }
        });
    }

    @Override
    public void getAdminDetails() {
        // No progress dialog is shown here, and a failed or bodiless response leaves the view
        // unchanged.
        mUserOnboardingDataViewModel.getAdminDetails().observe((LifecycleOwner) mLoginView, adminNumberDetails -> {
            if (adminNumberDetails != null && adminNumberDetails.getStatus() != null && adminNumberDetails.getStatus().equalsIgnoreCase("200") && adminNumberDetails.getBody() != null)
                mLoginView.setAdminDetails(adminNumberDetails.getBody().getCompany());
        });
    }

    @Override
    public void initViewModel(IView loginView) {
        mLoginView = (ILoginView) loginView;
        mUserOnboardingDataViewModel = ViewModelProviders.of((Fragment) loginView)
                .get(UserOnboardingDataViewModel.class);
    }

    @Override
    public void retryNetworkCall() {

    }


}
