/*
 * Shared test helpers for screens that need the dashboard or list rows. dashboard builds
 * MainActivity and polls until three independent results are all present. row makes sure a
 * RecyclerView item is bound, forcing a layout pass when the list has never been laid out. The
 * text overloads read a TextView's content from either an activity or a view root.
 */
package jallefen.android;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import jallefen.android.ui.activities.MainActivity;
import jallefen.android.utils.AppUtils;

/** Test helper: opens the dashboard as a logged-in user reaches it, and reads rows and texts. */
final class Screens {

    /** The dashboard once its markets, wallet and game combinations have arrived. */
    static ActivityController<MainActivity> dashboard() throws InterruptedException {
        // setup() runs the full create, start and resume sequence; the wait that follows covers
        // data that arrives afterwards.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView markets = main.findViewById(R.id.dynamic_content_container);
        Backend.await(() -> markets.getAdapter().getItemCount() > 0 && text(main, R.id.tv_user_balance_points).length() > 0
                && !AppUtils.getGameCombinationData(main).isEmpty());
        return controller;
    }

    static View row(RecyclerView list, int position) {
        // Scrolling first makes the row a candidate for binding, and idling the main looper lets
        // the scroll and layout actually run.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // a list whose layout pass has not run yet, e.g. inside a dialog
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 5000);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        // Fails with the row index when the row is still unbound after the forced layout.
        assertNotNull("row " + position + " not laid out", holder);
        return holder.itemView;
    }

    /**
     * Two overloads are needed because an Activity is not a View and has its own findViewById.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Screens() {
    }
}
