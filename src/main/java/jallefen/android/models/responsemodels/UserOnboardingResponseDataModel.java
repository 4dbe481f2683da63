/*
 * Read-only Gson target with four texts taken from code, access_token, user_id and message, each
 * null when its key is absent.
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer to login and sign-up. A code of "200" comes with the access token and the
 * user id.
 */
public class UserOnboardingResponseDataModel implements Serializable {

    /**
     * Compare this with the text "200" before reading accessToken or userId, which are not
     * expected otherwise.
     */
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * Text the server sends along with the code, for example the reason a login failed.
     */
    @SerializedName("message")
    @Expose
    private String message;

    public String getCode() {
        return code;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getMessage() {
        return message;
    }
}
