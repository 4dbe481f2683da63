/*
 * Extends the base view with no-argument callbacks for bid submission success, bid submission
 * failure and elapsed game time.
 */
package jallefen.android.ui.viewinterfaces;

public interface IBidView extends IView {
    void updateViewOnBidSubmissionSuccessful();
    void updateViewOnBidSubmissionFailed();
    void setViewOnGameTimeLapsed();
}
