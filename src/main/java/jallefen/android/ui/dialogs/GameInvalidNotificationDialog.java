/*
 * Non-cancelable dialog with a single OK button whose click goes to the listener given at
 * construction.
 */
package jallefen.android.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import jallefen.android.R;

/**
 * Tells the user that the market's games cannot be played now. It cannot be cancelled; the OK
 * button's click goes to the given listener, which closes the screen.
 */
public class GameInvalidNotificationDialog extends Dialog {

    private View.OnClickListener mOnClickListener;

    public GameInvalidNotificationDialog(Context context, View.OnClickListener onClickListener) {
        super(context);
        mOnClickListener = onClickListener;
        // With both calls, back presses and taps outside do nothing, so the listener is the only
        // way the dialog can be closed.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_game_invalid_layout);
        // The listener is handed the OK button as the clicked View.
        findViewById(R.id.btn_ok).setOnClickListener(mOnClickListener);
    }
}
