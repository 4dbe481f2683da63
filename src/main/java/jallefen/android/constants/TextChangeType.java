/*
 * Names the editable profile and payment fields, one constant per field.
 */
package jallefen.android.constants;

public enum TextChangeType {
    NAME,EMAIL_ID,MOBILE_NO,PHONEPE,GOOGLEPAY,PAYTM,ACCOUNT_NUMBER,IFSC_CODE,BRANCH_NAME,BANK_NAME
}
