/*
 * Two kinds of OTP flow: registering a new user or resetting a password.
 */
package jallefen.android.constants;

public enum OTPRequestType {
    REGISTER_USER,RESET_PASSWORD
}
