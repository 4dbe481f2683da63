/*
 * Passes account statement requests, with the caller's token, to the shared DataRepository: the
 * first page, then later pages by their next-page URL. No state is kept here, so each call's
 * LiveData belongs to the caller that received it.
 */
package jallefen.android.viewModels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import jallefen.android.models.responsemodels.AccountDetailsResponseModel;
import jallefen.android.utils.DataRepository;

/**
 * View model of the account statement screen. Each call starts a new request and returns its
 * LiveData.
 */
public class AccountViewModel extends ViewModel {

    public MutableLiveData<AccountDetailsResponseModel> getAccountStatement(String mTokenId) {
        return DataRepository.getInstance().getAccountStatement(mTokenId);
    }

    /**
     * nextPageUrl is the statement's next_page_url, passed on unchanged.
     */
    public MutableLiveData<AccountDetailsResponseModel> getNextAccountStatement(String nextPageUrl, String mTokenId) {
        return DataRepository.getInstance().getNextAccountStatement(nextPageUrl, mTokenId);
    }
}
