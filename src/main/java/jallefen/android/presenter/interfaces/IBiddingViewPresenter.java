/*
 * Presenter contract for a bidding screen. Given a GameCategory, it returns an ArrayAdapter of
 * suggestion strings and a maximum bid number length. Given the openVanka and closeVanka fields,
 * it sets them up for half or full sangam, reacts to a game switch, or builds a sangam bid number
 * string from them. requestBid submits a BidDetails list for one GameDetails.
 */
package jallefen.android.presenter.interfaces;

import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.List;

import jallefen.android.constants.GameCategory;
import jallefen.android.models.responsemodels.BidDetails;
import jallefen.android.models.responsemodels.GameDetails;

public interface IBiddingViewPresenter extends IPresenter {

    ArrayAdapter<String> getAutoSuggestionList(GameCategory categoryType);

    void setViewForHalfSangam(AutoCompleteTextView openVanka, AutoCompleteTextView closeVanka);

    void setViewForFullSangam(AutoCompleteTextView openVanka, AutoCompleteTextView closeVanka);

    void onGameSwitched(AutoCompleteTextView openVanka, AutoCompleteTextView closeVanka);

    String getFullSangamBidNumber(AutoCompleteTextView openVanka, AutoCompleteTextView closeVanka);

    int getMaxLengthOfBidNumber(GameCategory categoryType);

    String getHalfSangamBidNumber(AutoCompleteTextView openVanka, AutoCompleteTextView closeVanka);

    void requestBid(List<BidDetails> bidList, GameDetails activeGame);
}
