/*
 * Shows the privacy policy layout, with a back icon that goes to the activity's back press. There
 * are no network calls and no state.
 */
package jallefen.android.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import jallefen.android.R;
import jallefen.android.presenter.interfaces.IPresenter;

/**
 * Static privacy policy screen. It has no presenter, so getPresenter returns null and the inherited
 * retryNetworkCall does nothing here.
 */
public class PrivacyPolicyFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is not attached here; the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.privacy_policy_layout, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        view.findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back){
            // Throws NullPointerException instead of failing silently if the click arrives after
            // the fragment has left its activity.
            Objects.requireNonNull(getActivity()).onBackPressed();
        }
    }

    @Override
    public IPresenter getPresenter() {
        return null;
    }
}
