/*
 * Gson target that pairs the status text with a GameRateData body. Both stay null when their keys
 * are missing.
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the game rate endpoint. The status is a String; "200" means success.
 */
public class GameRateResponseModel implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("body")
    @Expose
    private GameRateData body;

    public String getStatus() {
        return status;
    }

    public GameRateData getBody() {
        return body;
    }
}
