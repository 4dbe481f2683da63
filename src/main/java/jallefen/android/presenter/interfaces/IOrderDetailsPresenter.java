/*
 * Presenter contract that requests order history data for one order, chosen by its order id
 * string.
 */
package jallefen.android.presenter.interfaces;

public interface IOrderDetailsPresenter extends IPresenter {

    void makeGetOrderHistoryListRequest(String orderId);
}
