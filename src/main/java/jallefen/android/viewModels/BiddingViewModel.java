/*
 * Forwards a bid submission, a JSON object plus the access token, to the shared DataRepository. It
 * returns the LiveData on which that request's UpdateResponseModel will arrive.
 */
package jallefen.android.viewModels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;

import jallefen.android.models.responsemodels.UpdateResponseModel;
import jallefen.android.utils.DataRepository;

/**
 * View model of the bidding screen; it sends the finished bid list.
 */
public class BiddingViewModel extends ViewModel {

    public MutableLiveData<UpdateResponseModel> submitBid(JsonObject mSubmitBidInfo, String mTokenId) {
        return DataRepository.getInstance().submitBid(mSubmitBidInfo, mTokenId);
    }
}
