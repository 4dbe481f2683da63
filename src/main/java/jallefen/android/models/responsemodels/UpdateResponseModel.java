/*
 * Read-only Gson target used by several update requests. It has three texts (status, code and
 * message), each null when its key is absent.
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Generic answer to the update requests (profile, withdraw, bid, tokens). Status and code
 * are Strings; "200" means success.
 */
public class UpdateResponseModel implements Serializable {

    /**
     * Status and code are separate keys, and either can be missing. Check the one the endpoint
     * actually sends, comparing it with the text "200".
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
