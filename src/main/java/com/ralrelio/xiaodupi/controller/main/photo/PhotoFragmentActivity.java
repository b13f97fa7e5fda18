/*
 * Hosts a PhotoFragment with squareMode set to true, which the host obtains through
 * createFragment.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import unnamed.BaseFragment;
import unnamed.FragmentHostActivity;

public class PhotoFragmentActivity extends FragmentHostActivity {

    @Override
    protected final BaseFragment createFragment() {
        PhotoFragment photoFragment = new PhotoFragment();
        photoFragment.squareMode = true;
        return photoFragment;
    }
}
