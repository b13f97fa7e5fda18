/*
 * Turns any avatar upload request error into the owner callback's no-argument onError; the error
 * details are dropped.
 */
package unnamed;

final class UploadErrorListener implements RequestManager.ErrorCallback {
    final GroupAvatarCollageStepCallback owner;

    UploadErrorListener(GroupAvatarCollageStepCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(BaseHttpClient.RequestError error) {
        if (this.owner.callback != null) {
            this.owner.callback.onError();
        }
    }
}
