/*
 * Passes a game rate request, with the user's access token, to the shared DataRepository and
 * returns that request's LiveData; it keeps no state of its own.
 */
package jallefen.android.viewModels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import jallefen.android.models.responsemodels.GameRateResponseModel;
import jallefen.android.utils.DataRepository;

/**
 * View model of the game rate screen.
 */
public class GameRateViewModel extends ViewModel {

    public MutableLiveData<GameRateResponseModel> getGameRateDetails(String mTokenId) {
        return DataRepository.getInstance().getGameRateDetails(mTokenId);
    }
}
