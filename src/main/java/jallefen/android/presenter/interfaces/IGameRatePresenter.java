/*
 * Presenter contract that adds a single request for game rate details to IPresenter.
 */
package jallefen.android.presenter.interfaces;

public interface IGameRatePresenter extends IPresenter {

    void getGameRateDetails();
}
