/*
 * Top-level user response: a numeric "status", read as 0 when absent, and a "body" holding a User,
 * with a shortcut into its nested details.
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserDataResponseModel implements Serializable {

    @SerializedName("status")
    @Expose
    private long status;
    @SerializedName("body")
    @Expose
    private User user;

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    /**
     * Needs a parsed body; with user null this throws NullPointerException rather than returning
     * null.
     */
    public UserDetailsModel getUserDetailsModel() {
        return user.getUserDetailsModel();
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
