package jallefen.android.models.responsemodels;

import java.io.Serializable;

/**
 * Element type of the order list. It declares no fields, so the entries' contents are not read.
 */
public class OrderItemDetails implements Serializable {
}
