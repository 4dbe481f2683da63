/*
 * Derives the short hash strings the SMS Retriever API matches against incoming messages.
 * getAppSignatures asks the PackageManager for this package's signing certificates and passes each
 * one, in its character form, to hash together with the package name. Any hash that comes back
 * null is dropped, so the list can be shorter than the certificate array. Because the class wraps
 * a Context, getPackageName and getPackageManager act on whatever context was given to the
 * constructor.
 */
package jallefen.android;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Computes the SMS Retriever app hash for each signing certificate of this package: the hash the
 * server must append to its OTP messages so the SMS Retriever API delivers them to the app.
 */
public class AppSignatureHelper extends ContextWrapper {

    /**
     * Log tag for both the debug line that prints each hash and the error lines.
     */
    private static final String TAG = AppSignatureHelper.class.getSimpleName();

    private static final String HASH_TYPE = "SHA-256";
    /**
     * Nine bytes are 72 bits, which unpadded Base64 writes as exactly 12 characters (72 / 6 = 12).
     */
    private static final int NUM_HASHED_BYTES = 9;
    /**
     * Keeping 11 of those 12 characters gives every hash the same fixed length.
     */
    private static final int NUM_BASE64_CHAR = 11;

    public AppSignatureHelper(Context context) {
        super(context);
    }

    /**
     * Returns one hash per signing certificate. The list is empty when the package or the hash
     * algorithm cannot be found.
     */
    public ArrayList<String> getAppSignatures() {
        ArrayList<String> appCodes = new ArrayList<>();
        try {
            String packageName = getPackageName();
            PackageManager packageManager = getPackageManager();
            // packageInfo.signatures is filled only because GET_SIGNATURES is passed; without the
            // flag the loop below would see null.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            // When there is no signature array the loop is skipped and an empty list is returned,
            // not null.
            if (signatures != null) {
                for (Signature signature : signatures) {
                    String hash = hash(packageName, signature.toCharsString());
                    if (hash != null) {
                        appCodes.add(hash);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only logged, so the caller gets the list built so far, which is empty
            // at this point.
            Log.e(TAG, "Unable to find package to obtain hash.", e);
        }
        return appCodes;
    }

    /**
     * SHA-256 over "packageName signature", truncated to 9 bytes, Base64 encoded and cut to 11
     * characters. Returns null when SHA-256 is unavailable.
     */
    private static String hash(String packageName, String signature) {
        // The single space between package name and signature is part of the hashed input;
        // changing it changes every hash.
        String appInfo = packageName + " " + signature;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(HASH_TYPE);
            // Encoding the text as UTF-8 makes the digest the same on every device, whatever its
            // default charset.
            messageDigest.update(appInfo.getBytes(StandardCharsets.UTF_8));
            byte[] hashSignature = Arrays.copyOfRange(messageDigest.digest(), 0, NUM_HASHED_BYTES);
            String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
            // Drops the last of the 12 characters, so the result is always 11 characters long.
            base64Hash = base64Hash.substring(0, NUM_BASE64_CHAR);
            Log.d(TAG, String.format("pkg: %s -- hash: %s", packageName, base64Hash));
            return base64Hash;
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "hash:NoSuchAlgorithm", e);
        }
        return null;
    }
}
