/*
 * Read-only Gson target for the user's payment and bank details. UpdateProfileInfoModel's first
 * constructor copies all seven values into its editable fields.
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Payment and bank details of the user, sent under "bank_details". Every field is a
 * String and stays null when its key is absent.
 */
public class UserBankAccountDetailsModel implements Serializable {

    /**
     * The keys phonePe and googlepay are written in the case shown here, unlike the snake_case
     * bank keys. Each must match the JSON exactly or the field stays null.
     */
    @SerializedName("phonePe")
    @Expose
    private String phonePe;
    @SerializedName("googlepay")
    @Expose
    private String googlepay;
    @SerializedName("paytm")
    @Expose
    private String paytm;
    @SerializedName("bank_name")
    @Expose
    private String bankName;
    @SerializedName("branch_name")
    @Expose
    private String branchName;
    /**
     * Kept as a String, so any leading zeros of the account number survive parsing.
     */
    @SerializedName("account_no")
    @Expose
    private String accountNo;
    /**
     * Read from ifsc_code; like every field here, it is passed on as text without any check.
     */
    @SerializedName("ifsc_code")
    @Expose
    private String ifscCode;

    public String getPhonePe() {
        return phonePe;
    }

    public String getGooglepay() {
        return googlepay;
    }

    public String getPaytm() {
        return paytm;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getIfscCode() {
        return ifscCode;
    }
}
