/*
 * Presenter contract with a single parameterless call that fetches wallet details.
 */
package jallefen.android.presenter.interfaces;

public interface IWalletDetailsPresenter extends IPresenter {

    void getWalletDetails();
}
