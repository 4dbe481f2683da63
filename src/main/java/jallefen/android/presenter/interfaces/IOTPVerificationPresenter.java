/*
 * OTP presenter contract: request an OTP for a mobile number, verify a received OTP, both tagged
 * with an OTPRequestType, and reset the password for a mobile number.
 */
package jallefen.android.presenter.interfaces;

import jallefen.android.constants.OTPRequestType;

public interface IOTPVerificationPresenter extends IPresenter {

    void requestOTP(String mobile, OTPRequestType otpRequestType);

    void verifyOTP(String mobile, String otp, OTPRequestType otpRequestType);

    void resetPassword(String password, String mobile);
}
