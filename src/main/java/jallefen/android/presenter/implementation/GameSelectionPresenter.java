package jallefen.android.presenter.implementation;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import javax.inject.Inject;

import jallefen.android.models.responsemodels.GameDetailsModel;
import jallefen.android.presenter.interfaces.IGameSelectionPresenter;
import jallefen.android.ui.viewinterfaces.IGameSelectionView;
import jallefen.android.ui.viewinterfaces.IView;
import jallefen.android.utils.AppUtils;
import jallefen.android.viewModels.GameSelectionViewModel;

/**
 * This class is the implementation of {@link IGameSelectionPresenter}; it binds the given {@link IGameSelectionView}
 * to a {@link GameSelectionViewModel}
 */
public class GameSelectionPresenter extends BasePresenter implements IGameSelectionPresenter {

    private IGameSelectionView mGameSelectionView;
    private GameSelectionViewModel mGameSelectionViewModel;

    /**
     * The view must be a FragmentActivity. The view model is scoped to that activity, so it is
     * shared by the activity's fragments.
     */
    @Inject
    public GameSelectionPresenter(IGameSelectionView gameSelectionView) {
        super.setView(gameSelectionView);
        mGameSelectionView = gameSelectionView;
        initViewModel(gameSelectionView);
    }

    @Override
    public void initViewModel(IView gameSelectionView) {
        mGameSelectionView = (IGameSelectionView) gameSelectionView;
        mGameSelectionViewModel = ViewModelProviders.of((FragmentActivity) mGameSelectionView).get(GameSelectionViewModel.class);
    }

    @Override
    public void getGameAvailabilityDetails(GameDetailsModel model) {
        mGameSelectionView.showProgressDialog();
        // The market request is keyed by the game's id, so the model must carry one.
        String url = "market/" + model.getId();
        mGameSelectionViewModel.getGameAvailabilityData(url, AppUtils.getUserAccessToken(getContext())).observe((LifecycleOwner) mGameSelectionView, gameAvailabilityResponseModel -> {
            mGameSelectionView.hideProgressDialog();
            // Here the code is an int, unlike the string statuses elsewhere. A null response, a
            // missing code or any non-200 code falls back to the game's locally held data.
            if (gameAvailabilityResponseModel != null && gameAvailabilityResponseModel.getStatus() != null && gameAvailabilityResponseModel.getCode() == 200) {
                mGameSelectionView.setDetails(gameAvailabilityResponseModel, model);
            } else {
                mGameSelectionView.setViewFromLocalData(model);
            }

        });

    }


    @Override
    public void retryNetworkCall() {

    }
}
