/*
 * Base contract extended by the screen-specific view interfaces: it toggles loading and no-network
 * views, shows or hides a progress dialog with an optional message, and displays a generic error.
 */
package jallefen.android.ui.viewinterfaces;

public interface IView {
    void showDataLoadingView(boolean isDataLoading);

    void hideDataLoadingView();

    void showNetworkNotAvailableView();

    void hideNetworkNotAvailableView();

    void showProgressDialog();

    void showProgressDialog(String message);

    void hideProgressDialog();

    void displayErrorMessage();
}
