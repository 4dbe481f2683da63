/*
 * Dialog with one update button that forwards its click to the listener given at construction.
 */
package jallefen.android.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import jallefen.android.R;

/**
 * Tells the user that a newer version of the app exists. The update button's click goes to the
 * given listener, which opens the store listing.
 */
public class UpdateAppDialog extends Dialog {

    private View.OnClickListener mOnClickListener;

    /**
     * Cancelable stays at its default here, so back or a tap outside dismisses the dialog without
     * calling the listener.
     */
    public UpdateAppDialog(Context context, View.OnClickListener onClickListener) {
        super(context);
        mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update_app_layout);
        findViewById(R.id.btn_update).setOnClickListener(mOnClickListener);
    }
}
