/*
 * Asks the shared DataRepository for wallet details by user id rather than by access token, and
 * returns that request's LiveData.
 */
package jallefen.android.viewModels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import jallefen.android.models.responsemodels.WalletModel;
import jallefen.android.utils.DataRepository;

/**
 * View model of the wallet screen.
 */
public class WalletDataViewModel extends ViewModel {

    public MutableLiveData<WalletModel> getWalletDetails(String mUserId) {
        return DataRepository.getInstance().getWalletDetails(mUserId);
    }
}
