/*
 * Gson-mapped availability record: a date string, an int id, and two flags read from the keys
 * show_open_games and show_close_games.
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameAvailabilityDataModel implements Serializable {

    /**
     * Date kept as an unparsed string.
     */
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * Primitive booleans, so a missing show_open_games or show_close_games key reads as false.
     */
    @SerializedName("show_open_games")
    @Expose
    private boolean shallShowOpenGame;
    @SerializedName("show_close_games")
    @Expose
    private boolean shallShowCloseGame;
    /**
     * A missing id deserializes as 0.
     */
    @SerializedName("id")
    @Expose
    private int id;


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Accessor names follow the field names, hence isShallShowOpenGame and isShallShowCloseGame.
     */
    public boolean isShallShowOpenGame() {
        return shallShowOpenGame;
    }

    public void setShallShowOpenGame(boolean shallShowOpenGame) {
        this.shallShowOpenGame = shallShowOpenGame;
    }

    public boolean isShallShowCloseGame() {
        return shallShowCloseGame;
    }

    public void setShallShowCloseGame(boolean shallShowCloseGame) {
        this.shallShowCloseGame = shallShowCloseGame;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
