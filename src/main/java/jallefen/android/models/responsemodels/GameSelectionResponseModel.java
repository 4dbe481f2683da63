/*
 * Top-level response that pairs a numeric "status" with a "body" parsed into
 * GameAvailabilityDataModel.
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameSelectionResponseModel implements Serializable {

    @SerializedName("status")
    @Expose
    private long status;
    @SerializedName("body")
    @Expose
    private GameAvailabilityDataModel gameAvailabilityDataModel;

    /**
     * getStatus/setStatus and getCode/setCode are two views of one primitive field; a missing key
     * reads as 0, and passing null to the boxed setter throws NullPointerException on unboxing.
     */
    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public long getCode() {
        return status;
    }

    public void setCode(long code) {
        status = code;
    }

    public GameAvailabilityDataModel getGameAvailabilityDataModel() {
        return gameAvailabilityDataModel;
    }

    public void setGameAvailabilityDataModel(GameAvailabilityDataModel gameAvailabilityDataModel) {
        this.gameAvailabilityDataModel = gameAvailabilityDataModel;
    }
}
