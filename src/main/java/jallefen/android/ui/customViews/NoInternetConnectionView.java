/*
 * Compound view whose constructors both inflate the same layout into it. It needs no other setup.
 */
package jallefen.android.ui.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import jallefen.android.R;

/**
 * The view shown in place of a screen's content while there is no network. Its retry button
 * calls the hosting activity's retryNetworkCall(View) through android:onClick in the layout.
 */
public class NoInternetConnectionView extends LinearLayout {

    public NoInternetConnectionView(Context context) {
        super(context);
        init(context);
    }

    public NoInternetConnectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Passing true as attachToRoot adds the inflated views as children of this LinearLayout,
        // so no separate addView call is needed.
        LayoutInflater.from(context).inflate(R.layout.no_internet_connection_layout, this, true);
    }
}
