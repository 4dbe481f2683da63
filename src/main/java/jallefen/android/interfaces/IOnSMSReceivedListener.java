package jallefen.android.interfaces;

/**
 * Receives the one-time code taken from a received SMS, as a plain string.
 */
public interface IOnSMSReceivedListener {
  void onSmsReceived(String otp);
}
