/*
 * Extends the base view to show user details, an error state, and whether a withdrawal succeeded
 * or failed.
 */
package jallefen.android.ui.viewinterfaces;

import jallefen.android.models.responsemodels.UserDetailsModel;

public interface IProfileDetailsView extends IView {
    void updateProfileDetails(UserDetailsModel models);

    void setErrorView();

    void updateViewOnWithdrawSuccessful();

    void updateViewOnWithdrawFailed();
}
