/*
 * A fragment base that inflates the subclass layout, binds ButterKnife views to it and releases
 * that binding when the view is destroyed. It reports width-based AutoSize scaling with the dp
 * size from DisplayHolder.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * 使用autosize的basefragment
 */

public abstract class AutoSizeFragment extends BaseFragment implements CustomAdapt {

    protected abstract int getLayoutId();
    private Unbinder unbinder3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root does not attach the view and does not apply the parent's
        // layout params here; the fragment manager adds the returned view to the container itself.
        return inflater.inflate(this.getLayoutId(), null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Unbinder is kept in this class's own field. BaseFragment's unbinder field stays null
        // on this path, so BaseFragment.onDestroyView skips it and the unbind below does the
        // release.
        unbinder3 = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder3.unbind();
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
