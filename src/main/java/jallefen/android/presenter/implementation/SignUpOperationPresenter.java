/*
 * Registers a new user by packing the form values into a SignUpRequestDataModel, sending it
 * through UserOnboardingDataViewModel and, on a "200" reply, saving the returned access token and
 * telling the view to navigate on. The constructor calls initViewModel itself, so the injected
 * view must already be a Fragment at construction time.
 */
package jallefen.android.presenter.implementation;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import javax.inject.Inject;

import jallefen.android.models.requestmodels.SignUpRequestDataModel;
import jallefen.android.models.responsemodels.UserOnboardingResponseDataModel;
import jallefen.android.presenter.interfaces.ISignupPresenter;
import jallefen.android.ui.viewinterfaces.ISignUpView;
import jallefen.android.ui.viewinterfaces.IView;
import jallefen.android.utils.AppUtils;
import jallefen.android.viewModels.UserOnboardingDataViewModel;

public class SignUpOperationPresenter extends BasePresenter implements ISignupPresenter {

    private UserOnboardingDataViewModel mSignUpDataViewModel;
    private ISignUpView mSignUpView;

    @Inject
    public SignUpOperationPresenter(ISignUpView signUpView) {
        super.setView(signUpView);
        this.mSignUpView = signUpView;
        initViewModel(signUpView);
    }

    @Override
    public void retryNetworkCall() {

    }

    @Override
    public void makeSignUpRequest(String name, String mobileNumber, String password, String emailId) {
        SignUpRequestDataModel signUpRequestDataModel = new SignUpRequestDataModel();
        signUpRequestDataModel.setName(name);
        // The name argument fills both the name and the user name fields.
        signUpRequestDataModel.setUserName(name);
        signUpRequestDataModel.setMobile(mobileNumber);
        signUpRequestDataModel.setEmailId(emailId);
        signUpRequestDataModel.setPassword(password);
        if (mSignUpView!=null)
            mSignUpView.showProgressDialog();

        // Observing with the fragment ties delivery to its lifecycle, so replies arriving after it
        // is destroyed are not delivered.
        mSignUpDataViewModel.registerUser(signUpRequestDataModel).observe((Fragment) mSignUpView, userOnBoardingResponseDataModel -> {
                    mSignUpView.hideProgressDialog();
                    // TextUtils.isEmpty rejects both a null and an empty code before the
                    // comparison; any reply other than "200", including a null reply, goes to
                    // processResultFailure.
                    if (userOnBoardingResponseDataModel!=null && !TextUtils.isEmpty(userOnBoardingResponseDataModel.getCode())
                            && userOnBoardingResponseDataModel.getCode().equalsIgnoreCase("200")) {
                        // The token is saved through AppUtils with the presenter's context before
                        // navigation starts.
                        AppUtils.saveUserAccessToken(userOnBoardingResponseDataModel.getAccessToken(), getContext());
                        mSignUpView.navigateToTargetActivity();
                    } else
                        processResultFailure(userOnBoardingResponseDataModel);
                }
        );
    }

    private void processResultFailure(UserOnboardingResponseDataModel responseDataModel) {
        mSignUpView.setViewForEmailIdAlreadyExist();
    }

    @Override
    public void initViewModel(IView view) {
        mSignUpView = (ISignUpView) view;
        mSignUpDataViewModel = ViewModelProviders.of((Fragment) mSignUpView).get(UserOnboardingDataViewModel.class);
    }
}
