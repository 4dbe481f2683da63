/*
 * Read-only Gson target with two texts, code and message, taken from the keys of the same names.
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer to the OTP requests and the password reset. A code of "200" means success;
 * otherwise message says why.
 */
public class OTPResponseDataModel implements Serializable {

    /**
     * Compare it with the text "200", since it is not parsed as a number; it is null when the key
     * is absent.
     */
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
