/*
 * Presenter contract for editing profile details: seed the view state from a UserDetailsModel,
 * fetch user and profile details, send the update, and receive each text edit tagged with a
 * TextChangeType.
 */
package jallefen.android.presenter.interfaces;

import jallefen.android.constants.TextChangeType;
import jallefen.android.models.responsemodels.UserDetailsModel;

public interface IUpdateProfileDetailsPresenter extends IPresenter {

    void initializeViewState(UserDetailsModel userDetails);

    void getUserProfileDetails();

    void getProfileDetails();

    void updateProfileDetails();

    void onTextChanged(String text, TextChangeType textChangeType);
}
