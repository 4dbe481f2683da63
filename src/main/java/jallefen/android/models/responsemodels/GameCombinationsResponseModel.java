/*
 * Gson target for the result-values answer: a status text and a GameCombinationData body.
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the result-values endpoint; the body holds the patti lists used for bid
 * suggestions.
 */
public class GameCombinationsResponseModel implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Stays null when "body" is missing, so callers check it before reading the lists.
     */
    @SerializedName("body")
    @Expose
    private GameCombinationData body;

    public String getStatus() {
        return status;
    }

    public GameCombinationData getBody() {
        return body;
    }
}
