/*
 * Read-only Gson target for one cashback entry. Each getter returns the parsed text unchanged, or
 * null when its key was missing.
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One cashback wallet entry: type, join date, details and amount, all as text.
 */
public class CashBackModel implements Serializable {

    @SerializedName("type")
    @Expose
    private String type;
    /**
     * The join date stays as text; nothing here parses it.
     */
    @SerializedName("join_date")
    @Expose
    private String joinDate;
    @SerializedName("details")
    @Expose
    private String details;
    /**
     * The amount arrives as text, so a caller must parse it before doing any arithmetic with it.
     */
    @SerializedName("cashback_amount")
    @Expose
    private String cashbackAmount;

    public String getType() {
        return type;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public String getDetails() {
        return details;
    }

    public String getCashbackAmount() {
        return cashbackAmount;
    }
}
