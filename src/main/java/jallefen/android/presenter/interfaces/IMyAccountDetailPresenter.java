/*
 * Presenter contract that adds one call requesting profile info to the IPresenter base.
 */
package jallefen.android.presenter.interfaces;

public interface IMyAccountDetailPresenter extends IPresenter {

    void makeGetProfileInfoRequest();
}
