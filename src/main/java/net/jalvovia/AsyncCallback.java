/*
 * Bridges OkHttp call results back to the owning RequestTask. A failure is turned into an error
 * code and a message and reported at once through notifyFailure. A response is wrapped in a
 * ResponseTask and handed to the shared executor.
 */
package net.jalvovia;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;

import threading.ThreadUtils;

public final class AsyncCallback implements Callback {
    public final RequestTask owner;

    public AsyncCallback(RequestTask owner) {
        this.owner = owner;
    }

    /**
     * On failure, the code from RequestTask.getErrorCode is replaced by -2 with a fixed message
     * when the call was cancelled, so a cancellation surfacing as an IOException is reported apart
     * from a network error.
     */
    @Override
    public void a(RealCall call, IOException e) {
        e.printStackTrace();

        String errorMessage = e.getMessage();
        int errorCode = RequestTask.getErrorCode(e);
        if (call.isCanceled()) {
            errorMessage = "user cancelled";
            errorCode = -2;
        }
        owner.notifyFailure(owner.request, errorCode, errorMessage, owner.resultCallback);
    }

    /**
     * On success, no work happens on the calling thread; the response goes to
     * ThreadUtils.executor, where ResponseTask passes it to RequestTask.handleResponse.
     */
    @Override
    public void b(Response response) throws IOException {
        ResponseTask responseTask = new ResponseTask(this, response);
        ThreadUtils.executor.submit(responseTask);
    }
}
