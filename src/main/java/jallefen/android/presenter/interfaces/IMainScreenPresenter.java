package jallefen.android.presenter.interfaces;

/**
 * Main screen presenter; onResume and onPause are meant to be forwarded from the host's lifecycle.
 */
public interface IMainScreenPresenter extends IPresenter {
    void getDashboardDetails();

    void getGameDetails();

    void getAppVersionDetails();

    void onResume();

    void onPause();

    void setShouldRefreshView();

    void requestWithdraw(int withdrawAmount);
}
