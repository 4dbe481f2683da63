/*
 * Single-method callback that receives a changed location value as a String; unlike the
 * presenters, it does not extend IPresenter.
 */
package jallefen.android.presenter.interfaces;

public interface IOnLocationChanged {
    void onLocationValueChanged(String value);
}
