/*
 * Withdraw dialog that handles its own submit click. It reads and trims the amount field, stores
 * the result as the button's tag, and passes the button on to the caller's listener.
 */
package jallefen.android.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import jallefen.android.R;

/**
 * Asks for the amount to withdraw. On submit the typed amount travels to the listener as the
 * String tag of the submit button; the tag is null when nothing was typed.
 */
public class WithdrawDialog extends Dialog implements View.OnClickListener {

    private View.OnClickListener mOnClickListener;
    private EditText mEtWithdrawAmount;

    public WithdrawDialog(Context context, View.OnClickListener onClickListener) {
        super(context);
        mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_withdraw_layout);
        mEtWithdrawAmount = findViewById(R.id.et_withdraw_amount);
        // The dialog registers itself rather than the caller's listener, so it can set the tag
        // before forwarding the click.
        findViewById(R.id.btn_submit_withdraw).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit_withdraw) {
            // Trimming turns "  500 " into "500", and turns a field of only spaces into "", which
            // then becomes a null tag.
            String amount = mEtWithdrawAmount.getText().toString().trim();
            // The tag is overwritten on every click, so an amount from an earlier click is never
            // forwarded.
            view.setTag(TextUtils.isEmpty(amount) ? null : amount);
            // With a null listener the click is dropped, and the dialog stays open because it
            // never dismisses itself.
            if (mOnClickListener != null) {
                mOnClickListener.onClick(view);
            }
        }
    }
}
