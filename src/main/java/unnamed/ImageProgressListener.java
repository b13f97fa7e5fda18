/*
 * Progress listener type that an image request registers for its URL with ProgressManager.
 */
package unnamed;

import me.jessyan.progressmanager.ProgressListener;

public interface ImageProgressListener extends ProgressListener {

}
