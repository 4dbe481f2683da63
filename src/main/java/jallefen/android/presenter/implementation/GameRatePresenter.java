/*
 * Fetches the game rate list for a fragment view and shows either the list or a retry toast. The
 * constructor registers the view with the base presenter and then resolves a GameRateViewModel
 * scoped to that fragment, so the view must be both an IGameRateDetailsView and a Fragment.
 * getGameRateDetails shows a progress dialog, observes the view model's result with the view as
 * lifecycle owner, and hides the dialog on each delivery.
 */
package jallefen.android.presenter.implementation;

import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import javax.inject.Inject;

import jallefen.android.presenter.interfaces.IGameRatePresenter;
import jallefen.android.ui.viewinterfaces.IGameRateDetailsView;
import jallefen.android.ui.viewinterfaces.IView;
import jallefen.android.utils.AppUtils;
import jallefen.android.viewModels.GameRateViewModel;

/**
 * This class is the implementation of {@link IGameRatePresenter}; it binds the given {@link IGameRateDetailsView}
 * to a {@link GameRateViewModel}
 */
public class GameRatePresenter extends BasePresenter implements IGameRatePresenter {
    private IGameRateDetailsView mMainView;
    private GameRateViewModel mViewModel;

    @Inject
    public GameRatePresenter(IGameRateDetailsView mainView) {
        super.setView(mainView);
        initViewModel(mainView);
    }

    @Override
    public void initViewModel(IView mainView) {
        mMainView = (IGameRateDetailsView) mainView;
        // Scoped to the fragment, so repeated lookups within that fragment's lifetime return the
        // same view model instance.
        mViewModel = ViewModelProviders.of((Fragment) mMainView).get(GameRateViewModel.class);
    }

    @Override
    public void getGameRateDetails() {
        mMainView.showProgressDialog();
        mViewModel.getGameRateDetails(AppUtils.getUserAccessToken(getContext())).observe((LifecycleOwner) mMainView, gameRatedetailsResponses -> {
            mMainView.hideProgressDialog();
            // Status is compared as the text "200", ignoring case; an empty game list gets the
            // same retry toast as a failed or null response.
            if (gameRatedetailsResponses != null && gameRatedetailsResponses.getStatus() != null && gameRatedetailsResponses.getStatus().equalsIgnoreCase("200")) {
                if (!gameRatedetailsResponses.getBody().getGames().isEmpty()) {
                    mMainView.updateGameRateDetails(gameRatedetailsResponses.getBody().getGames());
                } else {
                    Toast.makeText(getContext(), "Something went wrong, Please retry!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), "Something went wrong, Please retry!", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
