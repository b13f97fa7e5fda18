/*
 * Opens the conversation share screen with a share message built from a photo, an association or a
 * convene record. Each method builds its message with the matching obtain factory and passes it
 * straight to ConversationShareMessageActivity.start along with the given context.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.AssociationShareMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.PhotoShareMessage;
import com.ralrelio.xiaodupi.controller.main.chat.ConversationShareMessageActivity;
import com.ralrelio.xiaodupi.model.association.ConveneInfo;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;

public final class ConversationShareHelper
{
    public static void sharePhoto(final Context context, final PhotoItem photoItem) {
        ConversationShareMessageActivity.start(context, PhotoShareMessage.obtain(photoItem));
    }
    
    public static void shareAssociation(final Context context, final DPAssociation dpAssociation) {
        ConversationShareMessageActivity.start(context, AssociationShareMessage.obtain(dpAssociation));
    }
    
    public static void shareConvene(final Context context, final ConveneInfo conveneInfo) {
        // A convene record uses the same association share message type as an association, through
        // an obtain overload that takes ConveneInfo.
        ConversationShareMessageActivity.start(context, AssociationShareMessage.obtain(conveneInfo));
    }
}
