/*
 * Unwraps the nested "user" object of a response body into a UserDetailsModel, which is null when
 * that key is absent.
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {

    @SerializedName("user")
    @Expose
    private UserDetailsModel userDetailsModel;

    public UserDetailsModel getUserDetailsModel() {
        return userDetailsModel;
    }

    public void setUserDetailsModel(UserDetailsModel userDetailsModel) {
        this.userDetailsModel = userDetailsModel;
    }
}
