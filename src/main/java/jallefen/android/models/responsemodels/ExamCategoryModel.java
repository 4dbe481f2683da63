/*
 * Plain holder pairing a GameCategory with an int named drawable; it has no Gson annotations and
 * is not Serializable.
 */
package jallefen.android.models.responsemodels;

import jallefen.android.constants.GameCategory;

public class ExamCategoryModel {
  private GameCategory examName;
  private int drawable;

  public ExamCategoryModel(GameCategory examName, int drawable) {
    this.examName = examName;
    this.drawable = drawable;
  }

    /**
     * Leaves examName null and drawable 0 until the setters run.
     */
    public ExamCategoryModel() {

    }

    public GameCategory getExamName() {
    return examName;
  }

  public void setExamName(GameCategory examName) {
    this.examName = examName;
  }

  public int getDrawable() {
    return drawable;
  }

  public void setDrawable(int drawable) {
    this.drawable = drawable;
  }
}
