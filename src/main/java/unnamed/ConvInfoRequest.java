/*
 * Each request adds its Disposable to one CompositeDisposable; release clears it, which disposes
 * every pending load and leaves the holder usable for new requests.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the chat header's pending association loads so the chat tab can drop them (release) when
 * it is destroyed; a dropped load no longer calls the header back.
 */
public final class ConvInfoRequest {
    private final CompositeDisposable pending = new CompositeDisposable();

    public void request(Disposable disposable) {
        pending.add(disposable);
    }

    public void release() {
        pending.clear();
    }
}
