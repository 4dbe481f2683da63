/*
 * Presenter contract for a profile screen: fetch profile details, mark a named fragment for
 * refresh, handle resume, and request a withdrawal of an int amount.
 */
package jallefen.android.presenter.interfaces;

public interface IMyProfileViewPresenter extends IPresenter {

    void getProfileDetails();

    void setShouldRefreshView(String fragmentName);

    void onResume();

    void requestWithdraw(int withdrawAmount);
}
