/*
 * Drives the bid entry screen: it gives the number fields suggestion lists and length limits per
 * game category, joins sangam field pairs into one bid number, and submits bids. requestBid first
 * checks that the game's time has not lapsed, then builds a JSON request from the bid list and
 * observes the view model's LiveData to report success or failure. Suggestions come from digit
 * lists built in code or from combination data stored on the device, and mIsHalfSangamSwitched
 * records which way the half sangam fields currently face.
 */
package jallefen.android.presenter.implementation;

import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import jallefen.android.constants.GameCategory;
import jallefen.android.models.responsemodels.BidDetails;
import jallefen.android.models.responsemodels.GameCombinationsResponseModel;
import jallefen.android.models.responsemodels.GameDetails;
import jallefen.android.presenter.interfaces.IBiddingViewPresenter;
import jallefen.android.ui.viewinterfaces.IBidView;
import jallefen.android.ui.viewinterfaces.IView;
import jallefen.android.utils.AppUtils;
import jallefen.android.viewModels.BiddingViewModel;

public class BiddingViewPresenter extends BasePresenter implements IBiddingViewPresenter {

    /**
     * Hint texts placed on the two sangam fields.
     */
    private static final String OPEN_SINGLE = "Open Single";
    private static final String CLOSE_SINGLE = "Close Single";
    private static final String OPEN_PANNA = "Open Panna";
    private static final String CLOSE_PANNA = "Close Panna";
    private IBidView mMainView;
    private BiddingViewModel mViewModel;
    private Gson mGson = new Gson();
    /**
     * False means the layout set by setViewForHalfSangam, single then panna; each accepted
     * onGameSwitched flips it.
     */
    private boolean mIsHalfSangamSwitched;

    @Inject
    public BiddingViewPresenter(IBidView iView) {
        super.setView(iView);
        initViewModel(iView);
    }

    @Override
    public void requestBid(List<BidDetails> validatedBidList, GameDetails gameDetails) {
        // Games with an id below 8 are checked against the market's open time and the rest against
        // its close time: id 3 uses the open time, id 9 the close time.
        String gameTimeToCompare = (gameDetails.getId() < 8) ? gameDetails.getGameDetailsModel().getOpenTime() : gameDetails.getGameDetailsModel().getCloseTime();
        if (determineGameValidity(gameTimeToCompare)) {
            // The observer hides this dialog on both outcomes.
            mMainView.showProgressDialog();
            mViewModel.submitBid(getBiddingRequestData(validatedBidList, gameDetails), AppUtils.getUserAccessToken(getContext())).observe((LifecycleOwner) mMainView,
                    responseModel -> {
                        mMainView.hideProgressDialog();
                        // A null response or a status other than "200", compared as text, counts
                        // as a failed submission.
                        if (responseModel != null && responseModel.getStatus() != null && responseModel.getStatus().equalsIgnoreCase("200")) {
                            mMainView.updateViewOnBidSubmissionSuccessful();
                        } else {
                            mMainView.updateViewOnBidSubmissionFailed();
                        }
                    });
        } else {
            // A lapsed time sends nothing to the server.
            mMainView.setViewOnGameTimeLapsed();
        }
    }

    @Override
    public ArrayAdapter<String> getAutoSuggestionList(GameCategory gameCategory) {
        // Each call parses the stored combination data again and builds a fresh adapter.
        return new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, getSuggestionList(gameCategory));
    }

    @Override
    public void setViewForHalfSangam(AutoCompleteTextView view1, AutoCompleteTextView view2) {
        view1.setHint(OPEN_SINGLE);
        view2.setHint(CLOSE_PANNA);
        view1.setAdapter(getAutoSuggestionList(GameCategory.OPEN_SINGLE));
        // Threshold 1 shows suggestions from the first typed character.
        view1.setThreshold(1);
        // OPEN_HALF_SANGAM supplies every patti: single, double and triple combined.
        view2.setAdapter(getAutoSuggestionList(GameCategory.OPEN_HALF_SANGAM));
        view2.setThreshold(1);
    }

    @Override
    public void setViewForFullSangam(AutoCompleteTextView view1, AutoCompleteTextView view2) {
        view1.setHint(OPEN_PANNA);
        view2.setHint(CLOSE_PANNA);
        // In full sangam both fields take the same combined patti list.
        view1.setAdapter(getAutoSuggestionList(GameCategory.OPEN_FULL_SANGAM));
        view1.setThreshold(1);
        view2.setAdapter(getAutoSuggestionList(GameCategory.OPEN_FULL_SANGAM));
        view2.setThreshold(1);
    }

    @Override
    public void initViewModel(IView view) {
        mMainView = (IBidView) view;
        mViewModel = ViewModelProviders.of((FragmentActivity) mMainView).get(BiddingViewModel.class);
    }

    /**
     * Returns an empty list when the stored data parses to null or has no body, even for the
     * single and double lists that never read it, and for any category the switch does not name.
     */
    private List<String> getSuggestionList(GameCategory gameCategory) {
        GameCombinationsResponseModel gameCombinationsResponseModel =
                mGson.fromJson(AppUtils.getGameCombinationData(getContext()), GameCombinationsResponseModel.class);
        if (gameCombinationsResponseModel != null && gameCombinationsResponseModel.getBody() != null) {
            switch (gameCategory) {
                case OPEN_SINGLE:
                case CLOSE_SINGLE:
                    return getSingleCombinationsList();
                case OPEN_HALF_SANGAM:
                case OPEN_FULL_SANGAM:
                    // Combined in the order single, double, then triple patti.
                    List<String> sangamList = new ArrayList<>();
                    sangamList.addAll(gameCombinationsResponseModel.getBody().getSinglePatti());
                    sangamList.addAll(gameCombinationsResponseModel.getBody().getDoublePatti());
                    sangamList.addAll(gameCombinationsResponseModel.getBody().getTripplePatti());
                    return sangamList;
                case OPEN_DOUBLE:
                    return getDoubleCombinationsList();
                case CLOSE_SINGLE_PATTI:
                case OPEN_SINGLE_PATTI:
                    return gameCombinationsResponseModel.getBody().getSinglePatti();
                case CLOSE_DOUBLE_PATTI:
                case OPEN_DOUBLE_PATTI:
                    return gameCombinationsResponseModel.getBody().getDoublePatti();
                case CLOSE_TRIPLE_PATTI:
                case OPEN_TRIPLE_PATTI:
                    return gameCombinationsResponseModel.getBody().getTripplePatti();
            }
        }
        return Collections.emptyList();
    }

    private JsonObject getBiddingRequestData(List<BidDetails> bidDetailsList, GameDetails gameDetails) {
        JsonObject jsonObject = new JsonObject();
        int totalBiddingPoints = 0;
        // market_id comes from the market details and game_id from the game itself; date is today
        // on the device clock as year-month-day.
        jsonObject.addProperty("market_id", gameDetails.getGameDetailsModel().getId());
        jsonObject.addProperty("game_id", gameDetails.getId());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        jsonObject.addProperty("date", simpleDateFormat.format(new Date()));
        JsonArray bidNumberArray = new JsonArray();

        for (BidDetails bidDetails : bidDetailsList) {
            JsonObject bidDetailObject = new JsonObject();
            bidDetailObject.addProperty("bidding_no", bidDetails.getBidNumber());
            bidDetailObject.addProperty("amount", bidDetails.getPoints());
            bidNumberArray.add(bidDetailObject);
            // Points must be whole-number text; spaces are trimmed only for the sum, so "10" and "
            // 25 " total 35 while each amount is sent as given, and non-numeric text throws
            // NumberFormatException out of requestBid.
            totalBiddingPoints = totalBiddingPoints + Integer.parseInt(bidDetails.getPoints().trim());
        }

        jsonObject.add("bids", bidNumberArray);
        jsonObject.addProperty("total_amount", totalBiddingPoints);
        return jsonObject;
    }

    /**
     * All 100 two-digit strings "00" to "99", leading zeros kept.
     */
    private List<String> getDoubleCombinationsList() {
        List<String> combinationList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                combinationList.add(String.valueOf(i).concat(String.valueOf(j)));
            }
        }
        return combinationList;
    }

    /**
     * The ten digits "0" to "9".
     */
    private List<String> getSingleCombinationsList() {
        List<String> combinationList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            combinationList.add(String.valueOf(i));
        }
        return combinationList;
    }

    @Override
    public void onGameSwitched(AutoCompleteTextView view1, AutoCompleteTextView view2) {
        // Ignored while either field has text, so typed values never end up under the other hint.
        if (TextUtils.isEmpty(view1.getText()) && TextUtils.isEmpty(view2.getText())) {
            mIsHalfSangamSwitched = !mIsHalfSangamSwitched;
            if (mIsHalfSangamSwitched) {
                view1.setHint(OPEN_PANNA);
                // The close-single field uses the OPEN_SINGLE list, which maps to the same ten
                // digits as CLOSE_SINGLE.
                view2.setHint(CLOSE_SINGLE);
                view1.setAdapter(getAutoSuggestionList(GameCategory.OPEN_HALF_SANGAM));
                view1.setThreshold(1);
                view2.setAdapter(getAutoSuggestionList(GameCategory.OPEN_SINGLE));
                view2.setThreshold(1);
            } else {
                // Back to the starting layout, matching setViewForHalfSangam.
                view1.setHint(OPEN_SINGLE);
                view2.setHint(CLOSE_PANNA);
                view1.setAdapter(getAutoSuggestionList(GameCategory.OPEN_SINGLE));
                view1.setThreshold(1);
                view2.setAdapter(getAutoSuggestionList(GameCategory.OPEN_HALF_SANGAM));
                view2.setThreshold(1);
            }
        }
    }

    @Override
    public String getHalfSangamBidNumber(AutoCompleteTextView view1, AutoCompleteTextView view2) {
        String view1Text = view1.getText().toString().trim();
        String view2Text = view2.getText().toString().trim();
        // No emptiness check: "5" and "123" give "5--123", and "5" with an empty second field
        // gives "5--".
        return String.format("%s--%s", view1Text, view2Text);
    }

    @Override
    public String getFullSangamBidNumber(AutoCompleteTextView view1, AutoCompleteTextView view2) {
        // Returns an empty string unless both fields have text.
        if (!TextUtils.isEmpty(view1.getText()) && !TextUtils.isEmpty(view2.getText())) {
            String view1Text = view1.getText().toString().trim();
            String view2Text = view2.getText().toString().trim();
            return String.format("%s--%s", view1Text, view2Text);
        }
        return "";
    }

    @Override
    public int getMaxLengthOfBidNumber(GameCategory gameCategory) {
        // 1 for single, 2 for double and double patti, 3 for single patti; other categories, such
        // as triple patti or the sangams, fall to the default of 3.
        switch (gameCategory) {
            case OPEN_SINGLE:
            case CLOSE_SINGLE:
                return 1;
            case OPEN_DOUBLE:
            case CLOSE_DOUBLE_PATTI:
            case OPEN_DOUBLE_PATTI:
                return 2;
            case CLOSE_SINGLE_PATTI:
            case OPEN_SINGLE_PATTI:
                return 3;
        }
        return 3;

    }

    /**
     * True while the game time is still ahead, with a ten-minute cutoff inside the game's own
     * hour; false on a parse failure.
     */
    private boolean determineGameValidity(String gameTimeToCompare) {
        final Calendar c = Calendar.getInstance();
        boolean isValidGameTime = false;
        try {
            // The server's times carry English AM/PM markers, whatever the device language.
            SimpleDateFormat format12Hour = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            SimpleDateFormat hourFormat = new SimpleDateFormat("HH", Locale.getDefault());
            // The time is parsed twice and reformatted to read the 24-hour hour and the minute:
            // "02:30 PM" gives hour 14 and minute 30.
            int gameHour = Integer.parseInt(hourFormat.format(format12Hour.parse(gameTimeToCompare)));
            SimpleDateFormat minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
            int gameMinute = Integer.parseInt(minuteFormat.format(format12Hour.parse(gameTimeToCompare)));
            if (gameHour == c.get(Calendar.HOUR_OF_DAY)) {
                // Within the same hour bidding closes once the current minute passes ten before
                // the game minute: for 14:30, 14:20 is open and 14:21 is not; for 14:05 all of
                // hour 14 is closed, since 5 - 10 is -5.
                if (c.get(Calendar.MINUTE) > gameMinute - 10) {
                    return false;
                }
            } else if (gameHour <= c.get(Calendar.HOUR_OF_DAY)) {
                // An earlier hour has passed; only a midnight time ("12:xx AM", hour 0) is still ahead.
                if (gameHour != 0 || !new SimpleDateFormat("aa", Locale.ENGLISH).format(format12Hour.parse(gameTimeToCompare)).equalsIgnoreCase("AM")) {
                    return false;
                }
            }
            // A later hour passes whatever the minutes: a 15:05 game still passes at 14:58.
            isValidGameTime = true;
        } catch (ParseException e) {
            // A time that does not match "hh:mm a" is logged and treated as lapsed.
            e.printStackTrace();
        }
        return isValidGameTime;
    }
}
