/*
 * Presenter contract that sends a sign-up request made of name, mobile, password and email
 * strings.
 */
package jallefen.android.presenter.interfaces;

public interface ISignupPresenter extends IPresenter {

    void makeSignUpRequest(String name, String mobile, String password, String email);
}
