/*
 * Presenter contract that requests game availability details for the GameDetailsModel passed in.
 */
package jallefen.android.presenter.interfaces;

import jallefen.android.models.responsemodels.GameDetailsModel;

public interface IGameSelectionPresenter extends IPresenter {

    void getGameAvailabilityDetails(GameDetailsModel gameType);
}
