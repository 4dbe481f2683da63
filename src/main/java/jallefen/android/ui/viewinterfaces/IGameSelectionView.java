/*
 * Extends the base view with callbacks that fill a game screen either from a details model alone
 * or from a selection response paired with that details model.
 */
package jallefen.android.ui.viewinterfaces;

import jallefen.android.models.responsemodels.GameDetailsModel;
import jallefen.android.models.responsemodels.GameSelectionResponseModel;

public interface IGameSelectionView extends IView {
    void setViewFromLocalData(GameDetailsModel model);
    void setDetails(GameSelectionResponseModel models, GameDetailsModel gameDetailsModel);
}
