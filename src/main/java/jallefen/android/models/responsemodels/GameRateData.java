/*
 * Wraps the "games" array of a response as a list of GameRateDetails; the list stays null when the
 * key is absent, so callers should check it before iterating.
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GameRateData implements Serializable {

    @SerializedName("games")
    @Expose
    private List<GameRateDetails> games = null;

    public List<GameRateDetails> getGames() {
        return games;
    }

    public void setGames(List<GameRateDetails> games) {
        this.games = games;
    }

}
