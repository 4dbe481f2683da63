/*
 * Presenter contract with one call that requests the notification list download, on top of the
 * IPresenter base.
 */
package jallefen.android.presenter.interfaces;

public interface IViewNotificationPresenter extends IPresenter {

    void makeGetNotificationListDownloadRequest();
}
