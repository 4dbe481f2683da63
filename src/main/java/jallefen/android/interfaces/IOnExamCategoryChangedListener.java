/*
 * Single-method callback passing the selected category as a String.
 */
package jallefen.android.interfaces;

public interface IOnExamCategoryChangedListener {
  void onExamCategorySelected(String category);
}
