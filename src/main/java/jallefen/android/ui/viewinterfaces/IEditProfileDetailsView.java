/*
 * Extends the base view to receive user details for editing and a flag that sets how the update
 * button looks.
 */
package jallefen.android.ui.viewinterfaces;

import jallefen.android.models.responsemodels.UserDetailsModel;

public interface IEditProfileDetailsView extends IView {
    void updateProfileDetails(UserDetailsModel models);

    void setUpdateButtonView(boolean isUpdateRequired);
}
