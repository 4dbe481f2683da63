/*
 * Extends the base view with one callback that receives a single wallet model.
 */
package jallefen.android.ui.viewinterfaces;

import jallefen.android.models.responsemodels.WalletModel;

public interface IWalletView extends IView{
    void updateWalletDetails(WalletModel models);
}
