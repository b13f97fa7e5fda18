/*
 * Adapts PhotoFragment for a host activity. When hostedInActivity is set before the view is
 * created, the back button reports to listener, and the first creation selects a tab taken from
 * the host's intent.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.ralrelio.xiaodupi.controller.main.photo.PhotoFragment;

/**
 * The photo feed opened for a level task (XiaoDuPi://PhotoList, RecommendPhoto): it starts on the
 * tab given by the host's "SelectItemPosition" extra (0 friends, 1 recommended), and its back
 * button asks the listener to close the host.
 */
public class PhotoLevelFragment extends PhotoFragment {
    public interface Listener {
        void onClose();
    }

    public Listener listener;
    public boolean hostedInActivity;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View backButton = view.findViewById(R.id.back_btn);
        // Both the button and hostedInActivity are needed. Otherwise the button keeps whatever
        // PhotoFragment gave it. A null listener makes a tap do nothing.
        if (backButton != null && hostedInActivity) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClose();
                    }
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs only on a fresh start; after recreation savedInstanceState is non-null and the
        // restored selection stands. The cast needs the presenter to be a
        // PhotoListFragmentPresenter.
        if (hostedInActivity && savedInstanceState == null) {
            int position = getActivity().getIntent().getIntExtra("SelectItemPosition", 0);
            ((PhotoListFragmentPresenter) presenter).onItemSelected(position, false);
        }
    }
}
