/*
 * Extends the base view with one callback that receives a list of game rate details.
 */
package jallefen.android.ui.viewinterfaces;

import java.util.List;

import jallefen.android.models.responsemodels.GameRateDetails;

public interface IGameRateDetailsView extends IView {
    void updateGameRateDetails(List<GameRateDetails> gameRateDetails);
}
