/*
 * Gson-mapped bid holding a bid number and points, both kept as strings under the keys "bidNumber"
 * and "points".
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BidDetails implements Serializable {
    @SerializedName("bidNumber")
    @Expose
    private String bidNumber;
    @SerializedName("points")
    @Expose
    private String points;

    public BidDetails(String bidNumber, String points) {
        this.bidNumber = bidNumber;
        this.points = points;
    }

    /**
     * No-argument constructor for Gson or for callers that fill fields through setters later; both
     * fields stay null until then.
     */
    public BidDetails() {

    }

    public String getBidNumber() {
        return bidNumber;
    }

    public void setBidNumber(String bidNumber) {
        this.bidNumber = bidNumber;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
