/*
 * Read-only Gson target for one game's name and rate text, taken from the keys name and rate.
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Name and rate of one game, both as text.
 */
public class GameRateDetails implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The rate is text; convert it before using it in any calculation.
     */
    @SerializedName("rate")
    @Expose
    private String rate;

    public String getName() {
        return name;
    }

    public String getRate() {
        return rate;
    }
}
