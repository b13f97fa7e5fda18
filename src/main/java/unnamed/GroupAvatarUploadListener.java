/*
 * Handles a successful avatar upload response: it parses the response text as JSON into
 * UploadChatGroupAvatarImageModel and passes the model's URL to the owner's callback through
 * onError(String).
 */
package unnamed;

import com.ralrelio.xiaodupi.model.chat.UploadChatGroupAvatarImageModel;

final class GroupAvatarUploadListener implements RequestManager.DataCallback {
    final GroupAvatarCollageStepCallback owner;

    GroupAvatarUploadListener(GroupAvatarCollageStepCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onData(Object data) {
        // With no callback the response is not parsed at all.
        if (this.owner.callback != null) {
            UploadChatGroupAvatarImageModel model = JsonConverter.Holder.INSTANCE.fromJson(data.toString(),
                                                            UploadChatGroupAvatarImageModel.class);
            this.owner.callback.onError(model.getUrl());
        }
    }
}
