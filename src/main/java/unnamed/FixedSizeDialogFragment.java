/*
 * Base class for small fixed-size dialogs, where a subclass supplies only its layout id. The
 * framework calls onCreate, then onCreateView, then onViewCreated. So the style is set before the
 * dialog exists, the layout is inflated and its annotated views are bound to the subclass, and the
 * window is sized once it exists. show adds a tag check in front of the usual DialogFragment show.
 */
package unnamed;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base dialog fragment of fixed size, with views bound by ButterKnife from getLayoutId().
 */
public abstract class FixedSizeDialogFragment extends DialogFragment {

    /**
     * Layout resource inflated in onCreateView; the views named by the subclass's ButterKnife
     * annotations must exist in it.
     */
    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment places the returned view in its dialog
        // itself.
        View inflate = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The window is 156x156 dp; setLayout runs after the view is created because the dialog
        // window must exist first.
        getDialog().getWindow().setLayout(DensityUtil.dpToPx(getActivity(), 156.0f), DensityUtil.dpToPx(getActivity(), 156.0f));
        getDialog().setCancelable(true);
        // The back key cancels the dialog, but a touch outside it does not.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before the dialog is built.
        setStyle(0, R.style.DialogUnBlurFragmentTheme);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips showing when a fragment with this tag is already attached, which blocks duplicates
        // from repeated taps. A null tag finds nothing and always shows.
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag);
        }
    }
}
