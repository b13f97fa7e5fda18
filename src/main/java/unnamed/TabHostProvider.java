/*
 * Exposes a FragmentTabHost to code that holds this interface.
 */
package unnamed;

import android.support.v4.app.FragmentTabHost;

public interface TabHostProvider {

    public FragmentTabHost getTabHost();
}
