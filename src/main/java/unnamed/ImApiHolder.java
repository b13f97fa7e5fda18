/*
 * Enum singleton that creates the ImApi implementation from VenusManager once, when INSTANCE is
 * first accessed.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.api.ImApi;
import com.ralrelio.xiaodupi.controller.im.venus.VenusManager;

public enum ImApiHolder {

    INSTANCE;

    public ImApi imApi;

    ImApiHolder() {
        imApi = VenusManager.getInstance().create(ImApi.class);
    }
}
