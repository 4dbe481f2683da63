/*
 * Presenter contract for the account statement screen: one call fetches the details and another
 * handles the list reaching its end.
 */
package jallefen.android.presenter.interfaces;

public interface IAccountViewPresenter extends IPresenter {

    void getAccountDetails();

    void onListScrolledToEnd();
}
