/*
 * Shows a game's betting categories as two three-column grids, open and close, and sends a tapped
 * tile on to FinalizeBiddingActivity along with the user model. onCreate injects the presenter,
 * then initView reads the game and user models from the intent extras, looks up the views and asks
 * the presenter for the game's availability. The presenter answers through setDetails, which
 * follows server flags, or through setViewFromLocalData, which checks the device clock with
 * determineGameValidity; each of them fills the grids and the date. When the open game is not
 * offered, only the close grid is shown, titled in the open header's TextView. When the server
 * says the close game is unavailable, a dialog appears instead, and its OK button finishes the
 * activity.
 */
package jallefen.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import jallefen.android.R;
import jallefen.android.constants.AppConstants;
import jallefen.android.constants.GameCategory;
import jallefen.android.dagger.DaggerAppComponent;
import jallefen.android.dagger.PresentationModule;
import jallefen.android.models.responsemodels.GameDetails;
import jallefen.android.models.responsemodels.GameDetailsModel;
import jallefen.android.models.responsemodels.GameSelectionResponseModel;
import jallefen.android.models.responsemodels.UserDetailsModel;
import jallefen.android.presenter.implementation.GameSelectionPresenter;
import jallefen.android.presenter.interfaces.IGameSelectionPresenter;
import jallefen.android.presenter.interfaces.IPresenter;
import jallefen.android.ui.adapter.GameItemAdapter;
import jallefen.android.ui.dialogs.GameInvalidNotificationDialog;
import jallefen.android.ui.viewinterfaces.IGameSelectionView;

public class GameSelectionActivity extends BaseActivity implements View.OnClickListener,
        IGameSelectionView {

    /**
     * Set during onCreate by the injection call; it is null before then.
     */
    @Inject
    IGameSelectionPresenter mPresenter;
    private RecyclerView mRvCloseGames, mRvOpenGames;
    private TextView openGameName, closeGameName, tvDate;
    private GameInvalidNotificationDialog mGameInvalidNotificationDialog;
    /**
     * Read once from the extras and forwarded unchanged with every tile tap.
     */
    private UserDetailsModel mUserDetailsModel;
    private LinearLayout closeGameNameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before any view work so that mPresenter exists when initView calls it;
        // the presenter gets this activity as its view.
        DaggerAppComponent.builder()
                .presentationModule(PresentationModule.getInstance(new GameSelectionPresenter(this)))
                .build()
                .inject(this);
        setContentView(R.layout.activity_game_selection);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.hide();
        }
        // Lays content out behind the status bar while keeping layout stable as system bars
        // change.
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        initView();
    }

    @Override
    public IPresenter getPresenter() {
        // Returns the injected presenter, or null if called before injection.
        return mPresenter;
    }

    private void initView() {
        // Without extras there is no game to show, so the activity warns the user and closes
        // rather than continuing with null models.
        if (getIntent() != null && getIntent().getExtras() != null) {
            GameDetailsModel gameDetailsModel =
                    (GameDetailsModel) getIntent().getExtras().getSerializable(AppConstants.GAME_DETAILS_MODEL);
            mUserDetailsModel =
                    (UserDetailsModel) getIntent().getExtras().getSerializable(AppConstants.USER_DETAILS_MODEL);
            // Views are looked up before the presenter is called, because its answer arrives
            // through setDetails or setViewFromLocalData, which write to these fields.
            mRvCloseGames = findViewById(R.id.rv_close_games);
            mRvOpenGames = findViewById(R.id.rv_open_games);
            openGameName = findViewById(R.id.tv_open_game_name);
            closeGameName = findViewById(R.id.tv_close_game_name);
            tvDate = findViewById(R.id.tv_date);
            closeGameNameLayout = findViewById(R.id.close_game_name);

            mPresenter.initViewModel(this);
            mPresenter.getGameAvailabilityDetails(gameDetailsModel);
        } else {
            Toast.makeText(this, "Something went wrong, please retry!", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    /**
     * Builds the tiles for one grid: seven open categories or four close categories, each paired
     * with the same game model, in the order the grid displays them.
     */
    private List<GameDetails> getGameItemsList(boolean isOpenGame,
                                               GameDetailsModel gameDetailsModel) {
        List<GameDetails> gameDetailsList = new ArrayList<>();

        if (isOpenGame) {
            gameDetailsList.add(new GameDetails(GameCategory.OPEN_SINGLE, gameDetailsModel));
            gameDetailsList.add(new GameDetails(GameCategory.OPEN_DOUBLE, gameDetailsModel));
            gameDetailsList.add(new GameDetails(GameCategory.OPEN_SINGLE_PATTI, gameDetailsModel));
            gameDetailsList.add(new GameDetails(GameCategory.OPEN_DOUBLE_PATTI, gameDetailsModel));
            gameDetailsList.add(new GameDetails(GameCategory.OPEN_TRIPLE_PATTI, gameDetailsModel));
            gameDetailsList.add(new GameDetails(GameCategory.OPEN_HALF_SANGAM, gameDetailsModel));
            gameDetailsList.add(new GameDetails(GameCategory.OPEN_FULL_SANGAM, gameDetailsModel));
        } else {
            gameDetailsList.add(new GameDetails(GameCategory.CLOSE_SINGLE, gameDetailsModel));
            gameDetailsList.add(new GameDetails(GameCategory.CLOSE_SINGLE_PATTI, gameDetailsModel));
            gameDetailsList.add(new GameDetails(GameCategory.CLOSE_DOUBLE_PATTI, gameDetailsModel));
            gameDetailsList.add(new GameDetails(GameCategory.CLOSE_TRIPLE_PATTI, gameDetailsModel));
        }

        return gameDetailsList;
    }

    // The open game stays available until 10 minutes before its open time.
    private boolean determineGameValidity(String openTime) {
        boolean isValid = false;
        Calendar calendar = Calendar.getInstance();
        try {
            // The time carries English AM/PM markers, so it is parsed in English whatever the
            // device language.
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            // The parsed time is reformatted to 24-hour fields, so "03:05 PM" gives hour 15 and
            // minutes 5.
            int hour = Integer.parseInt(new SimpleDateFormat("HH", Locale.getDefault())
                    .format(sdf.parse(openTime)));
            int mins = Integer.parseInt(new SimpleDateFormat("mm", Locale.getDefault())
                    .format(sdf.parse(openTime)));

            // Same hour: valid while the current minute is at most mins minus 10. For example, at
            // 03:15 PM open time, 15:05 is valid and 15:06 is not.
            if (hour == calendar.get(Calendar.HOUR_OF_DAY)) {
                if (calendar.get(Calendar.MINUTE) <= (mins - 10)) {
                    isValid = true;
                }
            } else if (hour - 1 == calendar.get(Calendar.HOUR_OF_DAY) && (mins <= 10)) {
                isValid = 60 - (10 - mins) > calendar.get(Calendar.MINUTE);
            } else if (hour > calendar.get(Calendar.HOUR_OF_DAY)) {
                isValid = true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return isValid;
    }

    @Override
    public void onClick(View view) {
        // The tapped tile's tag holds the item to pass on, and it must be Serializable for the
        // bundle. The user model goes with it.
        if (view.getId() == R.id.container_layout) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(AppConstants.GAME_DETAILS_MODEL, (Serializable) view.getTag());
            bundle.putSerializable(AppConstants.USER_DETAILS_MODEL, mUserDetailsModel);
            Intent finalizeBiddingIntent = new Intent(this, FinalizeBiddingActivity.class);
            finalizeBiddingIntent.putExtras(bundle);
            startActivity(finalizeBiddingIntent);
        } else if (view.getId() == R.id.btn_ok) {
            // btn_ok comes from the unavailable-game dialog; the dialog is dismissed before finish
            // so it does not outlive the activity window.
            if (mGameInvalidNotificationDialog != null) {
                mGameInvalidNotificationDialog.dismiss();
            }
            finish();
        }
    }

    @Override
    public void setDetails(GameSelectionResponseModel gameSelectionResponseModel,
                           GameDetailsModel gameDetailsModel) {
        // A LayoutManager can be attached to only one RecyclerView, so every grid that is shown
        // gets its own instance.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        GameItemAdapter closeGamesAdapter =
                new GameItemAdapter(getGameItemsList(false, gameDetailsModel), this);
        GameItemAdapter openGamesAdapter =
                new GameItemAdapter(getGameItemsList(true, gameDetailsModel), this);

        // The close flag gates the whole screen. Without it, no grid is filled and only the dialog
        // is shown.
        if (gameSelectionResponseModel.getGameAvailabilityDataModel().isShallShowCloseGame()) {
            // Both games offered: open tiles go in the upper grid and close tiles in the lower
            // one, each under its own titled header.
            if (gameDetailsModel != null && gameSelectionResponseModel.getGameAvailabilityDataModel().isShallShowOpenGame()) {
                mRvOpenGames.setLayoutManager(gridLayoutManager);
                mRvOpenGames.setAdapter(openGamesAdapter);
                mRvOpenGames.setNestedScrollingEnabled(false);
                openGameName.setText(getString(R.string.open_game_name_formatter,
                        gameDetailsModel.getName()));
                closeGameName.setText(getString(R.string.close_game_name_formatter,
                        gameDetailsModel.getName()));
                GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3);
                mRvCloseGames.setLayoutManager(gridLayoutManager2);
                mRvCloseGames.setAdapter(closeGamesAdapter);
                mRvCloseGames.setNestedScrollingEnabled(false);
            } else if (gameDetailsModel != null) {
                closeGameNameLayout.setVisibility(View.GONE);
                mRvOpenGames.setVisibility(View.GONE);
                openGameName.setText(getString(R.string.close_game_name_formatter,
                        gameDetailsModel.getName()));
                mRvCloseGames.setLayoutManager(gridLayoutManager);
                mRvCloseGames.setAdapter(closeGamesAdapter);
                mRvCloseGames.setNestedScrollingEnabled(false);
            }


            // Uses the server's date when one is present, otherwise today's date formatted as
            // dd-MM-yyyy.
            String date = TextUtils.isEmpty(gameSelectionResponseModel.getGameAvailabilityDataModel().getDate())
                    ? new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date())
                    : gameSelectionResponseModel.getGameAvailabilityDataModel().getDate();
            tvDate.setText(date);
        } else {
            // The activity is passed to the dialog; onClick later dismisses this stored instance
            // when btn_ok is tapped.
            mGameInvalidNotificationDialog = new GameInvalidNotificationDialog(this, this);
            mGameInvalidNotificationDialog.show();
        }
    }

    @Override
    public void setViewFromLocalData(GameDetailsModel gameDetailsModel) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        GameItemAdapter closeGamesAdapter =
                new GameItemAdapter(getGameItemsList(false, gameDetailsModel), this);
        GameItemAdapter openGamesAdapter =
                new GameItemAdapter(getGameItemsList(true, gameDetailsModel), this);

        // A null model sets up neither grid; only the date is filled.
        if (gameDetailsModel != null && determineGameValidity(gameDetailsModel.getOpenTime())) {
            mRvOpenGames.setLayoutManager(gridLayoutManager);
            mRvOpenGames.setAdapter(openGamesAdapter);
            mRvOpenGames.setNestedScrollingEnabled(false);
            openGameName.setText(getString(R.string.open_game_name_formatter,
                    gameDetailsModel.getName()));
            closeGameName.setText(getString(R.string.close_game_name_formatter,
                    gameDetailsModel.getName()));
            GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3);
            mRvCloseGames.setLayoutManager(gridLayoutManager2);
            mRvCloseGames.setAdapter(closeGamesAdapter);
            mRvCloseGames.setNestedScrollingEnabled(false);
        } else if (gameDetailsModel != null) {
            closeGameNameLayout.setVisibility(View.GONE);
            mRvOpenGames.setVisibility(View.GONE);
            openGameName.setText(getString(
                    R.string.close_game_name_formatter, gameDetailsModel.getName()));
            mRvCloseGames.setLayoutManager(gridLayoutManager);
            mRvCloseGames.setAdapter(closeGamesAdapter);
            mRvCloseGames.setNestedScrollingEnabled(false);
        }

        tvDate.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()));
    }
}
