/*
 * Gson-mapped result record for one market on one date: numeric ids, four result parts first3,
 * mid1, mid2 and last3, integer markers for whether the open and close results exist, and creation
 * and update times as strings.
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameCurrentResults implements Serializable {

    /**
     * Every numeric field is a boxed Integer, so an absent or null JSON value stays null here;
     * unboxing such a getter's result into an int throws NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("market_id")
    @Expose
    private Integer marketId;
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * Stored as numbers, so leading zeros do not survive deserialization; display code must add
     * any padding itself.
     */
    @SerializedName("first3")
    @Expose
    private Integer first3;
    @SerializedName("mid1")
    @Expose
    private Integer mid1;
    /**
     * An Integer marker rather than a boolean, as is is_close_result_generated; this class does
     * not define which values mean generated, so compare against what the server sends.
     */
    @SerializedName("is_open_result_generated")
    @Expose
    private Integer isOpenResultGenerated;
    @SerializedName("mid2")
    @Expose
    private Integer mid2;
    @SerializedName("last3")
    @Expose
    private Integer last3;
    @SerializedName("is_close_result_generated")
    @Expose
    private Integer isCloseResultGenerated;
    /**
     * Both timestamps stay raw strings; no date parsing or time zone handling happens here.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMarketId() {
        return marketId;
    }

    public void setMarketId(Integer marketId) {
        this.marketId = marketId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getFirst3() {
        return first3;
    }

    public void setFirst3(Integer first3) {
        this.first3 = first3;
    }

    public Integer getMid1() {
        return mid1;
    }

    public void setMid1(Integer mid1) {
        this.mid1 = mid1;
    }

    public Integer getIsOpenResultGenerated() {
        return isOpenResultGenerated;
    }

    public void setIsOpenResultGenerated(Integer isOpenResultGenerated) {
        this.isOpenResultGenerated = isOpenResultGenerated;
    }

    public Integer getMid2() {
        return mid2;
    }

    public void setMid2(Integer mid2) {
        this.mid2 = mid2;
    }

    public Integer getLast3() {
        return last3;
    }

    public void setLast3(Integer last3) {
        this.last3 = last3;
    }

    public Integer getIsCloseResultGenerated() {
        return isCloseResultGenerated;
    }

    public void setIsCloseResultGenerated(Integer isCloseResultGenerated) {
        this.isCloseResultGenerated = isCloseResultGenerated;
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
}
