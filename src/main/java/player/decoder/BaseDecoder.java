/*
 * Keeps the buffer bookkeeping for a decoder that emits output in timestamp order as playback
 * reaches it. A caller takes an input buffer with dequeueInputBuffer, fills it and returns it with
 * queueInputBuffer, which puts it in a priority queue. dequeueOutputBuffer then decodes the queued
 * buffers whose time setPositionUs has reached and hands back an output buffer. Subclasses supply
 * decodeInputBuffer, isOutputReady and readFormat. Input buffers cycle through a pool of 10 and
 * output buffers through a pool of 2, which they rejoin from OutputBuffer.reset.
 */
package player.decoder;

import media.Format;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

import checks.Assertions;
import decoding.Decoder;
import decoding.DecoderInputBuffer;
import decoding.DecoderOutputBuffer;

public abstract class BaseDecoder implements Decoder {
    public final ArrayDeque<InputBuffer> availableInputBuffers;
    public final ArrayDeque<DecoderOutputBuffer> availableOutputBuffers;
    /**
     * Ordered by InputBuffer.compareTo, so buffers with flag 4 come out last and the rest come out
     * by timeUs, then by queue order.
     */
    public final PriorityQueue<InputBuffer> queuedInputBuffers;

    /**
     * The one input buffer handed out and not yet queued; it is non-null between
     * dequeueInputBuffer and queueInputBuffer.
     */
    public InputBuffer currentInputBuffer;
    /**
     * Gives each queued buffer an increasing sequence number, so buffers with equal timeUs are
     * decoded in the order they were queued; flush resets it to 0.
     */
    public long sequenceCounter;
    public long positionUs;

    public BaseDecoder() {
        availableInputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 10; i++) {
            availableInputBuffers.add(new InputBuffer());
        }
        availableOutputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 2; i++) {
            availableOutputBuffers.add(new OutputBuffer());
        }
        queuedInputBuffers = new PriorityQueue<>();
    }

    public abstract Format readFormat();
    public abstract void decodeInputBuffer(InputBuffer inputBuffer);
    public abstract boolean isOutputReady();

    @Override
    public final void setPositionUs(long positionUs) {
        this.positionUs = positionUs;
    }

    @Override
    public final DecoderOutputBuffer dequeueOutputBuffer() throws Exception {
        // With no free output buffer nothing is decoded, so queued input waits until an output
        // buffer is reset back into the pool.
        if (availableOutputBuffers.isEmpty()) {
            return null;
        }
        // Only buffers whose timeUs is at or before positionUs are taken; with positionUs 5000,
        // buffers at 4000 and 5000 qualify and one at 6000 waits for a later call.
        while (!queuedInputBuffers.isEmpty() && queuedInputBuffers.peek().timeUs <= positionUs) {
            InputBuffer inputBuffer = queuedInputBuffers.poll();
            // A buffer with flag 4 yields an output buffer carrying flag 4 and no decoded data.
            if (inputBuffer.getFlag(4)) {
                DecoderOutputBuffer outputBuffer = availableOutputBuffers.pollFirst();
                outputBuffer.flags = 4 | outputBuffer.flags;
                inputBuffer.reset();
                availableInputBuffers.add(inputBuffer);
                return outputBuffer;
            } else {
                decodeInputBuffer(inputBuffer);
                if (isOutputReady()) {
                    Format format = readFormat();
                    // A decode-only buffer is decoded but produces no output; the loop recycles it
                    // and moves on to the next eligible buffer.
                    if (!inputBuffer.isDecodeOnly()) {
                        DecoderOutputBuffer outputBuffer = availableOutputBuffers.pollFirst();
                        outputBuffer.timeUs = inputBuffer.timeUs;
                        outputBuffer.format = format;
                        outputBuffer.positionUs = inputBuffer.timeUs;
                        inputBuffer.reset();
                        availableInputBuffers.add(inputBuffer);
                        return outputBuffer;
                    }
                }
            }
            // Reached when no output was returned; the input buffer goes back to the pool so the
            // pool of 10 is not drained.
            inputBuffer.reset();
            availableInputBuffers.add(inputBuffer);
        }
        return null;
    }

    @Override
    public final DecoderInputBuffer dequeueInputBuffer() throws Exception {
        // Only one input buffer may be outstanding, so a second dequeue before queueInputBuffer
        // fails this check.
        Assertions.checkState(currentInputBuffer == null);
        if (availableInputBuffers.isEmpty()) {
            return null;
        }
        currentInputBuffer = availableInputBuffers.pollFirst();
        return currentInputBuffer;
    }

    @Override
    public final void queueInputBuffer(DecoderInputBuffer inputBuffer) throws Exception {
        // The buffer must be the one last returned by dequeueInputBuffer, and either way
        // currentInputBuffer is cleared afterward so the next dequeue is allowed.
        Assertions.checkArgument(inputBuffer == currentInputBuffer);
        if (inputBuffer.isDecodeOnly()) { // Discard buffer
            currentInputBuffer.reset();
            availableInputBuffers.add(currentInputBuffer);
        } else { // Queue buffer
            currentInputBuffer.sequenceNumber = sequenceCounter++;
            queuedInputBuffers.add(currentInputBuffer);
        }
        currentInputBuffer = null;
    }

    @Override
    public void flush() {
        // Returns the queued and outstanding input buffers to the pool; output buffers already
        // handed out are not reclaimed here and come back only through their own reset.
        sequenceCounter = 0;
        positionUs = 0;
        while (!queuedInputBuffers.isEmpty()) {
            InputBuffer inputBuffer = queuedInputBuffers.poll();
            inputBuffer.reset();
            availableInputBuffers.add(inputBuffer);
        }
        if (currentInputBuffer != null) {
            currentInputBuffer.reset();
            availableInputBuffers.add(currentInputBuffer);
            currentInputBuffer = null;
        }
    }

    @Override
    public void release() { }

    public static final class InputBuffer extends DecoderInputBuffer implements Comparable<InputBuffer> {
        public long sequenceNumber;

        @Override
        public int compareTo(InputBuffer o) {
            // A buffer with flag 4 sorts after everything else; otherwise earlier timeUs comes
            // first, then lower sequenceNumber, so timeUs 100 with sequence 3 against timeUs 100
            // with sequence 5 gives a delta of -2 and sorts first.
            if (getFlag(4) != o.getFlag(4)) {
                return getFlag(4) ? 1 : -1;
            }
            long timeUsDelta = this.timeUs - o.timeUs;
            if (timeUsDelta == 0) {
                timeUsDelta = sequenceNumber - o.sequenceNumber;
                if (timeUsDelta == 0) {
                    return 0;
                }
            }
            return timeUsDelta > 0 ? 1 : -1;
        }
    }

    /**
     * reset clears flags and format and puts the buffer back into the enclosing decoder's pool,
     * which is what makes it available to dequeueOutputBuffer again.
     */
    public final class OutputBuffer extends DecoderOutputBuffer {
        @Override
        public void reset() {
            flags = 0;
            format = null;
            availableOutputBuffers.add(this);
        }
    }
}
