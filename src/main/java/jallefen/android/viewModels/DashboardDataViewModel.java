/*
 * Forwards dashboard, game combination, app version and FCM token requests, each with the user's
 * access token, to the shared DataRepository, and returns a new LiveData for every call. The only
 * state it keeps is a refresh flag. The flag lives in the ViewModel, so it survives configuration
 * changes, and the screen sets and reads it to decide whether to reload.
 */
package jallefen.android.viewModels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import jallefen.android.models.responsemodels.AppVersionDetailsResponseModel;
import jallefen.android.models.responsemodels.DashboardDataResponseModel;
import jallefen.android.models.responsemodels.GameCombinationsResponseModel;
import jallefen.android.models.responsemodels.UpdateResponseModel;
import jallefen.android.utils.DataRepository;

/**
 * View model of the dashboard.
 */
public class DashboardDataViewModel extends ViewModel {

    /**
     * False until set; nothing in this class resets it, so the caller clears it after acting on
     * it.
     */
    private boolean mShouldRefreshView;

    /**
     * Starts a new fetch on every call and returns that request's own LiveData, so each answer
     * (null on failure) reaches the screen as an object of its own.
     */
    public MutableLiveData<DashboardDataResponseModel> getDashboardDetailsData(String mTokenId) {
        return DataRepository.getInstance().getDashboardData(mTokenId);
    }

    public MutableLiveData<GameCombinationsResponseModel> getGameCombinationsData(String mTokenId) {
        return DataRepository.getInstance().getGameCombinationsData(mTokenId);
    }

    public MutableLiveData<AppVersionDetailsResponseModel> getAppVersionDetails(String mTokenId) {
        return DataRepository.getInstance().getAppVersionDetails(mTokenId);
    }

    /**
     * fcmToken is the FCM registration token and mTokenId the user's access token.
     */
    public MutableLiveData<UpdateResponseModel> saveFCMToken(String fcmToken, String mTokenId) {
        return DataRepository.getInstance().saveFCMToken(fcmToken, mTokenId);
    }

    public boolean shouldRefreshView() {
        return mShouldRefreshView;
    }

    public void setShouldRefreshView(boolean shouldRefreshView) {
        mShouldRefreshView = shouldRefreshView;
    }
}
