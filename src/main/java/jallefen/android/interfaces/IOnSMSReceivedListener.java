package jallefen.android.interfaces;

/**
 * Receives the text of a received SMS as a plain string.
 */
public interface IOnSMSReceivedListener {
  void onSmsReceived(String message);
}
