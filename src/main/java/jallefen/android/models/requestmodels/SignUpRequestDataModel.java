/*
 * Write-only holder for the sign-up request. The setters fill the five fields and Gson reads them
 * when it builds the JSON. There are no getters, so nothing else in the app reads the values back.
 */
package jallefen.android.models.requestmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the sign-up request. It is turned into JSON through Gson, so the serialized names are
 * the keys the server reads.
 */
public class SignUpRequestDataModel implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("user_name")
    @Expose
    private String userName;
    /**
     * The Java name mobile is sent under the key mobile_no and emailId under email, so renaming a
     * field does not change the JSON.
     */
    @SerializedName("mobile_no")
    @Expose
    private String mobile;
    @SerializedName("email")
    @Expose
    private String emailId;
    @SerializedName("password")
    @Expose
    private String password;

    public void setName(String name) {
        this.name = name;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
