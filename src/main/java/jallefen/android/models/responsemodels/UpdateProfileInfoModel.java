/*
 * Holds ten editable profile fields. One copy is built from the parsed UserDetailsModel and a
 * second one through the copy constructor. isDataPending then compares the two field by field,
 * treating null as empty.
 */
package jallefen.android.models.responsemodels;

import android.text.TextUtils;

/**
 * Editable copy of the profile fields. It is not parsed from JSON: the profile screen keeps one
 * instance for the values being edited and one for the last saved values.
 */
public class UpdateProfileInfoModel {

    /**
     * Any of the ten fields may be null: the first constructor leaves them null for missing input,
     * and the setters accept null.
     */
    private String name;
    private String emailId;
    private String mobile;
    /**
     * These seven payment and bank fields are filled only from the nested bank details model.
     */
    private String phonePe;
    private String googlepay;
    private String paytm;
    private String bankName;
    private String branchName;
    private String accountNo;
    private String ifscCode;

    /**
     * Copies the user's fields. A null bank details model leaves the payment and bank fields null.
     */
    public UpdateProfileInfoModel(UserDetailsModel userDetailsModel) {
        // A null user gives an instance with every field null, which isDataPending then treats the
        // same as all fields empty.
        if (userDetailsModel != null) {
            this.name = userDetailsModel.getName();
            this.emailId = userDetailsModel.getEmail();
            this.mobile = userDetailsModel.getMobileNo();
            // The bank details are read once into a local, so the seven copies below all come from
            // the same object.
            UserBankAccountDetailsModel bankDetails = userDetailsModel.getUserBankAccountDetailsModel();
            if (bankDetails != null) {
                this.phonePe = bankDetails.getPhonePe();
                this.googlepay = bankDetails.getGooglepay();
                this.paytm = bankDetails.getPaytm();
                this.bankName = bankDetails.getBankName();
                this.branchName = bankDetails.getBranchName();
                this.accountNo = bankDetails.getAccountNo();
                this.ifscCode = bankDetails.getIfscCode();
            }
        }
    }

    /**
     * Copies each field reference. Strings are immutable, so a later setter on one instance never
     * changes the other. A null model throws NullPointerException at the first field read.
     */
    public UpdateProfileInfoModel(UpdateProfileInfoModel model) {
        this.name = model.name;
        this.emailId = model.emailId;
        this.mobile = model.mobile;
        this.phonePe = model.phonePe;
        this.googlepay = model.googlepay;
        this.paytm = model.paytm;
        this.bankName = model.bankName;
        this.branchName = model.branchName;
        this.accountNo = model.accountNo;
        this.ifscCode = model.ifscCode;
    }

    /**
     * True while any field differs from the saved values. Null and "" count as equal, since a
     * field filled from null reads back as "". A null saved model counts as pending.
     */
    public boolean isDataPending(UpdateProfileInfoModel saved) {
        if (saved == null) {
            return true;
        }
        // Stops at the first field that differs. Example: mobile null against a saved "" gives
        // isSame("", ""), so it is not pending, while name "abc" against a saved "abc " is
        // pending, because nothing is trimmed.
        return !isSame(name, saved.name)
                || !isSame(emailId, saved.emailId)
                || !isSame(mobile, saved.mobile)
                || !isSame(phonePe, saved.phonePe)
                || !isSame(googlepay, saved.googlepay)
                || !isSame(paytm, saved.paytm)
                || !isSame(bankName, saved.bankName)
                || !isSame(branchName, saved.branchName)
                || !isSame(accountNo, saved.accountNo)
                || !isSame(ifscCode, saved.ifscCode);
    }

    private static boolean isSame(String first, String second) {
        // Maps null to "" on both sides before TextUtils.equals. So null and "" are equal, but " "
        // and "" are not.
        return TextUtils.equals(first == null ? "" : first, second == null ? "" : second);
    }

    public String getName() {
        return name;
    }

    /**
     * Setters store the value as given, with no trimming and no null-to-empty mapping; isSame
     * handles null only when comparing.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhonePe() {
        return phonePe;
    }

    public void setPhonePe(String phonePe) {
        this.phonePe = phonePe;
    }

    public String getGooglepay() {
        return googlepay;
    }

    public void setGooglepay(String googlepay) {
        this.googlepay = googlepay;
    }

    public String getPaytm() {
        return paytm;
    }

    public void setPaytm(String paytm) {
        this.paytm = paytm;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }
}
