/*
 * Extends the base view with callbacks for showing a list of account entries or an empty-list
 * state.
 */
package jallefen.android.ui.viewinterfaces;

import java.util.List;

import jallefen.android.models.responsemodels.UserAccountEntryModel;

public interface IAccountStatementView extends IView {
    void updateAccountView(List<UserAccountEntryModel> models);
    void setViewWhenEmptyList();
}
