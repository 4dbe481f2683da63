/*
 * Read-only Gson target that pairs the wallet amount text with a list of CashBackModel entries.
 */
package jallefen.android.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Wallet balance of the user with the cashback entries. cashBackData stays null when its key is
 * absent.
 */
public class WalletModel implements Serializable {

    @SerializedName("wallet_amount")
    @Expose
    private String walletAmount;
    /**
     * A missing key gives null rather than an empty list, so callers iterating it check for null
     * first.
     */
    @SerializedName("cashback_data")
    @Expose
    private List<CashBackModel> cashBackData;

    public String getWalletAmount() {
        return walletAmount;
    }

    public List<CashBackModel> getCashBackData() {
        return cashBackData;
    }
}
