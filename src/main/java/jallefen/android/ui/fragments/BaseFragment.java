/*
 * Base for the app's fragments that supplies the shared IView behaviour: a blocking spinner
 * dialog, a no-connection panel that swaps with the content, error toasts and a retry hook.
 * getView(View) wraps a subclass's content inside a container layout that also holds the
 * no-connection view, and the show/hide network and loading methods act on that wrapped content
 * only after it has run. Progress dialogs need the Activity captured in onAttach, and retries go
 * through whatever presenter the subclass returns from getPresenter.
 */
package jallefen.android.ui.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import jallefen.android.R;
import jallefen.android.presenter.interfaces.IPresenter;
import jallefen.android.ui.customViews.NoInternetConnectionView;
import jallefen.android.ui.viewinterfaces.IView;

public abstract class BaseFragment extends Fragment implements IView {

    /**
     * One shared Gson instance for all subclasses, created once when the class loads.
     */
    protected static final Gson GSON = new Gson();

    private RelativeLayout mContainerView;
    private View mContentView;
    private NoInternetConnectionView mNoInternetConnectionView;
    protected ProgressDialog mProgressDialog;
    /**
     * Set only when the attached Context is an Activity; it stays null otherwise, and
     * displayProgressDialog then shows nothing.
     */
    private Activity mActivity;

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        if (context instanceof Activity){
            this.mActivity = (Activity) context;
        }
    }

    /**
     * Overloads rather than overrides Fragment.getView(); it stores the content view, inflates the
     * base container, hides its no-connection view and appends the content, returning the
     * container for use as the fragment's root.
     */
    protected View getView(View view) {
        mContentView = view;
        mContainerView = (RelativeLayout) getLayoutInflater().inflate(R.layout.base_activity_layout, null);
        mNoInternetConnectionView = mContainerView.findViewById(R.id.no_network_available_view);
        mNoInternetConnectionView.setVisibility(View.GONE);
        mContainerView.addView(view);
        return mContainerView;
    }

    protected void displayProgressDialog(String message) {
        if (mActivity != null) {
            // A new dialog is built on every call, and mProgressDialog then refers only to the
            // latest one, so a dialog still showing is closed first.
            dismissProgressDialog();
            mProgressDialog = new ProgressDialog(mActivity, R.style.MyTheme);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            // The message is applied after show(), and an empty or null message leaves the dialog
            // with none, which is what showProgressDialog() relies on by passing an empty string.
            if (!TextUtils.isEmpty(message)) {
                mProgressDialog.setMessage(message);
            }
        }
    }

    protected void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected void showNetworkNotAvailableToast() {
        Toast.makeText(getActivity(), "Network not available, please check settings", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressDialog() {
        displayProgressDialog("");
    }

    @Override
    public void showProgressDialog(String message) {
        displayProgressDialog(message);
    }

    @Override
    public void hideProgressDialog() {
        dismissProgressDialog();
    }

    @Override
    public void showNetworkNotAvailableView() {
        // mContentView is null until getView(View) runs, so both network-view methods do nothing
        // before then.
        if (mContentView != null) {
            mContentView.setVisibility(View.GONE);
            mNoInternetConnectionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideNetworkNotAvailableView() {
        if (mContentView != null) {
            mContentView.setVisibility(View.VISIBLE);
            mNoInternetConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void displayErrorMessage() {
            Toast.makeText(getActivity(), "Something went wrong, please try again!", Toast.LENGTH_SHORT).show();
    }

    public abstract IPresenter getPresenter();

    /**
     * The View argument is unused; with no presenter, as when a subclass returns null, the retry
     * is dropped.
     */
    public void retryNetworkCall(View view) {
        if (getPresenter() != null) {
            getPresenter().retryNetworkCall();
        }
    }

    @Override
    public void showDataLoadingView(boolean isDataLoading) {
        if (mContentView != null) {
            mContentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideDataLoadingView() {
        if (mContentView != null) {
            mContentView.setVisibility(View.VISIBLE);
        }
    }
}
