/*
 * Tracks edits to the profile form against the last saved copy and sends them to the server.
 * initializeViewState must be called first: it builds two separate UpdateProfileInfoModel copies
 * from the user data, mCurrentState for live edits and mSavedState as the baseline. Each
 * onTextChanged writes one field into mCurrentState and enables the update button only while
 * isDataPending reports a difference from the baseline. A successful update copies the current
 * state into a new baseline and disables the button.
 */
package jallefen.android.presenter.implementation;

import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import javax.inject.Inject;

import jallefen.android.constants.TextChangeType;
import jallefen.android.models.responsemodels.UpdateProfileInfoModel;
import jallefen.android.models.responsemodels.UpdateResponseModel;
import jallefen.android.models.responsemodels.UserDetailsModel;
import jallefen.android.presenter.interfaces.IUpdateProfileDetailsPresenter;
import jallefen.android.ui.viewinterfaces.IEditProfileDetailsView;
import jallefen.android.ui.viewinterfaces.IView;
import jallefen.android.utils.AppUtils;
import jallefen.android.viewModels.ProfileDetailsViewModel;

public class UpdateProfileDetailsPresenter extends BasePresenter implements IUpdateProfileDetailsPresenter {

    private IEditProfileDetailsView mMainView;
    private ProfileDetailsViewModel mProfileDetailsViewModel;
    /**
     * Null until initializeViewState runs, and onTextChanged ignores input until then.
     */
    private UpdateProfileInfoModel mCurrentState;
    /**
     * Kept as a separate object so that edits to mCurrentState do not change the baseline.
     */
    private UpdateProfileInfoModel mSavedState;

    @Inject
    public UpdateProfileDetailsPresenter(IEditProfileDetailsView mainView) {
        super.setView(mainView);
        initViewModel(mainView);
    }

    @Override
    public void retryNetworkCall() {

    }

    @Override
    public void initViewModel(IView view) {
        mMainView = (IEditProfileDetailsView) view;
        mProfileDetailsViewModel = ViewModelProviders.of((Fragment) mMainView).get(ProfileDetailsViewModel.class);
    }

    @Override
    public void updateProfileDetails() {
        // Sends the current edits together with the stored access token; the observer is bound to
        // the view's lifecycle.
        mProfileDetailsViewModel.updateProfileDetails(mCurrentState, AppUtils.getUserAccessToken(getContext()))
                .observe((LifecycleOwner) mMainView, new Observer<UpdateResponseModel>() {
                    @Override
                    public void onChanged(UpdateResponseModel updateResponseModel) {
                        // Only a status equal to "200", ignoring case, counts as saved; other
                        // replies leave the button and the baseline unchanged.
                        if (updateResponseModel != null && updateResponseModel.getStatus() != null && updateResponseModel.getStatus().equalsIgnoreCase("200")) {
                            // A copy rather than a reference, so later edits to mCurrentState
                            // still show as pending against this baseline.
                            mSavedState = new UpdateProfileInfoModel(mCurrentState);
                            mMainView.setUpdateButtonView(false);
                            Toast.makeText(getContext(), "Profile Details Updated!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void getUserProfileDetails() {

    }

    @Override
    public void getProfileDetails() {

    }

    @Override
    public void onTextChanged(String value, TextChangeType textChangeType) {
        if (mCurrentState != null) {
            // Each TextChangeType sets exactly one field; a type without a case changes nothing
            // but the button state is still recomputed.
            switch (textChangeType) {
                case NAME:
                    mCurrentState.setName(value);
                    break;
                case EMAIL_ID:
                    mCurrentState.setEmailId(value);
                    break;
                case MOBILE_NO:
                    mCurrentState.setMobile(value);
                    break;
                case PHONEPE:
                    mCurrentState.setPhonePe(value);
                    break;
                case GOOGLEPAY:
                    mCurrentState.setGooglepay(value);
                    break;
                case PAYTM:
                    mCurrentState.setPaytm(value);
                    break;
                case BANK_NAME:
                    mCurrentState.setBankName(value);
                    break;
                case BRANCH_NAME:
                    mCurrentState.setBranchName(value);
                    break;
                case ACCOUNT_NUMBER:
                    mCurrentState.setAccountNo(value);
                    break;
                case IFSC_CODE:
                    mCurrentState.setIfscCode(value);
                    break;
            }
            // The button state is recomputed from the comparison on every change rather than
            // toggled, so it always reflects the latest result of isDataPending.
            if (mCurrentState.isDataPending(mSavedState)) {
                mMainView.setUpdateButtonView(true);
            } else {
                mMainView.setUpdateButtonView(false);
            }
        }
    }

    @Override
    public void initializeViewState(UserDetailsModel userData) {
        // Both copies come from the same data, so the form starts with nothing pending.
        mCurrentState = new UpdateProfileInfoModel(userData);
        mSavedState = new UpdateProfileInfoModel(userData);
    }
}
