/*
 * Gson-mapped dashboard body: user details under "user", a game list under "market", admin details
 * under "company" and a server time under "time".
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DashboardResponseData implements Serializable {

    /**
     * A missing "user" or "company" object leaves its field null.
     */
    @SerializedName("user")
    @Expose
    private UserDetailsModel userDetailsModel;
    /**
     * The list stays null, not empty, when "market" is missing, so callers iterating it need a
     * null check.
     */
    @SerializedName("market")
    @Expose
    private List<GameDetailsModel> gameData = null;
    @SerializedName("company")
    @Expose
    private AdminDetailsModel adminDetailsModel;


    /**
     * Primitive long, so a missing "time" key leaves 0; the unit is not fixed by this class.
     */
    @SerializedName("time")
    @Expose
    private long serverTime;

    public UserDetailsModel getUserDetailsModel() {
        return userDetailsModel;
    }

    public void setUserDetailsModel(UserDetailsModel userDetailsModel) {
        this.userDetailsModel = userDetailsModel;
    }

    public List<GameDetailsModel> getGameData() {
        return gameData;
    }

    public void setGameData(List<GameDetailsModel> gameData) {
        this.gameData = gameData;
    }

    public AdminDetailsModel getAdminDetailsModel() {
        return adminDetailsModel;
    }

    public void setAdminDetailsModel(AdminDetailsModel adminDetailsModel) {
        this.adminDetailsModel = adminDetailsModel;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
