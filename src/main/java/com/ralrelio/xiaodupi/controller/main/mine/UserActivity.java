/*
 * Opens a UserFragment as the fragment this host activity shows.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import unnamed.BaseFragment;
import unnamed.FragmentHostActivity;

public class UserActivity extends FragmentHostActivity {

    @Override
    protected final BaseFragment createFragment() {
        return new UserFragment();
    }
}
