/*
 * Read-only Gson target for the logged-in user. UpdateProfileInfoModel's first constructor copies
 * the name, email, mobile number and the nested bank details from it.
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The logged-in user. walletAmount is integer text such as "1000"; the bank details stay
 * null when "bank_details" is absent.
 */
public class UserDetailsModel implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;
    /**
     * Integer text, so it must be parsed before any comparison: "1000" parses to 1000, but
     * comparing it as text puts "1000" before "900".
     */
    @SerializedName("wallet_amount")
    @Expose
    private String walletAmount;
    /**
     * The nested "bank_details" object is parsed into its own model rather than being flattened
     * into this class.
     */
    @SerializedName("bank_details")
    @Expose
    private UserBankAccountDetailsModel userBankAccountDetailsModel;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    public UserBankAccountDetailsModel getUserBankAccountDetailsModel() {
        return userBankAccountDetailsModel;
    }
}
