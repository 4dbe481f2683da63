/*
 * Shared presenter base that holds the view given by subclasses, reports lost connectivity to it
 * and supplies the application context. initViewModel and retryNetworkCall are empty defaults for
 * subclasses to override.
 */
package jallefen.android.presenter.implementation;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import jallefen.android.app.AppController;
import jallefen.android.constants.RequestType;
import jallefen.android.interfaces.IOnExamCategoryChangedListener;
import jallefen.android.presenter.interfaces.IPresenter;
import jallefen.android.ui.viewinterfaces.IView;
import jallefen.android.utils.AppUtils;

public class BasePresenter implements IPresenter {

    private IView mView;
    /**
     * Subclasses notify these listeners; registration only appends, so a listener added twice is
     * stored twice.
     */
    protected List<IOnExamCategoryChangedListener> mExamCategorySelectionListener = new ArrayList<>();

    public void setView(IView view) {
        mView = view;
    }

    /**
     * Only NO_CONNECTION_FOUND is handled; other request types are ignored, and nothing happens
     * before setView.
     */
    public void onExceptionOccurred(Exception e, RequestType requestType) {
        if (requestType == RequestType.NO_CONNECTION_FOUND) {
            if (mView != null) {
                mView.hideProgressDialog();
                mView.showNetworkNotAvailableView();
            }
        }
    }

    protected Context getContext() {
        return AppController.getInstance();
    }

    @Override
    public void initViewModel(IView view) {
    }

    @Override
    public boolean isNetworkAvailable() {
        // Unlike onExceptionOccurred this does not check mView, so setView must have run first.
        if (AppUtils.isNetworkAvailable(AppController.getInstance())) {
            mView.hideNetworkNotAvailableView();
            return true;
        } else {
            mView.showNetworkNotAvailableView();
            return false;
        }
    }

    @Override
    public void retryNetworkCall() {
    }

    public void registerExamCategorySelectionListener(IOnExamCategoryChangedListener onExamCategoryChangedListener) {
        mExamCategorySelectionListener.add(onExamCategoryChangedListener);
    }
}
