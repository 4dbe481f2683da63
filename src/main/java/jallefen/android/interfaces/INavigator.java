package jallefen.android.interfaces;

import android.content.Intent;

import jallefen.android.ui.fragments.BaseFragment;

/**
 *  This class holds abstract methods signature for Navigation from one class to other
 * */
public interface INavigator {
  void launchFragment(BaseFragment baseFragment);

    void launchActivity(Intent i);

    /**
     * Overload that starts an activity by its class when no extras are needed.
     */
    void launchActivity(Class targetClass);
}
