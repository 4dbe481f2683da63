/*
 * Keeps the one Application instance in a static field and starts Firebase when the process
 * starts, so both are ready before any activity runs.
 */
package jallefen.android.app;

import android.app.Application;

import com.google.firebase.FirebaseApp;

/**
 * Application class of the app. It keeps the running instance so presenters can use it as their
 * context.
 */
public class AppController extends Application {

    /**
     * Set once in onCreate and never cleared by this class.
     */
    private static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Firebase messaging needs the default app; its options come from the google_* strings.
        FirebaseApp.initializeApp(this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static AppController getInstance() {
        return mInstance;
    }
}
