/*
 * Single-method callback passing an int, named as the previous counter value.
 */
package jallefen.android.interfaces;

public interface IOnQuantityValueChanged {
  void onQuantityValueUpdated(int previousCounterValue);

}
