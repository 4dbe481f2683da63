/*
 * Feeds the main activity screen with dashboard data, game combinations, withdrawal results,
 * app-update prompts and push-token registration, using a DashboardDataViewModel and a
 * ProfileDetailsViewModel scoped to the activity. Dashboard results pass through
 * updateGameDetailsList, which marks each game in place with whether play and open games should
 * show. It decides this by combining the game's weekly day flags with its open and close times
 * against the device clock. onResume starts a two-minute refresh loop on a shared Handler, and
 * onPause cancels it. A refresh requested through setShouldRefreshView is stored as a flag in the
 * view model and carried out on the next onResume.
 */
package jallefen.android.presenter.implementation;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import jallefen.android.models.responsemodels.DashboardDataResponseModel;
import jallefen.android.models.responsemodels.GameDetailsModel;
import jallefen.android.presenter.interfaces.IMainScreenPresenter;
import jallefen.android.ui.viewinterfaces.IMainView;
import jallefen.android.ui.viewinterfaces.IView;
import jallefen.android.utils.AppUtils;
import jallefen.android.viewModels.DashboardDataViewModel;
import jallefen.android.viewModels.ProfileDetailsViewModel;

/**
 * This class is the implementation of {@link IMainScreenPresenter}; it binds the given {@link IMainView}
 * to a {@link DashboardDataViewModel} and a {@link ProfileDetailsViewModel}
 */
public class MainScreenPresenter extends BasePresenter implements IMainScreenPresenter {
    private IMainView mMainView;
    private DashboardDataViewModel mViewModel;
    private ProfileDetailsViewModel mProfileViewModel;
    /**
     * Serializes game combination responses to JSON strings for local storage.
     */
    private Gson mGSON = new Gson();
    /**
     * Created in the constructor with the no-argument Handler, so it posts to the looper of the
     * thread that builds the presenter; the refresh loop and onPause share it.
     */
    private Handler mHandler;
    private static final int DEFAULT_HOUR_VALUE = 0;
    /**
     * An end hour of 0, a 12:xx AM close, is read as 24, so it counts as later than every hour of
     * the current day.
     */
    private static final int MAX_HOUR_VALUE = 24;

    @Inject
    public MainScreenPresenter(IMainView mainView) {
        super.setView(mainView);
        mMainView = mainView;
        // The view must be a FragmentActivity; both view models are scoped to it and shared with
        // anything else using the same activity.
        mViewModel = ViewModelProviders.of((FragmentActivity) mMainView).get(DashboardDataViewModel.class);
        mProfileViewModel = ViewModelProviders.of((FragmentActivity) mMainView).get(ProfileDetailsViewModel.class);
        mHandler = new Handler();
    }

    @Override
    public void initViewModel(IView mainView) {
        mMainView = (IMainView) mainView;
        mViewModel = ViewModelProviders.of((FragmentActivity) mMainView).get(DashboardDataViewModel.class);
        mProfileViewModel = ViewModelProviders.of((FragmentActivity) mMainView).get(ProfileDetailsViewModel.class);
        // Token registration runs only here, not in the constructor.
        generateFCMToken();
    }

    private void generateFCMToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w("Constraints", "getInstanceId failed", task.getException());
                        return;
                    }
                    String token = Objects.requireNonNull(task.getResult()).getToken();
                    // The server is told only when the stored token is empty or differs from the
                    // current one, so an unchanged token is not sent again on every start.
                    if (TextUtils.isEmpty(AppUtils.getFCMToken(getContext())) || !AppUtils.getFCMToken(getContext()).equals(token)) {
                        // The token is saved before the request so a later call sees it as
                        // current. A null response or a status other than exactly "200" resets it
                        // to empty, which makes the next call send it again.
                        AppUtils.saveFCMToken(getContext(), token);
                        mViewModel.saveFCMToken(token, AppUtils.getUserAccessToken(getContext())).observe((LifecycleOwner) mMainView, updateResponseModel -> {
                            if (updateResponseModel == null || !"200".equals(updateResponseModel.getStatus())) {
                                AppUtils.saveFCMToken(getContext(), "");
                            }
                        });
                    }

                });

    }

    @Override
    public void getDashboardDetails() {
        String userAccessToken = AppUtils.getUserAccessToken(getContext());
        // Any dialog still showing is dismissed first; with no network nothing further happens and
        // the view is not notified.
        mMainView.hideProgressDialog();
        if (isNetworkAvailable()) {
            // If the view model already holds dashboard data, that data is delivered at once with
            // no request and no dialog. Only a missing value, or one without dashboard response
            // data, triggers a fetch.
            if (mViewModel.getDashboardDetailsData(userAccessToken).getValue() == null || Objects.requireNonNull(mViewModel.getDashboardDetailsData(userAccessToken).getValue()).getDashboardResponseData() == null) {
                mMainView.showProgressDialog();
                mViewModel.getDashboardDetailsData(userAccessToken).observe((FragmentActivity) mMainView, dashboardDataResponseModel -> {
                    mMainView.hideProgressDialog();
                    if (dashboardDataResponseModel != null) {
                        // Game flags are computed before the view receives the model, so the view
                        // sees them already set.
                        updateGameDetailsList(dashboardDataResponseModel);
                        mMainView.onDashboardDataFetched(dashboardDataResponseModel);
                    }
                });
            } else
                mMainView.onDashboardDataFetched(mViewModel.getDashboardDetailsData(userAccessToken).getValue());
        }
    }

    @Override
    public void getGameDetails() {
        String userAccessToken = AppUtils.getUserAccessToken(getContext());
        if (isNetworkAvailable()) {
            mViewModel.getGameCombinationsData(userAccessToken).observe((FragmentActivity) mMainView, gameCombinationsResponseModel -> {
                if (gameCombinationsResponseModel != null) {
                    // Stored as a JSON string through AppUtils so it can be read later without a
                    // request; null results are not saved.
                    AppUtils.saveGameCombinationData(mGSON.toJson(gameCombinationsResponseModel), getContext());
                }
            });
        }
    }

    @Override
    public void onResume() {
        // Each resume posts a new refresh task, and onPause clears every pending one from the
        // handler.
        doTheAutoRefresh();
        if (mViewModel.shouldRefreshView()) {
            mViewModel.setShouldRefreshView(false);
            // The pending-refresh flag is cleared first so that the refresh runs once per request.
            refreshData();
        }
    }

    /**
     * Stops the periodic refresh while the screen is away; onResume starts it again.
     */
    @Override
    public void onPause() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Refreshes the dashboard data every 2 minutes and schedules the next refresh
     */
    private void doTheAutoRefresh() {
        // 120000 ms is 2 minutes. The task reposts itself, so it repeats until onPause removes the
        // handler's callbacks.
        mHandler.postDelayed(() -> {
            refreshData();
            doTheAutoRefresh();
        }, 120000L);

    }

    private void refreshData() {
        // No progress dialog is shown for these background refreshes, but any open one is hidden
        // on delivery.
        mViewModel.getDashboardDetailsData(AppUtils.getUserAccessToken(getContext())).observe((FragmentActivity) mMainView, dashboardDataResponseModel -> {
            mMainView.hideProgressDialog();
            if (dashboardDataResponseModel != null) {
                updateGameDetailsList(dashboardDataResponseModel);
                mMainView.onDashboardDataFetched(dashboardDataResponseModel);
            }
        });
    }

    private void updateGameDetailsList(DashboardDataResponseModel dashboardDataResponseModel) {
        if (dashboardDataResponseModel != null && dashboardDataResponseModel.getGameDetailsList() != null) {
            for (GameDetailsModel model : dashboardDataResponseModel.getGameDetailsList()) {
                HashMap<String, Integer> weekDayDetails = getWeekDayDetailsMap(model.getWeeklyConfig());
                model.setCloseTime(model.getCloseTime());
                model.setOpenTime(model.getOpenTime());
                // Play needs today's weekday flag to allow it, the close time check to pass and an
                // isMarketOpen value of exactly 1; open games depend only on the open time check.
                model.setShouldDisplayPlayButton(shouldDisplayPlayButton(model.getCloseTime(), weekDayDetails) && model.getIsMarketOpen() == 1);
                model.setShouldDisplayOpenGames(determineGameValidity(model.getOpenTime()));
            }
        }
    }

    /**
     * Today's short English weekday name, e.g. "Mon", is matched as a substring of
     * each config key, ignoring case, so "monday" matches. Any matching key with a value other
     * than 1 blocks play. With no match, the time check alone decides. An empty end time or a null
     * map gives false.
     */
    private boolean shouldDisplayPlayButton(String endTime, HashMap<String, Integer> weekDayDetails) {
        if (!TextUtils.isEmpty(endTime) && weekDayDetails != null) {
            Calendar calendar = Calendar.getInstance();
            String weekDay = new SimpleDateFormat("E", Locale.ENGLISH).format(calendar.getTime());
            for (String weekDayName : weekDayDetails.keySet()) {
                if (weekDayName.toLowerCase().contains(weekDay.toLowerCase())) {
                    if (weekDayDetails.get(weekDayName) != 1) {
                        return false;
                    }
                }
            }
            return determineGameValidity(endTime);
        } else {
            return false;
        }
    }

    /**
     * endTime must parse as "hh:mm a" with English AM/PM markers; e.g. "09:00 PM" gives hour 21. A parse
     * failure gives false.
     */
    private boolean determineGameValidity(String endTime) {
        Calendar calendar = Calendar.getInstance();
        boolean shouldOpenGame;
        SimpleDateFormat timeFormatter;
        int hour;
        int minutes;
        try {
            timeFormatter = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            // The end time is parsed into its 24-hour hour and its minute; for example, "09:30 PM"
            // gives 21 and 30.
            hour = Integer.parseInt(new SimpleDateFormat("HH", Locale.getDefault()).format(Objects.requireNonNull(timeFormatter.parse(endTime))));
            minutes = Integer.parseInt(new SimpleDateFormat("mm", Locale.getDefault()).format(Objects.requireNonNull(timeFormatter.parse(endTime))));

            /* The game stays playable only until 10 minutes before the given end time,
             * e.g. for an end time of 9:00 AM it can no longer be played from 8:50 AM */
            if (hour == calendar.get(Calendar.HOUR_OF_DAY)) {
                // When the end is in the current hour, the game stays open while the current
                // minute is at most the end minute less 10. An end of 21:30 stays open through
                // 21:20 and closes from 21:21, and an end minute under 10 makes this false for the
                // whole hour.
                shouldOpenGame = calendar.get(Calendar.MINUTE) <= minutes - 10;

            } else if (hour - 1 == calendar.get(Calendar.HOUR_OF_DAY) && minutes <= 10) {
                // This covers an end time in the first 10 minutes of the next hour. An end of 9:05
                // gives 60 - 5 = 55, so the game is open at 8:54 and closed from 8:55.
                shouldOpenGame = 60 - (10 - minutes) > calendar.get(Calendar.MINUTE);

            } else {
                // Otherwise only hours are compared. An end of 21:30 is open at any time up to
                // 20:59 and closed from 22:00, while an end hour of 0 becomes 24 and stays open
                // all day.
                shouldOpenGame = (hour == DEFAULT_HOUR_VALUE ? MAX_HOUR_VALUE : hour) > calendar.get(Calendar.HOUR_OF_DAY);
            }
            return shouldOpenGame;

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    private HashMap<String, Integer> getWeekDayDetailsMap(String weeklyConfig) {
        HashMap<String, Integer> weekDayDetailsMap = new HashMap<>();
        try {
            // weeklyConfig is read as a JSON object mapping day names to integers. A parse error
            // or a non-integer value stops the filling and returns the keys added so far, possibly
            // none, which leaves the weekday check unable to block play.
            JSONObject object = new JSONObject(weeklyConfig);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                weekDayDetailsMap.put(key, object.getInt(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return weekDayDetailsMap;
    }

    @Override
    public void setShouldRefreshView() {
        // Only sets the flag; the dashboard is fetched again on the next onResume.
        mViewModel.setShouldRefreshView(true);
    }

    @Override
    public void requestWithdraw(int amount) {
        mMainView.showProgressDialog();
        mProfileViewModel.requestWithdraw(amount, AppUtils.getUserAccessToken(getContext())).observe((LifecycleOwner) mMainView, updateResponseModel -> {
            mMainView.hideProgressDialog();
            // A withdrawal succeeds only on a status reading "200", ignoring case; anything else,
            // including a null response, reports failure.
            if (updateResponseModel != null && updateResponseModel.getStatus() != null && updateResponseModel.getStatus().equalsIgnoreCase("200")) {
                mMainView.updateViewOnWithdrawSuccessful();
            } else {
                mMainView.updateViewOnWithdrawFailed();
            }
        });
    }

    @Override
    public void getAppVersionDetails() {
        mViewModel.getAppVersionDetails(AppUtils.getUserAccessToken(getContext())).observe((LifecycleOwner) mMainView, appVersionDetailsResponseModel -> {
            if (appVersionDetailsResponseModel != null && appVersionDetailsResponseModel.getStatus() != null && appVersionDetailsResponseModel.getStatus().equalsIgnoreCase("200")) {
                // An update is requested when the server's version string is non-empty and not
                // equal, ignoring case, to the installed versionName. Any difference counts,
                // because versions are not ordered.
                if (!TextUtils.isEmpty(appVersionDetailsResponseModel.getAppVersion()) && !isLatestVersionInstalled(appVersionDetailsResponseModel.getAppVersion())) {
                    mMainView.setViewToUpdateApp();
                }
            }

        });
    }

    /**
     * Check whether the latest version is installed or not
     *
     * @param latestVersion latest version from the backend server
     * @return true if the updated version is installed in the users device. False otherwise
     */
    private boolean isLatestVersionInstalled(String latestVersion) {
        PackageManager pm = getContext().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            return latestVersion.equalsIgnoreCase(packageInfo.versionName);
        } else {
            // When the package info cannot be read, the app is treated as up to date, so no update
            // prompt appears.
            return true;
        }
    }


    @Override
    public void retryNetworkCall() {
        // Retrying reruns getDashboardDetails, which reuses held data if present.
        getDashboardDetails();
    }


}
