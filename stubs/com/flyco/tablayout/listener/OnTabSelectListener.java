// Stand-in for FlycoTabLayout, which no registry serves: told when a tab is chosen.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);
}
