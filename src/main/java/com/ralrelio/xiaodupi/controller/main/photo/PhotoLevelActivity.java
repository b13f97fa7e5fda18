/*
 * Shows a PhotoLevelFragment inside a FragmentHostActivity and finishes the activity when the
 * fragment reports onClose.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.os.Bundle;

import unnamed.BaseFragment;
import unnamed.FragmentHostActivity;
import unnamed.PhotoLevelFragment;

public class PhotoLevelActivity extends FragmentHostActivity implements PhotoLevelFragment.Listener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final BaseFragment createFragment() {
        PhotoLevelFragment fragment = new PhotoLevelFragment();
        // Setting the listener lets the fragment's close event reach onClose here.
        fragment.listener = this;
        fragment.hostedInActivity = true;
        return fragment;
    }

    @Override
    public final void onClose() {
        finish();
    }
}
