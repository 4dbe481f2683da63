/*
 * Forwards profile fetches, withdrawal requests and profile updates, each with the user's access
 * token, to the shared DataRepository, returning each request's own LiveData. It also keeps a
 * refresh flag for the screen.
 */
package jallefen.android.viewModels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import jallefen.android.models.responsemodels.UpdateProfileInfoModel;
import jallefen.android.models.responsemodels.UpdateResponseModel;
import jallefen.android.models.responsemodels.UserDataResponseModel;
import jallefen.android.utils.DataRepository;

/**
 * View model of the profile screens: loading and saving the profile, withdrawals, and a flag
 * telling the screen to reload when it resumes.
 */
public class ProfileDetailsViewModel extends ViewModel {

    /**
     * Kept in the ViewModel so it survives rotation; it starts false and stays set until the
     * screen calls setShouldRefreshView(false).
     */
    private boolean mShouldRefreshView;

    public MutableLiveData<UserDataResponseModel> getProfileDetails(String mTokenId) {
        return DataRepository.getInstance().getProfileDetails(mTokenId);
    }

    /**
     * The amount is passed on as given; no check for zero or a negative value is made here.
     */
    public MutableLiveData<UpdateResponseModel> requestWithdraw(int mWithdrawAmount, String mTokenId) {
        return DataRepository.getInstance().requestWithdraw(mWithdrawAmount, mTokenId);
    }

    public MutableLiveData<UpdateResponseModel> updateProfileDetails(UpdateProfileInfoModel mUpdateProfileInfoModel, String mTokenId) {
        return DataRepository.getInstance().updateProfileDetails(mUpdateProfileInfoModel, mTokenId);
    }

    public boolean shouldRefreshView() {
        return mShouldRefreshView;
    }

    public void setShouldRefreshView(boolean shouldRefreshView) {
        mShouldRefreshView = shouldRefreshView;
    }
}
