/*
 * Single-method callback that receives a View, named for item clicks.
 */
package jallefen.android.interfaces;

import android.view.View;

public interface IOnItemClickListener {
  void onItemClickListener(View v);

}
