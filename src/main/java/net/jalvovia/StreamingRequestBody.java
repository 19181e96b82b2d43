/*
 * Wraps a ByteArrayRequestBody so that the bytes written to the network are counted and reported.
 * writeTo routes the delegate's output through a ProgressSink. After each write, the sink posts a
 * task through ThreadUtils.post. That task either reports progress to the transfer's
 * OnProgressListener or, for a cancelled transfer, marks the target transfer cancelled and cancels
 * its RealCall. Length and content type come straight from the delegate.
 */
package net.jalvovia;

import java.io.IOException;

import listeners.ProgressListener;
import listeners.SinkListener;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.internal.connection.RealCall;

import progress.OnProgressListener;

import task.ProgressHandler;
import task.Transfer;
import task.TransferCallbacks;
import task.TransferHolder;

import threading.ThreadUtils;

public final class StreamingRequestBody extends RequestBody {
    public final RequestBody delegate;
    public final ProgressListener progressListener;
    public final long totalBytes;
    /**
     * The only constructor sets this to null, so whether ProgressSink counts and reports depends
     * on progressListener alone.
     */
    public final SinkListener sinkListener;

    public StreamingRequestBody(ByteArrayRequestBody delegate, ProgressAdapter listener, long totalBytes) {
        this.delegate = delegate;
        this.progressListener = listener;
        this.totalBytes = totalBytes;
        this.sinkListener = null;
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The Okio buffer around ProgressSink collects the delegate's output, and the flush
        // afterwards pushes what remains through ProgressSink into the real sink; without it, the
        // last bytes and their progress report could stay buffered.
        BufferedSink bufferedSink = Okio.buffer(new ProgressSink(sink));
        delegate.writeTo(bufferedSink);
        bufferedSink.flush();
    }

    public final class ProgressSink extends ForwardingSink {
        /**
         * Running total of the bytes forwarded, read by the tasks posted from write.
         */
        public int bytesWritten = 0;

        public ProgressSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            // With no listener there is nothing to report, so the bytes are forwarded without
            // counting.
            if (sinkListener == null && progressListener == null) {
                super.write(source, byteCount);
                return;
            }

            super.write(source, byteCount);
            bytesWritten = (int) (bytesWritten + byteCount);

            if (progressListener != null) {
                // The posted task reads bytesWritten when it runs rather than when it is posted,
                // so a report may already include later writes.
                ThreadUtils.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                long current = bytesWritten;
                                long total = totalBytes;
                                // The cast holds because the constructor only accepts a
                                // ProgressAdapter as the listener.
                                TransferCallbacks.ProgressCallback callback = ((ProgressAdapter) progressListener).taskHandle;
                                if (callback != null) {
                                    ProgressHandler handler = (ProgressHandler) callback;
                                    Transfer transfer = ((TransferHolder) handler.owner).transfer;
                                    boolean cancelled = transfer.state.cancelled;
                                    // A cancelled transfer stops its running call; otherwise progress is reported.
                                    if (!cancelled && transfer.config.callback != null ? false : cancelled) {
                                        Transfer target = handler.transfer;
                                        target.state.cancelled = true;
                                        RequestTask requestTask = target.requestTask;
                                        if (requestTask != null) {
                                            // Locking the request task keeps the null and
                                            // isCanceled checks on its call together with the
                                            // cancel.
                                            synchronized (requestTask) {
                                                RealCall call = requestTask.call;
                                                if (call != null && !call.isCanceled()) {
                                                    requestTask.call.cancel();
                                                }
                                            }
                                        }
                                    } else {
                                        OnProgressListener listener = handler.listener;
                                        if (listener != null) {
                                            listener.onProgress(current, total);
                                        }
                                    }
                                }
                            }
                        }
                );
            }
        }
    }
}
