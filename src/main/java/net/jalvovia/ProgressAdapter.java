/*
 * Carries a transfer's progress callback as a ProgressListener; StreamingRequestBody casts its
 * listener back to this class to reach taskHandle.
 */
package net.jalvovia;

import listeners.ProgressListener;

import task.TransferCallbacks;

public final class ProgressAdapter implements ProgressListener {
    public final TransferCallbacks.ProgressCallback taskHandle;

    public ProgressAdapter(TransferCallbacks.ProgressCallback task) {
        this.taskHandle = task;
    }
}
