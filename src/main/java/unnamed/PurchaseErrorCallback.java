/*
 * Receives a failed purchase request and ignores it: nothing is shown and no local state changes.
 */
package unnamed;

final class PurchaseErrorCallback implements RequestManager.ErrorCallback {
    final CustomEmotionManager manager;

    PurchaseErrorCallback(CustomEmotionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onError(BaseHttpClient.RequestError error) {
    }
}
