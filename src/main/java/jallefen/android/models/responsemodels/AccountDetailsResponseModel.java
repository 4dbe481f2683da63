/*
 * Gson target for a statement page answer: a status text next to an AccountResponseModel body.
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One page of the account statement. The status is a String; "200" means success.
 */
public class AccountDetailsResponseModel implements Serializable {

    /**
     * A text comparison with "200" is needed here, not a numeric one.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("body")
    @Expose
    private AccountResponseModel body;

    public String getStatus() {
        return status;
    }

    public AccountResponseModel getBody() {
        return body;
    }
}
