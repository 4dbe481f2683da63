/*
 * Single no-argument callback, named for signalling updated profile data.
 */
package jallefen.android.interfaces;

public interface IProfileDataUpdateListener {
  void notifyProfileDataUpdated();
}
