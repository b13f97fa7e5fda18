/*
 * Enum singleton holding state for the chat list that any code may change: the last
 * relative-associations response and an int count, plus two static helpers that read associations
 * and convenes.
 */
package unnamed;

import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociationUser;
import com.ralrelio.xiaodupi.model.association.ConveneInfo;
import com.ralrelio.xiaodupi.model.association.GetRelativeAssociations;

/**
 * The associations (次元) the user is in, convenes or asked to join, as last loaded from
 * xdpAssociation/getRelativeAssociations, and how many of them the chat list header shows.
 */
public enum AssociationRelatives {
    INSTANCE;

    /**
     * Null until a response is stored; getMaxAboutCount then falls back to the default.
     */
    public GetRelativeAssociations relativeAssociations;
    public int pendingCount;

    /**
     * How many associations a user may be in at once: the server's limit once it is known, else
     * the default.
     */
    public static int getMaxAboutCount() {
        GetRelativeAssociations relatives = INSTANCE.relativeAssociations;
        // A limit of 0 counts as unknown as well. Example: a stored limit of 0 gives
        // DEFAULT_MAX_NUM, and a stored 3 gives 3.
        return relatives != null && relatives.getMaxJoinNum() != 0 ? relatives.getMaxJoinNum() : GetRelativeAssociations.DEFAULT_MAX_NUM;
    }

    /**
     * True when the association was founded by the user who started the convene (its chief is
     * the convene's owner).
     */
    public static boolean isConveneOwner(ConveneInfo convene, DPAssociation association) {
        DPAssociationUser chief = association.getChief();
        // The chief's numeric uid is turned into text for comparison with the convene user's
        // string uid; a missing chief or missing user info gives false.
        return chief != null && convene.getUserInfo() != null
                && TextUtils.equals(String.valueOf(chief.getUid()), convene.getUserInfo().uid);
    }
}
