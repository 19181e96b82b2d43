/*
 * Runs on the executor that AsyncCallback submits it to, passing the response to the owning
 * RequestTask together with that task's request and result callback.
 */
package net.jalvovia;

import okhttp3.Response;

public final class ResponseTask implements Runnable {
    public final AsyncCallback owner;
    public final Response response;

    public ResponseTask(AsyncCallback owner, Response response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        RequestTask requestTask = owner.owner;
        requestTask.handleResponse(requestTask.request, response, requestTask.resultCallback);
    }
}
