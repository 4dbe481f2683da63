/*
 * Extends the base view with one callback that takes the wallet entries together with the balance
 * as a double.
 */
package jallefen.android.ui.viewinterfaces;

import java.util.List;

import jallefen.android.models.responsemodels.WalletModel;

public interface IMyWalletView extends IView {
    void setWalletInformation(List<WalletModel> models, double walletBalance);
}
