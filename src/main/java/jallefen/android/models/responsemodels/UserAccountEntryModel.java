/*
 * Read-only Gson target for one statement row. Every value stays exactly as sent, with no parsing
 * or formatting here.
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One account statement row. The date is yyyy-MM-dd text; points and balance are
 * Strings as sent.
 */
public class UserAccountEntryModel implements Serializable {

    /**
     * The date stays as text in yyyy-MM-dd form; a caller that needs a date object must parse it
     * itself.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("particulars")
    @Expose
    private String particulars;
    /**
     * Points and balance are text, so a caller must parse them before adding or comparing amounts.
     */
    @SerializedName("points")
    @Expose
    private String points;
    @SerializedName("balance")
    @Expose
    private String balance;

    public String getDate() {
        return date;
    }

    public String getParticulars() {
        return particulars;
    }

    public String getPoints() {
        return points;
    }

    public String getBalance() {
        return balance;
    }
}
