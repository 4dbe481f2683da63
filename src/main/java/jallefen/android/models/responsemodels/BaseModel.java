/*
 * Empty class with no fields or methods of its own.
 */
package jallefen.android.models.responsemodels;

public class BaseModel {
}
