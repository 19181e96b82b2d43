/*
 * Sends an in-memory byte array as a request body. It reports the array's exact length and writes
 * the bytes in slices of at most 16384, flushing the sink after each slice.
 */
package net.jalvovia;

import java.io.IOException;
import java.util.Arrays;

import okio.BufferedSink;
import okhttp3.RequestBody;
import okhttp3.MediaType;

public final class ByteArrayRequestBody extends RequestBody {
    public final byte[] content;
    public final MediaType mediaType;

    public ByteArrayRequestBody(MediaType mediaType, byte[] content) {
        this.mediaType = mediaType;
        this.content = content;
    }

    @Override
    public long contentLength() throws IOException {
        // The reported length matches the bytes that writeTo sends, and StreamingRequestBody
        // passes it on unchanged.
        return content.length;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        int bytesWritten = 0;
        // Each pass copies the next slice, writes it through a temporary RequestBody and flushes,
        // so a wrapping sink sees the body arrive in steps; for 40000 bytes the slices are 16384,
        // 16384 and 7232, and an empty array writes nothing.
        int byteCount = 16384;
        while (bytesWritten < content.length) {
            byteCount = Math.min(byteCount, content.length - bytesWritten);
            byte[] data = Arrays.copyOfRange(content, bytesWritten, bytesWritten + byteCount);
            RequestBody.Companion.create(data, this.mediaType, 0, data.length).writeTo(sink);
            sink.flush();
            bytesWritten += byteCount;
        }
    }
}
