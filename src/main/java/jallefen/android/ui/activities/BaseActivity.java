/*
 * Base class for this app's activities. It lays out a container and a no-connection view, puts a
 * subclass layout into the container through setView, and switches between that content and the
 * no-connection view. It also keeps one modal spinner dialog reference and routes retry clicks to
 * whatever presenter the subclass returns from getPresenter.
 */
package jallefen.android.ui.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import jallefen.android.R;
import jallefen.android.presenter.interfaces.IPresenter;
import jallefen.android.ui.customViews.NoInternetConnectionView;
import jallefen.android.ui.viewinterfaces.IView;
import jallefen.android.utils.AppUtils;

public abstract class BaseActivity extends AppCompatActivity implements IView {

    private RelativeLayout mContainerView;
    private View mContentView;
    private NoInternetConnectionView mNoInternetConnectionView;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_layout);
        mNoInternetConnectionView = findViewById(R.id.no_network_available_view);
        mContainerView = findViewById(R.id.container_layout);
    }

    /**
     * Requires onCreate to have run, since mContainerView is found there. With a null parent the
     * inflated root's layout_ attributes are dropped, and addView applies the container's defaults
     * instead.
     */
    protected void setView(int layoutId) {
        mContentView = LayoutInflater.from(this).inflate(layoutId, null);
        mContainerView.addView(mContentView);
    }

    /**
     * Both branches dereference mContentView, so setView must have run first.
     */
    protected void setNoConnectionViewIfRequired(){
        if(!AppUtils.isNetworkAvailable(this)) {
            showNetworkNotAvailableView();
        }else {
            hideNetworkNotAvailableView();
        }
    }

    public abstract IPresenter getPresenter();

    @Override
    public void showProgressDialog() {
        // An empty message makes displayProgressDialog skip setMessage, which leaves a bare
        // spinner.
        displayProgressDialog("");
    }

    @Override
    public void showProgressDialog(String progressMessage) {
        displayProgressDialog(progressMessage);
    }

    @Override
    public void hideProgressDialog() {
        // Clearing the reference makes a repeated call skip the dismiss and lets the next show
        // build a fresh dialog.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void showNetworkNotAvailableView() {
        mContentView.setVisibility(View.GONE);
        mNoInternetConnectionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNetworkNotAvailableView() {
        mContentView.setVisibility(View.VISIBLE);
        mNoInternetConnectionView.setVisibility(View.GONE);
    }

    @Override
    public void displayErrorMessage() {
        // Display toast message
        Toast.makeText(this, "Something went wrong, please try again!", Toast.LENGTH_SHORT).show();
    }

    //Network Not available View handler
    public void retryNetworkCall(View view) {

        // ContainerActivity returns null here, so retry does nothing on that screen.
        if (getPresenter() != null) {
            getPresenter().retryNetworkCall();
        }
    }

    @Override
    public void showDataLoadingView(boolean isProgressVisible) {
        // Only hides the content; the null check covers subclasses that never called setView.
        if (mContentView != null)
            mContentView.setVisibility(View.GONE);
    }

    @Override
    public void hideDataLoadingView() {
        if (mContentView != null)
            mContentView.setVisibility(View.VISIBLE);
    }

    protected void displayProgressDialog(String msg) {
        // A dialog still showing is closed first, so one hide call always clears the screen.
        hideProgressDialog();
        mProgressDialog = new ProgressDialog(this, R.style.MyTheme);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setIndeterminate(true);
        // Neither an outside touch nor Back cancels the dialog, so only hideProgressDialog closes
        // it.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        // The message is set after show, and a null or empty msg leaves the spinner without text.
        if (!TextUtils.isEmpty(msg)) {
            mProgressDialog.setMessage(msg);
        }
    }
}
