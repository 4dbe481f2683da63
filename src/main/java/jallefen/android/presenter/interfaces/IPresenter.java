/*
 * Base contract that every presenter interface here extends: bind an IView, retry a network call,
 * and report connectivity. BaseActivity forwards its retry clicks to retryNetworkCall.
 */
package jallefen.android.presenter.interfaces;

import jallefen.android.ui.viewinterfaces.IView;

public interface IPresenter {

    void initViewModel(IView view);

    void retryNetworkCall();

    boolean isNetworkAvailable();

}
