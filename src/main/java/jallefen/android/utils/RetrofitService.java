/*
 * Builds Retrofit service proxies that share one OkHttpClient, a Gson converter and a main-thread
 * callback executor. A new Retrofit instance is built on every createService call, so a changed
 * base URL property applies to services created afterwards. Services created earlier keep the base
 * URL they were built with.
 */
package jallefen.android.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services used by DataRepository. The base URL is read from the system
 * property "jallefen.api.base_url" on each call, and every callback is delivered on the main
 * thread.
 */
public class RetrofitService {

    private static final String BASE_URL_PROPERTY = "jallefen.api.base_url";
    private static final String DEFAULT_BASE_URL = "https://www.game-portal.example/api/";

    /**
     * One client serves every Retrofit instance built below, so they all share its connection pool
     * and threads.
     */
    private static final OkHttpClient mHttpClient = new OkHttpClient();

    // Posts callbacks to the main looper, so LiveData.setValue in the callbacks is allowed. The
    // looper is looked up on each post rather than kept.
    private static final Executor mMainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            // Posting means the callback runs on a later turn of the main looper, never inside
            // execute itself.
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    public static <S> S createService(Class<S> serviceClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .client(mHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mMainThreadExecutor)
                .build();
        return retrofit.create(serviceClass);
    }
}
