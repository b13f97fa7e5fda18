// Stand-in for SmartRefreshLayout, which no registry serves: what a header gets from its layout.
package com.scwang.smartrefresh.layout.api;

/**
 * Only getRefreshLayout is declared here; the library's kernel also offers methods that move the
 * spinner and set the state.
 */
public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
