/*
 * Gson wrapper around the JSON object under "user", read through getUser, which returns null when
 * that key is absent.
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountResponseModel implements Serializable{
    @SerializedName("user")
    @Expose
    private UserAccountDetailsModel user;

    public UserAccountDetailsModel getUser() {
        return user;
    }

    public void setUser(UserAccountDetailsModel user) {
        this.user = user;
    }


}
