/*
 * Presenter contract that adds one call requesting wallet info to the IPresenter base methods.
 */
package jallefen.android.presenter.interfaces;

public interface IMyWalletPresenter extends IPresenter {

    void makeGetWalletInfoRequest();
}
