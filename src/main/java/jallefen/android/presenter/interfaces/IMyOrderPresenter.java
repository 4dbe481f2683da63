/*
 * Presenter contract with one parameterless call that requests the order history list.
 */
package jallefen.android.presenter.interfaces;

public interface IMyOrderPresenter extends IPresenter {

    void makeGetOrderHistoryListRequest();
}
