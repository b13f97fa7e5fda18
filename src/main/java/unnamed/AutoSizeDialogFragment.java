/*
 * A dialog fragment base that binds ButterKnife views once the view exists and unbinds them when
 * the view is destroyed. It also tells the AutoSize library to scale on width, using the dp size
 * from DisplayHolder.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.jessyan.autosize.internal.CustomAdapt;

public abstract class AutoSizeDialogFragment extends BaseDialogFragment implements CustomAdapt {


    private Unbinder unbinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // BaseDialogFragment.onCreateView has already bound once. This second bind keeps the
        // returned Unbinder so onDestroyView can release it.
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
}
