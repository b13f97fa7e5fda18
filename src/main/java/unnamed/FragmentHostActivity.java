/*
 * Page that hosts one BaseFragment in R.id.container_view and forwards clicks to it.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

/**
 * 把 Fragment 放到 Activity 中显示
 */
public abstract class FragmentHostActivity extends BackActivity {
    protected BaseFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so BackActivity can find the buttons in this layout.
        setContentView(R.layout.activity_fragment);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            fragment = createFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container_view, fragment).commit();
        } else {
            // After recreation the FragmentManager has already re-added the fragment, so it is
            // looked up instead of created again.
            fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.container_view);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Runs after BackActivity's handling, so the fragment also sees back-button clicks.
        fragment.onClick(v);
    }

    protected abstract BaseFragment createFragment();
}
