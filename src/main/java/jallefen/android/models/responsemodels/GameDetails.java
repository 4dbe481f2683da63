/*
 * Pairs a GameCategory with its GameDetailsModel, copying name, drawable id and id out of the
 * category when constructed.
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jallefen.android.constants.GameCategory;

public class GameDetails implements Serializable {

  private GameCategory mGameCategory;
  private GameDetailsModel mGameDetailsModel;

  @SerializedName("Icon")
  @Expose
  private Integer icon;
  @SerializedName("name")
  @Expose
  private String name;
  private int mId;

  public GameDetails(GameCategory game,
                     GameDetailsModel gameDetailsModel) {
    this.mGameCategory = game;
    // A null category throws NullPointerException here; the copies are taken once, so a later
    // setGameCategory refreshes none of name, icon or id.
    this.name = game.getName();
    this.icon = game.getDrawableResourceId();
    this.mId = game.getId();
    this.mGameDetailsModel = gameDetailsModel;

  }

  public Integer getIcon() {
    return icon;
  }

  public void setIcon(Integer icon) {
    this.icon = icon;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getId() {
    return mId;
  }

  public GameDetailsModel getGameDetailsModel() {
      return mGameDetailsModel;
  }

  public GameCategory getGameCategory() {
      return mGameCategory;
  }

    public void setGameCategory(GameCategory gameCategory) {
        this.mGameCategory = gameCategory;
    }
}
