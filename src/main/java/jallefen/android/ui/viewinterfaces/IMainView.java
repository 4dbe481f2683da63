/*
 * Extends the base view with callbacks for fetched dashboard data, a prompt to update the app, and
 * withdrawal success or failure.
 */
package jallefen.android.ui.viewinterfaces;

import jallefen.android.models.responsemodels.DashboardDataResponseModel;

public interface IMainView extends IView {
    void onDashboardDataFetched(DashboardDataResponseModel models);

    void setViewToUpdateApp();

    void updateViewOnWithdrawSuccessful();

    void updateViewOnWithdrawFailed();
}
