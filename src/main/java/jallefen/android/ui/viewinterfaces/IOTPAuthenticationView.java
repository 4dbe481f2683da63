/*
 * Extends the base view with paired success and failure callbacks for requesting an OTP, verifying
 * it and resetting a password; each failure callback carries an error message string.
 */
package jallefen.android.ui.viewinterfaces;

public interface IOTPAuthenticationView extends IView {
    void onOTPNumberRequestSuccessful();

    void onOTPNumberRequestFailed(String errorMessage);

    void onOTPVerificationFailed(String errorMessage);

    void onOTPVerifiedSuccessfully();

    void onResetPasswordRequestFailed(String errorMessage);

    void onResetPasswordRequestSuccessful();
}
