/*
 * Hands the given URL and access token to DataRepository.getGameAvailabilityData and returns its
 * LiveData. The URL is passed on unchanged, without being built or checked here.
 */
package jallefen.android.viewModels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import jallefen.android.models.responsemodels.GameSelectionResponseModel;
import jallefen.android.utils.DataRepository;

/**
 * View model of the game selection screen; it asks which games of a market may be played.
 */
public class GameSelectionViewModel extends ViewModel {

    public MutableLiveData<GameSelectionResponseModel> getGameAvailabilityData(String url, String mTokenId) {
        return DataRepository.getInstance().getGameAvailabilityData(url, mTokenId);
    }
}
