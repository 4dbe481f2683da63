/*
 * Sign-in kinds whose toString returns the label "Google" or "Normal", not the constant name.
 */
package jallefen.android.constants;

public enum SignInType {
    GOOGLE("Google"),NORMAL("Normal");

    private String mName;

    SignInType(String mName) {
        this.mName = mName;
    }

    @Override
    public String toString() {
        return mName;
    }
}
