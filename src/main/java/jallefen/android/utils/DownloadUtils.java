/*
 * Holds two private static helpers: one builds a spinner progress dialog that cannot be cancelled,
 * and the other shows a short toast saying the network is unavailable.
 */
package jallefen.android.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import jallefen.android.R;

public class DownloadUtils {

    private static ProgressDialog getProgressDialog(final Context context) {
        // Neither the back key nor an outside touch dismisses this dialog, so code that shows it
        // must dismiss it itself.
        ProgressDialog dialog = new ProgressDialog(context, R.style.MyTheme);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(true);
        //should touch outside to cancel?
        dialog.setCanceledOnTouchOutside(false);
        //should cancelable?
        dialog.setCancelable(false);
        return dialog;
    }

    private static void showNetworkNotAvailableDialog(Context appContext) {
        Toast.makeText(appContext, "Network not available, please check settings", Toast.LENGTH_SHORT).show();
    }
}
