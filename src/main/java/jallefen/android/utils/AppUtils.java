/*
 * Static helpers that keep user session data in the private SharedPreferences file named by
 * APP_NAME, and that check network connectivity. Every preference getter and setter opens that
 * same file, so a value written by one method, such as saveUser, is read back by the matching
 * getter. Reads fall back to an empty string or false when the key is missing or the context is
 * null, and writes are skipped for a null context. Writes use apply, which returns before the data
 * reaches disk, though later reads in the same process already see the new value. A shared Gson
 * instance turns objects into JsonObject trees for callers in this package.
 */
package jallefen.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.Set;

public class AppUtils {
    private static final String REQUEST_DATA_KEY = "objreg";
    private static final String APP_NAME = "ADS";
    /**
     * Default that string getters return when the context is null or the key was never written, so
     * callers get an empty string rather than null in those cases.
     */
    private static final String EMPTY = "";
    /**
     * These preference key strings are only read in this class; changing one leaves any values
     * already stored under the old key unreachable.
     */
    private static String IS_FIRST_VISIT = "is_first_visit";
    private static String IS_USER_LOGGED_IN = "is_user_logged_in";
    private static String USER_ID_KEY = "user_id";
    private static String USER_NAME_KEY = "user_name";
    private static String MOBILE_NO = "mobile_no";
    private static String EMAIL_ID = "email_id";
    private static String USER_M_ID_KEY = "user_m_id";
    private static String FCM_TOKEN = "FCM_TOKEN";
    /**
     * Shared across calls and used only by convertToJsonObject.
     */
    private static Gson GSON = new Gson();
    private static String DOWNLOAD_REFERENCE_ID = "download_reference_id";
    private static String NAME_OF_USER = "name_of_user";
    private static String REFERRAL_CODE = "referral_code";
    private static String USER_ACCESS_TOKEN = "user_access_token";
    private static String GAME_COMBINATIONS_DATA = "GAME_COMBINATIONS_DATA";

    /**
     * Returns false both for a null context and when the flag was never stored, so a fresh install
     * reads as not a first visit until setFirstVisit or markFirstVisit writes true.
     */
    public static boolean isFirstVisit(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean(IS_FIRST_VISIT, false);
        }

        return false;
    }

    public static void setFirstVisit(Context context, boolean isFirstVisit) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE).edit();
            editor.putBoolean(IS_FIRST_VISIT, isFirstVisit);
            editor.apply();
        }
    }

    /**
     * Writes true for the first-visit flag, which has the same effect as setFirstVisit(context,
     * true).
     */
    public static boolean markFirstVisit(Context context) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE).edit();
            editor.putBoolean(IS_FIRST_VISIT, true);
            editor.apply();
        }
        return false;
    }


    /**
     * Reads the flag that saveUser derives from the user ID and that setIsUserLoggedIn and
     * clearUserInfo overwrite.
     */
    public static boolean isUserLoggedIn(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean(IS_USER_LOGGED_IN, false);
        }
        return false;
    }

    public static void setIsUserLoggedIn(Context context, boolean isLoggedIn) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE).edit();
            editor.putBoolean(IS_USER_LOGGED_IN, isLoggedIn);
            editor.apply();
        }
    }

    public static String getUserId(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
            return sharedPreferences.getString(USER_ID_KEY, EMPTY);
        }
        return EMPTY;
    }

    /**
     * Stores the ID and, in the same edit, sets the logged-in flag from it: "42" gives true and ""
     * gives false. userID must be non-null whenever context is non-null, because isEmpty is called
     * on it.
     */
    public static void saveUser(String userID, Context context) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(USER_ID_KEY, userID);
            editor.putBoolean(IS_USER_LOGGED_IN, !userID.isEmpty());
            editor.apply();
        }
    }

    public static void saveUserMobile(String mobile, Context context) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(MOBILE_NO, mobile);
            editor.apply();
        }
    }

    public static void saveUserEmail(String emailId, Context context) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(EMAIL_ID, emailId);
            editor.apply();
        }
    }

    public static void saveUserMID(String mID, Context context) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(USER_M_ID_KEY, mID);
            editor.apply();
        }
    }

    /**
     * Read back by getUserAccessToken, which returns an empty string if no token was stored.
     */
    public static void saveUserAccessToken(String accessToken, Context context) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(USER_ACCESS_TOKEN, accessToken);
            editor.apply();
        }
    }

    /**
     * Stores the caller's string as it is; getGameCombinationData returns it unchanged, or an
     * empty string if nothing was saved.
     */
    public static void saveGameCombinationData(String gameCombinationData, Context context) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(GAME_COMBINATIONS_DATA, gameCombinationData);
            editor.apply();
        }
    }

    public static String getGameCombinationData(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
            return sharedPreferences.getString(GAME_COMBINATIONS_DATA, EMPTY);
        }
        return EMPTY;
    }

    public static String getUserAccessToken(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
            return sharedPreferences.getString(USER_ACCESS_TOKEN, EMPTY);
        }
        return EMPTY;
    }

    public static String getUserMobileNo(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
            return sharedPreferences.getString(MOBILE_NO, EMPTY);
        }
        return EMPTY;
    }

    public static String getUserEmailId(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(APP_NAME,
                    Context.MODE_PRIVATE);
            return sharedPreferences.getString(EMAIL_ID,
                    EMPTY);
        }
        return EMPTY;
    }

    /**
     * Unlike the preference helpers, this method calls getSystemService on context without a null
     * check, so context must be non-null. It returns true only when there is an active network
     * that is connected or still connecting, so a link that is still being set up already counts
     * as available.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

    }

    /**
     * Makes a round trip through a JSON string: Gson serialises the object, then JsonParser reads
     * the text back. getAsJsonObject needs a JSON object at the top level, so an array, a
     * primitive or a null argument throws IllegalStateException.
     */
    static JsonObject convertToJsonObject(Object object) {
        return new JsonParser().parse(GSON.toJson(object)).getAsJsonObject();
    }

    /**
     * In one apply, resets the user ID, user name and FCM token to empty strings and sets the
     * logged-in and first-visit flags to false, so isUserLoggedIn then returns false and getUserId
     * returns an empty string.
     */
    public static void clearUserInfo(Context context) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(USER_ID_KEY, EMPTY);
            editor.putString(USER_NAME_KEY, EMPTY);
            editor.putString(FCM_TOKEN, EMPTY);
            editor.putBoolean(IS_USER_LOGGED_IN, false);
            editor.putBoolean(IS_FIRST_VISIT, false);
            editor.putBoolean(IS_USER_LOGGED_IN, false);
            editor.apply();
        }
    }

    public static void saveFCMToken(Context context, String token) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(FCM_TOKEN, token);
            editor.apply();
        }
    }

    /**
     * Returns the token stored by saveFCMToken, or an empty string after clearUserInfo, when none
     * was saved, or for a null context.
     */
    public static String getFCMToken(Context context) {
        String result = EMPTY;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
            result = sharedPreferences.getString(FCM_TOKEN, EMPTY);
        }
        return result;
    }

    /**
     * Adds the ID as a decimal string to the stored set, so saving the same ID twice leaves only
     * one entry; for example, saving 7, then 7, then 9 stores {"7", "9"}.
     */
    public static void saveDownloadReferenceID(long referenceID, Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
            // Copy the stored set: the instance returned by getStringSet must not be modified
            Set<String> stringSet = new HashSet<>(sharedPreferences.getStringSet(DOWNLOAD_REFERENCE_ID, new HashSet<String>()));
            stringSet.add(String.valueOf(referenceID));
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putStringSet(DOWNLOAD_REFERENCE_ID, stringSet);
            editor.apply();
        }
    }

    /**
     * Returns a new empty set for a null context. Otherwise it returns the set from getStringSet
     * as it is, so callers must copy that set before changing it.
     */
    public static Set<String> getDownloadReferenceIDSet(Context context) {
        Set<String> idSet = new HashSet<>();
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
            idSet = sharedPreferences.getStringSet(DOWNLOAD_REFERENCE_ID, new HashSet<String>());
        }
        return idSet;
    }

}
