/*
 * Presenter contract for logging in by user name and password, asking for a forgotten password by
 * email, and fetching admin details.
 */
package jallefen.android.presenter.interfaces;

public interface ILoginPresenter extends IPresenter {

    void makeLoginRequest(String userName, String passWord);

    void forgotPasswordRequest(String emailId);

    void getAdminDetails();
}
