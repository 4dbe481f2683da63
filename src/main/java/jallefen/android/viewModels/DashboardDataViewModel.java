package jallefen.android.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import jallefen.android.models.responsemodels.AppVersionDetailsResponseModel;
import jallefen.android.models.responsemodels.DashboardDataResponseModel;
import jallefen.android.models.responsemodels.GameCombinationsResponseModel;
import jallefen.android.models.responsemodels.UpdateResponseModel;
import jallefen.android.utils.DataRepository;

/**
 * View model of the dashboard. It holds one LiveData for the dashboard data, so data already
 * fetched can be read at once and every new answer reaches the observers already attached.
 */
public class DashboardDataViewModel extends ViewModel {

    private final MutableLiveData<DashboardDataResponseModel> mDashboardData = new MutableLiveData<>();
    private boolean mShouldRefreshView;

    /**
     * Starts a new fetch on every call and returns the held LiveData. Until the answer arrives,
     * getValue() gives the previous data; the answer, null on failure, then replaces it. Must be
     * called on the main thread.
     */
    public LiveData<DashboardDataResponseModel> getDashboardDetailsData(String mTokenId) {
        final LiveData<DashboardDataResponseModel> request = DataRepository.getInstance().getDashboardData(mTokenId);
        request.observeForever(new Observer<DashboardDataResponseModel>() {
            @Override
            public void onChanged(DashboardDataResponseModel dashboardDataResponseModel) {
                // Each request answers once, so the observer is removed after the first value.
                request.removeObserver(this);
                mDashboardData.setValue(dashboardDataResponseModel);
            }
        });
        return mDashboardData;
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
