// Stand-in for ProgressManager (me.jessyan), which no registry serves: a response body that counts the bytes read and tells the listeners.
package me.jessyan.progressmanager.body;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

import me.jessyan.progressmanager.ProgressListener;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class ProgressResponseBody extends ResponseBody {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final ResponseBody delegate;
    private final List<ProgressListener> listeners;
    private final ProgressInfo info = new ProgressInfo(System.currentTimeMillis());
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody delegate, List<ProgressListener> listeners) {
        this.delegate = delegate;
        this.listeners = listeners;
        info.contentLength = delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(delegate.source()) {
                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    final long read;
                    try {
                        read = super.read(sink, byteCount);
                    } catch (final IOException e) {
                        for (final ProgressListener listener : listeners) {
                            MAIN.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(info.getId(), e);
                                }
                            });
                        }
                        throw e;
                    }
                    if (read == -1) {
                        info.finish = true;
                    } else {
                        info.currentBytes += read;
                    }
                    // Every read posts progress to every listener; the library posts only once its
                    // refresh interval (150 ms by default) has passed, or when the body ends.
                    for (final ProgressListener listener : listeners) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(info);
                            }
                        });
                    }
                    return read;
                }
            });
        }
        return source;
    }
}
