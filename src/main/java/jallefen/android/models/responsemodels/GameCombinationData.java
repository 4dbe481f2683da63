/*
 * Gson-mapped holder of three string lists read from the keys single_patti, double_patti and
 * tripple_patti.
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GameCombinationData  implements Serializable {

    /**
     * Each list stays null, not empty, when its key is absent, so callers need a null check before
     * iterating.
     */
    @SerializedName("single_patti")
    @Expose
    private List<String> singlePatti = null;
    @SerializedName("double_patti")
    @Expose
    private List<String> doublePatti = null;
    @SerializedName("tripple_patti")
    @Expose
    private List<String> tripplePatti = null;

    public List<String> getSinglePatti() {
        return singlePatti;
    }

    public void setSinglePatti(List<String> singlePatti) {
        this.singlePatti = singlePatti;
    }

    public List<String> getDoublePatti() {
        return doublePatti;
    }

    public void setDoublePatti(List<String> doublePatti) {
        this.doublePatti = doublePatti;
    }

    public List<String> getTripplePatti() {
        return tripplePatti;
    }

    public void setTripplePatti(List<String> tripplePatti) {
        this.tripplePatti = tripplePatti;
    }
}
