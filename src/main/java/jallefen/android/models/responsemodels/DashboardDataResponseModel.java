/*
 * Top-level dashboard response: the JSON "body" maps to DashboardResponseData and "status" to a
 * long, with shortcut getters that reach into the body.
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DashboardDataResponseModel implements Serializable {
    @SerializedName("body")
    @Expose
    private DashboardResponseData dashboardResponseData;
    @SerializedName("status")
    @Expose
    private long status;

    /**
     * getStatus/setStatus and getCode/setCode read and write the same status field; getStatus
     * boxes it into a Long.
     */
    public Long getStatus() {
        return status;
    }

    /**
     * Unboxing a null Long here throws NullPointerException.
     */
    public void setStatus(Long status) {
        this.status = status;
    }

    public DashboardResponseData getDashboardResponseData() {
        return dashboardResponseData;
    }

    public void setDashboardResponseData(final DashboardResponseData dashboardResponseData) {
        this.dashboardResponseData = dashboardResponseData;
    }

    public long getCode() {
        return status;
    }

    public void setCode(final long status) {
        this.status = status;
    }


    /**
     * These shortcuts throw NullPointerException when the response had no body.
     */
    public List<GameDetailsModel> getGameDetailsList() {
        return getDashboardResponseData().getGameData();
    }

    public AdminDetailsModel getAdminDetails() {
        return getDashboardResponseData().getAdminDetailsModel();
    }

    public UserDetailsModel getUserDetails() {
        return getDashboardResponseData().getUserDetailsModel();
    }
}
