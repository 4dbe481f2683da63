/*
 * Loads profile details and handles withdrawal requests for a fragment profile view through a
 * ProfileDetailsViewModel scoped to that fragment. Another screen can ask for new data through a
 * refresh flag kept in the view model. setShouldRefreshView raises that flag for the edit-profile
 * fragment only, and onResume clears it and fetches the profile again.
 */
package jallefen.android.presenter.implementation;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import javax.inject.Inject;

import jallefen.android.presenter.interfaces.IMyProfileViewPresenter;
import jallefen.android.ui.fragments.EditProfileFragment;
import jallefen.android.ui.viewinterfaces.IProfileDetailsView;
import jallefen.android.ui.viewinterfaces.IView;
import jallefen.android.utils.AppUtils;
import jallefen.android.viewModels.ProfileDetailsViewModel;

/**
 * This class is the implementation of {@link IMyProfileViewPresenter}; it binds the given {@link IProfileDetailsView}
 * to a {@link ProfileDetailsViewModel}
 */
public class MyProfileViewPresenter extends BasePresenter implements IMyProfileViewPresenter {
    private IProfileDetailsView mMainView;
    private ProfileDetailsViewModel mViewModel;

    @Inject
    public MyProfileViewPresenter(IProfileDetailsView profileDetailsView) {
        super.setView(profileDetailsView);
        initViewModel(profileDetailsView);
    }

    @Override
    public void initViewModel(IView mainView) {
        mMainView = (IProfileDetailsView) mainView;
        // The view must be a Fragment for this cast and for the lifecycle owner used by the
        // observers below.
        mViewModel = ViewModelProviders.of((Fragment) mMainView).get(ProfileDetailsViewModel.class);

    }

    @Override
    public void getProfileDetails() {
        mMainView.showProgressDialog();
        mViewModel.getProfileDetails(AppUtils.getUserAccessToken(getContext())).observe((LifecycleOwner) mMainView, profileDetailsModel -> {
            mMainView.hideProgressDialog();
            // The profile status is numeric here and must equal 200; other responses hide the
            // dialog and leave the view unchanged.
            if (profileDetailsModel != null && profileDetailsModel.getStatus() != null && profileDetailsModel.getStatus().longValue() == 200) {
                mMainView.updateProfileDetails(profileDetailsModel.getUserDetailsModel());
            }
        });

    }

    @Override
    public void setShouldRefreshView(String fragmentName) {
        // Only a name matching EditProfileFragment's simple class name, ignoring case, raises the
        // flag; other names are ignored.
        if (fragmentName.equalsIgnoreCase(EditProfileFragment.class.getSimpleName())) {
            mViewModel.setShouldRefreshView(true);
        }
    }

    @Override
    public void onResume() {
        if (mViewModel.shouldRefreshView()) {
            // The flag is cleared before fetching, so a single edit causes one reload.
            mViewModel.setShouldRefreshView(false);
            getProfileDetails();
        }
    }

    @Override
    public void requestWithdraw(int amount) {
        mMainView.showProgressDialog();
        mViewModel.requestWithdraw(amount, AppUtils.getUserAccessToken(getContext())).observe((LifecycleOwner) mMainView, updateResponseModel -> {
            mMainView.hideProgressDialog();
            // Unlike the profile status, the withdrawal status is text and must read "200",
            // ignoring case.
            if (updateResponseModel != null && updateResponseModel.getStatus() != null && updateResponseModel.getStatus().equalsIgnoreCase("200")) {
                mMainView.updateViewOnWithdrawSuccessful();
            } else {
                mMainView.updateViewOnWithdrawFailed();
            }
        });
    }


    @Override
    public void retryNetworkCall() {

    }
}
