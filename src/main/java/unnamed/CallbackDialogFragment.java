/*
 * A dialog fragment base that binds ButterKnife views after view creation, unbinds them when the
 * view is destroyed and reports width-based AutoSize scaling. It also declares Callback2, the type
 * of BaseDialogFragment.dismissCallback.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.jessyan.autosize.internal.CustomAdapt;

public abstract class CallbackDialogFragment extends BaseDialogFragment implements CustomAdapt {
    private Unbinder unbinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return DisplayHolder.getSizeInDp();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Delegates unchanged to the reflection-based show in BaseDialogFragment.
        super.show(manager, tag);
    }

    /**
     * BaseDialogFragment.onDestroy calls this once the fragment is destroyed, if one is assigned.
     */
    public interface Callback2 {
        void onCallback();
    }
}
