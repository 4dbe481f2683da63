/*
 * Checks the splash timing for a logged-out user on Robolectric's paused clock. The test measures
 * elapsed time from before setup, advances the main looper to just short of three seconds and then
 * past it, and checks that the login container starts only after that point.
 */
package jallefen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import jallefen.android.ui.activities.ContainerActivity;
import jallefen.android.ui.activities.SplashActivity;
import jallefen.android.ui.fragments.LoginFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void j1_splashOpensTheLoginScreenAfterThreeSecondsWhenLoggedOut() {
        // Read before setup because setup itself advances the clock through the fade-in, and the
        // three-second mark counts from here.
        long start = SystemClock.uptimeMillis();
        // setup() already plays the 2 s fade-in on the paused clock
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Idles up to 2900 ms after start, 100 ms before the mark. For example, if setup used 2000
        // ms, the looper idles for a further 900 ms. No activity may have been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 2900 - SystemClock.uptimeMillis()));
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
        // 200 ms more brings the clock to 3100 ms, past the mark; the container must now have been
        // started and the splash must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        // Before the container opens, the app package's signatures are replaced with a single
        // signature built from a fixed byte array.
        shadowOf(packages).getInternalMutablePackageInfo("jallefen.android").signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class, next).setup().get();
        // With no saved login, the container must host LoginFragment and no toast may have been
        // shown.
        assertTrue(container.getSupportFragmentManager().findFragmentById(R.id.container_layout) instanceof LoginFragment);
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
