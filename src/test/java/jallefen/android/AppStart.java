/*
 * Runs as a single Robolectric test. A BackendStub serving the JSON data file is bound to a free
 * local port, and the app is launched through its own launch intent. The main looper's virtual
 * clock is then advanced so the splash's delayed start fires. The intent the splash recorded is
 * built into a real activity, and the fragment in container_layout is reported.
 */
package jallefen.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Path;
import java.time.Duration;

import backend.BackendStub;

/**
 * The app's start under its host here (Robolectric), run by the README's start command: starts
 * the backend stand-in in-process, points the base URL setting at it, launches the launcher
 * activity as the launcher does, lets the splash's 3 s pass and prints the screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendStub backend = new BackendStub(Path.of("stubs/backend-data.json"));
        // Port 0 lets the OS choose a free port, and start returns the base URL. The URL must be
        // set before the activity starts, because RetrofitService reads the property on every
        // createService call.
        System.setProperty("jallefen.api.base_url", backend.start("127.0.0.1", 0));
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        // idleFor advances the paused looper's clock by 3 s and runs what became due, so the
        // splash's delayed step fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Robolectric records the started intent instead of launching it, so the next activity is
        // built by hand from that intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        // A second idle runs work queued on the main looper, such as posted Retrofit callbacks,
        // before the screen is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = screen instanceof FragmentActivity
                ? ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.container_layout) : null;
        System.out.println("Screen reached: " + screen.getClass().getSimpleName()
                + (fragment != null ? " with " + fragment.getClass().getSimpleName() : ""));
        backend.stop();
    }

    /**
     * Resolves the intent's explicit component to a class; an intent without a component throws
     * NullPointerException here.
     */
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }
}
