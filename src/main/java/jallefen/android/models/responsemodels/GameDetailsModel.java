/*
 * Holds one market's details as Gson parses them from a JSON response, with each annotated field
 * filled from the key named in its @SerializedName. It is Serializable, so a whole instance can
 * travel by Java serialization. Besides the parsed data it carries two display flags that callers
 * set after parsing and read back later. Every method is a plain getter or setter over one field,
 * with no checks or conversion.
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameDetailsModel implements Serializable {

    /**
     * Boxed, so it stays null when the key is absent instead of reading as 0.
     */
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Open and close times are kept as the raw server strings; any parsing into clock times is
     * left to callers.
     */
    @SerializedName("open_time")
    @Expose
    private String openTime;
    @SerializedName("close_time")
    @Expose
    private String closeTime;
    @SerializedName("weekly_config")
    @Expose
    private String weeklyConfig;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives: null, a String, a
     * Double, a list or a map.
     */
    @SerializedName("deleted_at")
    @Expose
    private Object deletedAt;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("today_result")
    @Expose
    private GameCurrentResults todayResult;
    /**
     * The four result slots are Object for the same reason, so callers must check the runtime type
     * before using a value.
     */
    @SerializedName("first3")
    @Expose
    private Object first3;
    @SerializedName("mid1")
    @Expose
    private Object mid1;
    @SerializedName("mid2")
    @Expose
    private Object mid2;
    @SerializedName("last3")
    @Expose
    private Object last3;
    /**
     * A numeric flag rather than a boolean; it reads 0 when the key is missing.
     */
    @SerializedName("is_market_open")
    @Expose
    private int isMarketOpen;
    /**
     * Carry no JSON annotation; they start false and change only through their setters or Java
     * serialization.
     */
    private boolean mShouldDisplayPlayButton, mShouldDisplayOpenGames;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getWeeklyConfig() {
        return weeklyConfig;
    }

    public void setWeeklyConfig(String weeklyConfig) {
        this.weeklyConfig = weeklyConfig;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setShouldDisplayPlayButton(boolean mShouldDisplayPlayButton) {
        this.mShouldDisplayPlayButton = mShouldDisplayPlayButton;
    }

    public boolean shouldDisplayPlayButton() {
        return mShouldDisplayPlayButton;
    }

    public void setShouldDisplayOpenGames(boolean mShouldDisplayOpenGames) {
        this.mShouldDisplayOpenGames = mShouldDisplayOpenGames;
    }

    public boolean shouldDisplayOpenGames() {
        return mShouldDisplayOpenGames;
    }

    public Object getFirst3() {
        return first3;
    }

    public void setFirst3(Object first3) {
        this.first3 = first3;
    }

    public Object getMid1() {
        return mid1;
    }

    public void setMid1(Object mid1) {
        this.mid1 = mid1;
    }

    public Object getMid2() {
        return mid2;
    }

    public void setMid2(Object mid2) {
        this.mid2 = mid2;
    }

    public Object getLast3() {
        return last3;
    }

    public void setLast3(Object last3) {
        this.last3 = last3;
    }

    public int getIsMarketOpen() {
        return isMarketOpen;
    }

    public void setIsMarketOpen(int isMarketOpen) {
        this.isMarketOpen = isMarketOpen;
    }
}
