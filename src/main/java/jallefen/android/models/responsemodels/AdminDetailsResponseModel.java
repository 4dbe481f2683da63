/*
 * Gson target that pairs the status text with an AdminResponseModel body. Both stay null when
 * their keys are missing.
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the company endpoint. The status is a String; "200" means success.
 */
public class AdminDetailsResponseModel implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("body")
    @Expose
    private AdminResponseModel body;

    public String getStatus() {
        return status;
    }

    public AdminResponseModel getBody() {
        return body;
    }
}
