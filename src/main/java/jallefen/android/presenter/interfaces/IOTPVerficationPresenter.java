/*
 * Presenter contract with a login request by user name and password and a forgot-password request
 * by user name.
 */
package jallefen.android.presenter.interfaces;

public interface IOTPVerficationPresenter extends IPresenter {

    void makeLoginRequest(String userName, String passWord);

    void forgotPasswordRequest(String userName);
}
