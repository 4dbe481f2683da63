/*
 * Shows a web page in a WebView under a heading, both taken from the launching intent's extras. A
 * spinner dialog covers the load and is dismissed when the client reports that the page has
 * finished; the back icon acts like the system back button.
 */
package jallefen.android.ui.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import jallefen.android.R;
import jallefen.android.constants.AppConstants;
import jallefen.android.presenter.interfaces.IPresenter;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    TextView mTvHeading;
    TextView mTvBody;
    private ProgressDialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        setContentView(R.layout.info_layout);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        mTvHeading = findViewById(R.id.tv_heading);
        WebView webView = findViewById(R.id.web_view);
        // JavaScript is enabled and may open windows without a user gesture.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The URL from WEB_URL is loaded, and the spinner shown, only when ACTIVITY_NAME is
        // present and non-empty; otherwise the view stays blank.
        if (getIntent().getStringExtra(AppConstants.ACTIVITY_NAME) != null && !getIntent().getStringExtra(AppConstants.ACTIVITY_NAME).isEmpty()) {
            String url = getIntent().getExtras().getString(AppConstants.WEB_URL);
            webView.loadUrl(url);
            dialog = getProgressDialog(this);
            dialog.show();
        }
        // An empty name still sets an empty heading; a missing one leaves the layout's default
        // text.
        if (getIntent().getStringExtra(AppConstants.ACTIVITY_NAME) != null) {
            mTvHeading.setText(getIntent().getExtras().getString(AppConstants.ACTIVITY_NAME));
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // dialog stays null when nothing was loaded, and the user may already have
                // cancelled it.
                if ((dialog != null) && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    private ProgressDialog getProgressDialog(final Context context) {
        // Can be cancelled by back or by a touch outside, so the user can dismiss it while the
        // page is still loading.
        ProgressDialog progress = new ProgressDialog(context, R.style.MyTheme);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);
        progress.setCanceledOnTouchOutside(true);
        progress.setCancelable(true);
        return progress;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public IPresenter getPresenter() {
        return null;
    }
}
