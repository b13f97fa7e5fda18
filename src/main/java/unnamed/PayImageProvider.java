/*
 * Extends IDPPaySuccessModel with getDPPayImage, which returns an int.
 */
package unnamed;

import com.ralrelio.component.base.model.user.IDPPaySuccessModel;

public interface PayImageProvider extends IDPPaySuccessModel {
    int getDPPayImage();
}
