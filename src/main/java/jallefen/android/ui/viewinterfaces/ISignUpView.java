/*
 * Extends the base view with sign-up outcomes: moving on to the target screen, or reporting that
 * the email ID already exists.
 */
package jallefen.android.ui.viewinterfaces;

public interface ISignUpView extends IView {
    void navigateToTargetActivity();
    void setViewForEmailIdAlreadyExist();
}
