/*
 * Gson target that takes only status and app_version from the answer and ignores every other key.
 * That lets it read the same JSON as a fuller model.
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reads the app version out of the account statement answer. The status is a String;
 * "200" means success.
 */
public class AppVersionDetailsResponseModel implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Kept as text; this class does not parse or compare versions.
     */
    @SerializedName("app_version")
    @Expose
    private String appVersion;

    public String getStatus() {
        return status;
    }

    public String getAppVersion() {
        return appVersion;
    }
}
