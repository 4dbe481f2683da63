/*
 * Gson target that holds only the admin's mobile number, read from mobile_no. The value stays null
 * when the key is missing.
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Contact details of the admin, sent as the "company" object.
 */
public class AdminDetailsModel implements Serializable {

    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;

    public String getMobileNo() {
        return mobileNo;
    }
}
