/*
 * Presenter contract that sends a user info update carried in an UpdateProfileInfoModel, on top of
 * the IPresenter base.
 */
package jallefen.android.presenter.interfaces;

import jallefen.android.models.responsemodels.UpdateProfileInfoModel;

public interface IUpdateProfilePresenter extends IPresenter {

    void makeUserInfoUpdateRequest(UpdateProfileInfoModel userInfoModel);

}
