/*
 * Extends the base view with login outcomes: password reset success or failure, moving to the home
 * screen, an invalid attempt, and receiving admin details.
 */
package jallefen.android.ui.viewinterfaces;

import jallefen.android.models.responsemodels.AdminDetailsModel;

public interface ILoginView extends IView {
    void setViewWhenPasswordReset();

    void setViewWhenPasswordResettingUnsuccessful();

    void navigateToHomeScreen();

    void invalidLoginAttempt();

    void setAdminDetails(AdminDetailsModel models);
}
